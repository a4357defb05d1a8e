package com.nordafen.ry.model;

/**
 * The server's reply envelope: code 200 is success, any other code is a refusal with msg as its
 * reason. Subclasses add their data.
 */
public class ResultBean {

    private int code;
    private String msg;
}
