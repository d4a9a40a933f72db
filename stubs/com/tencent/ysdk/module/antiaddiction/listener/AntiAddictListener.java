package com.tencent.ysdk.module.antiaddiction.listener;

import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;

/**
 * Stand-in for YSDK's anti-addiction listener (YSDK is not served by any registry).
 */
public interface AntiAddictListener {

    void onLoginLimitNotify(AntiAddictRet antiAddictRet);

    void onTimeLimitNotify(AntiAddictRet antiAddictRet);
}
