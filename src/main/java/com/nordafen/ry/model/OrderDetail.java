/*
 * Adds to ResultBean one reservation record holding the reserving person and the staying guest,
 * room, store and address, price, payment type, reservation and effective times, and code and type
 * fields. All fields are strings with getters only, so values are filled through reflection and
 * returned unparsed.
 */
package com.nordafen.ry.model;

public class OrderDetail extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String address; // 地址
        private String effectiveTime;   // 失效时间
        private String roomName;    // 房间名
        private String stayDate;    // 入住时间
        private String stayName;    // 房客姓名
        private String payType; // 支付方式
        /**
         * reservationDate is stored as given. Like the other time fields, it is a string with no
         * fixed format enforced here.
         */
        private String reservationDate;
        private String reservationPrice;    // 金额
        private String icon;
        private String name;
        private String reservationId;
        private String reservationName; // 预约人姓名
        private String reservationTel;  // 预约人电话号
        private String roomId;
        private String storeId;
        private String reservationCode;
        private String minPrice;
        private String reservationType;

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public String getName() {
            return name;
        }

        public String getPayType() {
            return payType;
        }

        public String getReservationDate() {
            return reservationDate;
        }

        public String getReservationId() {
            return reservationId;
        }

        public String getReservationName() {
            return reservationName;
        }

        /**
         * Returns the amount as a string, so any sum or comparison needs a null check and parsing
         * first.
         */
        public String getReservationPrice() {
            return reservationPrice;
        }

        public String getReservationTel() {
            return reservationTel;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getStayDate() {
            return stayDate;
        }

        public String getStayName() {
            return stayName;
        }

        public String getStoreId() {
            return storeId;
        }
    }
}
