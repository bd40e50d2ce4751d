/*
 * Entry point of the study component for the app factory. register ties four app-factory events to
 * this component's id. afterInit then hands the context to the helper instance, builds the
 * dependency graph, sets up DBFlow, picks the URL platform from the environment and initialises
 * ElearningConfigs, in that order. Incoming events reach receiveEvent, which dispatches on the
 * method name, and disposeStudyCenterFragment answers the fragment request with a MapScriptable.
 */
package com.nd.hy.android.elearning.mystudy;

import android.content.Context;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo;
import com.nd.hy.android.elearning.mystudy.request.config.EleMyStudyUrlPlatform;
import com.nd.hy.android.elearning.mystudy.request.depend.DaggerProEleMyStudyComponent;
import com.nd.hy.android.elearning.mystudy.request.depend.EleMyStudyDataModule;
import com.nd.hy.android.elearning.mystudy.request.depend.EleMyStudyManagerComponent;
import com.nd.hy.android.elearning.mystudy.store.ContinueStudyStore;
import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.view.center.EleStudyCenter4SPlanFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.ContinueStudyRemindActivity;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.frame.data.model.UcOrganizationItem;
import com.nd.hy.android.hermes.frame.HermesAppHelper;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.uc.client.UcClient;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant.ENV_TYPE;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.raizlabs.android.dbflow.config.EleMyStudySdkGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 我的学习 组件入口
 *
 */
public class EleMyStudyAppHelper extends HermesAppHelper {

    public static final String LOG = "eleMystudyComponet";

    public EleMyStudyAppHelper() {
    }

    /**
     * Created when the class loads; afterInit passes the context to it through create.
     */
    private static final EleMyStudyAppHelper INSTANCE = new EleMyStudyAppHelper();

    /**
     * Saves the component id in AppFactoryConfWrapper, then registers four events that all route
     * to this same id. The first and third registrations pass an extra true argument.
     */
    public static void register(ComponentBase componentBase) {
        AppFactoryConfWrapper.setComponentId(componentBase.getId());
        //监听登出事件
        AppFactory.instance().registerEvent(AppContextUtil.getContext(),
                "uc_on_logout",
                componentBase.getId(),
                "uc_on_logout",
                true);
        //注册event 显示继续学习提醒
        AppFactory.instance().registerEvent(AppContextUtil.getContext(),
                "show_continue_study_remind_dialog",
                componentBase.getId(),
                "show_continue_study_remind_dialog");

        // This registration goes through getIApfEvent(), and its event name is the one
        // disposeStudyCenterFragment checks for.
        AppFactory.instance()
                .getIApfEvent()
                .registerEvent(AppContextUtil.getContext(),
                        "EVENT_GET_STUDY_CENTER_FRAGMENT",
                        componentBase.getId(),
                        "EVENT_GET_STUDY_CENTER_FRAGMENT",
                        true);

        //注册event，接收积分数量
        AppFactory.instance().getIApfEvent().registerEvent(AppContextUtil.getContext(),
                EVENT_INTEGRAL_AMOUNT,
                componentBase.getId(),
                "event_integral_amount");
    }

    /**
     * The lifecycle hooks stay empty because setup is driven by the static afterInit.
     */
    @Override
    protected void onDestroy() {
    }

    /**
     * Does nothing at this stage; all initialisation waits for afterInit.
     */
    public static void onInit(Context context, ENV_TYPE envType) {
    }

    @Override
    protected void afterCreate() {
    }

    /**
     * Runs three steps in order. First the instance receives the context, then onComponentInit
     * sets up the component graph, database and platform, and finally the dependent e-learning
     * configuration is initialised for envType.
     */
    public static void afterInit(Context context, ENV_TYPE envType,
                                 ComponentBase componentBase) {
        INSTANCE.create(context);
        //初始化组件
        onComponentInit(context, envType, componentBase.getId());
        //初始化依赖组件
        initDependComponnent(context, envType, componentBase);

    }

    /**
     * The same constant is used for registering and for dispatching, so the two names cannot drift
     * apart.
     */
    private static final String EVENT_INTEGRAL_AMOUNT = "event_integral_amount";

    /**
     * Key under which disposeStudyCenterFragment returns the fragment.
     */
    public static final String EL_STUDY_CENTER_FRAGMENT = "el_study_center_fragment";

    /**
     * Key read from the request params for the fragment's context id.
     */
    public static final String CONTEXT_ID = "contextId";

    //接收事件

    public static void receiveEvent(Context context, final String methodName,
                                    MapScriptable param) {
        // Dispatches on methodName; a name that matches no branch does nothing here.
        if ("event_e_vr_learning_project".equals(methodName)) {

            UcOrganizationItem userItem = (UcOrganizationItem) param.get
                    ("e_vr_learning_project");

        } else if ("show_continue_study_remind_dialog".equals(methodName)) {
            // Hands off to showContinueStudyRemindDialog, which decides from the fetched info
            // whether to open the reminder.
            showContinueStudyRemindDialog(context);
        } else if (EVENT_INTEGRAL_AMOUNT.equals(methodName)) {
            // Defaults to empty text, so an empty integral is still posted when param is null or
            // empty, the my_integral_total key is missing, or the value is not a String (for
            // example the Integer 12).
            String integral = "";
            if (param != null && !param.isEmpty()) {
                if (param.containsKey("my_integral_total")) {
                    Object obj = param.get("my_integral_total");
                    if (obj instanceof String) {
                        integral = (String) obj;
                    }
                }
            }
            sendIntegral(integral);
        }

    }

    /**
     * Returns null unless params is non-null and methodName is EVENT_GET_STUDY_CENTER_FRAGMENT.
     * Otherwise it builds a new fragment on each call and returns it under
     * EL_STUDY_CENTER_FRAGMENT.
     */
    public static MapScriptable disposeStudyCenterFragment(String methodName, MapScriptable
            params) {
        if (params != null && "EVENT_GET_STUDY_CENTER_FRAGMENT"
                .equals(methodName)) {
            // The contextId value must be a String or absent. If it is absent, null is passed to
            // newInstance; any other type throws ClassCastException.
            String contextId = (String) params.get(EleMyStudyAppHelper
                    .CONTEXT_ID);
            EleStudyCenter4SPlanFragment studyCenterFragment = EleStudyCenter4SPlanFragment
                    .newInstance(contextId);
            MapScriptable scriptable = new MapScriptable();
            scriptable.put(EL_STUDY_CENTER_FRAGMENT, studyCenterFragment);
            return scriptable;
        }
        return null;
    }

    /**
     * Results are observed on the Android main thread, so the activity is started from the UI
     * thread. Only a non-null result with getTotalReceiveStar() above 1 opens it: a value of 1
     * does nothing, and 2 opens the reminder.
     */
    private static void showContinueStudyRemindDialog(final Context context) {
        ContinueStudyStore.get().requestContinueStudyInfo(0)
                .observeOn(AndroidSchedulers
                        .mainThread()).subscribe(new Action1<EleContinueStudyInfo>() {
            @Override
            public void call(EleContinueStudyInfo eleContinueStudyInfo) {
                if (eleContinueStudyInfo != null && eleContinueStudyInfo.getTotalReceiveStar() > 1) {
                    ContinueStudyRemindActivity.start(context);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * 发送积分数量
     *
     * @param string 积分数量
     */
    private static void sendIntegral(String string) {
        // Forwards the value, possibly empty, through postEventSticky under a name different from
        // the incoming event_integral_amount.
        EventBus.postEventSticky("event_ele_study_integral_amount", string);
    }

    public static void componentDestory() {

    }

    //初始化下游依赖
    private static void initDependComponnent(Context context,
                                             ENV_TYPE envType, ComponentBase componentBase) {
        //初始化 elearning 配置
        ElearningConfigs.init(envType);

    }

    /**
     * Maps the environment to a URL platform. TEST, INTEGRATION and PRESSUER_TEST share TEST,
     * while FORMAL, FORMAL_B, UNKNOWN and any unlisted value fall back to RELEASE. DEV, PRE_FORMAL
     * and AWS keep their own platform, and PARTY_HOME selects DYEJIA. A null envType throws
     * NullPointerException at the switch.
     */
    private static void initPlat(ENV_TYPE envType) {
        switch (envType) {
            case PARTY_HOME:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.DYEJIA);
                break;
            case DEV:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.DEV);
                break;
            case TEST:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.TEST);
                break;
            case INTEGRATION:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.TEST);
                break;
            case PRESSUER_TEST:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.TEST);
                break;
            case FORMAL:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.RELEASE);
                break;
            case FORMAL_B:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.RELEASE);
                break;
            case PRE_FORMAL:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.PRE_FORMAL);
                break;
            case UNKNOWN:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.RELEASE);
                break;
            case AWS:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.AWS);
                break;
            default:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.RELEASE);
        }
    }

    /**
     * Builds the Dagger component from a data module holding the context and a new UcClient, and
     * hands it to EleMyStudyManagerComponent.Instance. It then sets up DBFlow and the platform;
     * the two-argument overload below repeats the same steps.
     */
    public static void onComponentInit(Context context, ENV_TYPE envType,
                                       String componentName) {
        EleMyStudyManagerComponent
                .Instance
                .init(DaggerProEleMyStudyComponent.builder().eleMyStudyDataModule
                        (new EleMyStudyDataModule(context, new UcClient()))
                        .build());
        initDbFlow(context);
        initPlat(envType);
    }

    public static void onComponentInit(Context context, ENV_TYPE envType) {
        EleMyStudyManagerComponent
                .Instance
                .init(DaggerProEleMyStudyComponent.builder().eleMyStudyDataModule
                        (new EleMyStudyDataModule(context, new UcClient()))
                        .build());
        initDbFlow(context);
        initPlat(envType);
    }

    /**
     * init sets up the manager from a default FlowConfig, and initModule then loads this module's
     * generated database holder into it.
     */
    private static void initDbFlow(Context context) {
        FlowManager.init(new FlowConfig
                .Builder(context)
                .build());
        FlowManager.initModule(EleMyStudySdkGeneratedDatabaseHolder
                .class);
        new DbflowBrite();
    }


}
