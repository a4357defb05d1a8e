/*
 * Adds to ResultBean a list of CompleteSetBean items that can be read and replaced as a whole.
 */
package com.nordafen.ry.model;

import java.util.List;

public class CompleteList extends ResultBean {
    private List<CompleteSetBean> data;

    public List<CompleteSetBean> getData() {
        return data;
    }

    public void setData(List<CompleteSetBean> data) {
        this.data = data;
    }
}
