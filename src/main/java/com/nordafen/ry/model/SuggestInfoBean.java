/*
 * Wraps one record on top of ResultBean's fields, exposing two read-only strings, feedback and
 * remark, which stay null unless assigned.
 */
package com.nordafen.ry.model;

public class SuggestInfoBean extends ResultBean {
    private SuggestInfoData data;

    public SuggestInfoData getData() {
        return  data;
    }

    public void setData(SuggestInfoData data) {
        this.data = data;
    }

    public static class SuggestInfoData {
        private String feedback;
        private String remark;

        public String getFeedback() {
            return feedback;
        }

        public String getRemark() {
            return remark;
        }
    }
}
