/*
 * Implements the module's platform interface as a lazily created singleton that holds the
 * ComponentBase and an init flag. onInit builds the data config and EleCollectionConfig and
 * creates the app helper, once. onDestroy tears down the app helper. goPage starts activities for
 * two page names, and getPage wraps the sample page.
 */
package com.nd.ele.collection.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.ele.collection.common.constant.CmpConstants;
import com.nd.ele.collection.config.EleCollectionConfig;
import com.nd.ele.collection.service.config.CollectionDataConfig;
import com.nd.ele.collection.util.EleCollectionUitl;
import com.nd.ele.collection.view.my.MyCollectionListActivity;
import com.nd.ele.collection.view.sample.SampleContainerActivity;
import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 收藏接口实现类
 */
public class CollectionPlatformHelper implements CollectionPlatform {
    private static CollectionPlatformHelper sInstance;

    private ComponentBase mComponent;

    /**
     * Set only after onInit finishes. Nothing resets it, so every later onInit call returns at
     * once.
     */
    private boolean mHasInit;

    public CollectionPlatformHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static CollectionPlatform getInstance() {
        if (sInstance == null) {
            synchronized (CollectionPlatformHelper.class) {
                if (sInstance == null) {
                    sInstance = new CollectionPlatformHelper();
                }
            }
        }
        return sInstance;
    }
    /**
     * 组件被载入后被调用<br>
     * 一般用来做一些组件初始化工作
     */
    @Override
    public synchronized void onInit(ComponentBase componentBase) {// 初始化操作
        if (mHasInit) {
            return;
        }
        // A null component leaves mHasInit false, so a later call with a real component still runs
        // setup.
        if (componentBase == null) {
            Ln.e("componentBase is null.");
            return;
        }
        mComponent = componentBase;
        ProtocolConstant.ENV_TYPE envType = componentBase.getEnvironment();
        Context context = componentBase.getContext();
        // The base URL is the component's configured assist host, or the environment default when
        // none is set; see SdpPropertyHelper.getBaseUrl.
        CollectionDataConfig collectionDataConfig = new CollectionDataConfig.Builder()
            .setBaseUrl(SdpPropertyHelper.getBaseUrl(componentBase.getId(), envType))
            .build();
        CollectionDataConfig.setInstance(collectionDataConfig);
        // EleCollectionConfig resolves its own host URL the same way, but reads the environment
        // from AppFactory rather than from this component.
        EleCollectionConfig.getInstance().init(mComponent);
        //客户端服务注册
        CollectionAppHelper.getInstance().create(context);
        // The flag is set last, so an exception in any step above leaves it false and the next
        // call repeats the whole setup.
        mHasInit = true;
    }

    /**
     * onInit()方法被调用之后发出组件初始话完成通知
     */
    @Override
    public void afterInit(ComponentBase componentBase) {
        // Fills the component only when onInit has not stored one, for example after onInit
        // returned early on a null argument. It does not run setup.
        if(mComponent == null){
            this.mComponent = componentBase;
        }
    }

    /**
     * 系统收到组件反初始化通知时的处理方法
     */
    @Override
    public void onDestroy() {
        CollectionAppHelper.getInstance().destroy();
    }

    /**
     * 接受组件的事件
     */
    @Override
    public void receiveEvent(Context context, String methodName, MapScriptable param) {
        // 接受事件

    }

    /**
     * 响应页面协议
     *
     * @param pageUri 格式cmp://host/page_name
     */
    @Override
    public boolean goPage(final Context context, PageUri pageUri) {
        if (pageUri == null) {
            Ln.e("pageUri is null.");
            return false;
        }
        Ln.d("pageUrl: " + pageUri.getPageUrl());
        String pageName = pageUri.getPageName();
        boolean ret = false;
        // This check comes before equals, so a null page name returns false instead of throwing.
        if (TextUtils.isEmpty(pageName)) {
            return false;
        }
        //收藏的统一入口
        if (pageName.equals(CmpConstants.PageName.COLLECTION_LIST)) {
            MyCollectionListActivity.launch(context);
            ret = true;
        } else if (pageName.equals(CmpConstants.PageName.SOCIAL_COLLECTION_LIST)) {
            EleCollectionUitl.goCollectionsActivity(context);
            ret = true;
        }

        return ret;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if ("sample_collection_test".equals(pageUri.getPageName())) {
            return new PageWrapper(SampleContainerActivity.class.getName());
        }
        return null;
    }
}
