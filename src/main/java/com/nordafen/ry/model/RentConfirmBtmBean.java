/*
 * Adds to ResultBean a two-level list. Each DataBeanX carries a date, a text, an open boolean and
 * an AllPrice double, and holds its own list of DataBean lines with an order id, type, three price
 * strings, style and a period. Both nested types implement Serializable and have a setter for
 * every field, so entries can be built or edited in code and passed whole. AllPrice is stored next
 * to the lines, not computed from them.
 */
package com.nordafen.ry.model;

import java.io.Serializable;
import java.util.List;

public class RentConfirmBtmBean extends ResultBean {


    /**
     * The name data appears at both levels: this outer list of DataBeanX, and each DataBeanX's
     * inner list of DataBean.
     */
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * Serializing an instance also serializes its inner list, so that list must be a serializable
     * implementation such as ArrayList, or writing the object fails.
     */
    public static class DataBeanX implements Serializable {

        /**
         * The field name starts with a capital letter. getAllPrice and setAllPrice wrap it, but
         * anything that maps by field name sees it as AllPrice.
         */
        private double AllPrice;
        private String date;
        /**
         * open is a plain boolean that defaults to false and is read through isOpen rather than a
         * get-style getter.
         */
        private boolean open;
        private String text;
        private List<DataBean> data;

        public double getAllPrice() {
            return AllPrice;
        }

        public List<DataBean> getData() {
            return data;
        }

        public String getDate() {
            return date;
        }

        public String getText() {
            return text;
        }

        public boolean isOpen() {
            return open;
        }

        public void setAllPrice(double allPrice) {
            // No this. prefix is needed because the field AllPrice and the parameter allPrice
            // differ in case.
            AllPrice = allPrice;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Shares its simple name with the DataBean classes in other beans, so from outside refer
         * to it as DataBeanX.DataBean.
         */
        public static class DataBean implements Serializable {

            private String orderId;
            private String type;
            /**
             * managementPrice, price and breaksPrice are strings. Nothing here ties any of them to
             * AllPrice, and any arithmetic with them needs parsing first.
             */
            private String managementPrice;
            private String price;
            private String style;
            /**
             * endData is paired with startDate, and its getter and setter keep the endData
             * spelling.
             */
            private String endData;
            private String breaksPrice;
            private String startDate;

            public String getBreaksPrice() {
                return breaksPrice;
            }

            public String getEndData() {
                return endData;
            }

            public String getManagementPrice() {
                return managementPrice;
            }

            public String getOrderId() {
                return orderId;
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

            public String getType() {
                return type;
            }

            public void setBreaksPrice(String breaksPrice) {
                this.breaksPrice = breaksPrice;
            }

            public void setEndData(String endData) {
                this.endData = endData;
            }

            public void setManagementPrice(String managementPrice) {
                this.managementPrice = managementPrice;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
