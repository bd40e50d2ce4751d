package com.nd.android.im.common.im_appfactoryimpl;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.eventProxy.IEventProxy;
import com.nd.sdp.android.proxylayer.eventProxy.IPageResultCallback;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

/**
 * The proxy layer's events and page jumps on the app factory's event center and page router.
 */
@Service(IEventProxy.class)
@Keep
public class AppFactoryEvent implements IEventProxy {

    @SuppressWarnings("unchecked")
    private static MapScriptable toScriptable(Map pData) {
        return pData == null ? new MapScriptable() : new MapScriptable(pData);
    }

    @Override
    public void sendEvent(Context pContext, String pEventName, Map pData) {
        AppFactory.instance().triggerEvent(pContext, pEventName, toScriptable(pData));
    }

    @Override
    public Map[] triggerEventSync(Context pContext, String pEventName, Map pData) {
        return AppFactory.instance().triggerEventSync(pContext, pEventName, toScriptable(pData));
    }

    @Override
    public void goPage(Context pContext, String pCmp) {
        AppFactory.instance().goPage(pContext, pCmp);
    }

    @Override
    public void goPageForResult(String cmpPage, final IPageResultCallback callback) {
        AppFactory.instance().goPageForResult(new PageUri(cmpPage), new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return callback.getActivityContext();
            }

            @Override
            public int getRequestCode() {
                return callback.getRequestCode();
            }
        });
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
