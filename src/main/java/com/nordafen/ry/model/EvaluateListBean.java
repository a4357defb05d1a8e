/*
 * Adds to ResultBean a list of evaluation entries. Each entry names a store, room and address, a
 * start and end date, a state and an evaluateId, all as strings.
 */
package com.nordafen.ry.model;

import java.util.List;

public class EvaluateListBean extends ResultBean {

    private List<EvaluateListData> data;

    public List<EvaluateListData> getData() {
        return data;
    }

    public void setData(List<EvaluateListData> data) {
        this.data = data;
    }

    /**
     * Has getters only, so every field stays null until filled through reflection. startDate and
     * endDate are raw strings, so any date handling needs parsing first.
     */
    public static class EvaluateListData {
        private String address;
        private String endDate;
        private String evaluateId;
        private String roomName;
        private String startDate;
        private String state;
        private String storeName;

        public String getEndDate() {
            return endDate;
        }

        public String getEvaluateId() {
            return evaluateId;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getState() {
            return state;
        }

        public String getStoreName() {
            return storeName;
        }
    }
}
