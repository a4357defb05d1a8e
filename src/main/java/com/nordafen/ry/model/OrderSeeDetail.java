/*
 * Adds to ResultBean one see record holding seeName, seeTel, seeTime, code, type and id, together
 * with the room, the door model image and name, the price and the store's name, address and tel.
 */
package com.nordafen.ry.model;

public class OrderSeeDetail extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String seeName;
        private String seeTel;
        private String seeTime;
        /**
         * Starts as an empty string, so an unset roomName reads as "" rather than null. An
         * explicit null still replaces it.
         */
        private String roomName = "";

        private String doorModeUrl; // 户型图
        private String price;

        private String doorModelName;

        private String storeName;   // 公寓名
        private String storeAddress; // 地址

        private String seeCode;
        private String seeType;
        private String seeId;
        private String roomId;
        private String storeId;
        private String storeTel;    // 公寓电话号

        public String getDoorModeUrl() {
            return doorModeUrl;
        }

        public String getDoorModelName() {
            return doorModelName;
        }

        public String getPrice() {
            return price;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getSeeName() {
            return seeName;
        }

        public String getSeeTel() {
            return seeTel;
        }

        /**
         * seeTime is returned as stored, with no parsing into a time value.
         */
        public String getSeeTime() {
            return seeTime;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreTel() {
            return storeTel;
        }
    }
}
