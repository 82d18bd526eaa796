/*
 * Holds one history entry as plain strings. The first constructor fills the offer-earning fields:
 * device, reward, offer name and placement. The second fills the redeem fields: amount and type.
 * Whichever group a constructor does not set stays null, and so does userID, which only setUserID
 * fills. Code that reads an entry must therefore check which group is set, for example by looking
 * at historyType.
 */
package com.syridex.quickreward.model;

public class History {

    /**
     * No constructor assigns this, so it is null until setUserID is called.
     */
    String userID;
    String historyType;
    String historyTime;
    String deviceInfo;
    String reward;
    String offer_name;
    String placement_id;
    String redeemAmount;
    String redeemType;

    /**
     * Takes time before type, the reverse of the field order. A call such as History(t, "offer",
     * ...) leaves redeemAmount and redeemType null.
     */
    public History(String historyTime, String historyType, String deviceInfo, String reward,
                   String offer_name, String placement_id) {
        this.historyTime = historyTime;
        this.historyType = historyType;
        this.deviceInfo = deviceInfo;
        this.reward = reward;
        this.offer_name = offer_name;
        this.placement_id = placement_id;
    }

    /**
     * For redeem entries: deviceInfo, reward, offer_name and placement_id remain null after this
     * constructor.
     */
    public History(String historyTime, String historyType, String redeemAmount, String redeemType) {
        this.historyTime = historyTime;
        this.historyType = historyType;
        this.redeemAmount = redeemAmount;
        this.redeemType = redeemType;
    }

    public String getHistoryTime() {
        return historyTime;
    }

    public void setHistoryTime(String historyTime) {
        this.historyTime = historyTime;
    }

    public String getHistoryType() {
        return historyType;
    }

    public void setHistoryType(String historyType) {
        this.historyType = historyType;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getOffer_name() {
        return offer_name;
    }

    public void setOffer_name(String offer_name) {
        this.offer_name = offer_name;
    }

    public String getPlacement_id() {
        return placement_id;
    }

    public void setPlacement_id(String placement_id) {
        this.placement_id = placement_id;
    }

    public String getRedeemAmount() {
        return redeemAmount;
    }

    public void setRedeemAmount(String redeemAmount) {
        this.redeemAmount = redeemAmount;
    }

    public String getRedeemType() {
        return redeemType;
    }

    public void setRedeemType(String redeemType) {
        this.redeemType = redeemType;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
