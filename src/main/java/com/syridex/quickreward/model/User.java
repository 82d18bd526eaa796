/*
 * Holds one user's account data and payout settings, with every value kept as a String, coins
 * included. GlobalVariables shares one instance built with the empty constructor, so its fields
 * start as null until setters fill them. UserFunctions.updateUser reads id, email and the three
 * payout fields from such an object to build its request.
 */
package com.syridex.quickreward.model;

public class User {
    private String id;
    private String email;
    private String created_at;
    private String invited;
    /**
     * Stored as text: any arithmetic needs parsing first, and a non-numeric or null value would
     * fail there.
     */
    private String coins;
    private String deviceInfo;
    /**
     * Sent by updateUser under the key "paypal". A null here is passed on unchanged.
     */
    private String paypal;
    private String perfectmoney;
    private String webmoney;

    /**
     * Leaves every field null, which is how GlobalVariables.user starts.
     */
    public User() {
    }

    /**
     * The name argument is accepted but stored in no field, so only the other nine values are
     * kept.
     */
    public User(String id, String name, String email, String created_at, String invited,
                String coins, String deviceInfo, String paypal, String perfectmoney,
                String webmoney) {
        this.id = id;
        this.email = email;
        this.created_at = created_at;
        this.invited = invited;
        this.coins = coins;
        this.deviceInfo = deviceInfo;
        this.paypal = paypal;
        this.perfectmoney = perfectmoney;
        this.webmoney = webmoney;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getInvited() {
        return invited;
    }

    public void setInvited(String invited) {
        this.invited = invited;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getPaypal() {
        return paypal;
    }

    public void setPaypal(String paypal) {
        this.paypal = paypal;
    }

    public String getPerfectmoney() {
        return perfectmoney;
    }

    public void setPerfectmoney(String perfectmoney) {
        this.perfectmoney = perfectmoney;
    }

    public String getWebmoney() {
        return webmoney;
    }

    public void setWebmoney(String webmoney) {
        this.webmoney = webmoney;
    }
}
