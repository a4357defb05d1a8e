/*
 * Holds one string in data, which can be written through setData; the class has no getter.
 */
package com.nordafen.ry.model;

public class PhotoData {

    private String data;

    public void setData(String data) {
        this.data = data;
    }
}
