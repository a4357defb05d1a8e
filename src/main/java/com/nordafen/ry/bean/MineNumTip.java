/*
 * Response wrapper whose data holds four counters: footprintNum, collectionNum, reservationNum and
 * seeNum.
 */
package com.nordafen.ry.bean;

public class MineNumTip extends ResultBean {

    /**
     * Null until setData runs, so check it before reading any counter.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The counts are strings, so any arithmetic needs parsing first, and a count that was
         * never set is null.
         */
        private String footprintNum;
        private String collectionNum;
        private String reservationNum;
        private String seeNum;

        public String getFootprintNum() {
            return footprintNum;
        }

        public void setFootprintNum(String footprintNum) {
            this.footprintNum = footprintNum;
        }

        public String getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(String collectionNum) {
            this.collectionNum = collectionNum;
        }

        public String getReservationNum() {
            return reservationNum;
        }

        public void setReservationNum(String reservationNum) {
            this.reservationNum = reservationNum;
        }

        public String getSeeNum() {
            return seeNum;
        }

        public void setSeeNum(String seeNum) {
            this.seeNum = seeNum;
        }
    }
}
