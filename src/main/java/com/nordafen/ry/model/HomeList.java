/*
 * Adds to ResultBean one DataBean that carries a cityTitle and four lists: door models, neighbors,
 * pictures and stores. Each list uses its own nested bean with getters only, so every field reads
 * null or 0 until filled through reflection. Price types differ between the beans: DoorBean and
 * StoresBean use double, while NeighborsBean uses a string.
 */
package com.nordafen.ry.model;

import java.util.List;

public class HomeList extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String cityTitle;
        private List<DoorBean> doorModels;
        private List<NeighborsBean> neighbors;
        private List<PicBean> pic;
        private List<StoresBean> stores;

        /**
         * Each list getter returns the stored list itself, which is null rather than empty when
         * never set.
         */
        public List<DoorBean> getDoorModels() {
            return doorModels;
        }

        public List<NeighborsBean> getNeighbors() {
            return neighbors;
        }

        public List<PicBean> getPic() {
            return pic;
        }

        public List<StoresBean> getStores() {
            return stores;
        }

        /**
         * A neighbor entry. price, stayNum and sex are all strings whose values are not checked
         * here.
         */
        public static class NeighborsBean {
            private String name;
            private String pic;
            private String price;
            private String sex;
            private String stayNum;
            private String hearIco;

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getPrice() {
                return price;
            }

            public String getSex() {
                return sex;
            }
        }

        /**
         * Shaped like DoorModelsBean, but with double prices and a string housingNum, so one
         * cannot stand in for the other without converting these fields.
         */
        public static class DoorBean {
            private String bearing;
            private String doorModelId;
            private String housingNum;
            private String ico;
            private String maxArea;
            /**
             * The double prices default to 0.0 when unset, which reads the same as a real zero
             * price.
             */
            private double maxPrice;
            private String minArea;
            private double minPrice;
            private String name;
            private String vr_url;

            public String getBearing() {
                return bearing;
            }

            public String getDoorModelId() {
                return doorModelId;
            }

            public String getIco() {
                return ico;
            }

            public String getMaxArea() {
                return maxArea;
            }

            public String getMinArea() {
                return minArea;
            }

            public double getMinPrice() {
                return minPrice;
            }

            public String getName() {
                return name;
            }

            /**
             * Reads the underscored vr_url field under a camel-cased name.
             */
            public String getVrUrl() {
                return vr_url;
            }
        }

        /**
         * A picture entry with an href, name and picPath, all strings passed through unchanged.
         */
        public static class PicBean {
            private String href;
            private String name;
            private String picPath;

            public String getHref() {
                return href;
            }

            public String getName() {
                return name;
            }

            public String getPicPath() {
                return picPath;
            }
        }

        public static class StoresBean {
            private String address;
            private String pic;
            /**
             * price is a double that defaults to 0.0, while storeId and the other fields are
             * strings that default to null.
             */
            private double price;
            private String storeId;
            private String storeName;

            public String getPic() {
                return pic;
            }

            public double getPrice() {
                return price;
            }

            public String getStoreId() {
                return storeId;
            }

            public String getStoreName() {
                return storeName;
            }
        }
    }
}
