/*
 * Adds to ResultBean a list of message entries. Each entry ties a message id, type, text and data
 * to a room, store and lease. msgRead is the only field with a setter, so an entry's read value
 * can be changed in place.
 */
package com.nordafen.ry.model;

import java.util.List;

public class MsgList extends ResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String roomName;
        private String roomId;
        private String msgType;
        private String text;
        private String msgId;
        private String msgData;
        private String leaseId;

        private String storeName;   // 公寓名
        private String storeId;
        /**
         * msgRead is a string, not a boolean, and its values are not checked here.
         */
        private String msgRead;

        public String getLeaseId() {
            return leaseId;
        }

        public String getMsgId() {
            return msgId;
        }

        public String getMsgRead() {
            return msgRead;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getText() {
            return text;
        }

        /**
         * Changes only this object in memory; nothing in this class passes the new value anywhere
         * else.
         */
        public void setMsgRead(String msgRead) {
            this.msgRead = msgRead;
        }
    }
}
