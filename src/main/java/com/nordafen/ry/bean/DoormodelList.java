/*
 * Response wrapper whose data is a list of DataBean entries, each holding the same nine fields as
 * DoorModelsBean.
 */
package com.nordafen.ry.bean;

import java.util.List;

public class DoormodelList extends ResultBean {

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Null until setData is called.
     */
    private List<DataBean> data;

    /**
     * Unlike DoorModelsBean this is not Serializable, so it cannot go into an Intent as a
     * Serializable extra unless its values are first copied into that class.
     */
    public static class DataBean {

        /**
         * Prices and areas are strings, so convert them before any arithmetic or ordering; as text
         * "80" sorts after "120", because '8' comes after '1'.
         */
        private String maxArea;
        private String bearing;
        private String minPrice;
        private String name;
        /**
         * Reads 0 when it was never set.
         */
        private int housingNum;
        private String maxPrice;
        private String doorModelId;
        private String minArea;
        private String ico;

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

        public String getIco() {
            return ico;
        }

        public void setIco(String ico) {
            this.ico = ico;
        }
    }
}
