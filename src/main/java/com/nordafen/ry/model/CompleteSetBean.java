package com.nordafen.ry.model;

import java.io.Serializable;

/**
 * One facility of a store or a unit type. A store's facilities carry id, a unit type's carry uid;
 * either names the facility's icon.
 */
public class CompleteSetBean implements Serializable {

    private String id;
    private String uid;
    private String name;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}
