/*
 * Adds to ResultBean a list of DataBean entries. Each entry keeps dates, codes, rent, state,
 * pictures and image lists as plain strings. No parsing or validation happens here.
 */
package com.nordafen.ry.model;

import java.util.List;

public class ContractDetail extends ResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has getters only, so every field stays null until filled through reflection. leaseImageUrls
     * is null, not an empty list, until it is set.
     */
    public static class DataBean {

        private String endDate;
        private String leaseCode;
        private String leaseId;
        private String leaseType;
        private String pic;
        /**
         * rent is a string, so any arithmetic on it needs parsing first, plus a null check.
         */
        private String rent;
        private String startDate;
        private String state;

        private String pdfUrl;  // 合同PDF的链接地址
        private String storeName;   // 公寓名
        private String roomName;    // 房间名字
        private List<String> leaseImageUrls;    // 合同照片

        public String getEndDate() {
            return endDate;
        }

        public String getLeaseCode() {
            return leaseCode;
        }

        public String getLeaseId() {
            return leaseId;
        }

        public String getLeaseType() {
            return leaseType;
        }

        public String getRent() {
            return rent;
        }

        public String getState() {
            return state;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getRoomName() {
            return roomName;
        }

        /**
         * Returns the stored list itself, so changes made through it are seen by every holder of
         * this bean.
         */
        public List<String> getLeaseImageUrls() {
            return leaseImageUrls;
        }

        public String getPic() {
            return pic;
        }
    }
}
