/*
 * Holds one string, isShowRypp, that can be read through its getter but set only through
 * reflection.
 */
package com.nordafen.ry.model;

public class PPQBean {

    private String isShowRypp;

    public String getIsShowRypp() {
        return isShowRypp;
    }

}
