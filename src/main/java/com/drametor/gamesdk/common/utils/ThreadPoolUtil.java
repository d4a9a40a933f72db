/*
 * Two shared threads for delayed work off the main thread.
 */
package com.drametor.gamesdk.common.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtil {

    private static final ScheduledExecutorService SCHEDULER = Executors.newScheduledThreadPool(2);

    /**
     * Runs the task on the pool after delay seconds.
     */
    public static void schedule(Runnable runnable, long delay) {
        // The returned future is not kept, so a task cannot be cancelled and anything it throws is
        // not seen.
        SCHEDULER.schedule(runnable, delay, TimeUnit.SECONDS);
    }
}
