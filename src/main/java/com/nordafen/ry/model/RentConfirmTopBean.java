/*
 * Holds the lease-confirmation reply: the ResultBean envelope plus one data object with the lease
 * type, price, period and signing state of the lease being confirmed. Dates and price stay
 * strings; only the signing state is numeric.
 */
package com.nordafen.ry.model;

/**
 * /je/app/appUserReserveData: the lease being confirmed. signStatus 0 means not yet signed.
 */
public class RentConfirmTopBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String leaseType;
        private String price;
        private String startDate;
        private String endDate;
        /**
         * An int, so a value the reply leaves out reads as 0 and looks the same as the unsigned
         * state.
         */
        private int signStatus;

        public String getLeaseType() {
            return leaseType;
        }

        public String getPrice() {
            return price;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getSignStatus() {
            return signStatus;
        }
    }
}
