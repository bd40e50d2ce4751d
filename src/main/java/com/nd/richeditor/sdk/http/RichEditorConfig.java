/*
 * Holds the rich editor's process-wide network settings in one enum instance: the media-convert
 * server host, the session URL with its HTTP method, and a static WebP flag. The host is resolved
 * lazily. getServerHost first tries the component's config bean, then falls back to a constant
 * chosen from the app environment, while setServerHost can set the host directly. SessionManager
 * reads the session URL and method, so setSessionUrl has to run before a session is requested.
 */
package com.nd.richeditor.sdk.http;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

/**
 * The enum has one constant, so INSTANCE is the only instance and the JVM creates it when the
 * class initializes.
 */
public enum RichEditorConfig {
    INSTANCE;

    private static final String TAG = "RichEditorConfig";

    /**
     * SERVER_TEST, SERVER_PRESSUER_TEST, SERVER_PRE_FORMAL and SERVER_DEV hold the same value;
     * only SERVER_FORMAL and SERVER_AWS differ from it.
     */
    public final static String SERVER_TEST = "https://media-convert-beta.example/v0.1";
    public final static String SERVER_PRESSUER_TEST = "https://media-convert-beta.example/v0.1";
    public final static String SERVER_PRE_FORMAL = "https://media-convert-beta.example/v0.1";
    public final static String SERVER_FORMAL = "https://media-convert-prod.example/v0.1";
    public final static String SERVER_DEV = "https://media-convert-beta.example/v0.1";
    public final static String SERVER_AWS = "https://media-convert-aws.example/v0.1"; // AWS环境
    /**
     * Property key read from the component's config bean; a non-empty value there takes priority
     * over the environment fallback.
     */
    public final static String RICHEDITOR_ENVKEY = "server_host_uri";
    public final static String COMPONENT_ID = "com.nd.sdp.component.ui-richeditor";
    /**
     * 获取上传地址或者合成的地址
     */
    private String mSessionUrl;
    public final static int GET = 0;
    public final static int POST = 1;
    /**
     * Stays GET until setSessionUrl supplies a method; SessionManager posts only when this equals
     * POST, so any other int acts as GET.
     */
    private int mSessionUrlMethod = GET;

    RichEditorConfig() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getSessionUrl(){
        return this.mSessionUrl;
    }

    /**
     * URL and method are always set together; neither has a setter of its own.
     */
    public void setSessionUrl(String url, int method){
        this.mSessionUrl = url;
        mSessionUrlMethod = method;
    }

    public int getSessionUrlMethod(){
        return mSessionUrlMethod;
    }


    /**
     * 设置是否支持WebP格式,默认不支持
     * @param enable
     */
    public synchronized static void setWebpEnable(boolean enable){
        sWebpEnable = enable;
    }

    public static boolean isWebpEnable(){
        return sWebpEnable;
    }
    /**
     * Static rather than per instance and false by default; the setter is synchronized, while the
     * getter reads the field without taking the lock.
     */
    private static boolean sWebpEnable = false;

    /**
     * 设置服务器地址
     * @param url
     */
    public void setServerHost(String url){
        Log.i(TAG, "server host url = " + url);
        // Null or empty input is ignored and the previous host is kept, though the log line still
        // records it.
        if (!TextUtils.isEmpty(url)){
            mBaseUrl = url;
        }
    }

    public String getServerHost() {
        // The host is resolved only while it is empty. The result can still be null if there is no
        // config manager or the environment matches no constant.
        if (TextUtils.isEmpty(mBaseUrl)) {
            initHostUrl(COMPONENT_ID);
        }
        return this.mBaseUrl;
    }

    private void setConfigBean(IConfigBean configBean){
        String host = configBean.getProperty(RICHEDITOR_ENVKEY, null);
        // A missing property (default null) or an empty one leaves mBaseUrl untouched.
        if (!TextUtils.isEmpty(host)){
            Log.i(TAG, "read config server host url = " + host);
            mBaseUrl = host;
        }
    }

    /**
     * A non-empty config property overwrites mBaseUrl even if a host is already set, so calling
     * this directly can replace a value from setServerHost. Through getServerHost it only runs
     * while the host is empty.
     */
    public void initHostUrl(String compId) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean config = configManager.getServiceBean(compId);
            if (config != null) {
                setConfigBean(config);
            }

            ProtocolConstant.ENV_TYPE env = configManager.getEnvironment();
            // The environment fallback applies only when neither an earlier setter nor the config
            // bean produced a host.
            if (TextUtils.isEmpty(mBaseUrl)){
                setBaseUrl(env);
                Log.i(TAG, "Getting assets environment failed. Current evironment is: " + env.name());
            }

        }
    }

    private String mBaseUrl;

    public void setBaseUrl(ProtocolConstant.ENV_TYPE pType) {
        // Matches on the enum's name string, and String.valueOf turns a null type into "null",
        // which matches no branch. For example, FORMAL selects SERVER_FORMAL, while an unlisted
        // name leaves mBaseUrl as it was.
        String name = String.valueOf(pType);
        if ("DEV".equals(name)) {
            mBaseUrl = SERVER_DEV;
        } else if ("TEST".equals(name)) {
            mBaseUrl = SERVER_TEST;
        } else if ("PRESSUER_TEST".equals(name)) {
            mBaseUrl = SERVER_PRESSUER_TEST;
        } else if ("PRE_FORMAL".equals(name)) {
            mBaseUrl = SERVER_PRE_FORMAL;
        } else if ("FORMAL".equals(name)) {
            mBaseUrl = SERVER_FORMAL;
        } else if ("AWS".equals(name)) {
            mBaseUrl = SERVER_AWS;
        }
    }
}
