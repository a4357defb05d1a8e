/*
 * Carries one agreement record under data on top of ResultBean's fields. DataBean holds store,
 * company, person, room, price and date values as strings, each starting as an empty string, plus
 * a list of OtherBean name and count pairs. Both nested classes are Serializable, so a DataBean
 * and its OtherBean list can be written out together even though the outer wrapper is not declared
 * Serializable. Getters and setters plainly read and write fields, with no checks.
 */
package com.nordafen.ry.model;

import java.io.Serializable;
import java.util.List;

public class SignAgreementInfo extends ResultBean {
    /**
     * A single object, not a list; it is null until setData or a parser assigns it, and the
     * empty-string defaults below apply only once a DataBean exists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so an instance needs no enclosing SignAgreementInfo, and serializing it does not
     * pull the wrapper along.
     */
    public static class DataBean implements Serializable{
        /**
         * Every String field starts as "", so a key missing from the input, or a new DataBean,
         * reads back as an empty string rather than null; an explicit null passed to a setter
         * still replaces it.
         */
        private String startData="";
        private String storesBankCode="";
        private String personAddress="";

        /**
         * Unlike the strings, this list has no initializer and is null until setOther runs, so
         * callers need a null check before looping over it.
         */
        private List<OtherBean> other;
        private String storesName="";
        private String contract="";
        private String companyName="";
        private String storesBankName="";
        private String storesStreet="";
        private String storesArea="";
        private String endData="";
        private String storesCity="";
        /**
         * Kept as text like the other amounts, so any arithmetic needs parsing first, and the
         * empty default makes Double.parseDouble throw NumberFormatException.
         */
        private String rent="";
        private String storesAddress="";
        private String roomName="";
        private String firstPrice="";
        private String reservationId="";
        private String rate="";
        private String management="";
        private String sealIco="";
        private String companyBossName="";
        private String lease="";
        private String signingData="";
        /**
         * A parser that maps by field name uses the key AllDeposit, while one that maps through
         * the accessors sees allDeposit.
         */
        private String AllDeposit="";
        private String storesChapterUrl="";
        private String userAddress="";
        private String emergencyContact="";
        private String emergencyPhone="";
        private String userName="";
        private String userCode="";

        public String getAllDeposit() {
            return AllDeposit;
        }

        public String getCompanyBossName() {
            return companyBossName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getContract() {
            return contract;
        }

        public String getEmergencyContact() {
            return emergencyContact;
        }

        public String getEmergencyPhone() {
            return emergencyPhone;
        }

        public String getEndData() {
            return endData;
        }

        public String getFirstPrice() {
            return firstPrice;
        }

        public String getLease() {
            return lease;
        }

        public String getManagement() {
            return management;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it show up in
         * this DataBean.
         */
        public List<OtherBean> getOther() {
            return other;
        }

        public String getPersonAddress() {
            return personAddress;
        }

        public String getRate() {
            return rate;
        }

        public String getRent() {
            return rent;
        }

        public String getReservationId() {
            return reservationId;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getSealIco() {
            return sealIco;
        }

        public String getSigningData() {
            return signingData;
        }

        public String getStartData() {
            return startData;
        }

        public String getStoresAddress() {
            return storesAddress;
        }

        public String getStoresArea() {
            return storesArea;
        }

        public String getStoresBankCode() {
            return storesBankCode;
        }

        public String getStoresBankName() {
            return storesBankName;
        }

        public String getStoresChapterUrl() {
            return storesChapterUrl;
        }

        public String getStoresCity() {
            return storesCity;
        }

        public String getStoresName() {
            return storesName;
        }

        public String getStoresStreet() {
            return storesStreet;
        }

        public String getUserAddress() {
            return userAddress;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * The parameter is lowercase and the field starts with a capital, so the bare assignment
         * reaches the field without needing this.
         */
        public void setAllDeposit(String allDeposit) {
            AllDeposit = allDeposit;
        }

        public void setCompanyBossName(String companyBossName) {
            this.companyBossName = companyBossName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        public void setEmergencyContact(String emergencyContact) {
            this.emergencyContact = emergencyContact;
        }

        public void setEmergencyPhone(String emergencyPhone) {
            this.emergencyPhone = emergencyPhone;
        }

        public void setEndData(String endData) {
            this.endData = endData;
        }

        public void setFirstPrice(String firstPrice) {
            this.firstPrice = firstPrice;
        }

        public void setLease(String lease) {
            this.lease = lease;
        }

        public void setManagement(String management) {
            this.management = management;
        }

        /**
         * Keeps the caller's list reference rather than a copy; passing null puts the field back
         * to its unset state.
         */
        public void setOther(List<OtherBean> other) {
            this.other = other;
        }

        public void setPersonAddress(String personAddress) {
            this.personAddress = personAddress;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setRent(String rent) {
            this.rent = rent;
        }

        public void setReservationId(String reservationId) {
            this.reservationId = reservationId;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setSealIco(String sealIco) {
            this.sealIco = sealIco;
        }

        public void setSigningData(String signingData) {
            this.signingData = signingData;
        }

        /**
         * Stores the value as given; no date format is checked here, so any text, including null,
         * is accepted.
         */
        public void setStartData(String startData) {
            this.startData = startData;
        }

        public void setStoresAddress(String storesAddress) {
            this.storesAddress = storesAddress;
        }

        public void setStoresArea(String storesArea) {
            this.storesArea = storesArea;
        }

        public void setStoresBankCode(String storesBankCode) {
            this.storesBankCode = storesBankCode;
        }

        public void setStoresBankName(String storesBankName) {
            this.storesBankName = storesBankName;
        }

        public void setStoresChapterUrl(String storesChapterUrl) {
            this.storesChapterUrl = storesChapterUrl;
        }

        public void setStoresCity(String storesCity) {
            this.storesCity = storesCity;
        }

        public void setStoresName(String storesName) {
            this.storesName = storesName;
        }

        public void setStoresStreet(String storesStreet) {
            this.storesStreet = storesStreet;
        }

        public void setUserAddress(String userAddress) {
            this.userAddress = userAddress;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Each entry pairs a name with a count; being Serializable lets the other list travel with
         * a serialized DataBean.
         */
        public static class OtherBean  implements Serializable{
            private String name;
            /**
             * A primitive int, so an entry whose count was never set reads as 0, not null.
             */
            private int num;

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
