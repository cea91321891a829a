package com.torlerio.cn.me.entity;

import java.io.Serializable;

/**
 * Plain reply of the posts; data carries the token only in the login reply.
 */
public class ResultMsgEntity implements Serializable {

    private int statusCode;

    private String message;

    private ResultTokenEntity data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public ResultTokenEntity getData() {
        return data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(ResultTokenEntity data) {
        this.data = data;
    }
}
