/*
 * Resolves the report server host and caches it in a static field. The first getQcMafServerHost
 * call, or any later call while the host is still empty, reads "qc_maf_server" from the reportsdk
 * service bean, falls back to QcMafComConfig's server URL, and logs the result. If the bean is
 * null, the host stays null and the lookup repeats on the next call.
 */
package com.quaviro.maf.sdp;

import android.text.TextUtils;

import com.nd.apm.MafLog;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.commons.util.language.StringUtils;

public class QcMafEnvironment {

    private static final String TAG = "SmartLivePushEnvironment";
    private static String PROPERTY_SERVER = "qc_maf_server";
    private static String qcMafServerHost = null;

    public QcMafEnvironment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private static void initBaseURL() {
        IConfigBean serviceConfigBean = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.reportsdk");
        if (serviceConfigBean != null) {
            if (serviceConfigBean != null) {
                // The fallback argument is evaluated before getProperty runs, so QcMafComConfig
                // may load its config even when this property is present.
                String tempServer = serviceConfigBean.getProperty(PROPERTY_SERVER, QcMafComConfig.instance.getsServerUrl());
                if (!StringUtils.isEmpty(tempServer)) {
                    qcMafServerHost = tempServer;
                }
            } else {
                MafLog.log("QcMafEnvironment->getServiceBean return null");
            }
        } else {
            MafLog.log("QcMafEnvironment->setBaseURL configManager is null");
        }
        MafLog.log("QcMafEnvironment->liveServer : " + qcMafServerHost);
    }

    public static String getQcMafServerHost() {
        if (TextUtils.isEmpty(qcMafServerHost)) {
            initBaseURL();
        }
        return qcMafServerHost;
    }
}
