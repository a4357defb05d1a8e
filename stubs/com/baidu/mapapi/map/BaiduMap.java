// Stand-in for the Baidu Map SDK's BaiduMap: keeps the overlays, info windows and status it is given (draws nothing).
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<InfoWindow> infoWindows = new ArrayList<>();
    private MapStatus mapStatus;

    BaiduMap() {
    }

    public void setMapType(int type) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(options);
        overlays.add(overlay);
        return overlay;
    }

    /** Replaces the info windows shown on the map. */
    public void showInfoWindows(List<InfoWindow> windows) {
        infoWindows.clear();
        infoWindows.addAll(windows);
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.mapStatus;
    }

    /** Removes every overlay and info window. */
    public void clear() {
        overlays.clear();
        infoWindows.clear();
    }
}
