package com.tencent.ysdk.module.antiaddiction.model;

/**
 * Stand-in for YSDK's anti-addiction instruction (YSDK is not served by any registry): type 1
 * prompt, 2 forced offline, 3 web page; modal 1 makes closing the page force offline.
 */
public class AntiAddictRet {
    public int type;
    public int modal;
    public String title;
    public String content;
    public String url;
}
