/*
 * Holds one door model's id, name, icon, bearing, area and price range, vr_url and housingNum,
 * with a getter and setter for each field. It implements Serializable, and every field is a String
 * or an int, so instances serialize without extra handling.
 */
package com.nordafen.ry.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization id is computed from the class structure.
 * Any change to its fields makes instances serialized earlier unreadable.
 */
public class DoorModelsBean implements Serializable {

    private String bearing;
    private String doorModelId;
    private String ico;
    private String maxArea;
    private String maxPrice;
    private String minArea;
    private String minPrice;
    private String name;
    private String vr_url;
    /**
     * housingNum is the only int field, so it defaults to 0 while all the others default to null.
     */
    private int housingNum;

    public String getBearing() {
        return bearing;
    }

    public String getDoorModelId() {
        return doorModelId;
    }

    public int getHousingNum() {
        return housingNum;
    }

    public String getIco() {
        return ico;
    }

    public String getMaxArea() {
        return maxArea;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinArea() {
        return minArea;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getName() {
        return name;
    }

    /**
     * Both the getter and the setter keep the underscore of vr_url, whereas other beans expose it
     * as getVrUrl.
     */
    public String getVr_url() {
        return vr_url;
    }

    public void setBearing(String bearing) {
        this.bearing = bearing;
    }

    public void setDoorModelId(String doorModelId) {
        this.doorModelId = doorModelId;
    }

    public void setHousingNum(int housingNum) {
        this.housingNum = housingNum;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public void setMaxArea(String maxArea) {
        this.maxArea = maxArea;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinArea(String minArea) {
        this.minArea = minArea;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVr_url(String vr_url) {
        this.vr_url = vr_url;
    }
}
