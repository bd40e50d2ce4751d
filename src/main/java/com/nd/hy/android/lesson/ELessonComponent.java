/*
 * Registers the lesson component with the host app and routes its work to CourseLaunchUtil. onInit
 * prepares the app context, stores this component in a static field and registers a deferred ready
 * observable under the course channel key. When that observable is subscribed, it runs the course
 * launch setup with the stored component. Events, page requests and teardown are delegated to
 * CourseLaunchUtil, except two event names that are answered here. Configuration changes reapply
 * the resource language.
 */
package com.nd.hy.android.lesson;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.course.fragment.CourseInfoFragment;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class ELessonComponent extends ComponentBase implements ComponentCallbacks {
    static {
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
    }

    /**
     * Set in onInit and read inside ready(); until onInit runs it is null, so the deferred setup
     * would receive null.
     */
    private static ComponentBase mComponentBase;

    @Override
    public void onInit() {
        Context context = getContext();

        AppContextUtil.init(context);
        AppContextUtil.setIsReady(true);

        mComponentBase = this;
        // Only the deferred observable is stored here; the course setup inside it runs when
        // something subscribes.
        LazyInitManager.putReadyObservable(CourseLaunchUtil.KEY_E_COURSE_CHANNEL_NAME,
                ELessonComponent.ready());
        // Paired with the unregister call in onDestroy.
        context.registerComponentCallbacks(this);
    }

    @Override
    public void onDestroy() {
        CourseLaunchUtil.destroyinitECourse();

        // Unregistering goes through the context kept by AppContextUtil and is skipped when that
        // context is null.
        Context appContext = AppContextUtil.getContext();
        if (appContext != null) {
            appContext.unregisterComponentCallbacks(this);
        }
    }

    @Override
    public void afterInit() {

        Context context = getContext();
        CourseLaunchUtil.afterInit(context, this);
    }


    @Override
    public MapScriptable receiveEvent(Context activity, String methodName, MapScriptable paramsScriptable) {
        Log.d("ABC", "课程结构组件 收到事件 receiveEvent() " + methodName);

        // Every event is forwarded first, including the two answered below, so the launch helper
        // sees each one even when this method returns its own map.
        CourseLaunchUtil.receiveEvent(activity, methodName, paramsScriptable);

        MapScriptable mapScriptable;
        // Names match ignoring case. With isCanReplay false and a non-empty tip, the tip shows as
        // a short toast and the map still returns isCanReplay false.
        if ("business_course_new_isUserCanRepley".equalsIgnoreCase(methodName)) {
            boolean isCanReplay = CourseInfoFragment.isQaCanReply();
            String errorMessage = CourseInfoFragment.getUnLearnTip();
            mapScriptable = new MapScriptable();
            mapScriptable.put("isCanReplay", isCanReplay);
            if (!isCanReplay && !TextUtils.isEmpty(errorMessage)) {
                ToastUtil.showShort(errorMessage);
            }
            return mapScriptable;
        } else if ("com.nd.ele.exercise.updateUnLearnTip".equalsIgnoreCase(methodName)) {
            // The tip is returned under unlearn_tip as is, even when null or empty, and no toast
            // is shown.
            String errorMessage = CourseInfoFragment.getUnLearnTip();
            mapScriptable = new MapScriptable();
            mapScriptable.put("unlearn_tip", errorMessage);
            return mapScriptable;
        }

        // Any other name falls through to the base class.
        return super.receiveEvent(activity, methodName, paramsScriptable);
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        CourseLaunchUtil.goPage(context, pageUri);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {

        return CourseLaunchUtil.getPage(context, pageUri, this);

    }

    public static Observable<Boolean> ready() {
        // defer runs the body once per subscription rather than when ready() is called.
        // subscribeOn moves the setup to an IO thread, and observeOn delivers the true value on
        // the main thread.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {

                // Uses the context and component stored during onInit.
                CourseLaunchUtil.onInit(AppContextUtil.getContext(), mComponentBase, false);
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Runs on each device configuration change and reapplies the client's accept-language setting
     * to the app context's resources.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //更新systemResource
        ConfigUtils.updateResConfig(AppContextUtils.getContext(), ClientResourceUtils.getAppMafAcceptLanguage());
    }

    @Override
    public void onLowMemory() {

    }
}
