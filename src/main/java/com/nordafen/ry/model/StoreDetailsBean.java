/*
 * Holds the store-details reply: the ResultBean envelope plus a list of DataBean, each grouping a
 * store's picture addresses, its information entries, its facilities and its unit types. DataBean
 * and InformationBean are Serializable so that a DataBean can be carried as an extra.
 */
package com.nordafen.ry.model;

import java.io.Serializable;
import java.util.List;

/**
 * /je/app/appStoreMsg: a store with its pictures, facts, facilities and unit types. A DataBean
 * also travels as an extra.
 */
public class StoreDetailsBean extends ResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable because it travels as an extra; every object it holds must be serializable as
     * well, or writing the extra fails at runtime.
     */
    public static class DataBean implements Serializable {
        /**
         * Picture addresses as strings; the ones on a host listed in ImageHostModule are loaded
         * from the server setting.
         */
        private List<String> pic;
        private List<InformationBean> information;
        private List<CompleteSetBean> completeSet;
        private List<DoorModelsBean> doorModels;

        public List<String> getPic() {
            return pic;
        }

        public List<InformationBean> getInformation() {
            return information;
        }

        public List<CompleteSetBean> getCompleteSet() {
            return completeSet;
        }

        public List<DoorModelsBean> getDoorModels() {
            return doorModels;
        }

        /**
         * Serializable for the same reason as DataBean, since a DataBean holds a list of these.
         */
        public static class InformationBean implements Serializable {
            private String storeId;
            private String name;
            private String tel;
            private String address;
            private String text;
            /**
             * Empty when the store is sold out.
             */
            private String minPrice;
            /**
             * Latitude and longitude are strings and must be parsed to doubles before
             * DistanceCalculator.calculateDistance, which also takes longitude before latitude.
             */
            private String latitude;
            private String longitude;
            /**
             * The underscore names are kept as the reply has them, and the getters below follow
             * them.
             */
            private String vr_url;
            private String vr_pic;

            public String getStoreId() {
                return storeId;
            }

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public String getAddress() {
                return address;
            }

            public String getText() {
                return text;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getVr_url() {
                return vr_url;
            }

            public String getVr_pic() {
                return vr_pic;
            }
        }
    }
}
