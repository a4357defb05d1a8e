package com.nordafen.ry.model;

/**
 * /je/app/v2/signLease: the landlord's seal for the contract, as a base64 image.
 */
public class SignAgreementInfoV2 extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private SealBean seal;

        public SealBean getSeal() {
            return seal;
        }
    }

    public static class SealBean {
        private String sealImage;

        public String getSealImage() {
            return sealImage;
        }
    }
}
