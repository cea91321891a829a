/*
 * Wraps one profile reply: a numeric status code, a message, and the UserEntity payload, which
 * stays null until set.
 */
package com.torlerio.cn.me.entity;

import java.io.Serializable;

/**
 * Reply of CommonUrl.PROFILE_URL.
 */
public class UserResultEntity implements Serializable {

    /**
     * Nothing here decides which codes mean success, so callers must check this before they read
     * data.
     */
    private int statusCode;

    private String message;

    private UserEntity data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public UserEntity getData() {
        return data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(UserEntity data) {
        this.data = data;
    }
}
