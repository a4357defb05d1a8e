/*
 * Adds to ResultBean one report record holding room and store names, serviceman, tel, gjPhone,
 * repairTime and remark, all strings with getters only.
 */
package com.nordafen.ry.model;

public class ReportInfoBean extends ResultBean {

    private ReportInfoData data;

    public ReportInfoData getData() {
        return data;
    }

    public void setData(ReportInfoData data) {
        this.data = data;
    }

    public static class ReportInfoData {
        private String roomName;
        private String serviceman;
        private String tel;
        private String storeName;
        /**
         * repairTime is a raw string with no parsing. tel and gjPhone are separate fields, each
         * returned by its own getter.
         */
        private String repairTime;
        private String remark;
        private String gjPhone;

        public String getGjPhone() {
            return gjPhone;
        }

        public String getRemark() {
            return remark;
        }

        public String getRepairTime() {
            return repairTime;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getServiceman() {
            return serviceman;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getTel() {
            return tel;
        }
    }
}
