/*
 * Holds the upgrade-check reply: the ResultBean envelope plus the kind of update, the new version,
 * its description and where to download it. The update kind is a string code, not a number.
 */
package com.nordafen.ry.model;

/**
 * /je/app/v1/queryUpgrade: updateType "0" no update, "1" optional, any other forced.
 */
public class Update extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Compared as text; only "0" and "1" have their own meaning, so any other value means a
         * forced update.
         */
        private String updateType;
        private String version;
        private String content;
        /**
         * Relative to the download host.
         */
        private String downloadUrl;

        public String getUpdateType() {
            return updateType;
        }

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }

        /**
         * Suits HttpManager.download, whose resolve puts the relative path onto the server
         * setting.
         */
        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
