/*
 * Adapts the host platform's channel interface to the collection module. Every lifecycle, event
 * and page call gets the CollectionPlatformHelper singleton and delegates to the matching method,
 * and the lifecycle calls log start and end. No state is held here; all of it lives in the
 * singleton, whose onInit ignores calls after the first success.
 */
package com.nd.ele.collection.common.helper;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.android.module.mutual.common.IChannelHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 提供给平台的收藏模块入口
 */
public class CollectionChannelHelper implements IChannelHelper {
    /**
     * Channel name that identifies this module to the platform; it is separate from the bundle id
     * in BundleKey.
     */
    public static final String CHANNEL_NAME = "ecollection";//通道名称

    public CollectionChannelHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInitChannel(Context context, ComponentBase componentBase) {
        Ln.d("start");
        CollectionPlatform platform = CollectionPlatformHelper.getInstance();
        platform.onInit(componentBase);
        Ln.d("end");
    }

    @Override
    public void afterInitChannel(Context context, ComponentBase componentBase) {
        Ln.d("start");
        CollectionPlatform platform = CollectionPlatformHelper.getInstance();
        platform.afterInit(componentBase);
        Ln.d("end");
    }

    @Override
    public void onDestroyChannel() {
        Ln.d("start");
        CollectionPlatform platform = CollectionPlatformHelper.getInstance();
        platform.onDestroy();
        Ln.d("end");
    }

    @Override
    public void dispatchChannelEvent(Context context, String methodName, MapScriptable param) {
        CollectionPlatform platform = CollectionPlatformHelper.getInstance();
        platform.receiveEvent(context, methodName, param);
    }

    @Override
    public Fragment getChannelFragment(String s) {
        return null;
    }

    @Override
    public boolean goPage(Context context, PageUri pageUri) {
        CollectionPlatform platform = CollectionPlatformHelper.getInstance();
        return platform.goPage(context, pageUri);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Returns null unless the page name is sample_collection_test, in which case the wrapper
        // names the sample activity class.
        CollectionPlatform platform = CollectionPlatformHelper.getInstance();
        return platform.getPage(context, pageUri);
    }
}
