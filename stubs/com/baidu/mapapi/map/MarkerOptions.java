// Stand-in for the Baidu Map SDK's MarkerOptions: a marker's icon and position.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

    BitmapDescriptor icon;
    LatLng position;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
