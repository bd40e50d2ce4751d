package com.nd.hy.android.enroll;

import android.content.Context;

import com.nd.hy.android.enroll.utils.EnrollLaunchUtil;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The enrolment component (elearn-enroll): enrolment, enrolment info, voucher and sign-in
 * scanning pages and the enrolment events of courses and the pay component, all through
 * {@link EnrollLaunchUtil}.
 */
public class EnrollComponent extends ComponentBase {

    @Override
    public void onInit() {
        super.onInit();
        EnrollLaunchUtil.onInit(getContext(), this, false);
    }

    @Override
    public void afterInit() {
        super.afterInit();
        EnrollLaunchUtil.afterInit(getContext(), this);
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        EnrollLaunchUtil.goPage(context, pageUri);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return EnrollLaunchUtil.getPage(context, pageUri, this);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable param) {
        MapScriptable result = EnrollLaunchUtil.receiveEvent(context, eventName, param);
        return result != null ? result : super.receiveEvent(context, eventName, param);
    }

    @Override
    public void onDestroy() {
        EnrollLaunchUtil.destroy();
    }
}
