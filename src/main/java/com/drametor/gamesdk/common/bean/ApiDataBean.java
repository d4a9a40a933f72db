/*
 * A single shared holder. Its init must run before getContext or getHashMap is used. It keeps the
 * application context rather than the one passed in, so it never holds an activity.
 */
package com.drametor.gamesdk.common.bean;

import android.content.Context;

import java.util.HashMap;

/**
 * Holds the app's context for the common layer, and the fields every request carries.
 */
public class ApiDataBean {

    private static final ApiDataBean INSTANCE = new ApiDataBean();
    private Context context;

    public static ApiDataBean getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * A new map for each request.
     */
    public HashMap<String, Object> getHashMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("package_name", context.getPackageName());
        // Seconds since the epoch, as a Long: 12_345_678 ms gives 12345. It is one of the signed
        // fields, so the sign changes from second to second.
        map.put("time", System.currentTimeMillis() / 1000);
        return map;
    }
}
