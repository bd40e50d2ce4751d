package com.nd.sdp.livepush;

import android.content.Context;

import com.nd.livepush.AliLivePushKit;
import com.nd.sdp.livepush.common.VideoLivePushKit;
import com.nd.sdp.livepush.common.utils.DebugUtils;
import com.nd.sdp.livepush.core.base.model.SmartLivePushComConfig;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Live push component (com.nd.sdp.component.videolivepush): reads its server hosts and settings at
 * start and holds the one push kit that the push screens share. Its screens are opened through the
 * live component's pages, so it answers no pages of its own.
 */
public class SmartLivePushComponent extends ComponentBase {
    private static final String TAG = "SmartLivePushComponent";
    private static Context context;
    private static VideoLivePushKit kit;

    /**
     * Context of the component; null until onInit.
     */
    public static Context getComponentContext() {
        return context;
    }

    /**
     * The shared push kit, made on first use.
     */
    public static synchronized VideoLivePushKit getKit() {
        if (kit == null) {
            kit = new AliLivePushKit();
        }
        return kit;
    }

    @Override
    public void onInit() {
        Logger.w(TAG, "onInit");
        context = getContext();
        SmartLivePushEnvironment.setBaseURL(getId());
        SmartLivePushComConfig.initConfig(getComponentConfigBean());
        DebugUtils.get().setDebug(SmartLivePushComConfig.isSmartLiveDebug());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (SmartLivePushComponent.class) {
            if (kit != null) {
                kit.destroyKit();
                kit = null;
            }
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Logger.w(TAG, "goPage: no page " + (pageUri == null ? null : pageUri.getPageUrl()));
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        Logger.w(TAG, "goPageForResult: no page " + (pageUri == null ? null : pageUri.getPageUrl()));
    }
}
