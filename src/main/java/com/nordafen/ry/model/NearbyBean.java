/*
 * Holds the reply to the neighbourhood request: the ResultBean envelope plus one data object with
 * a text each for traffic, shops, hospitals and other surroundings. Only getters are offered, so
 * the values are whatever the reply filled in.
 */
package com.nordafen.ry.model;

/**
 * /je/app/appZbptMsg: the neighbourhood of a store, one text per kind.
 */
public class NearbyBean extends ResultBean {

    /**
     * Has no default value, so it stays null unless the reply fills it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String traffic;
        private String shop;
        private String hospital;
        private String other;

        public String getTraffic() {
            return traffic;
        }

        public String getShop() {
            return shop;
        }

        public String getHospital() {
            return hospital;
        }

        public String getOther() {
            return other;
        }
    }
}
