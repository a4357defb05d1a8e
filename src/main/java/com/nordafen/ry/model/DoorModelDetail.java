/*
 * Each DataBean pairs an InformationBean of store and door model facts with its CompleteSetBean
 * items, a list of picture strings and a list of DoorModelsBean entries for other door models.
 * ResultBean gains a list of these entries with a setter that replaces the whole list. The nested
 * beans expose getters only, so their fields keep default values until filled through reflection.
 */
package com.nordafen.ry.model;

import java.util.List;

public class DoorModelDetail extends ResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * information is a single bean, not a list. The other three members are lists that stay
         * null, not empty, while unset.
         */
        private InformationBean information;
        private List<CompleteSetBean> doorModelSet;
        private List<String> pic;
        private List<DoorModelsBean> otherDoorModels;

        public List<CompleteSetBean> getDoorModelSet() {
            return doorModelSet;
        }

        public InformationBean getInformation() {
            return information;
        }

        public List<DoorModelsBean> getOtherDoorModels() {
            return otherDoorModels;
        }

        public List<String> getPic() {
            return pic;
        }

        public static class InformationBean {

            private String storesName;
            /**
             * latitude and longitude are strings, so using them as coordinates needs parsing, and
             * an unset value is null.
             */
            private String latitude;
            private String tel;
            private String vr_url;
            /**
             * maxPrice and minPrice are ints, unlike the string area fields, so an unset price
             * reads as 0 rather than null.
             */
            private int maxPrice;
            private String bearing;
            private String minArea;
            private String doorModelId;
            private String longitude;
            private String maxArea;
            private int minPrice;
            private String storeId;
            private String doorModelName;
            private String vr_pic;
            private String address;

            public String getBearing() {
                return bearing;
            }

            public String getDoorModelId() {
                return doorModelId;
            }

            public String getMaxArea() {
                return maxArea;
            }

            /**
             * Returns 0 when no price was set, which cannot be told apart from a real price of
             * zero.
             */
            public int getMinPrice() {
                return minPrice;
            }

            public String getStoreId() {
                return storeId;
            }

            public String getDoorModelName() {
                return doorModelName;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getMinArea() {
                return minArea;
            }

            public String getStoresName() {
                return storesName;
            }

            public String getTel() {
                return tel;
            }

            /**
             * Field names use underscores (vr_pic, vr_url) while the getters are camel-cased.
             */
            public String getVrPic() {
                return vr_pic;
            }

            /**
             * Reads the underscored vr_url field under a camel-cased name.
             */
            public String getVrUrl() {
                return vr_url;
            }

            public String getAddress() {
                return address;
            }

        }


    }
}
