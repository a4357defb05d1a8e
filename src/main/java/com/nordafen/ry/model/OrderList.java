/*
 * Adds to ResultBean a list of reservation entries. Each entry has an icon, a name, ids for the
 * reservation, room, store and lease, a price, code, address, type and payType, all strings.
 */
package com.nordafen.ry.model;

import java.util.List;

public class OrderList extends ResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String icon;
        private String name;
        private String reservationId;
        private String reservationType;
        private String minPrice;    // 最低价格
        private String reservationCode; // 预约码
        private String address; // 公寓地址

        private String roomId;
        private String storeId;
        /**
         * roomName starts as an empty string, so getRoomName returns "" rather than null when
         * nothing sets it. A null written explicitly through reflection still comes back as null.
         */
        private String roomName = "";   // 房间名
        private String leaseId;
        private String payType;

        public String getAddress() {
            return address;
        }

        public String getIcon() {
            return icon;
        }

        public String getLeaseId() {
            return leaseId;
        }

        /**
         * minPrice is a string, so parse it before any arithmetic and check it for null.
         */
        public String getMinPrice() {
            return minPrice;
        }

        public String getName() {
            return name;
        }

        public String getPayType() {
            return payType;
        }

        public String getReservationCode() {
            return reservationCode;
        }

        public String getReservationId() {
            return reservationId;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getStoreId() {
            return storeId;
        }
    }
}
