/*
 * A plain holder for one purchase. The game fills it, and it is read both when paying through YSDK
 * and when checking the order's status with our server.
 */
package com.drametor.gamesdk.common.bean;

/**
 * The game's order. orderId is our server's id for it, set once the order is created.
 */
public class PayOrderBean {

    /**
     * Left null by the game. Until it is set, rmNullMap drops order_id from the status request, so
     * that field is neither signed nor sent.
     */
    private String orderId;
    /**
     * The game's own order id. The tests expect it to reach YSDK as YSDKApi.lastMidasExt.
     */
    private String cpOrderId;
    /**
     * Kept as text. The tests pass "6.5" and expect the YSDK item to carry a price of 6.
     */
    private String amount;
    /**
     * Sent to YSDK as the item id, with goodsName as the item's name.
     */
    private String goodsId;
    private String goodsName;
    private String roleId;
    private String roleName;
    /**
     * Sent to YSDK as the zone id, as the tests check.
     */
    private String serverId;
    private String serverName;
    private String level;
    private String extendParams;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getExtendParams() {
        return extendParams;
    }

    public void setExtendParams(String extendParams) {
        this.extendParams = extendParams;
    }
}
