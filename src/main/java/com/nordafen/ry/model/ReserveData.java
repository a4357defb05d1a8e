/*
 * Carries a list of reservation rows on top of ResultBean's fields; each DataBean row holds room,
 * store and lease values as strings. Rows expose getters only, so callers read them and never
 * change them.
 */
package com.nordafen.ry.model;

import java.util.List;

/**
 * Description:预定数据
 *
 */

public class ReserveData extends ResultBean{
    /**
     * Null until setData or a parser assigns it, so when nothing was set, callers get null rather
     * than an empty list.
     */
    private List<DataBean>data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * With no setters, only code in this class or reflection can assign these private fields, and
     * a getter returns null for any value never set.
     */
    public static class DataBean{
        private String roomId;
        private String roomName;
        private String startDate;
        private String endDate;
        private String state;
        private String status;
        private String leaseId;
        private String leaseStart;
        private String leaseType;
        private String storeId;
        private String storeName;
        private String leaseQyType;
        private String leaseDate;

        public String getLeaseId() {
            return leaseId;
        }

        public String getLeaseStart() {
            return leaseStart;
        }

        public String getLeaseType() {
            return leaseType;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getState() {
            return state;
        }

        public String getStatus() {
            return status;
        }

        public String getLeaseDate() {
            return leaseDate;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }
    }
}
