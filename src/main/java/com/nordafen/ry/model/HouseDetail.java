/*
 * Adds to ResultBean one record with store and door model ids and names, address, area, bearing,
 * floor, coordinates, price, deposit, tel, VR fields and a list of picture strings.
 */
package com.nordafen.ry.model;

import java.util.List;

public class HouseDetail extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String address;
        private String area;
        private String bearing;
        private String code;
        /**
         * deposit is the only double and reads 0.0 when unset. price stays a string that needs
         * parsing before any arithmetic with it.
         */
        private double deposit;
        private String doorModelId;
        private String doorModelName;
        private String floor;
        private String latitude;
        private String longitude;
        private String name;
        private String price;
        private String roomId;
        private String signingData;
        private String storeId;
        private String storeName;
        private String style;
        private String tel;
        private String vr_pic;
        private String vr_url;
        /**
         * pic stays null, not empty, until set, and getPic returns that stored list directly.
         */
        private List<String> pic;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Returns signingData exactly as stored, with no date parsing.
         */
        public String getSigningData() {
            return signingData;
        }

        public double getDeposit() {
            return deposit;
        }

        public List<String> getPic() {
            return pic;
        }
    }
}
