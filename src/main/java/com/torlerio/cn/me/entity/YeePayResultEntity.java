/*
 * Carries a payment order status reply; unlike UserResultEntity, its data is a bare string rather
 * than an object.
 */
package com.torlerio.cn.me.entity;

import java.io.Serializable;

/**
 * Order status reply (CommonUrl.PAYSTATUS): data is "create", "payed" or "expire".
 */
public class YeePayResultEntity implements Serializable {

    private int statusCode;

    private String message;

    /**
     * Nothing here checks the value against the three listed states, so callers compare the text
     * themselves.
     */
    private String data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(String data) {
        this.data = data;
    }
}
