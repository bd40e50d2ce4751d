package com.nd.ele.android.exp.main;

import android.content.Context;

import com.nd.ele.android.exp.main.common.helper.ExpPlatformHelper;
import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The exam player (com.nd.sdp.component.elearning-exam-player): pages, events and start-up are
 * handled by ExpPlatformHelper; the exam pages wait for its deferred start (LazyInitManager).
 */
public class ExamPlayerComponent extends ComponentBase {

    public static final String COMPONENT_ID = "com.nd.sdp.component.elearning-exam-player";

    private static ExamPlayerComponent sComponent;
    private static boolean sHasInit;

    @Override
    public void onInit() {
        sComponent = this;
        LazyInitManager.putReadyObservable(COMPONENT_ID, ready());
    }

    /** Runs the platform's start once, on an IO thread; the pages wait for it. */
    public static Observable<Boolean> ready() {
        return Observable.defer(() -> {
            init();
            return Observable.just(true);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static synchronized void init() {
        if (sHasInit || sComponent == null) {
            return;
        }
        ExpPlatformHelper.getInstance().onInit(sComponent);
        sHasInit = true;
    }

    @Override
    public void afterInit() {
        super.afterInit();
        ExpPlatformHelper.getInstance().afterInit(this);
    }

    @Override
    public void onDestroy() {
        ExpPlatformHelper.getInstance().onDestroy();
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        init();
        ExpPlatformHelper.getInstance().goPage(context, pageUri);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        init();
        return ExpPlatformHelper.getInstance().getPage(context, pageUri);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        init();
        ExpPlatformHelper.getInstance().goPageForResult(pageUri, callBackListener);
    }

    @Override
    public MapScriptable receiveEvent(Context context, String eventName, MapScriptable param) {
        init();
        ExpPlatformHelper.getInstance().receiveEvent(context, eventName, param);
        return null;
    }
}
