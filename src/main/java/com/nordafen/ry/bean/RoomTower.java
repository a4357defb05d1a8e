package com.nordafen.ry.bean;

import java.util.List;

/**
 * The building names of a store (/je/app/queryTower).
 */
public class RoomTower extends ResultBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
