// Stand-in for the Baidu Map SDK's PoiSearch: searches the places in places.json instead of Baidu's server.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private static final double EARTH_RADIUS_M = 6371000;
    private static Place[] places;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    /** One entry of places.json. */
    private static class Place {
        String name;
        String tag;
        double latitude;
        double longitude;
    }

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the places whose name or tag holds the keyword within the radius of the location,
     * nearest first, and hands the asked page to the listener on the main thread.
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        final PoiResult result = new PoiResult();
        List<Place> found = new ArrayList<>();
        String keyword = option.keyword == null ? "" : option.keyword;
        for (Place place : places()) {
            if ((place.name.contains(keyword) || place.tag.contains(keyword))
                    && distance(option.location, place) <= option.radius) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingDouble(place -> distance(option.location, place)));
        int from = option.pageNum * PoiNearbySearchOption.PAGE_CAPACITY;
        int to = Math.min(found.size(), from + PoiNearbySearchOption.PAGE_CAPACITY);
        if (from >= to) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.allPoi = new ArrayList<>();
            for (Place place : found.subList(from, to)) {
                PoiInfo info = new PoiInfo();
                info.name = place.name;
                info.location = new LatLng(place.latitude, place.longitude);
                result.allPoi.add(info);
            }
        }
        // The search already ran on the calling thread and only the answer waits for the main
        // looper, while the SDK searches on its server and answers later.
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        // Always true here; the SDK's searchNearby returns false when the request could not be
        // sent.
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static synchronized Place[] places() {
        if (places == null) {
            try (Reader reader = new InputStreamReader(PoiSearch.class.getResourceAsStream(
                    "/com/baidu/mapapi/search/poi/places.json"), StandardCharsets.UTF_8)) {
                places = new Gson().fromJson(reader, Place[].class);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("places.json unreadable", e);
            }
        }
        return places;
    }

    /** Great-circle (haversine) distance in metres. */
    private static double distance(LatLng from, Place to) {
        double dLat = Math.toRadians(to.latitude - from.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(from.latitude))
                * Math.cos(Math.toRadians(to.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
    }
}
