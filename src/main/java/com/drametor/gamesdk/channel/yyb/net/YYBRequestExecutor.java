/*
 * Provides one shared executor for these requests. getAPI gives the AbsRequestExecutor base the
 * YYBRequestAPI interface type, and getRequestAPI returns the requestAPI field held by that base.
 */
package com.drametor.gamesdk.channel.yyb.net;

import com.drametor.gamesdk.common.net.AbsRequestExecutor;

public class YYBRequestExecutor extends AbsRequestExecutor<YYBRequestAPI> {

    /**
     * The volatile field lets the double-checked locking in getInstance publish a fully built
     * instance. The second null check inside the lock stops two threads from each creating one.
     */
    private static volatile YYBRequestExecutor INSTANCE;

    public static YYBRequestExecutor getInstance() {
        if (INSTANCE == null) {
            synchronized (YYBRequestExecutor.class) {
                if (INSTANCE == null) {
                    INSTANCE = new YYBRequestExecutor();
                }
            }
        }
        return INSTANCE;
    }

    public static YYBRequestAPI getRequestAPI() {
        return getInstance().requestAPI;
    }

    @Override
    public Class<YYBRequestAPI> getAPI() {
        return YYBRequestAPI.class;
    }
}
