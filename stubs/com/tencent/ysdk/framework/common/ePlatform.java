package com.tencent.ysdk.framework.common;

/**
 * Stand-in for YSDK's sign-in platforms (YSDK is not served by any registry).
 */
public enum ePlatform {
    QQ(1), WX(2);

    private final int value;

    ePlatform(int value) {
        this.value = value;
    }

    public int val() {
        return value;
    }
}
