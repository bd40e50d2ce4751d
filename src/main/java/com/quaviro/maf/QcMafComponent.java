/*
 * Wires an APM monitor and an exception reporter into an app-factory component lifecycle. onInit
 * tags the current user and disables block monitoring when no block component is registered. It
 * then sets the server, the database limit, the report mode and the crash-init flag, starts
 * PlutoApm, and creates the exception reporter once. afterInitByAsyn later applies the app id, the
 * mobile-upload permission and settings read from the block and network components' config beans.
 * goPage maps a lowercased page name to an activity or a diagnose run, and the login event
 * re-applies the user id.
 */
package com.quaviro.maf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.exception.ExceptionReporter;
import com.nd.apm.MafLog;
import com.nd.apmfunction.FunctionActivity;
import com.nd.pluto.apm.PlutoApm;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.plutodiagnose.ApmDiagnose;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.quaviro.maf.page.FunctionFactoryActivity;
import com.quaviro.maf.sdp.ApfExceptionInit;
import com.quaviro.maf.sdp.QcMafComConfig;
import com.quaviro.maf.sdp.QcMafEnvironment;
import com.quaviro.maf.sdp.SdpManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * @Comment :maf异常收集组件
 */
public class QcMafComponent extends ComponentBase {
    public static final String COMPONENT_ID = "com.nd.sdp.component.reportsdk";


    /**
     * Component ids looked up in AppFactory; the same id decides whether a component is present
     * and fetches its config bean.
     */
    private String CMP_BLOCK = "com.nd.sdp.component.qc-block-component";
    private String CMP_NETWORK = "com.nd.sdp.component.networkmonitorservercomponent";

    /**
     * Compared against the lowercased page name in goPage, so "FunctionFactory" and
     * "functionfactory" both match.
     */
    private final String page4Factory = "functionfactory";
    private final String page4Common = "function";

    /**
     * A diagnose page needs a "list" parameter holding comma-separated hosts.
     */
    private final String page4Diagnose = "diagnose";
    private final String DIAGNOSE_LIST = "list";

    /**
     * Kept so the exception reporter is created at most once per component instance, even if
     * onInit runs again.
     */
    private ApfExceptionInit apfExceptionInit = null;

    public QcMafComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit() {
        // 添加用户标志
        String uid = String.valueOf(UCManager.getInstance().getCurrentUserId());
        setUid(uid);

        // The block threshold for the registered case is applied later, in afterInitByAsyn.
        if(!hasBolck()){
            PlutoApm.disableBlockMonitor();
        }

        // 设置服务器地址
        String qcServer = QcMafEnvironment.getQcMafServerHost();
        // All settings here run before PlutoApm.start at the end of onInit.
        PlutoApm.setServer(qcServer);

        PlutoApm.setDatabaseExecuteLimitMillis(QcMafComConfig.instance.getsDatabaseExecuteLimitMillis());

        PlutoApm.setReportImmediately(QcMafComConfig.instance.isReportImmediately());

        try {
            // 根据gradle_property_android_guard设置崩溃收集是否已初始化
            boolean isAndroidGuard = Boolean.valueOf((Boolean) ((Map) AppFactory.instance().getOption("GRADLE_PROPERTIES")).get("gradle_property_android_guard"));
            PlutoApm.setCrashAlreadyInit(isAndroidGuard);
            MafLog.error("apk is force ： " + isAndroidGuard);

        } catch (Throwable throwable) {
            // On any failure setCrashAlreadyInit is not called, and onInit still goes on to start
            // PlutoApm.
            throwable.printStackTrace();
            MafLog.error("获取gradle_property_android_guard error ： " + throwable.getMessage());
        }

        // 启动Apm
        PlutoApm.start(getContext().getApplicationContext());

        // 初始化异常收集
        if(apfExceptionInit ==null) {
            apfExceptionInit = new ApfExceptionInit();
            apfExceptionInit.initExceptionReporter(getContext(), QcMafComConfig.instance.issDebug());
        }

    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        // Any exception is caught and dropped, so a failure in one setter skips every setter after
        // it.
        try {
            // 设置应用id
            PlutoApm.setAppID(AppFactory.instance().getEnvironment("appid", ""));


            PlutoApm.setMobileSync(SdpManager.isAllowUploadByMobile());

            if(hasBolck()) {
                IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean(CMP_BLOCK);
                if(configBean != null){
                    // Uses 5000 when the bean lacks block_threshold_android; with no bean at all
                    // the threshold is not set.
                    PlutoApm.setBlockThreshold(configBean.getPropertyInt("block_threshold_android",5000));
                }
            }

            if(hasNetwork()) {
                IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean(CMP_NETWORK);
                if(configBean!=null) {
                    // Each HTTP-stack hook defaults to enabled when its key is absent.
                    PlutoApm.setUrlConnectionEnable(configBean.getPropertyBool("android_urlConnectionEnable",true));
                    PlutoApm.setHttpClientEnable(configBean.getPropertyBool("android_httpClientEnable",true));
                    PlutoApm.setOkHttpEnable(configBean.getPropertyBool("android_okHttpEnable",true));
                }
            }
        }catch(Exception e){
        }

    }

    @Override
    public void onDestroy() {
        //解除注册apm
        unregisterPlutoApm();
    }

    @Override
    public void goPage(Context context, PageUri page) {
        // Logs only when both page and name are non-null; the two returns below then drop either
        // null case.
        if (page != null && page.getPageName() != null) Log.v(getClass().getSimpleName(), page.getPageName());
        if (page == null) return;
        if (page.getPageName() == null) return;
        String path = page.getPageName();
        path = path.toLowerCase();
        if (this.page4Common.equals(path)) {
            Intent intent = new Intent(context, FunctionActivity.class);
            // A non-Activity context, such as an application context, needs FLAG_ACTIVITY_NEW_TASK
            // to start an activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (this.page4Factory.equals(path)) {
            Intent intent = new Intent(context, FunctionFactoryActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }else if(this.page4Diagnose.equals(path)){
            if(page.getParam() != null && page.getParam().containsKey(DIAGNOSE_LIST)){
                String host = page.getParam().get(DIAGNOSE_LIST);
                // For example, "a.com,b.com" gives two hosts, while "," splits into an empty
                // array, which the size check skips.
                String[] ListHost = host.split(",");
                List<String> hostArray = Arrays.asList(ListHost);
                if (hostArray != null && hostArray.size() > 0) {
                    ApmDiagnose.startResultByActivity(context,hostArray,null);
                }
            }
        }

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // No embeddable page is offered; navigation only goes through goPage.
        return null;
    }

    @Override
    public void goPageForResult(PageUri page, ICallBackListener callBackListener) {
    }

    @Override
    public void loginInEvent(MapScriptable data) {
        super.loginInEvent(data);

        // 添加用户标志
        String uid = String.valueOf(UCManager.getInstance().getCurrentUserId());
        // Re-reads the user id after login so both reporters tag later events with the new user.
        setUid(uid);
    }

    private void setUid(String uid) {
        // An empty id is ignored and the previously set id stays in place.
        if (!TextUtils.isEmpty(uid)) {
            PlutoApm.setUniqueID(uid);
            ExceptionReporter.setUID(uid);
        }
    }

    @Override
    public void loginOutEvent(MapScriptable data) {
        // Logout does not change the id set by setUid.
        super.loginOutEvent(data);

    }

    /**
     * 解除monitor注册cache
     **/
    private void unregisterPlutoApm() {
        // Called only from onDestroy.
        PlutoApm.stop();
    }


    private boolean hasBolck(){
        // True when AppFactory returns a component for the id.
        return AppFactory.instance().getComponent(CMP_BLOCK) !=null?true:false;
    }

    private boolean hasNetwork(){
        return AppFactory.instance().getComponent(CMP_NETWORK) !=null?true:false;
    }

}
