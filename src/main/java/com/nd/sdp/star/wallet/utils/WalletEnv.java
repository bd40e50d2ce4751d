package com.nd.sdp.star.wallet.utils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * The wallet's settings: its component id, the wallet server and protocol page hosts from the
 * wallet service's configuration, and the signed-in user's organisation name.
 */
public class WalletEnv {

    public static final String COMPONENT_ID = "com.nd.sdp.component.wallet";
    static final String DEFAULT_WALLET_HOST = "https://wallet-service.example";

    private static volatile WalletEnv sInstance;

    private String mComponentId = COMPONENT_ID;
    private String mWalletHost = DEFAULT_WALLET_HOST;
    private String mWalletProtocolHost = "";
    private String mLoginOrgName = "";

    public static WalletEnv getInstance() {
        if (sInstance == null) {
            synchronized (WalletEnv.class) {
                if (sInstance == null) {
                    WalletEnv env = new WalletEnv();
                    env.loadConfig();
                    sInstance = env;
                }
            }
        }
        return sInstance;
    }

    private void loadConfig() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean bean = configManager == null ? null : configManager.getServiceBean(COMPONENT_ID);
        if (bean != null) {
            mWalletHost = bean.getProperty("wallet_host", DEFAULT_WALLET_HOST);
            mWalletProtocolHost = bean.getProperty("wallet_protocol_host", "");
        }
    }

    public String getmComponentId() {
        return mComponentId;
    }

    public String getmWalletHost() {
        return mWalletHost;
    }

    public void setmWalletHost(String walletHost) {
        mWalletHost = walletHost;
    }

    public String getmWalletProtocolHost() {
        return mWalletProtocolHost;
    }

    public String getmLoginOrgName() {
        return mLoginOrgName;
    }

    public void setmLoginOrgName(String loginOrgName) {
        mLoginOrgName = loginOrgName;
    }
}
