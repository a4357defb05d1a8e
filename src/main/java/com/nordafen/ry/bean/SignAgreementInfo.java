/*
 * Response wrapper whose data groups the customer, emergency contact, store, bank, company, money
 * and date fields of one record, plus a list of named counts. DataBean and its nested OtherBean
 * are both Serializable, so the whole payload can be passed between screens as a single extra.
 */
package com.nordafen.ry.bean;

import java.io.Serializable;
import java.util.List;

public class SignAgreementInfo extends ResultBean {

    /**
     * Null until setData is called; unlike the inner fields it has no empty default.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every String field starts as an empty string, so a getter for a field that was never set
     * returns "" rather than null; other is the one field with no default and stays null until
     * setOther.
     */
    public static class DataBean implements Serializable {
        /**
         * 客户姓名
         */
        private String userName = "";
        /**
         * 证件号
         */
        private String userCode = "";
        private String sealIco = "";
        /**
         * 紧急联系人电话
         */
        private String emergencyPhone = "";
        /**
         * 紧急联系人姓名
         */
        private String emergencyContact = "";
        /**
         * 客户地址
         */
        private String userAddress = "";
        private String personAddress = "";
        /**
         * 公章链接
         */
        private String storesChapterUrl = "";
        /**
         * 业主名称
         */
        private String companyBossName = "";

        /**
         * rate, AllDeposit, rent and firstPrice are kept as text, so parse them before arithmetic;
         * an unset one is "" and Double.parseDouble("") throws NumberFormatException.
         */
        private String rate = "";
        private String AllDeposit = "";
        private String contract = "";
        /**
         * startData, endData and signingData are plain strings; no date format is checked, so
         * whatever text was set is returned unchanged.
         */
        private String endData = "";
        private String storesName = "";
        private String rent = "";
        private String storesBankName = "";
        private String storesBankCode = "";
        private String storesCity = "";
        private String companyName = "";
        /**
         * storesCity, storesArea, storesStreet and storesAddress are separate strings, and nothing
         * here joins them into one address.
         */
        private String storesAddress = "";
        private String startData = "";
        private String signingData = "";
        private String roomName = "";
        private String storesArea = "";
        private String firstPrice = "";
        private String reservationId = "";
        private String management = "";
        private String lease = "";
        private String storesStreet = "";
        /**
         * Stored and returned as the same list reference, not a copy, and null until set.
         */
        private List<OtherBean> other;

        /**
         * The accessors below do not follow field order, and each one only reads or writes its own
         * field, with no trimming or validation.
         */
        public String getStartData() {
            return startData;
        }

        public void setStartData(String startData) {
            this.startData = startData;
        }

        public String getStoresBankCode() {
            return storesBankCode;
        }

        public void setStoresBankCode(String storesBankCode) {
            this.storesBankCode = storesBankCode;
        }

        public String getPersonAddress() {
            return personAddress;
        }

        public void setPersonAddress(String personAddress) {
            this.personAddress = personAddress;
        }

        public String getStoresName() {
            return storesName;
        }

        public void setStoresName(String storesName) {
            this.storesName = storesName;
        }

        public String getContract() {
            return contract;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getStoresBankName() {
            return storesBankName;
        }

        public void setStoresBankName(String storesBankName) {
            this.storesBankName = storesBankName;
        }

        public String getStoresStreet() {
            return storesStreet;
        }

        public void setStoresStreet(String storesStreet) {
            this.storesStreet = storesStreet;
        }

        public String getStoresArea() {
            return storesArea;
        }

        public void setStoresArea(String storesArea) {
            this.storesArea = storesArea;
        }

        public String getEndData() {
            return endData;
        }

        public void setEndData(String endData) {
            this.endData = endData;
        }

        public String getStoresCity() {
            return storesCity;
        }

        public void setStoresCity(String storesCity) {
            this.storesCity = storesCity;
        }

        public String getRent() {
            return rent;
        }

        public void setRent(String rent) {
            this.rent = rent;
        }

        public String getStoresAddress() {
            return storesAddress;
        }

        public void setStoresAddress(String storesAddress) {
            this.storesAddress = storesAddress;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getFirstPrice() {
            return firstPrice;
        }

        public void setFirstPrice(String firstPrice) {
            this.firstPrice = firstPrice;
        }

        public String getReservationId() {
            return reservationId;
        }

        public void setReservationId(String reservationId) {
            this.reservationId = reservationId;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getManagement() {
            return management;
        }

        public void setManagement(String management) {
            this.management = management;
        }

        public String getSealIco() {
            return sealIco;
        }

        public void setSealIco(String sealIco) {
            this.sealIco = sealIco;
        }

        public String getCompanyBossName() {
            return companyBossName;
        }

        public void setCompanyBossName(String companyBossName) {
            this.companyBossName = companyBossName;
        }

        public String getLease() {
            return lease;
        }

        public void setLease(String lease) {
            this.lease = lease;
        }

        public String getSigningData() {
            return signingData;
        }

        public void setSigningData(String signingData) {
            this.signingData = signingData;
        }

        public String getAllDeposit() {
            return AllDeposit;
        }

        public void setAllDeposit(String AllDeposit) {
            this.AllDeposit = AllDeposit;
        }

        /**
         * Unlike the String getters this can return null, so check it before iterating.
         */
        public List<OtherBean> getOther() {
            return other;
        }

        public void setOther(List<OtherBean> other) {
            this.other = other;
        }

        public String getStoresChapterUrl() {
            return storesChapterUrl;
        }

        public void setStoresChapterUrl(String storesChapterUrl) {
            this.storesChapterUrl = storesChapterUrl;
        }

        public String getUserAddress() {
            return userAddress;
        }

        public void setUserAddress(String userAddress) {
            this.userAddress = userAddress;
        }

        public String getEmergencyContact() {
            return emergencyContact;
        }

        public void setEmergencyContact(String emergencyContact) {
            this.emergencyContact = emergencyContact;
        }

        public String getEmergencyPhone() {
            return emergencyPhone;
        }

        public void setEmergencyPhone(String emergencyPhone) {
            this.emergencyPhone = emergencyPhone;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        /**
         * Must be Serializable because DataBean holds a list of these, and serializing a DataBean
         * whose list has a non-serializable element would throw NotSerializableException.
         */
        public static class OtherBean implements Serializable {

            /**
             * num is a primitive int and reads 0 when never set, while name reads null because it
             * has no default.
             */
            private int num;
            private String name;

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
