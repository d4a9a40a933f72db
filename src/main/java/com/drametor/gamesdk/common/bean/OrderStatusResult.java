/*
 * The parsed status of an order; payStatus stays 0 when the answer leaves it out.
 */
package com.drametor.gamesdk.common.bean;

public class OrderStatusResult {

    /**
     * 1 when the order is paid.
     */
    private int payStatus;

    public int getPayStatus() {
        return payStatus;
    }
}
