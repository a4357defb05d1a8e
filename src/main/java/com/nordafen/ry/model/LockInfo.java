package com.nordafen.ry.model;

/**
 * /je/doorLock/getLockInfo: battery level in percent, state ("通讯正常" when online) and whether
 * a temporary password is offered ("1").
 */
public class LockInfo extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int electric;
        private String status;
        private String tempPwdFlag;

        public int getElectric() {
            return electric;
        }

        public String getStatus() {
            return status;
        }

        public String getTempPwdFlag() {
            return tempPwdFlag;
        }
    }
}
