package com.torlerio.cn.healthCard.entity;

import java.io.Serializable;

/**
 * Reply of CommonUrl.KAOBAOURL; the replies of buyZhuanCard and SUBMITREPAY are read with it for
 * status and message.
 */
public class KaBaoResultEntity implements Serializable {

    private int statusCode;

    private String message;

    private KaoBaoEntity data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public KaoBaoEntity getData() {
        return data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(KaoBaoEntity data) {
        this.data = data;
    }
}
