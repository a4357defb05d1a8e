/*
 * Adds to ResultBean a list of report entries. Each entry has an address, state, serviceman,
 * visitTime, maintainId, gjPhone and doorModeUrl, all strings.
 */
package com.nordafen.ry.model;

import java.util.List;

public class ReportListBean extends ResultBean {

    private List<ReportListData> data;

    public List<ReportListData> getData() {
        return data;
    }

    public void setData(List<ReportListData> data) {
        this.data = data;
    }

    /**
     * Has getters only, so every field stays null until filled through reflection; check values
     * for null before use.
     */
    public static class ReportListData {
        private String address;
        private String state;
        private String serviceman;
        private String visitTime;
        private String maintainId;
        private String gjPhone;
        private String doorModeUrl;

        public String getAddress() {
            return address;
        }

        public String getDoorModeUrl() {
            return doorModeUrl;
        }

        public String getGjPhone() {
            return gjPhone;
        }

        public String getMaintainId() {
            return maintainId;
        }

        public String getState() {
            return state;
        }
    }
}
