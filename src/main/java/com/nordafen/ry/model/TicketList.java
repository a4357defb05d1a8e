/*
 * Carries a flat list of rows whose YHFPXQ_ columns sit directly on DataBean, without the
 * key-and-values wrapper of the detail and history lists. Each row adds a boolean selection flag
 * beside its column data, and every field has a getter and a setter.
 */
package com.nordafen.ry.model;

import java.io.Serializable;
import java.util.List;

public class TicketList extends ResultBean {
    /**
     * Null until setData or a parser assigns it; the list holds the row objects themselves, so
     * calling setSelect on an item changes that entry in place.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String YHFPXQ_FJID;
        private String YHFPXQ_FJMC;
        /**
         * Stored as a double, so an unset amount reads 0.0, and sums of amounts carry binary
         * rounding: for example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double YHFPXQ_JE;
        private String YHFPXQ_JSRQ;
        private String YHFPXQ_KSRQ;
        private String YHFPXQ_LX;
        private String YHFPXQ_LXMC;
        private String YHFPXQ_MDID;
        private String YHFPXQ_MDMC;
        private String YHFPXQ_RQ;
        private String YHFPXQ_YWZJID;
        private String YHFPXQ_ZYBH;
        // 添加自定义字段标识本条记录是否被选中了
        private boolean isSelect;

        /**
         * With isSelect() and setSelect(), the JavaBeans property is select while the field is
         * isSelect, so a mapper using accessors and one using fields use different keys.
         */
        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The field defaults to false, so each row starts unselected until this is called with
         * true.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getYHFPXQ_FJID() {
            return YHFPXQ_FJID;
        }

        public void setYHFPXQ_FJID(String YHFPXQ_FJID) {
            this.YHFPXQ_FJID = YHFPXQ_FJID;
        }

        public String getYHFPXQ_FJMC() {
            return YHFPXQ_FJMC;
        }

        public void setYHFPXQ_FJMC(String YHFPXQ_FJMC) {
            this.YHFPXQ_FJMC = YHFPXQ_FJMC;
        }

        public double getYHFPXQ_JE() {
            return YHFPXQ_JE;
        }

        /**
         * Takes the double as is; NaN or negative values are accepted, since nothing checks them.
         */
        public void setYHFPXQ_JE(double YHFPXQ_JE) {
            this.YHFPXQ_JE = YHFPXQ_JE;
        }

        public String getYHFPXQ_JSRQ() {
            return YHFPXQ_JSRQ;
        }

        public void setYHFPXQ_JSRQ(String YHFPXQ_JSRQ) {
            this.YHFPXQ_JSRQ = YHFPXQ_JSRQ;
        }

        public String getYHFPXQ_KSRQ() {
            return YHFPXQ_KSRQ;
        }

        public void setYHFPXQ_KSRQ(String YHFPXQ_KSRQ) {
            this.YHFPXQ_KSRQ = YHFPXQ_KSRQ;
        }

        public String getYHFPXQ_LX() {
            return YHFPXQ_LX;
        }

        public void setYHFPXQ_LX(String YHFPXQ_LX) {
            this.YHFPXQ_LX = YHFPXQ_LX;
        }

        public String getYHFPXQ_LXMC() {
            return YHFPXQ_LXMC;
        }

        public void setYHFPXQ_LXMC(String YHFPXQ_LXMC) {
            this.YHFPXQ_LXMC = YHFPXQ_LXMC;
        }

        public String getYHFPXQ_MDID() {
            return YHFPXQ_MDID;
        }

        public void setYHFPXQ_MDID(String YHFPXQ_MDID) {
            this.YHFPXQ_MDID = YHFPXQ_MDID;
        }

        public String getYHFPXQ_MDMC() {
            return YHFPXQ_MDMC;
        }

        public void setYHFPXQ_MDMC(String YHFPXQ_MDMC) {
            this.YHFPXQ_MDMC = YHFPXQ_MDMC;
        }

        public String getYHFPXQ_RQ() {
            return YHFPXQ_RQ;
        }

        public void setYHFPXQ_RQ(String YHFPXQ_RQ) {
            this.YHFPXQ_RQ = YHFPXQ_RQ;
        }

        public String getYHFPXQ_YWZJID() {
            return YHFPXQ_YWZJID;
        }

        public void setYHFPXQ_YWZJID(String YHFPXQ_YWZJID) {
            this.YHFPXQ_YWZJID = YHFPXQ_YWZJID;
        }

        public String getYHFPXQ_ZYBH() {
            return YHFPXQ_ZYBH;
        }

        public void setYHFPXQ_ZYBH(String YHFPXQ_ZYBH) {
            this.YHFPXQ_ZYBH = YHFPXQ_ZYBH;
        }
    }
}
