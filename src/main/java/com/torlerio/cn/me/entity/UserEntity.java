/*
 * Holds a user's profile as plain fields with getters and setters, and is Serializable so the
 * whole object can be passed along, for example inside UserResultEntity. Place is stored as three
 * id and name pairs for province, city and area, but only the names have getters. The three
 * boolean flags stay false until their setters are called.
 */
package com.torlerio.cn.me.entity;

import java.io.Serializable;

/**
 * The user's profile. The ids are only written back after an area change; nothing here reads them.
 */
public class UserEntity implements Serializable {

    //头像路径
    private String headPortrait;

    private String nick;

    private String mobile;

    //男 or 女
    private String sex;

    /**
     * Birthday is kept as text, and nothing here parses it or checks its format.
     */
    private String birthday;

    /**
     * Each id goes with the name field that follows it. When the area changes, set both so the
     * name shown by its getter matches the stored id.
     */
    private String provinceId;

    private String provinceName;

    private String cityId;

    private String cityName;

    private String areaId;

    private String areaName;

    //是否实名认证
    private boolean whetherCertification;

    //是否绑定银行卡
    private boolean whetherBankCard;

    //是否设置交易密码
    private boolean whetherTransactionPassword;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getNick() {
        return nick;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    /**
     * The boolean getters use the is prefix, so bean-style tools see these properties as
     * whetherCertification, whetherBankCard and whetherTransactionPassword.
     */
    public boolean isWhetherCertification() {
        return whetherCertification;
    }

    public boolean isWhetherBankCard() {
        return whetherBankCard;
    }

    public boolean isWhetherTransactionPassword() {
        return whetherTransactionPassword;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setWhetherCertification(boolean whetherCertification) {
        this.whetherCertification = whetherCertification;
    }

    public void setWhetherBankCard(boolean whetherBankCard) {
        this.whetherBankCard = whetherBankCard;
    }

    public void setWhetherTransactionPassword(boolean whetherTransactionPassword) {
        this.whetherTransactionPassword = whetherTransactionPassword;
    }
}
