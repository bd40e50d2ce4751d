/*
 * Holds process-wide feedback service settings in static fields: the request host, the content
 * server name and the language sent with requests. init(ComponentBase) reads host and server name
 * from the component's service configuration. When either is empty, it falls back to fixed values
 * chosen by environment type. BizClient reads the getters when it builds its client. Every access
 * goes through a synchronized static method, so updates and reads are serialized.
 */
package nd.sdp.elearning.feedback.base;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

import nd.sdp.elearning.feedback.util.CmptUtils;

public final class AppConfig {
    private static final String APP_HOST_KEY = "feedback_url";
    private static final String FEEDBACK_CS_SERVER_NAME = "feedback_cs_server_name";
    private static volatile String appLang;
    private static volatile String appHost;
    private static volatile String serverName;
    private static volatile boolean appDebug;
    private static volatile String appId;

    public AppConfig() {
    }

    /**
     * A null component leaves every field unchanged. A configured feedback_url takes priority, and
     * the environment fallback applies only to whichever of host and server name is still empty
     * after the lookup.
     */
    public static synchronized void init(ComponentBase component) {
        if (component != null) {
            String id = component.getId();
            if (!TextUtils.isEmpty(id)) {
                IConfigManager configManager = AppFactory.instance().getConfigManager();
                if (configManager != null) {
                    IConfigBean bean = configManager.getServiceBean(id);
                    if (bean != null) {
                        appHost = bean.getProperty(APP_HOST_KEY, null);
                        serverName = bean.getProperty(FEEDBACK_CS_SERVER_NAME, null);
                    }
                }
            }
            // Both branches set appLang: the fallback init sets it itself, so the else branch
            // covers the case of a configured host.
            if (TextUtils.isEmpty(appHost)) {
                init(component.getEnvironment(), component.getContext());
            } else {
                appLang = CmptUtils.getCurrentLanguage(component.getContext());
            }
            if (TextUtils.isEmpty(serverName)) {
                initServerName(component.getEnvironment(), component.getContext());
            }
        }
    }

    /**
     * A null environment type, or any type other than DEV, TEST and PRE_FORMAL, leaves appHost as
     * it was, possibly null; appLang is refreshed in every case.
     */
    public static synchronized void init(ProtocolConstant.ENV_TYPE envId, Context context) {
        appLang = CmptUtils.getCurrentLanguage(context);
        if (envId != null) {
            switch (envId) {
                case DEV:
                    appHost = "http://assist.dev.example/v1/";
                    break;
                case TEST:
                    appHost = "http://assist.debug.example/v1/";

                    break;
                case PRE_FORMAL:
                    appHost = "http://assist.beta.example/v1/";
                    break;
            }
        }
    }

    /**
     * Uses the same host selection as init(envId, context) but leaves appLang untouched.
     */
    public static synchronized void initWithEnvType(ProtocolConstant.ENV_TYPE envId) {
        if (envId != null) {
            switch (envId) {
                case DEV:
                    appHost = "http://assist.dev.example/v1/";
                    break;
                case TEST:
                    appHost = "http://assist.debug.example/v1/";
                    break;
                case PRE_FORMAL:
                    appHost = "http://assist.beta.example/v1/";
                    break;
            }
        }
    }

    /**
     * Also refreshes appLang. A null or unmatched environment type keeps the previous server name.
     */
    public static synchronized void initServerName(ProtocolConstant.ENV_TYPE envId, Context context) {
        appLang = CmptUtils.getCurrentLanguage(context);
        if (envId != null) {
            switch (envId) {
                case DEV:
                    serverName = "dev_content_feedback";
                    break;
                case TEST:
                    serverName = "qa_content_feedback";
                    break;
                case PRE_FORMAL:
                    serverName = "preproduction_content_feedback";
                    break;
            }
        }
    }

    public synchronized static String getAppLang() {
        return appLang;
    }

    /** Points the feedback service at another host (the service configuration's feedback_url). */
    public synchronized static void setAppHost(String host) {
        // The cached Retrofit keeps its original base URL, so invalidating the client forces the
        // next getApi to rebuild against the new host.
        appHost = host;
        BizClient.invalid();
    }

    public synchronized static String getAppHost() {
        // The stored value is passed through CmptUtils.fixRequestHost on each read rather than
        // when it is set.
        return CmptUtils.fixRequestHost(appHost);
    }

    public synchronized static boolean isAppDebug() {
        return appDebug;
    }

    public synchronized static String getServerName() {
        return serverName;
    }
}
