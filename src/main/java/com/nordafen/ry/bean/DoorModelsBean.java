/*
 * Plain data holder for one door model entry: icon, name, bearing, price and area bounds, a
 * housing count and an id. Every field is read and written only through its getter and setter,
 * with no checks or conversion.
 */
package com.nordafen.ry.bean;

import java.io.Serializable;

/**
 * Serializable, so an instance can be put into an Intent or Bundle as an extra.
 */
public class DoorModelsBean implements Serializable{

    private String ico;
    /**
     * Area and price bounds are strings, so callers must parse them before comparing or sorting
     * them.
     */
    private String maxArea;
    private String bearing;
    private String minPrice;
    private String name;
    /**
     * A primitive int, so it reads 0 when it was never set, whereas the String fields read null.
     */
    private int housingNum;
    private String maxPrice;
    private String doorModelId;
    private String minArea;

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getMaxArea() {
        return maxArea;
    }

    public void setMaxArea(String maxArea) {
        this.maxArea = maxArea;
    }

    public String getBearing() {
        return bearing;
    }

    public void setBearing(String bearing) {
        this.bearing = bearing;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHousingNum() {
        return housingNum;
    }

    public void setHousingNum(int housingNum) {
        this.housingNum = housingNum;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getDoorModelId() {
        return doorModelId;
    }

    public void setDoorModelId(String doorModelId) {
        this.doorModelId = doorModelId;
    }

    public String getMinArea() {
        return minArea;
    }

    public void setMinArea(String minArea) {
        this.minArea = minArea;
    }
}
