/*
 * Holds the list of complaint types, each pairing a typeId with a typeName.
 */
package com.nordafen.ry.model;

import java.util.List;

/**
 * /je/complaintandsuggest/getComplaintType: the kinds a complaint can be filed under.
 */
public class ComplaintTypeBean extends ResultBean {

    /**
     * There are no setters or constructor, so the list is filled only when a response is
     * deserialized.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String typeId;
        private String typeName;

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
