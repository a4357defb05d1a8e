/*
 * Pairs an image url with a name. Only url has a setter, so name can be set only through
 * reflection.
 */
package com.nordafen.ry.model;

public class ImgPreview {

    private String url;
    private String name;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
