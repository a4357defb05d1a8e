/*
 * Wraps a list of store entries on top of ResultBean's fields; each entry carries a name, an id,
 * an address and a pair of coordinates among its values, and exposes getters only.
 */
package com.nordafen.ry.model;

import java.io.Serializable;
import java.util.List;

public class StoreListBean extends ResultBean implements Serializable {
    private List<StoreListBean.DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static  class DataBean {

        private String address;

        private String icon;

        /**
         * Primitive doubles, so a store whose coordinates were never set reads as 0.0, 0.0 rather
         * than null, and callers cannot tell that apart from a real zero position.
         */
        private double latitude;

        private double longitude;

        private String minPrice;

        private String name;

        private String storeId;

        private String tel;

        public String getAddress() {
            return address;
        }

        public String getIcon() {
            return icon;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getName() {
            return name;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getTel() {
            return tel;
        }
    }
}
