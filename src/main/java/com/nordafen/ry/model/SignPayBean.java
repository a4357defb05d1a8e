/*
 * Holds the first-bills reply of a signed lease: the ResultBean envelope plus a list of bills,
 * each with its order id and its amounts kept as strings, not numbers.
 */
package com.nordafen.ry.model;

import java.util.List;

/**
 * /je/app/firstBill: the first bills of a signed lease, the deposit first, then the rent.
 */
public class SignPayBean extends ResultBean {

    /**
     * A list, so the reply's order is kept, and that order is what tells the deposit bill from the
     * rent bills.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String orderId;
        private String price;
        private String breaksPrice;
        private String managementPrice;

        public String getOrderId() {
            return orderId;
        }

        public String getPrice() {
            return price;
        }

        public String getBreaksPrice() {
            return breaksPrice;
        }

        public String getManagementPrice() {
            return managementPrice;
        }
    }
}
