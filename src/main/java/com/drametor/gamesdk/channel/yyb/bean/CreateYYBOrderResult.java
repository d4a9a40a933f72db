/*
 * Holds the order data returned by the create-order request. YYBModel.loadCreateOrder converts the
 * response bean into this class through Urls.getT and passes it on to its listener. Each field has
 * a plain getter and setter, and none of them checks or changes the value.
 */
package com.drametor.gamesdk.channel.yyb.bean;

import com.google.gson.annotations.SerializedName;

public class CreateYYBOrderResult {
    private String iscanchange;
    @SerializedName("item.desc")
    private String itemDesc;
    @SerializedName("item.id")
    private String itemId;
    @SerializedName("item.name")
    private String itemName;
    /**
     * itemNum and itemPrice are primitives, so they stay 0 and 0.0 when Gson finds no matching
     * key. A zero therefore cannot be told apart from a missing value.
     */
    @SerializedName("item.num")
    private int itemNum;
    @SerializedName("item.price")
    private double itemPrice;
    @SerializedName("item.unit")
    private String itemUnit;
    private String listener;
    private String midasAppkey;
    private String midasExt;
    private String orderId;
    private String resData;


    private String zoneid;

    public String getIscanchange() {
        return iscanchange;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemNum() {
        return itemNum;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public String getListener() {
        return listener;
    }

    public String getMidasAppkey() {
        return midasAppkey;
    }

    public String getMidasExt() {
        return midasExt;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getResData() {
        return resData;
    }

    public String getZoneid() {
        return zoneid;
    }

    public void setIscanchange(String iscanchange) {
        this.iscanchange = iscanchange;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }

    public void setListener(String listener) {
        this.listener = listener;
    }

    public void setMidasAppkey(String midasAppkey) {
        this.midasAppkey = midasAppkey;
    }

    public void setMidasExt(String midasExt) {
        this.midasExt = midasExt;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setResData(String resData) {
        this.resData = resData;
    }

    public void setZoneid(String zoneid) {
        this.zoneid = zoneid;
    }
}
