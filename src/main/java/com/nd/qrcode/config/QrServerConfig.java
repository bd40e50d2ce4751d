package com.nd.qrcode.config;

import android.text.TextUtils;

import com.nd.qrcode.module.QRCodeComponent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * Addresses of the QR code service, read from the qr-code service configuration:
 * "QRCODE_BASE_URL" (the dynamic code service, {@link #getServerUrl()}) and "QRCODE_SCAN_BASE"
 * (the page that scanned links point at, {@link #getScanHost()}). A value set here wins.
 */
public final class QrServerConfig {

    public static final String KEY_BASE_URL = "QRCODE_BASE_URL";
    public static final String KEY_SCAN_BASE = "QRCODE_SCAN_BASE";

    private static final QrServerConfig INSTANCE = new QrServerConfig();

    private String serverUrl;
    private String scanHost;

    private QrServerConfig() {
    }

    public static QrServerConfig getInstance() {
        return INSTANCE;
    }

    /** Same as {@link #getInstance()}. */
    public static QrServerConfig instance() {
        return INSTANCE;
    }

    public String getServerUrl() {
        if (TextUtils.isEmpty(serverUrl)) {
            serverUrl = read(KEY_BASE_URL);
        }
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getScanHost() {
        if (TextUtils.isEmpty(scanHost)) {
            scanHost = read(KEY_SCAN_BASE);
        }
        return scanHost;
    }

    public void setScanHost(String scanHost) {
        this.scanHost = scanHost;
    }

    private static String read(String key) {
        try {
            IConfigManager configManager = AppFactory.instance().getConfigManager();
            IConfigBean bean = configManager == null ? null
                    : configManager.getServiceBean(QRCodeComponent.QRCODE_COMPONENT_ID);
            String value = bean == null ? null : bean.getProperty(key, "");
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
