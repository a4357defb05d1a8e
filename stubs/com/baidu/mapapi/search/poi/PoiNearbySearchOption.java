// Stand-in for the Baidu Map SDK's PoiNearbySearchOption: what to look for, around which point, how far.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {

    /** Places on one page of results. */
    static final int PAGE_CAPACITY = 10;

    String keyword;
    LatLng location;
    int radius = 1000;
    int pageNum;

    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    /** In metres. */
    public PoiNearbySearchOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    /** Counted from 0. */
    public PoiNearbySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}
