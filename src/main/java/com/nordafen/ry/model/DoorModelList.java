/*
 * Adds to ResultBean a list of door model entries. Each entry has an id, name, icon, bearing and
 * price range as strings, plus an int housingNum.
 */
package com.nordafen.ry.model;

import java.util.List;

public class DoorModelList extends ResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String ico;
        private String doorModelId;
        private String name;
        /**
         * These prices are strings, unlike the int prices in DoorModelDetail's InformationBean, so
         * comparing or sorting them needs parsing first.
         */
        private String maxPrice;
        private String minPrice;
        private String bearing;
        private String tel;


        private String minArea;
        private String maxArea;
        /**
         * housingNum is an int and reads 0 when unset, while every string field here reads null.
         */
        private int housingNum;

        public String getBearing() {
            return bearing;
        }

        public String getDoorModelId() {
            return doorModelId;
        }

        public String getIco() {
            return ico;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getName() {
            return name;
        }
    }
}
