/*
 * Response wrapper that adds a list of CompleteSetBean items, held as data, to what ResultBean
 * carries.
 */
package com.nordafen.ry.bean;

import com.nordafen.ry.model.CompleteSetBean;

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
