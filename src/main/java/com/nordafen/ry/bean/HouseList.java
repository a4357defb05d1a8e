/*
 * Response model for a store's rooms grouped by floor. data holds one DataBean per group with its
 * name and rooms, and each RoomsBean carries a room's id, name, area, bearing, price and code as
 * strings.
 */
package com.nordafen.ry.bean;

import java.util.List;

/**
 * The rooms of a store by floor (/je/app/appZzRommLoad). enable is also the side index's state:
 * the highlighted group is the one set not enabled.
 */
public class HouseList extends ResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * The only field with a setter, so it is the one value here that callers can change after
         * the response is parsed.
         */
        private boolean enable;
        private List<RoomsBean> rooms;

        public String getName() {
            return name;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public List<RoomsBean> getRooms() {
            return rooms;
        }

        public static class RoomsBean {
            private String roomId;
            private String name;
            private String area;
            private String bearing;
            private String price;
            private String code;

            public String getRoomId() {
                return roomId;
            }

            public String getName() {
                return name;
            }

            public String getArea() {
                return area;
            }

            public String getBearing() {
                return bearing;
            }

            public String getPrice() {
                return price;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
