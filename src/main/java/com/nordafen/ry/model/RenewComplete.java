/*
 * Holds the paid-bills reply of a lease: the ResultBean envelope plus a list with one entry per
 * paid bill, each giving its kind, period, amount and time of payment, all as strings.
 */
package com.nordafen.ry.model;

import java.util.List;

/**
 * /je/app/appMyPaidPact: the paid bills of a lease.
 */
public class RenewComplete extends ResultBean {

    /**
     * Has no default, so it stays null unless the reply fills it; the list keeps the order of the
     * reply's entries.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String style;
        private String startDate;
        private String endDate;
        private String price;
        private String payTime;

        public String getStyle() {
            return style;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getPrice() {
            return price;
        }

        public String getPayTime() {
            return payTime;
        }
    }
}
