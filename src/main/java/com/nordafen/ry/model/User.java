/*
 * Holds the signed-in user's reply: the ResultBean envelope plus the user's id, phone, real name
 * and code, sign account and identity-check state. CryptoUtils stores this whole object as JSON
 * and reads it back on later starts.
 */
package com.nordafen.ry.model;

/**
 * The signed-in user, as login and /je/app/appGetUser return it.
 */
public class User extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String tel;
        private String realName;
        private String realCode;
        private String signAccount;
        /**
         * "0" while the identity is not yet checked.
         */
        private String authStatus;

        public String getUserId() {
            return userId;
        }

        public String getTel() {
            return tel;
        }

        /**
         * The only setter, so a changed phone number can be written into the held user and saved
         * again with CryptoUtils.saveCurrentUser.
         */
        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getRealName() {
            return realName;
        }

        public String getRealCode() {
            return realCode;
        }

        public String getSignAccount() {
            return signAccount;
        }

        public String getAuthStatus() {
            return authStatus;
        }
    }
}
