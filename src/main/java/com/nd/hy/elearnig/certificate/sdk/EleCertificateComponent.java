/*
 * Entry component of the certificate SDK, covering its one-time initialisation, navigation, events
 * and a shared content censor. Start-up begins either when the host calls onInit or when the
 * channel helper calls initLazy. Both paths store the component in sComponent and subscribe to
 * ready(), which runs the synchronized init() on the IO scheduler and delivers true on the main
 * thread. The sHasInit flag lets EleCertificationInitHelper's onInit and afterInit run once per
 * process even when both paths fire. The ready observable is also registered with LazyInitManager
 * under "ecertificate". Navigation passes an access check before reaching the helper, and events
 * go to the helper before the base class.
 */
package com.nd.hy.elearnig.certificate.sdk;

import android.content.Context;

import com.nd.android.esc.EduCensor;
import com.nd.android.esc.censor.NdCensor;
import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.elearnig.certificate.sdk.request.common.SchedulerFactory;
import com.nd.hy.elearnig.certificate.sdk.view.main.EleCertificateMainActivity;
import com.nd.hy.elearnig.certificate.sdk.view.main.TestActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Date;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;

/**
 * the component of certificate， also the entry of this sdk
 */
public class EleCertificateComponent extends ComponentBase {

    /**
     * Set by onInit or initLazy and read by init(), so it must be assigned before ready() is
     * subscribed, or the helper receives null.
     */
    private static ComponentBase sComponent;
    // it should be false.
    private static boolean sHasInit = false;

    public EleCertificateComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Being synchronized, together with sHasInit, means concurrent subscribers of ready() run the
     * helper setup only once, and later calls return at once. The flag is set only after both
     * helper calls return, so if one of them throws, a later call tries again.
     */
    public synchronized static void init(){

        if (sHasInit){
            return;
        }

        long now = new Date().getTime();

        // The helper's two setup phases run in this order, both with the static component.
        EleCertificationInitHelper.onInit(sComponent);

        EleCertificationInitHelper.afterInit(sComponent);

        sHasInit = true;

    }

    @Override
    public void onInit() {
        sComponent = this;
        final Observable<Boolean> readyObservable = EleCertificateComponent.ready();
        // A second ready() instance is registered here while the first is subscribed. Because
        // defer calls init() for each subscription, sHasInit is what stops a later subscriber to
        // this second instance from repeating the setup.
        LazyInitManager.putReadyObservable("ecertificate", EleCertificateComponent.ready());
        readyObservable.subscribe();

    }

    /**
     * 此类与onInit方法，均需要初始化本SDK时的组件给其赋值，是通过 自定义的插拔机制 完成参数的传递
     */
    public static void initLazy(ComponentBase component) {

        sComponent = component;
        final Observable<Boolean> readyObservable = EleCertificateComponent.ready();
        // Unlike onInit, the same observable instance is both registered and subscribed.
        LazyInitManager.putReadyObservable("ecertificate", readyObservable);
        readyObservable.subscribe();

    }

    public static Observable<Boolean> ready() {
        // defer postpones init() until subscription, so merely building the observable does
        // nothing, and each subscriber triggers its own call.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<Boolean> call() {

                init();
                // Emits true only after init() returns, so a subscriber that sees true knows the
                // helper setup has finished.
                return Observable.just(true);

            }
        }).subscribeOn(SchedulerFactory.getIoScheduler()).observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public void afterInit() {
        super.afterInit();
        // Registers three event names against this component's id, each with the same string as
        // both arguments and the flag true.
        AppFactory.instance().registerEvent(getContext(), "EVENT_REQUEST_NEW_CTF_CLASS", getId(), "EVENT_REQUEST_NEW_CTF_CLASS", true);
        AppFactory.instance().registerEvent(getContext(), "EVENT_QUERY_DOES_CTF_EXIST", getId(), "EVENT_QUERY_DOES_CTF_EXIST", true);
        AppFactory.instance().registerEvent(getContext(), "EVENT_FILL_EXAM_WITH_CTF", getId(), "EVENT_FILL_EXAM_WITH_CTF", true);
        // sComponent is passed rather than this; after the host's onInit they are the same object.
        EleCertificationInitHelper.register(sComponent);
    }

    /**
     * 主页
     */
    public static final String CERTIFICATE_PAGE_MAIN = "main";
    /**
     * 我的证书
     */
    public static final String CERTIFICATE_PAGE_MY_CERTIFICATE = "my-certificate";
    /**
     * 扫一扫证书分享
     */
    public static final String CERTIFICATE_PAGE_DETAIL = "detail";
    /**
     * 证书列表
     */
    public static final String CERTIFICATE_PAGE_ALL_CERTIFICATE = "all-certificate";
    /***
     * 证书分享的详情（包括分享到 quote、评论区域或是 url schema url 过来后 ）
     */
    public static final String CERTIFICATE_PAGE_SHARE_CERTIFICATE="share-certificate";
    /**
     * 证书challenge和验证课程
     */
    public static final String QUERY_ELECERTIFICATE = "query-certificate";
    /**
     * 测试页
     */
    public static final String CERTIFICATE_PAGE_QA = "test";

    @Override
    public void goPage(final Context context, final PageUri pageUri) {

        // When the check passes with true, the helper opens the page; when it returns false,
        // nothing happens. An error during the check still opens the page, so a failed check does
        // not block navigation.
        EleAppFactory.getInstance().checkAccess(new EleAppFactory.EleAppAccessCallBack() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCheckedAccess(boolean b) {
                if(b){
                    EleCertificationInitHelper.goPage(context,pageUri);
                }
            }

            @Override
            public boolean isDispatchEvent() {
                return false;
            }

            @Override
            public void onCheckError(Throwable throwable) {
                EleCertificationInitHelper.goPage(context,pageUri);
            }
        });

    }

    /**
     * Result-based navigation is not supported: nothing opens and the callback is never invoked.
     */
    @Override
    public void goPageForResult(PageUri page, ICallBackListener callBack) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri uri) {
        PageWrapper destroyable = null;

        // A switch on a String throws NullPointerException when getPageName() returns null.
        switch (uri.getPageName()) {

            case CERTIFICATE_PAGE_MAIN:
                destroyable = new PageWrapper(EleCertificateMainActivity.class.getName());
                break;
            case CERTIFICATE_PAGE_QA:
                destroyable = new PageWrapper(TestActivity.class.getName());
                break;

            // Every other name, such as "detail" or "my-certificate", also maps to the main
            // activity, so only "test" leads anywhere different.
            default:
                destroyable = new PageWrapper(EleCertificateMainActivity.class.getName());
                break;
        }
        return destroyable;
    }

    private final static String TAG = "EleCertificateComponent";


    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable data) {

        // A non-null result from the helper is returned directly, and the base class never sees
        // that event.
        MapScriptable mapScriptable = EleCertificationInitHelper.receiveEvent(context, eventName, data);

        ///// 如果本地事件分发不处理，则分发给父类。 父类会把事件传出去
        if(mapScriptable == null){

            mapScriptable = super.receiveEvent(context, eventName, data);
        }

        return mapScriptable;

    }

    private static EduCensor mEducensor;

    /**
     * Created on the first call with component name "certificates" and reused on every later call.
     */
    public static EduCensor getEduCensor(){
        if(mEducensor == null){
            mEducensor = EduCensor.with(new NdCensor.Builder().cmpName("certificates").build());
        }

        return mEducensor;
    }




    /**
     * Nothing is released here; on the channel path, teardown goes through
     * EleCertificationInitHelper.componentDestory in the channel helper.
     */
    @Override
    public void onDestroy() {
    }
}
