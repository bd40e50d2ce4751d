/*
 * Registers the my-study module as an app-factory component, runs its one-time setup lazily and
 * routes page names to activities. onInit, or the channel helper, calls initLazy. initLazy stores
 * the component in the static sComponent and subscribes to ready(), which defers init() to the IO
 * scheduler and delivers on the main thread. The same observable is registered with
 * LazyInitManager under emylearn. init is synchronized and guarded by sHasInit, so repeated
 * subscriptions set up the module once. Each navigation method sets the shared
 * ModuleCallFactory.POLICY from the URI before choosing a target.
 */
package com.nd.hy.android.elearning.mystudy;

import android.content.Context;
import android.util.Log;

import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.elearning.mystudy.entrance.EleMystudyEntranceActivity;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.util.AppLazyInitUtil;
import com.nd.hy.android.elearning.mystudy.util.policy.ModuleCallFactory;
import com.nd.hy.android.elearning.mystudy.view.EleMyStudyActivity;
import com.nd.hy.android.elearning.mystudy.view.center.EleStudyAllActivity;
import com.nd.hy.android.elearning.mystudy.view.center.EleStudyCenterActivity;
import com.nd.hy.android.elearning.mystudy.view.enroll.EleMyStudyMyEnrollActivity;
import com.nd.hy.android.elearning.mystudy.view.exam.EleMyStudyExamCenterActivity;
import com.nd.hy.android.elearning.mystudy.view.mine.EleMineActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleMyStudyCompletedActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleMyStudyLearningActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.vod.EleReactAndALLStudyActivity;
import com.nd.hy.android.elearning.mystudy.view.search.EleKeywordSearchActivity;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Date;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;

/**
 * 我的学习模块
 */
public class EleMyStudyComponent extends ComponentBase {
    private static final String TAG = "EleMyStudyComponent";

    /**
     * Page names are matched against PageUri.getPageName(). goPage handles all of them, but
     * getPage only has a wrapper for learningCenter, main and learningList, plus a test page.
     */
    private static final String MY_STUDY_CENTER = "learningCenter";
    private static final String MY_STUDY_MAIN = "main";

    private static final String MY_STUDY_LEARNING = "learning";
    private static final String MY_STUDY_LEARNED = "learned";
    private static final String MY_STUDY_EXAM = "exam";
    private static final String MY_ENROLL = "signup";
    private static final String MY_STUDY_SEARCH = "search";

    private static final String MY_QA = "myqa";

    private static final String LEARNING_LIST = "learningList";
    private static final String LEARNING_STUDIES = "studies";
    private static final String MY_MINE = "mine";

    /**
     * initLazy sets this before ready() is subscribed. init dereferences it, so init must not run
     * until initLazy has stored a component.
     */
    public static ComponentBase sComponent;

    /**
     * Read and written only inside the synchronized init, so concurrent subscriptions to ready()
     * run the helper setup once.
     */
    private static boolean sHasInit = false;

    public EleMyStudyComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static synchronized void init() {
        if (!sHasInit) {
            Log.i(TAG, "mystudy module version:[13.6.7-rc7]");
            // Measures onInit plus afterInit in milliseconds for the log line below.
            Long start = new Date().getTime();
            EleMyStudyAppHelper.onInit(AppContextUtils.getContext(), sComponent.getEnvironment());
            EleMyStudyAppHelper.afterInit(AppContextUtils.getContext(), sComponent.getEnvironment(), sComponent);
            Log.i(TAG, "onInit=EleMyStudyComponent,,,," + String.valueOf(new Date().getTime() - start));
            // Set only after both helper calls return. If either call throws, the flag stays false
            // and a later init call retries.
            sHasInit = true;
        }
    }

    public static Observable<Boolean> ready() {

        // defer runs init() on each subscription, not when ready() is called, so building the
        // observable does no work. Later subscribers still get true, but without repeating setup,
        // because init then skips its body.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<Boolean> call() {
                init();
                return Observable.just(true);
            }
        })
        .subscribeOn(SchedulerFactory.getIoScheduler())
        .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onInit() {
            initLazy(this);
    }

    public static void initLazy(ComponentBase component) {
            sComponent =component;
            // Registers the observable under emylearn, then subscribes once to start setup in the
            // background. initLazy returns without waiting for it to finish.
            Observable<Boolean> o=ready();
            LazyInitManager.putReadyObservable("emylearn",o);
            o.subscribe();
    }

    @Override
    public void afterInit() {
        super.afterInit();

        // LearningCard is set up with this component's context and id here, outside the lazy init
        // path.
        LearningCard.init(getContext(),getId());

        // Registration with the helper happens in this method only on older app-factory versions.
        // EleMyStudyChannelHelper.afterInitChannel also calls register.
        if (AppLazyInitUtil.isOldVersionAppFac()) {
            EleMyStudyAppHelper.register(sComponent);
        }
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext context, String method, MapScriptable params) {

        // On older app-factory versions the event name arrives as method. On newer ones it is
        // resolved from the SmcContext through AppLazyInitUtil.getEventName.
        String methodName = AppLazyInitUtil.isOldVersionAppFac() ? method : AppLazyInitUtil.getEventName(context);

        EleMyStudyAppHelper.receiveEvent(getContext(), methodName, params);

        // The event goes to the helper and also to disposeStudyCenterFragment, whose result
        // becomes this component's reply.
        return EleMyStudyAppHelper.disposeStudyCenterFragment(methodName, params);
    }

    @Override
    public void onDestroy() {
        EleMyStudyAppHelper.componentDestory();
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // A logged-out user is sent to the login component and the requested page is dropped. The
        // policy is not read in that case.
        if (!UCManagerUtil.isUserLogin()) {//用户是否登录
            EleAppFactory.getInstance()
                    .goPage(AppContextUtils.getContext(), "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
        } else {
            paramesRead(pageUri);
            // Names are tested in order, and an unrecognised name does nothing. getPage, by
            // contrast, falls back to the main activity.
            if (MY_STUDY_CENTER.equals(pageUri.getPageName())) {
                EleStudyCenterActivity.start(context, true);
            } else if (MY_STUDY_MAIN.equals(pageUri.getPageName())) {
                EleMyStudyActivity.start(context, true);
            } else if (MY_STUDY_LEARNING.equals(pageUri.getPageName())) {
                EleMyStudyLearningActivity.start(context);
            } else if (MY_STUDY_LEARNED.equals(pageUri.getPageName())) {
                EleMyStudyCompletedActivity.start(context);
            } else if (MY_STUDY_SEARCH.equals(pageUri.getPageName())) {//关键字搜索界面
                EleKeywordSearchActivity.start(context);
            } else if (MY_STUDY_EXAM.equals(pageUri.getPageName())) {
                EleMyStudyExamCenterActivity.start(context);
            } else if (MY_QA.equals(pageUri.getPageName())) {
                // myqa opens no activity here. It goes through the facade's question-answer call,
                // under the policy just read.
                ModuleCallFactory.getMyStudyFacade().getQuestionAnswer().doAPICall();
            } else if (MY_ENROLL.equals(pageUri.getPageName())) {
                // The headerTitle parameter is read through the URL-decoding getter and handed to
                // the enroll screen.
                EleMyStudyMyEnrollActivity.start(context, pageUri.getParamHaveURLDecoder("headerTitle"));
            } else if (MY_MINE.contentEquals(pageUri.getPageName())) {
                EleMineActivity.start(context);
            } else if (LEARNING_LIST.equals(pageUri.getPageName())) {
                EleStudyAllActivity.start(context);
            } else if (LEARNING_STUDIES.equals(pageUri.getPageName())) {
                EleReactAndALLStudyActivity.start(context);
            }
        }
    }

    private void paramesRead(PageUri pageUri) {
        String policy = pageUri.getParamHaveURLDecoder("policy");
        if ("mutual".equalsIgnoreCase(policy)) {
            ModuleCallFactory.POLICY = ModuleCallFactory.Policy.MUTUAL_CMP;
        } else {
            ModuleCallFactory.POLICY = ModuleCallFactory.Policy.PUB_CMP;
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        paramesRead(pageUri);
        // The page name must be non-null, since a String switch dereferences it. Any other unknown
        // name, including learning or search, falls back to the main activity wrapper.
        switch (pageUri.getPageName()) {
            case MY_STUDY_CENTER:
                return new PageWrapper(EleStudyCenterActivity.class.getName());
            case MY_STUDY_MAIN:
                return new PageWrapper(EleMyStudyActivity.class.getName());
            case LEARNING_LIST:
                return new PageWrapper(EleStudyAllActivity.class.getName());
            // The test page maps to the entrance activity, which goPage has no branch for.
            case "test":
                return new PageWrapper(EleMystudyEntranceActivity.class.getName());
            default:
                return new PageWrapper(EleMyStudyActivity.class.getName());
        }
    }
    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {

    }
}
