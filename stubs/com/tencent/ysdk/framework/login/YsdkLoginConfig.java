package com.tencent.ysdk.framework.login;

import com.tencent.ysdk.framework.common.ePlatform;

/**
 * Stand-in for YSDK's login UI configuration (YSDK is not served by any registry). The stand-in has
 * no login UI, so it keeps only what decides how it signs in: auto login and the platforms.
 */
public class YsdkLoginConfig {

    public enum YsdkLoginUiOrientation {SENSOR_LANDSCAPE, PORTRAIT}

    public boolean autoLogin;
    public ePlatform[] loginPlatforms;

    public static class Builder {
        private final YsdkLoginConfig config = new YsdkLoginConfig();

        public Builder configYsdkAutoLogin(boolean autoLogin) {
            config.autoLogin = autoLogin;
            return this;
        }

        public Builder configLoginPlatform(ePlatform... platforms) {
            config.loginPlatforms = platforms;
            return this;
        }

        /**
         * In this stub, this builder method and the ones after it ignore their argument. YSDK's
         * own builder applies them to its login flow.
         */
        public Builder configCouponViewShownInActivityClassName(String className) {
            return this;
        }

        public Builder configSkipYsdkAntiAddiction(boolean skip) {
            return this;
        }

        public Builder configYsdkAntiAddictionDialog(boolean show) {
            return this;
        }

        public Builder configShowCloseButton(boolean show) {
            return this;
        }

        public Builder configShowLoginFailToast(boolean show) {
            return this;
        }

        public Builder configLoginUiOrientation(YsdkLoginUiOrientation orientation) {
            return this;
        }

        public YsdkLoginConfig create() {
            return config;
        }
    }
}
