/*
 * Groups records by a date string. The outer list has one entry per date, and each entry carries
 * its own list of records with an id, report time, state and type, all kept as strings.
 */
package com.nordafen.ry.model;

import java.util.List;

public class ComplaintAndSuggestBean extends ResultBean {

    /**
     * This is the only field added on top of ResultBean. setData stores the given list reference
     * as it is and does not copy it.
     */
    private List<ComplaintAndSuggest> data;

    public List<ComplaintAndSuggest> getData() {
        return data;
    }

    public void setData(List<ComplaintAndSuggest> data) {
        this.data = data;
    }

    /**
     * Has getters only, so date and list stay null until something sets them through reflection.
     */
    public static class ComplaintAndSuggest {
        private String date;
        private List<ComplaintAndSuggestData> list;

        public String getDate() {
            return date;
        }

        public List<ComplaintAndSuggestData> getList() {
            return list;
        }

        public static class ComplaintAndSuggestData {
            private String complaintId;
            private String reportTime;
            private String state;
            private String type;

            public String getComplaintId() {
                return complaintId;
            }

            public String getReportTime() {
                return reportTime;
            }

            public String getState() {
                return state;
            }

            public String getType() {
                return type;
            }

        }
    }
}
