/*
 * Plugs the course module into the app factory framework as a component. onInit sets up the shared
 * app context, stores this instance statically, registers a deferred readiness Observable and
 * hooks configuration callbacks. Page, fragment and event requests are forwarded to
 * CourseLaunchUtil, with CourseLaunchUtil.onInit called first before page navigation and fragment
 * creation. One event is answered here with a reply permission flag and an optional toast.
 * onDestroy tears down course state and unregisters the callbacks.
 */
package com.nd.hy.android.course;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.course.fragment.CourseDownloadFragment;
import com.nd.hy.android.course.fragment.CourseInfoFragment;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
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

public class CourseComponent extends ComponentBase implements ComponentCallbacks {

    /**
     * Set in onInit and read by the static ready(), which hands it to CourseLaunchUtil.onInit when
     * subscribed.
     */
    private static ComponentBase mComponentBase;

    @Override
    public void onInit() {

        Log.e("ABC", "课程组件 初始化 onInit()");
        Context context = getContext();
        {
            // The context stored here is the one onDestroy reads back to unregister the callbacks.
            AppContextUtil.init(context);
            AppContextUtil.setIsReady(true);
        }
        mComponentBase = this;

        // Because ready() is deferred, CourseLaunchUtil.onInit runs only when something
        // subscribes, not at this point.
        LazyInitManager.putReadyObservable(CourseLaunchUtil.KEY_E_COURSE_CHANNEL_NAME, ready());
        if (context != null) {
            context.registerComponentCallbacks(this);
        }
    }

    @Override
    public void onDestroy() {
        CourseLaunchUtil.destroyinitECourse();
        Context context = AppContextUtil.getContext();
        if (context != null) {
            context.unregisterComponentCallbacks(this);
        }
    }

    @Override
    public void afterInit() {
    }

    private static final String ACTION_IS_USER_CAN_REPLEY = "business_course_isUserCanRepley";

    @Override
    public MapScriptable receiveEvent(SmcContext context, String event, MapScriptable data) {
        // Every event, including the reply check, is forwarded before matching.
        CourseLaunchUtil.receiveEvent(context.getContext(), event, data);
        // Matched case-insensitively; any other event returns null.
        if (ACTION_IS_USER_CAN_REPLEY.equalsIgnoreCase(event)) {
            boolean isCanReply = CourseInfoFragment.isQaCanReply();
            String unLearnTip = CourseInfoFragment.getUnLearnTip();
            MapScriptable ms = new MapScriptable();
            // The result uses the key "isCanReplay", which callers must read exactly.
            ms.put("isCanReplay", isCanReply);
            // The toast appears only when replying is denied and a tip exists; the map is returned
            // either way.
            if (!isCanReply && !TextUtils.isEmpty(unLearnTip)) {
                ToastUtil.showShort(unLearnTip);
            }
            return ms;
        }
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Initializing before each navigation gives the launch helper this component even if
        // ready() has not been subscribed yet.
        CourseLaunchUtil.onInit(this);
        CourseLaunchUtil.goPage(context, pageUri);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return CourseLaunchUtil.getPage(context, pageUri, this);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }

    public static Observable<Boolean> ready() {
        // Each subscription reruns onInit on an io thread and then emits true on the main thread.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                CourseLaunchUtil.onInit(mComponentBase);
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Resource configuration is re-applied with the app's accept language on every
        // configuration change.
        ConfigUtils.updateResConfig(AppContextUtils.getContext(), ClientResourceUtils.getAppMafAcceptLanguage());
    }

    @Override
    public void onLowMemory() {

    }


    /**
     * openFragment接口，按页面名返回对应的Fragment
     */
    @Override
    public Fragment getFragment(Context context, PageUri page) {
        // Case-insensitive match; any other page name falls through to the base implementation.
        if ("courseDownload".equalsIgnoreCase(page.getPageName())) {
            CourseLaunchUtil.onInit(this);

            return new CourseDownloadFragment();
        }

        return super.getFragment(context, page);
    }
}
