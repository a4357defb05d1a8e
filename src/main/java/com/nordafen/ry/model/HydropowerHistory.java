package com.nordafen.ry.model;

/**
 * /je/hydropower/getUnsettledData: what a meter used since startDate and is not yet billed.
 */
public class HydropowerHistory extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String totalPrice;
        private String usage;
        private String startDate;

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getUsage() {
            return usage;
        }

        public String getStartDate() {
            return startDate;
        }
    }
}
