/*
 * Holds one shared helper that sets up the share component's dependency graph. It builds a Dagger
 * component around an EleShareDataModule, which carries the application context and a new
 * UcClient, and passes that component to EleShareManagerComponent.Instance. The isInit flag turns
 * repeated init calls into no-ops, so the graph is built at most once per helper instance. The
 * HermesAppHelper lifecycle hooks are left empty.
 */
package com.nd.hy.android.share;

import android.content.Context;

import com.nd.hy.android.hermes.frame.HermesAppHelper;
import com.nd.hy.android.share.request.depend.DaggerProEleShareComponent;
import com.nd.hy.android.share.request.depend.EleShareDataModule;
import com.nd.hy.android.share.request.depend.EleShareManagerComponent;
import com.nd.sdp.android.uc.client.UcClient;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

public class EleShareAppHelper extends HermesAppHelper {

    public static final String LOG = "shareComponet";

    private boolean isInit;
    private static EleShareAppHelper instance = null;

    public static EleShareAppHelper getInstance() {
        if (instance == null) {
            synchronized (EleShareAppHelper.class) {
                if (instance == null) {
                    instance = new EleShareAppHelper();
                }
            }
        }

        return instance;
    }

    public EleShareAppHelper() {
        this.isInit = false;

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void init(Context ctx, ProtocolConstant.ENV_TYPE envType) {
        if (!isInit) {
            onComponentInit(ctx);
            isInit = true;
        }
    }

    /**
     * ShareComponent.onInit calls this overload. Setup runs only on the first call. isInit is set
     * only after onComponentInit returns, so a call that throws leaves the helper uninitialised
     * and a later call tries again.
     */
    public void init(Context ctx, ProtocolConstant.ENV_TYPE envType, String componentId) {
        if (!isInit) {
            onComponentInit(ctx);
            isInit = true;
        }
    }

    @Override
    protected void afterCreate() {
        // 无需实现
    }

    /**
     * <p>描述: [组件初始化DI管理, 默认处理]</p>
     */
    public void onComponentInit(Context appContext) {
        EleShareManagerComponent.Instance.init(DaggerProEleShareComponent
                .builder()
                .eleShareDataModule(new EleShareDataModule(appContext, new UcClient()))
                .build());
    }

    @Override
    protected void onDestroy() {
        // 无需实现，hermes组件销毁默认处理
    }

    /**
     * 组件销毁，会被组件管理器调用
     */
    public void onDestroy(Context ctx) {

    }
}
