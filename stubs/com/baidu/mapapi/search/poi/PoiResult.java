// Stand-in for the Baidu Map SDK's PoiResult: the places found by a POI search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {

    List<PoiInfo> allPoi;

    /** Null when nothing was found. */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    /** A nearby search never asks which city was meant, so this is empty. */
    public List<CityInfo> getSuggestCityList() {
        return new ArrayList<>();
    }
}
