/*
 * Builds the pay client lazily, on first use.
 */
package com.drametor.gamesdk.module.pay;

import com.drametor.gamesdk.common.net.AbsRequestExecutor;

public class PayRequestExecutor extends AbsRequestExecutor<PayRequestAPI> {

    private static PayRequestExecutor INSTANCE;

    /**
     * synchronized so that concurrent first calls build only one Retrofit client. The first call
     * needs ApiDataBean.init to have run.
     */
    public static synchronized PayRequestAPI getRequestAPI() {
        if (INSTANCE == null) {
            INSTANCE = new PayRequestExecutor();
        }
        return INSTANCE.requestAPI;
    }

    @Override
    public Class<PayRequestAPI> getAPI() {
        return PayRequestAPI.class;
    }
}
