/*
 * Reads string settings from the app's manifest meta-data, looking them up afresh on each call;
 * the network layer takes its ywxs_base_url from here.
 */
package com.drametor.gamesdk.channel.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class BaseConstant {

    /**
     * The application's &lt;meta-data&gt; value of that name, or null when it is absent.
     */
    public static String getMetaString(Context context, String key) {
        // GET_META_DATA is needed for metaData to be filled in. A value stored as a type other
        // than String also comes back null from getString.
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
