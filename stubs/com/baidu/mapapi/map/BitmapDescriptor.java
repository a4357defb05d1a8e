// Stand-in for the Baidu Map SDK's BitmapDescriptor: a marker image, as a bitmap or a drawable resource id.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
