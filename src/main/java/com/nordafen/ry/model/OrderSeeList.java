/*
 * Adds to ResultBean a list of see entries that share many field names with
 * OrderSeeDetail.DataBean: id, type, code, price, store, door model and room fields.
 */
package com.nordafen.ry.model;

import java.util.List;

public class OrderSeeList extends ResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String seeType;
        private String seeId;
        private String price;
        private String storeAddress;
        private String doorModelName;
        private String storeName;
        /**
         * Defaults to an empty string, as in OrderSeeDetail, so an unset roomName reads as ""
         * rather than null.
         */
        private String roomName = "";
        private String doorModeUrl;
        private String seeCode;
        private String storeId;

        public String getDoorModeUrl() {
            return doorModeUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getSeeId() {
            return seeId;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public String getStoreName() {
            return storeName;
        }
    }
}
