/*
 * Wraps the repay list reply: a status code, a message, and a DataBean that holds the list of
 * RepayBean records plus two totals. The outer class and the nested DataBean are plain holders
 * with public fields and matching accessors. Nothing here computes the totals or checks them
 * against the list.
 */
package com.torlerio.cn.repay.entity;

import java.util.List;

/**
 * Reply of CommonUrl.REPAYLIST.
 */
public class RepayResultBean {

    public int statusCode;
    public String message;
    public DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The records with the health card balance and the total reimbursed.
     */
    public static class DataBean {

        /**
         * Null until set; nothing here replaces a missing list with an empty one, so callers must
         * handle both.
         */
        public List<RepayBean> reimbursementResponses;
        /**
         * Amounts are doubles, so values can carry binary rounding and need formatting before
         * display.
         */
        public double balance;
        /**
         * Taken from the reply as given; it is not summed from reimbursementResponses here.
         */
        public double totalReimbursementWorth;

        public List<RepayBean> getReimbursementResponses() {
            return reimbursementResponses;
        }

        public double getBalance() {
            return balance;
        }

        public double getTotalReimbursementWorth() {
            return totalReimbursementWorth;
        }

        public void setReimbursementResponses(List<RepayBean> reimbursementResponses) {
            this.reimbursementResponses = reimbursementResponses;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setTotalReimbursementWorth(double totalReimbursementWorth) {
            this.totalReimbursementWorth = totalReimbursementWorth;
        }
    }
}
