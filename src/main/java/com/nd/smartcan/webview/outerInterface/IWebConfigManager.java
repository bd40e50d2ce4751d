package com.nd.smartcan.webview.outerInterface;

/**
 * App facts that go into the web view's user agent.
 */
public interface IWebConfigManager {
    /**
     * Network type, written into the user agent as its value.
     */
    enum NET_TYPE {
        NONE("none"), WIFI("wifi"), MOBILE2G("2g"), MOBILE3G("3g"), MOBILE4G("4g"), MOBILE5G("5g");

        private final String value;

        NET_TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    String getPackageName();

    String getAppName();

    String getLanguage();

    NET_TYPE getNetState();
}
