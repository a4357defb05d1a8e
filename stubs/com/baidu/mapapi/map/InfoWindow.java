// Stand-in for the Baidu Map SDK's InfoWindow: an image shown above a point of the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    final BitmapDescriptor bitmap;
    final LatLng position;

    public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.bitmap = bitmap;
        this.position = position;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
