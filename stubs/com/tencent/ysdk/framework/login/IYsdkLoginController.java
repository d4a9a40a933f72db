package com.tencent.ysdk.framework.login;

/**
 * Stand-in for YSDK's login controller (YSDK is not served by any registry): the game tells YSDK
 * that its own login succeeded.
 */
public interface IYsdkLoginController {

    void onGameLoginSuccess();
}
