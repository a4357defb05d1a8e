package com.nordafen.ry.model;

import java.io.Serializable;
import java.util.List;

/**
 * /je/app/appHydropHistBill: the water or power bills of a lease period. style is "已支付" or
 * "未支付"; an unpaid bill travels to the pay screen as an extra.
 */
public class HydropowerList extends ResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String orderId;
        private String orderType;
        private String startDate;
        private String endDate;
        private String price;
        private String dosage;
        private String style;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderType() {
            return orderType;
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

        public String getDosage() {
            return dosage;
        }

        public String getStyle() {
            return style;
        }
    }
}
