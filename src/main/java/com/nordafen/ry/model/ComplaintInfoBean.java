/*
 * Holds the parsed response for one complaint. Its data carries the type name, remark, image list
 * and feedback, and each is exposed only through a getter.
 */
package com.nordafen.ry.model;

import java.util.List;

/**
 * /je/complaintandsuggest/getComplaintInfo: one complaint with its pictures and, once answered,
 * the feedback.
 */
public class ComplaintInfoBean extends ResultBean {

    /**
     * There are no setters or constructor, so this is filled only when a response is deserialized.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String typeName;
        private String remark;
        private List<String> images;
        private String feedback;

        public String getTypeName() {
            return typeName;
        }

        public String getRemark() {
            return remark;
        }

        public List<String> getImages() {
            return images;
        }

        public String getFeedback() {
            return feedback;
        }
    }
}
