/*
 * Holds this channel's request codes and stored endpoint strings. It also reads the name of the
 * Activity class that hosts the coupon view through the inherited getMetaString, using a fixed
 * key.
 */
package com.drametor.gamesdk.channel.yyb;

import android.content.Context;

import com.drametor.gamesdk.channel.base.BaseConstant;

public class YYBConstant extends BaseConstant {


    public static int REQ_LOGIN = 6028;
    public static int REQ_CREATE_ORDER = 602;

    public static String URL_LOGIN = "cXnIyX6ZNR1Efady8rvasjQtd/NXxkipJq0V2Bg2j0A=";
    public static String URL_CREATE_ORDER = "3LVa43vQXDg+30fbDcsOGLUqyqEpiU8j88KIOiLQqiA=";

    /**
     * 获取 用于显示用户中心和客服的Activity
     */
    public static String getCouponViewShownInActivityClassName(Context context) {
        return getMetaString(context, "ywxs_yyb_coupon_view_activity_class_name");
    }
}
