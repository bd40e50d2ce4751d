/*
 * Note module component that the host app factory drives through lifecycle and navigation
 * callbacks. onInit sets up the e-learning configs and registers a lazy readiness Observable,
 * which runs init when subscribed. goPage and goPageForResult first fetch config from
 * ConfigCenterHelper; the note_viable flag decides whether NoteHelper handles the navigation or
 * ViableNoteActivity is shown. Page, event and fragment requests go to NoteHelper or to two fixed
 * fragments, and anything unhandled falls back to the base component.
 */
package com.nd.ele.android.note;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.nd.ele.android.note.cfgCenter.ConfigCenterHelper;
import com.nd.ele.android.note.pages.AddNoteEntryFragment;
import com.nd.ele.android.note.pages.cfgCenter.ViableNoteActivity;
import com.nd.ele.android.note.pages.course.CourseNoteContainerFragment;
import com.nd.ele.android.note.util.AppFacCfgUtil;
import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class NoteComponent extends ComponentBase {

    public NoteComponent() {
        // Boolean.FALSE unboxes to false, so nothing is ever printed.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public final void onInit() {
        ElearningConfigs.init(this);
        // The readiness Observable is only stored here under the component's key. Because ready()
        // defers its work, init does not run until something subscribes.
        LazyInitManager.putReadyObservable("com.nd.sdp.component.ele-note", ready());
    }

    @Override
    public void onDestroy() {

    }

    /**
     * defer puts off init until each subscription rather than running it when ready() is called.
     * The work runs on an io thread and true is delivered on the main thread. Each new subscriber
     * runs init again.
     */
    public static Observable<Boolean> ready() {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                init();
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * synchronized keeps concurrent subscribers from running init at the same time.
     */
    public static synchronized void init() {
        Log.i("NoteComponent", "note version : [9.0.5]");
        AppFacCfgUtil.getInstance();
    }

    /**
     * 跳转到 pageUri 对应的页面（组件宿主调用）
     *
     * @param pageUri pageUri 对象
     */
    @Override
    public final void goPage(final Context context, final PageUri pageUri) {
        ConfigCenterHelper.INSTANCE().getConfig(new ConfigCenterHelper.Callback() {
            @Override
            public void onConfigObtain(Map<String, Boolean> resultMap) {
                // The config map must hold note_viable. A missing key gives null, and unboxing
                // null into boolean throws NullPointerException inside the callback.
                boolean isNoteViable = resultMap.get("note_viable");
                if (isNoteViable) {
                    NoteHelper.goPage(context, pageUri, NoteComponent.this);
                } else {
                    ViableNoteActivity.start(context);
                }
            }
        });
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Registers this component, under its own id, for two named events; those events are
        // handled in receiveEvent.
        AppFactory.instance().registerEvent(getContext(), "event_request_new_note_class", getId(), "event_request_new_note_class", true);
        AppFactory.instance().registerEvent(getContext(), "event_note_homepage_gotocourse_clickandload", getId(), "event_note_homepage_gotocourse_clickandload", true);
    }

    /**
     * 获取 Page 对象 （组件宿主根据Uri拼装通信使用）
     *
     * @param pageUri pageUri 对象
     */
    @Override
    public final PageWrapper getPage(Context context, PageUri pageUri) {
        AppContextUtil.init(context);
        return NoteHelper.getPage(context, pageUri, NoteComponent.this);
    }

    @Override
    public Fragment getFragment(Context context, PageUri pageUri) {
        String pageName = pageUri.getPageName();

        // pageName must be non-null, since equals is called on it. Only note_main_view and
        // add_note_view get note fragments, and other names go to the base implementation.
        if (pageName.equals("note_main_view")) {
            return CourseNoteContainerFragment.newInstance();
        } else if (pageName.equals("add_note_view")) {
            return AddNoteEntryFragment.newInstance();
        }
        return super.getFragment(context, pageUri);
    }

    @Override
    public void goPageForResult(final PageUri pageUri, final ICallBackListener callBackListener) {
        ConfigCenterHelper.INSTANCE().getConfig(new ConfigCenterHelper.Callback() {
            @Override
            public void onConfigObtain(Map<String, Boolean> resultMap) {
                boolean isNoteViable = resultMap.get("note_viable");
                if (isNoteViable) {
                    NoteHelper.goPageForResult(pageUri, callBackListener, NoteComponent.this);
                } else {
                    // Without a Context parameter here, the listener's activity context is used to
                    // start the fallback page.
                    ViableNoteActivity.start(callBackListener.getActivityContext());
                }
            }
        });
    }

    /**
     * 接收事件通知
     *
     * @param context context 上下文
     * @param id      事件ID
     * @param param   参数
     * @return 返回值
     */
    @Override
    protected MapScriptable receiveEvent(Context context, String id, MapScriptable param){
        MapScriptable result = NoteHelper.receiveEvent(context, id, param);
        // A null result from NoteHelper means it did not handle the event id, so the base
        // component's handling decides the return value.
        return result != null ? result : super.receiveEvent(context, id, param);
    }
}
