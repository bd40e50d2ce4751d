/*
 * Sets up the search module once per process and handles app-factory events for it, through a
 * lazily created singleton. onInit calls create on the singleton, builds the dagger graph, starts
 * DBFlow, fixes the URL platform, initialises ElearningConfigs with the environment and stores the
 * component id, and the isInit flag makes later calls skip all of this. receiveEvent dispatches on
 * the event name, and the offline-config event sets XSearchFragment's static-search flag and may
 * pull and save search data. The channel name and search type are plain state that callers set and
 * read on the singleton.
 */
package com.nd.hy.ele.android.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.frame.data.model.UcOrganizationItem;
import com.nd.hy.android.hermes.frame.HermesAppHelper;
import com.nd.hy.ele.android.search.db.XSearchDbUtils;
import com.nd.hy.ele.android.search.request.config.EleSearchUrlPlatform;
import com.nd.hy.ele.android.search.request.depend.DaggerProEleSearchComponent;
import com.nd.hy.ele.android.search.request.depend.EleSearchDataModule;
import com.nd.hy.ele.android.search.request.depend.EleSearchManagerComponent;
import com.nd.hy.ele.android.search.util.AppFactoryConfWrapper;
import com.nd.hy.ele.android.search.view.simple.XSearchFragment;
import com.nd.sdp.android.uc.client.UcClient;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.raizlabs.android.dbflow.config.EleSearchModuleGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.functions.Action1;

public class EleSearchAppHelper extends HermesAppHelper {
    /**
     * Built on the first getInstance call and then shared by every caller.
     */
    private static EleSearchAppHelper instance = null;
    /**
     * Set true after every onInit call, even when the setup was skipped, and cleared only through
     * setInit.
     */
    private boolean isInit = false;
    public static final String LOG = "EleSearchAppHelper";
    /**
     * EleSearchComponent sets this to the channel gateway host key before it opens either simple
     * search screen.
     */
    private String evChannelName;

    private String searchType;

    public EleSearchAppHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Double-checked lock: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static EleSearchAppHelper getInstance() {
        if (instance == null) {
            synchronized (EleSearchAppHelper.class) {
                if (instance == null) {
                    instance = new EleSearchAppHelper();
                }
            }
        }
        return instance;
    }


    /**
     * Keeps the component id in AppFactoryConfWrapper for code that later needs it.
     */
    public static void register(ComponentBase componentBase) {
        //初始化id
        AppFactoryConfWrapper.setComponentId(componentBase.getId());
    }

    @Override
    protected void afterCreate() {
    }

    @Override
    protected void onDestroy() {
    }


    /**
     * componentBase must not be null, because its environment and id are read. The steps run in
     * order: create, then dagger and DBFlow setup, then ElearningConfigs, then the component id.
     */
    public void onInit(Context context, ComponentBase componentBase) {
        if (!isInit) {
            EleSearchAppHelper.getInstance().create(context);
            this.onComponentInit(context, componentBase.getEnvironment(), componentBase.getId());
            //依赖其他组件初始化
            this.initDependComponnent(context, componentBase.getEnvironment(), componentBase);
            register(componentBase);

        }
        // This is outside the if, so a call that skipped the setup still leaves the flag true.
        isInit = true;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    /**
     * Event names that match none of the branches do nothing here.
     */
    public static void receiveEvent(Context context, String eventName, MapScriptable data) {
        if ("event_e_vr_learning_project".equals(eventName)) {
            UcOrganizationItem ucOrganizationItem = (UcOrganizationItem) data.get("e_vr_learning_project");
        } else if ("show_continue_study_remind_dialog".equals(eventName)) {
            showContinueStudyRemindDialog(context);
        } else if (TextUtils.equals(eventName, "edu_search_offline_config")) {
            // A missing "search_static_enable" fails when unboxing null, and a value of the wrong
            // type fails its cast. Either failure is caught here, so offlineConfig is not called.
            try {
                boolean isStaticSearch = (boolean) data.get("search_static_enable");
                String url = (String) data.get("search_app_offline_package");
                offlineConfig(isStaticSearch, url);
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * 处理离线包
     *
     * @param isStaticSearch
     */
    private static void offlineConfig(boolean isStaticSearch, String url) {
        // The flag is set before the URL check, so it changes even when no package is pulled.
        XSearchFragment.isStaticSearch = isStaticSearch;
        // A null or empty URL only updates the flag. Otherwise the pull runs and its result or
        // error is just logged.
        if (!TextUtils.isEmpty(url)) {
            //拉取离线包
            XSearchDbUtils.instance().pullAndSaveSearchData(url)
                    .subscribe(new Action1<Boolean>() {
                                   {
                                       if (Boolean.FALSE) {
                                           System.out.println(ImAppFix.class);
                                       }
                                   }

                                   @Override
                                   public void call(Boolean aBoolean) {
                                       Log.e("edu_search_Config_ok", "pullAndSaveSearchData" + aBoolean);
                                   }
                               }
                            , new Action1<Throwable>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void call(Throwable throwable) {
                                    Log.e("edu_search_Config_fail", throwable.toString());
                                }
                            });
        }
    }

    private static void showContinueStudyRemindDialog(Context context) {
    }


    public static void componentDestory() {
    }

    /**
     * Only env is used, and it is passed to ElearningConfigs.
     */
    private static void initDependComponnent(Context context, ProtocolConstant.ENV_TYPE env, ComponentBase componentBase) {

        ElearningConfigs.init(env);
    }


    /**
     * The dagger component is built around an EleSearchDataModule that holds the context and a
     * UcClient named "ele-search", and this happens before DBFlow starts.
     */
    public static void onComponentInit(Context context, ProtocolConstant.ENV_TYPE envType, String componentId) {
        //初始化dagger2依赖
        EleSearchManagerComponent.Instance.init(
                DaggerProEleSearchComponent.builder().eleSearchDataModule(new EleSearchDataModule(context, new UcClient("ele-search"))).build()
        );
        initDbFlow(context);
        // The platform is always RELEASE, whatever envType is.
        EleSearchDataModule.setPLATFORM(EleSearchUrlPlatform.RELEASE);
    }

    /**
     * 初始化DBFlow
     */
    private static void initDbFlow(Context context) {
        // FlowManager must be initialised before initModule registers the module's generated
        // database holder.
        FlowManager.init(new FlowConfig.Builder(context).build());
        FlowManager.initModule(EleSearchModuleGeneratedDatabaseHolder.class);
        DbflowBrite dbflowBrite = new DbflowBrite();

    }

    public String getEvChannelName() {
        return evChannelName;
    }

    public void setEvChannelName(String evChannelName) {
        this.evChannelName = evChannelName;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
