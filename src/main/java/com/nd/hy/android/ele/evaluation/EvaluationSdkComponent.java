/*
 * App-factory component for evaluation. onInit saves the config id, creates the app helper,
 * requests the config-center settings and registers a lazy "ready" observable. Subscribing to that
 * observable runs the one-time init() on an io thread, which sets up the evaluation and e-learning
 * configs for the current environment. goPage routes the "main" page to MainActivity and
 * "evaluation_list" to dispatchPageEvaluationList. That method sets the can-evaluate flag, checks
 * target_id, custom_id and custom_type, stores the custom pair as config, and opens
 * ContainerActivity on the evaluation fragment with target_id. These static fields are shared by
 * every instance and by init().
 */
package com.nd.hy.android.ele.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.ele.evaluation.cfgCenter.ConfigCenterHelper;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.ele.evaluation.config.IConfig;
import com.nd.hy.android.ele.evaluation.view.base.ContainerActivity;
import com.nd.hy.android.ele.evaluation.view.base.MenuFragmentTag;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Sdk主组件
 * 评价Component
 */
public class EvaluationSdkComponent extends ComponentBase {
    private static final String TAG = "EleAppraise";

    /**
     * Read and written only inside the synchronized init(), so only the first call does the setup.
     */
    static boolean sHasInit = false;
    /**
     * Set by onInit. If init() runs before onInit, it receives the initial empty string.
     */
    static String mConfigId = "";

    public EvaluationSdkComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit() {
        mConfigId = getComponentConfigBean().getConfigId();
        EvaluationAppHelper.INSTANCE.create(AppContextUtils.getContext());

        ConfigCenterHelper.INSTANCE().getConfig(null, null);
        // The key "eevaluation" is the name under which LazyInitManager keeps this module's
        // readiness observable.
        LazyInitManager.putReadyObservable("eevaluation", ready());
    }

    /**
     * Being synchronized makes check-then-set atomic, so two ready() subscriptions on different io
     * threads cannot both run the config setup.
     */
    public static synchronized void init() {
        if (!sHasInit) {
            EleEvaluationConfig.getInstance().init(AppFactory.instance().getConfigManager().getEnvironment(), mConfigId);
            ElearningConfigs.init(AppFactory.instance().getConfigManager().getEnvironment());
            sHasInit = true;
        }
    }

    public static Observable<Boolean> ready() {
        // Deferring makes init() run at subscription time, not when ready() is called. Each
        // subscription calls it, and after the first call it only returns. The emitted true
        // arrives on the main thread.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<Boolean> call() {
                init();
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void afterInit() {
    }

    @Override
    public void onDestroy() {
        EvaluationAppHelper.INSTANCE.destroy();
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        final String page = pageUri.getPageName();// 页面名称
        if (TextUtils.isEmpty(page)) {
            Log.e(TAG, "page name is null or empty");
        } else {
            // A page name other than these two is ignored without a log.
            if (page.equals("main")) {// 根据业务模块扩展
                Intent intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
            } else if (page.equals("evaluation_list")) {// 评价
                dispatchPageEvaluationList(context, pageUri);
            }
        }
    }

    /**
     * 调用评论
     *
     * @param context
     * @param pageUri
     */
    private void dispatchPageEvaluationList(Context context, PageUri pageUri) {
        final Map<String, String> params = pageUri.getParam();// 参数列表，评论（Must）
        if (params != null && !params.isEmpty()) { // 参数验证（Must）
            String customId = params.get("custom_id");
            String customType = params.get("custom_type");
            String targetId = params.get("target_id");
            String canEvaluate = params.get("can_evaluate");
            // This runs before the ids are checked, so it changes the flag even when validation
            // then fails. Boolean.parseBoolean gives true only for "true" in any letter case:
            // "TRUE" gives true, while "yes" or "1" gives false. A missing or empty value defaults
            // to true.
            if (!TextUtils.isEmpty(canEvaluate)) {
                EleEvaluationConfig.getInstance().setCanUserEvaluate(Boolean.parseBoolean(canEvaluate));
            } else {
                EleEvaluationConfig.getInstance().setCanUserEvaluate(true);
            }
            // For example, custom_type=business_course with matching custom_id and target_id
            // passes. Dropping target_id logs an error and opens nothing.
            if (isParamExists(targetId, customId, customType)) { // 验证不可以缺少参数（Must）
                initConfig(customId, customType); // 带进容器类中Config 参数信息
                Bundle bundle = new Bundle();
                bundle.putString("target_id", // 评价资源ID
                        targetId);
                ContainerActivity.start(context, MenuFragmentTag.EvaluationFragment, bundle);
            }

        } else {
            Log.e(TAG, "page params is null or empty");
        }
    }

    /**
     * 验证带入的参数信息
     */
    private boolean isParamExists(String targetId, String customId, String customType) {
        if (TextUtils.isEmpty(targetId)) {
            Log.e(TAG, "targetId is null or empty");
        } else if (TextUtils.isEmpty(customId)) {
            Log.e(TAG, "customId is null or empty");
        } else if (TextUtils.isEmpty(customType)) {
            Log.e(TAG, "customType is null or empty");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Stores only the custom id and type. The target id is passed separately through the activity
     * bundle.
     */
    private void initConfig(String customId, String customType) {
        IConfig iConfig = new IConfig();
        iConfig.setCustomId(customId);
        iConfig.setCustomType(customType);
        EleEvaluationConfig.getInstance().initConfig(iConfig); // Config 初始化
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Only "main" has a wrapper. Every other name, including "evaluation_list", gets null
        // here.
        String pageName = pageUri.getPageName();// 页面名称
        if (pageName.equals("main")) {
            return new PageWrapper(MainActivity.class.getName(), pageUri);
        }
        return null;
    }


}
