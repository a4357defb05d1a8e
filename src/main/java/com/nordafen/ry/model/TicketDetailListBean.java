/*
 * Carries a list of rows, each holding a table code plus a key code and key value, with its column
 * values in a separate ValuesBean. DataBean and ValuesBean are both Serializable, so a row can be
 * written out together with its values; the outer wrapper is not declared so. Getters and setters
 * read and write fields directly.
 */
package com.nordafen.ry.model;

import java.io.Serializable;
import java.util.List;

public class TicketDetailListBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{
        private String pkCode;
        private String pkValue;
        private String tableCode;
        /**
         * Null until set, so code calling getValues() needs a null check before reaching the
         * columns.
         */
        private ValuesBean values;

        public String getPkCode() {
            return pkCode;
        }

        public String getPkValue() {
            return pkValue;
        }

        public String getTableCode() {
            return tableCode;
        }

        public ValuesBean getValues() {
            return values;
        }

        public void setPkCode(String pkCode) {
            this.pkCode = pkCode;
        }

        public void setPkValue(String pkValue) {
            this.pkValue = pkValue;
        }

        public void setTableCode(String tableCode) {
            this.tableCode = tableCode;
        }

        public void setValues(ValuesBean values) {
            this.values = values;
        }
    }

    /**
     * Declared beside DataBean rather than inside it, so it is referenced as
     * TicketDetailListBean.ValuesBean; its accessors keep the uppercase field names, and because
     * each starts with two capitals the JavaBeans property names equal the field names.
     */
    public static class ValuesBean implements Serializable{
        private String YHFPXQ_FJMC;
        /**
         * The amount is text here, while TicketList holds its YHFPXQ_JE as a double, so values
         * moved between the two need converting.
         */
        private String YHFPXQ_JE;
        private String YHFPXQ_JSRQ;
        private String YHFPXQ_KSRQ;
        private String YHFPXQ_LX;
        private String YHFPXQ_MDMC;

        public String getYHFPXQ_FJMC() {
            return YHFPXQ_FJMC;
        }

        public String getYHFPXQ_JE() {
            return YHFPXQ_JE;
        }

        public String getYHFPXQ_JSRQ() {
            return YHFPXQ_JSRQ;
        }

        public String getYHFPXQ_KSRQ() {
            return YHFPXQ_KSRQ;
        }

        public String getYHFPXQ_LX() {
            return YHFPXQ_LX;
        }

        public String getYHFPXQ_MDMC() {
            return YHFPXQ_MDMC;
        }

        public void setYHFPXQ_FJMC(String YHFPXQ_FJMC) {
            this.YHFPXQ_FJMC = YHFPXQ_FJMC;
        }

        public void setYHFPXQ_JE(String YHFPXQ_JE) {
            this.YHFPXQ_JE = YHFPXQ_JE;
        }

        public void setYHFPXQ_JSRQ(String YHFPXQ_JSRQ) {
            this.YHFPXQ_JSRQ = YHFPXQ_JSRQ;
        }

        public void setYHFPXQ_KSRQ(String YHFPXQ_KSRQ) {
            this.YHFPXQ_KSRQ = YHFPXQ_KSRQ;
        }

        public void setYHFPXQ_LX(String YHFPXQ_LX) {
            this.YHFPXQ_LX = YHFPXQ_LX;
        }

        public void setYHFPXQ_MDMC(String YHFPXQ_MDMC) {
            this.YHFPXQ_MDMC = YHFPXQ_MDMC;
        }
    }
}
