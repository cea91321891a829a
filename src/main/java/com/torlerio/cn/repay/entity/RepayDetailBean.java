/*
 * Wraps a single repay record reply: a status code, a message and one RepayBean as data.
 */
package com.torlerio.cn.repay.entity;

/**
 * Reply of CommonUrl.REPAYDETAIL: one record, with its payout dates.
 */
public class RepayDetailBean {

    /**
     * The fields are public, so they can be read or written directly as well as through the
     * accessors below.
     */
    public int statusCode;
    public String message;
    public RepayBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public RepayBean getData() {
        return data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(RepayBean data) {
        this.data = data;
    }
}
