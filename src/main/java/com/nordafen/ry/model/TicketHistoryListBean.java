/*
 * Carries a list of rows shaped like the detail list: each DataBean holds a key code, key value
 * and table code, with the columns in a ValuesBean. The ValuesBean columns fall into three groups
 * by prefix: one RY_ column, the SY_ columns and the YHFP_ columns. Each accessor reads or writes
 * one field with no checks, and all columns but SY_ORDERINDEX are strings that stay null until
 * assigned.
 */
package com.nordafen.ry.model;

import java.io.Serializable;
import java.util.List;

public class TicketHistoryListBean extends ResultBean {
    /**
     * Null until setData or a parser assigns it, so an absent list reads back as null, not empty.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static and Serializable, so a row can be created and written out with its ValuesBean,
     * without an enclosing TicketHistoryListBean.
     */
    public static class DataBean implements Serializable{
        private String pkCode;
        private String pkValue;
        private String tableCode;
        /**
         * The only path to the column data; it is null for a row whose values were never set.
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
            // Keeps the given ValuesBean reference, so later edits to that object show up through
            // this row.
            this.values = values;
        }
    }

    /**
     * These field names are the keys a field-name mapper reads and writes. Serializable so the
     * record can be written out together with its DataBean.
     */
    public static class ValuesBean implements Serializable{
        /**
         * Accessor names copy these field names exactly; since each starts with two capitals, the
         * JavaBeans rule leaves the derived property name unchanged, so mapping by field and
         * mapping by accessor agree on the keys.
         */
        private String RY_ZKGL_FPGL_YHFP_ID;
        private String SY_AUDFLAG;
        private String SY_CREATEORG;
        private String SY_CREATEORGID;
        private String SY_CREATEORGNAME;
        private String SY_CREATETIME;
        private String SY_CREATEUSER;
        private String SY_CREATEUSERID;
        private String SY_CREATEUSERNAME;
        private String SY_JTGSID;
        private String SY_JTGSMC;
        /**
         * The only numeric column; as a primitive int it reads 0 when unset, so an absent value
         * and a real 0 look the same.
         */
        private int SY_ORDERINDEX;
        private String SY_PDID;
        private String SY_PIID;
        private String SY_STATUS;

        /**
         * The YHFP_ group is kept entirely as strings, including YHFP_ZJE, so any numeric use
         * needs parsing and must handle null.
         */
        private String YHFP_BZ;
        private String YHFP_GSDH;
        private String YHFP_GSDZ;
        private String YHFP_GSKHX;
        private String YHFP_GSMC;
        private String YHFP_GSSH;
        private String YHFP_KHXZH;
        private String YHFP_TTLX;
        private String YHFP_YX;
        private String YHFP_ZJE;
        private String YHFP_ZT;

        /**
         * The getter and setter pairs below map one to one onto the fields above, in the same
         * alphabetical order.
         */
        public String getRY_ZKGL_FPGL_YHFP_ID() {
            return RY_ZKGL_FPGL_YHFP_ID;
        }

        public String getSY_AUDFLAG() {
            return SY_AUDFLAG;
        }

        public String getSY_CREATEORG() {
            return SY_CREATEORG;
        }

        public String getSY_CREATEORGID() {
            return SY_CREATEORGID;
        }

        public String getSY_CREATEORGNAME() {
            return SY_CREATEORGNAME;
        }

        public String getSY_CREATETIME() {
            return SY_CREATETIME;
        }

        public String getSY_CREATEUSER() {
            return SY_CREATEUSER;
        }

        public String getSY_CREATEUSERID() {
            return SY_CREATEUSERID;
        }

        public String getSY_CREATEUSERNAME() {
            return SY_CREATEUSERNAME;
        }

        public String getSY_JTGSID() {
            return SY_JTGSID;
        }

        public String getSY_JTGSMC() {
            return SY_JTGSMC;
        }

        /**
         * Returns the primitive, so unlike the string getters around it, it never yields null.
         */
        public int getSY_ORDERINDEX() {
            return SY_ORDERINDEX;
        }

        public String getSY_PDID() {
            return SY_PDID;
        }

        public String getSY_PIID() {
            return SY_PIID;
        }

        public String getSY_STATUS() {
            return SY_STATUS;
        }

        public String getYHFP_BZ() {
            return YHFP_BZ;
        }

        public String getYHFP_GSDH() {
            return YHFP_GSDH;
        }

        public String getYHFP_GSDZ() {
            return YHFP_GSDZ;
        }

        public String getYHFP_GSKHX() {
            return YHFP_GSKHX;
        }

        public String getYHFP_GSMC() {
            return YHFP_GSMC;
        }

        public String getYHFP_GSSH() {
            return YHFP_GSSH;
        }

        public String getYHFP_KHXZH() {
            return YHFP_KHXZH;
        }

        public String getYHFP_TTLX() {
            return YHFP_TTLX;
        }

        public String getYHFP_YX() {
            return YHFP_YX;
        }

        public String getYHFP_ZJE() {
            return YHFP_ZJE;
        }

        public String getYHFP_ZT() {
            return YHFP_ZT;
        }

        /**
         * Setters assign the argument as given, including null, with no trimming or validation.
         */
        public void setRY_ZKGL_FPGL_YHFP_ID(String RY_ZKGL_FPGL_YHFP_ID) {
            this.RY_ZKGL_FPGL_YHFP_ID = RY_ZKGL_FPGL_YHFP_ID;
        }

        public void setSY_AUDFLAG(String SY_AUDFLAG) {
            this.SY_AUDFLAG = SY_AUDFLAG;
        }

        public void setSY_CREATEORG(String SY_CREATEORG) {
            this.SY_CREATEORG = SY_CREATEORG;
        }

        public void setSY_CREATEORGID(String SY_CREATEORGID) {
            this.SY_CREATEORGID = SY_CREATEORGID;
        }

        public void setSY_CREATEORGNAME(String SY_CREATEORGNAME) {
            this.SY_CREATEORGNAME = SY_CREATEORGNAME;
        }

        public void setSY_CREATETIME(String SY_CREATETIME) {
            this.SY_CREATETIME = SY_CREATETIME;
        }

        public void setSY_CREATEUSER(String SY_CREATEUSER) {
            this.SY_CREATEUSER = SY_CREATEUSER;
        }

        public void setSY_CREATEUSERID(String SY_CREATEUSERID) {
            this.SY_CREATEUSERID = SY_CREATEUSERID;
        }

        public void setSY_CREATEUSERNAME(String SY_CREATEUSERNAME) {
            this.SY_CREATEUSERNAME = SY_CREATEUSERNAME;
        }

        public void setSY_JTGSID(String SY_JTGSID) {
            this.SY_JTGSID = SY_JTGSID;
        }

        public void setSY_JTGSMC(String SY_JTGSMC) {
            this.SY_JTGSMC = SY_JTGSMC;
        }

        /**
         * Takes an int, so a caller holding the column as text must parse it first;
         * Integer.parseInt throws NumberFormatException on an empty or non-numeric string.
         */
        public void setSY_ORDERINDEX(int SY_ORDERINDEX) {
            this.SY_ORDERINDEX = SY_ORDERINDEX;
        }

        public void setSY_PDID(String SY_PDID) {
            this.SY_PDID = SY_PDID;
        }

        public void setSY_PIID(String SY_PIID) {
            this.SY_PIID = SY_PIID;
        }

        public void setSY_STATUS(String SY_STATUS) {
            this.SY_STATUS = SY_STATUS;
        }

        public void setYHFP_BZ(String YHFP_BZ) {
            this.YHFP_BZ = YHFP_BZ;
        }

        public void setYHFP_GSDH(String YHFP_GSDH) {
            this.YHFP_GSDH = YHFP_GSDH;
        }

        public void setYHFP_GSDZ(String YHFP_GSDZ) {
            this.YHFP_GSDZ = YHFP_GSDZ;
        }

        public void setYHFP_GSKHX(String YHFP_GSKHX) {
            this.YHFP_GSKHX = YHFP_GSKHX;
        }

        public void setYHFP_GSMC(String YHFP_GSMC) {
            this.YHFP_GSMC = YHFP_GSMC;
        }

        public void setYHFP_GSSH(String YHFP_GSSH) {
            this.YHFP_GSSH = YHFP_GSSH;
        }

        public void setYHFP_KHXZH(String YHFP_KHXZH) {
            this.YHFP_KHXZH = YHFP_KHXZH;
        }

        public void setYHFP_TTLX(String YHFP_TTLX) {
            this.YHFP_TTLX = YHFP_TTLX;
        }

        public void setYHFP_YX(String YHFP_YX) {
            this.YHFP_YX = YHFP_YX;
        }

        /**
         * Like the other columns, the value is stored unchanged, and converting it to a number is
         * left to the reader.
         */
        public void setYHFP_ZJE(String YHFP_ZJE) {
            this.YHFP_ZJE = YHFP_ZJE;
        }

        public void setYHFP_ZT(String YHFP_ZT) {
            this.YHFP_ZT = YHFP_ZT;
        }
    }
}
