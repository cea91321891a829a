package com.torlerio.cn.login.entity;

import java.io.Serializable;

/**
 * Reply of CommonUrl.VPHONE: data true lets the phone number go on to step two.
 */
public class PhoneResultEntity implements Serializable {

    private int statusCode;

    private String message;

    private boolean data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isData() {
        return data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
