/*
 * Lazily creates one process-wide holder of the wallet, cert and protocol hosts plus an
 * environment code. The first getInstance call reads these from the app factory's payment service
 * config. It falls back to the point-pay service config when NdPointPayComponent reports the
 * payment component absent. Setters and applyEnvironment may overwrite the hosts afterwards, and
 * BaseParam reads the wallet and cert hosts from here when it builds requests.
 */
package com.nd.sdp.android.ndpayment.common;

import com.nd.sdp.android.ndpayment.NdPointPayComponent;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * 配置信息
 */
public class PaymentEnv {
    private String walletHost;//电子钱包域名
    private String certHost;//凭证本地化下载域名
    private String protocolHost;//开通协议域名
    private int environment;

    public String getProtocolHost() {
        return protocolHost;
    }

    public void setProtocolHost(String walletProtocolHost) {
        this.protocolHost = walletProtocolHost;
    }

    public String getCertHost() {
        return certHost;
    }

    public void setCertHost(String strHost) {
        this.certHost = strHost;
    }

    public void setEnvironment(int payment_env) {
        environment = payment_env;
    }

    public String getWalletHost() {
        return walletHost;
    }

    public void setWalletHost(String wallet_host) {
        walletHost = wallet_host;
    }

    /**
     * volatile is what lets the double-checked locking in getInstance publish a fully built
     * object.
     */
    private static volatile PaymentEnv instance;

    public static PaymentEnv getInstance() {
        if (instance == null) {
            synchronized (PaymentEnv.class) {
                if (instance == null) {
                    // loadConfig runs before the object is assigned to the volatile field, so
                    // threads that pass the unsynchronized null check never see hosts that have
                    // not been loaded.
                    PaymentEnv paymentEnv = new PaymentEnv();
                    paymentEnv.loadConfig();
                    instance = paymentEnv;
                }
            }
        }
        return instance;
    }

    private PaymentEnv() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void loadConfig() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        // If the config manager or the chosen bean is missing, every field keeps its Java default:
        // the hosts stay null and environment stays 0.
        if (configManager != null) {
            IConfigBean configBean = configManager.getServiceBean("com.nd.sdp.component.payment");
            //隐藏SDK
            if (NdPointPayComponent.isPaymentComponentNotExit()) {
                // This replacement happens even when a payment bean was found, so the point-pay
                // bean wins whenever the check is true, and that bean may itself be null.
                configBean = configManager.getServiceBean("com.nd.sdp.component.pointpay");
            }
            if (configBean != null) {
                // defaultEnv is already 8 (ENV_PRIVATE) at this point. Instance field initializers
                // run in the constructor, before getInstance calls loadConfig, even though they
                // are declared below.
                setEnvironment(configBean.getPropertyInt("payment_env", defaultEnv));
                setWalletHost(configBean.getProperty("wallet_host", defaultHost));
                setCertHost(configBean.getProperty("wallet_cert", ""));
                setProtocolHost(configBean.getProperty("wallet_protocol_host", ""));
            }
        }
    }

    private int defaultEnv = ENV_PRIVATE;
    private String defaultHost = "";

    // ====== 灰度配置
    private static final int ENV_BETA = 1;
    // ====== IDC配置
    private static final int ENV_PRIVATE = 8;
    private static final int ENV_PRIVATE_POC = 9;
    private static final int ENV_LAT = 5;

    /**
     * 环境
     *
     * @param Env 待处理项
     */
    public void applyEnvironment(int Env) {
        // Maps an environment code to a fixed set of hosts and overwrites all three host fields,
        // but leaves the environment field untouched. A code with no case, such as 10, keeps
        // defaultHost for the wallet and clears the cert and protocol hosts.
        String wallethost = defaultHost;
        String walletProtocolHost = "";
        String walletCertProtocolHost = "";
        switch (Env) {
            case ENV_BETA:// 灰度
                wallethost = "";
                walletCertProtocolHost = "https://cert-beta.payment.example";
                walletProtocolHost = "";
                break;
            case 2:// 日常
                wallethost = "";
                walletProtocolHost = "";
                walletCertProtocolHost = "";
                break;
            case 3:
                wallethost = "";
                walletProtocolHost = "";
                walletCertProtocolHost = "";
                break;
            case ENV_LAT:// LAT
                wallethost = "";
                walletCertProtocolHost = "https://cert-lat.payment.example";
                walletProtocolHost = "";
                break;
            case 4:// 测试
                wallethost = "";
                walletCertProtocolHost = "";
                walletProtocolHost = "";
                break;
            case 6:
                wallethost = "";
                walletProtocolHost = "";
                walletCertProtocolHost = "";
                break;
            case 7:
                wallethost = "";
                walletProtocolHost = "";
                walletCertProtocolHost = "";
                break;
            case ENV_PRIVATE:// 私有云
                wallethost = "";
                walletCertProtocolHost = "";
                walletProtocolHost = "";
                break;
            case 0:// 生产
                wallethost = "";
                walletCertProtocolHost = "";
                walletProtocolHost = "";
                break;
            case ENV_PRIVATE_POC:
                wallethost = "";
                walletCertProtocolHost = "https://cert-poc.payment.example";
                walletProtocolHost = "";
            default:
                break;
        }

        // The three setters run even when no case matched, so values loaded by loadConfig are
        // always replaced.
        setWalletHost(wallethost);
        setCertHost(walletCertProtocolHost);
        setProtocolHost(walletProtocolHost);
    }
}
