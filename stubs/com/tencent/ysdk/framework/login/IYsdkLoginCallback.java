package com.tencent.ysdk.framework.login;

import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * Stand-in for YSDK's login callback (YSDK is not served by any registry).
 */
public interface IYsdkLoginCallback {

    void onYsdkLoginKickOut(UserLoginRet userLoginRet);

    boolean onYsdkLoginFail(UserLoginRet userLoginRet);

    void onYsdkLoginSuccess(UserLoginRet userLoginRet, IYsdkLoginController controller);

    void onYsdkLoginUiClose(UserLoginRet userLoginRet);

    void onAntiAddictionLoginLimit(AntiAddictRet antiAddictRet);

    void onAntiAddictionTimeLimit(AntiAddictRet antiAddictRet);
}
