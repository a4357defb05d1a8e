/*
 * Holds a list of areas and exposes only the name of each. There are no setters or constructors,
 * so the fields can be filled only through reflection.
 */
package com.nordafen.ry.model;

import java.util.List;

public class CityPickerBean {

    private List<AreasBean> data;

    public List<AreasBean> getData() {
        return data;
    }

    public static class AreasBean {
        private String code;
        private String id;
        private String name;

        public String getName() {
            return name;
        }
    }
}
