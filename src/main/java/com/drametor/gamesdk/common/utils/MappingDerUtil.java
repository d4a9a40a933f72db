/*
 * Finds resources by name at run time, returning ids without the R class; the tests find views
 * this way.
 */
package com.drametor.gamesdk.common.utils;

import android.content.Context;

public class MappingDerUtil {

    /**
     * A resource id by its type and name, 0 when there is none.
     */
    public static int getResource(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
