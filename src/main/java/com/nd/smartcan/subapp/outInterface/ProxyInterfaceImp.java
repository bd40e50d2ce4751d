/*
 * Adapts the resource protocol onto one BusinessControl, built once in the constructor from the
 * given external access and the application context. Navigation and page lookups are all forwarded
 * to that control. The with-return variants do the work and return null, and the plain variants
 * call them and drop that result. onDestroy is empty.
 */
package com.nd.smartcan.subapp.outInterface;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.subapp.innerInterface.IBusinessControl;
import com.nd.smartcan.subapp.subapp.BusinessControl;

import java.util.Map;

public final class ProxyInterfaceImp extends AbstractProxyInterface {

    private final IBusinessControl control;

    /**
     * Both arguments are required: either one being null throws a RuntimeException before any
     * BusinessControl exists, so no broadcast receiver is registered in that case.
     */
    public ProxyInterfaceImp(IExternalAccess externalAccess, Context context){
        if(context == null){
            throw new RuntimeException("new ProxyInterfaceImp  context 上下文句柄为空");
        }
        if(externalAccess == null){
            throw new RuntimeException("new ProxyInterfaceImp  externalAccess 为空");
        }
        // Handing over the application context keeps this long-lived control from holding on to
        // the caller's activity.
        control = new BusinessControl(externalAccess, context.getApplicationContext());
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Goes through goPageWithReturn so both entry points share one path to control.goPage.
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        goPageWithReturn(context, pageUri);
    }

    @Override
    public Map<String, String> goPageWithReturn(Context context, PageUri pageUri) {
        control.goPage(context, pageUri);
        return null;
    }

    @Override
    public void goPageForResult(PageUri page, ICallBackListener callBackListener) {
        goPageForResultWithReturn(page, callBackListener);
    }

    @Override
    public Map<String, String> goPageForResultWithReturn(PageUri page, ICallBackListener callBackListener) {
        control.goPageForResult(page, callBackListener);
        return null;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return control.getPage(context, pageUri);
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Ignores the context argument and gives back the same control instance on every call.
     */
    @Override
    public IBusinessControl getBusinessControl(Context context) {
       return control;
    }


}
