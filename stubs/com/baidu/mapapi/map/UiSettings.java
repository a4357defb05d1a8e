// Stand-in for the Baidu Map SDK's UiSettings: the map's gesture switches (the stand-in map takes no gestures).
package com.baidu.mapapi.map;

public class UiSettings {

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
