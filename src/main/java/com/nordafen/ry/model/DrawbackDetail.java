/*
 * Adds to ResultBean a single record with a refund price and date, bank name, city and
 * information, collection code and name, the lease id and a list of DetailedBean items. Each item
 * has a price, note, style and a start and end date. All values are strings returned unchanged.
 */
package com.nordafen.ry.model;

import java.util.List;

public class DrawbackDetail extends ResultBean {

    /**
     * data is one DataBean, not a list, so an absent record reads as null rather than as an empty
     * list.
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
         * Amounts and dates are all strings, and no format is enforced here, so any arithmetic or
         * date comparison needs parsing first.
         */
        private String refundPrice;
        private String bankInformation;
        private String refundDate;
        private String bankCity;
        private String collectionCode;
        private String bankName;
        private String leaseId;
        private String collectionName;
        private List<DetailedBean> detailed;

        public String getBankCity() {
            return bankCity;
        }

        public String getBankInformation() {
            return bankInformation;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCollectionCode() {
            return collectionCode;
        }

        public String getCollectionName() {
            return collectionName;
        }

        /**
         * Returns the stored list itself, or null when it was never set, so check for null before
         * iterating.
         */
        public List<DetailedBean> getDetailed() {
            return detailed;
        }

        public String getRefundDate() {
            return refundDate;
        }

        public String getRefundPrice() {
            return refundPrice;
        }

        /**
         * Each item carries its own startDate and endDate as strings, with no check that one comes
         * before the other.
         */
        public static class DetailedBean {

            private String price;
            private String note;
            private String style;
            private String startDate;
            private String endDate;

            public String getEndDate() {
                return endDate;
            }

            public String getNote() {
                return note;
            }

            public String getPrice() {
                return price;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getStyle() {
                return style;
            }
        }
    }
}
