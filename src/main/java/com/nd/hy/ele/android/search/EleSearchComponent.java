/*
 * Connects the search module to the app-factory component framework: it defers setup, forwards
 * events and maps page names to search screens. onInit stores the component statically and builds
 * an observable that runs init on an io thread and emits true on the main thread. That observable
 * is registered with LazyInitManager under "emylearn" and also subscribed at once. goPage first
 * sets the module-call policy from the "policy" parameter. It then picks a screen from the
 * "search_support" value, taken from the component config or, when that is empty, from the page
 * parameters.
 */
package com.nd.hy.ele.android.search;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCardComponentHelper;
import com.nd.hy.ele.android.search.base.BundleKey;
import com.nd.hy.ele.android.search.util.TextUtil;
import com.nd.hy.ele.android.search.util.policy.ModuleCallFactory;
import com.nd.hy.ele.android.search.view.EleKeywordSearchActivity;
import com.nd.hy.ele.android.search.view.aggregate.AggregationSearchHelper;
import com.nd.hy.ele.android.search.view.simple.SearchActivity;
import com.nd.hy.ele.android.search.view.simple.XSearchActivity;
import com.nd.hy.ele.android.search.view.test.TestActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.util.AppContextUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class EleSearchComponent extends ComponentBase {

    /**
     * initLazy must set this before init runs, because init passes it to the helper's onInit,
     * which reads its environment and id.
     */
    private static ComponentBase sComponent;

    /**
     * Guards init under the class lock, so the helper setup runs once however many subscribers
     * trigger it.
     */
    private static boolean sHasInit = false;


    private static final String TAG = "EleSearchComponent";

    public EleSearchComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static synchronized void init() {
        if (!sHasInit) {

            // Clearing the helper's flag first makes its onInit run the full setup even if the
            // flag was left true.
            EleSearchAppHelper.getInstance().setInit(false);
            EleSearchAppHelper.getInstance().onInit(AppContextUtils.getContext(), sComponent);
            sHasInit = true;

        }
    }

    /**
     * defer runs init at each subscription, not when the observable is built. Repeat subscriptions
     * reach init again, but sHasInit turns them into no-ops.
     */
    public static Observable<Boolean> ready() {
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
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public void onInit() {
        initLazy(this);
    }


    public static void initLazy(ComponentBase component) {
        sComponent = component;
        Observable<Boolean> ready = ready();
        LazyInitManager.putReadyObservable("emylearn", ready);
        // Subscribing here starts the setup at once instead of waiting for LazyInitManager's
        // callers.
        ready.subscribe();
    }


    @Override
    public void afterInit() {
        super.afterInit();
        // Reads sComponent's id, so initLazy must have run before this.
        LearningCardComponentHelper.onInit(AppContextUtils.getContext(), sComponent.getId());
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable data) {
        // The helper handles the event first, and the base class result is what is returned.
        EleSearchAppHelper.receiveEvent(context, eventName, data);
        return super.receiveEvent(context, eventName, data);
    }


    @Override
    public void onDestroy() {
        EleSearchAppHelper.componentDestory();
    }


    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Runs first so that ModuleCallFactory.POLICY is set before any screen starts.
        paramesRead(pageUri);//参数处理

        String key = pageUri.getPageName();
        // The config value wins. The page parameter is used only when the config is empty, for
        // example config "" with parameter search_support="elearning_channel" leads to the channel
        // branch.
        String searchType = getComponentConfigBean().getProperty("search_support","");
        if (TextUtil.isEmpty(searchType) && pageUri.getParam() != null && pageUri.getParam().containsKey("search_support")) {
            Object object = pageUri.getParam().get("search_support");
            if (object != null) {
                searchType = object.toString();
            }
        }
        Log.i(TAG, "pageName=" + key + "   searchSupport=" + searchType);
        if (key.equals("el_search")) {
            // "vr-language" and "elearning" both open the keyword search with "erecommend".
            if (BundleKey.SEARCH_SUPPORT_VR.equals(searchType)) {
                EleKeywordSearchActivity.start(context, "erecommend");
            } else if (BundleKey.SEARCH_SUPPORT_ELE.equals(searchType)) {
                EleKeywordSearchActivity.start(context, "erecommend");
            } else if (BundleKey.SEARCH_SUPPORT_ELE_CHANNEL.equals(searchType)) {
                String model = "echannel";
                // With searchType="course", the single-resource aggregate search opens for
                // "echannel" and type "course". With no parameters, or an empty searchType, the
                // full aggregate search opens instead.
                if (pageUri.getParam() != null) {
                    String type = pageUri.getParam().get("searchType");
                    Log.i(TAG, "searchType=" + type);
                    if (!TextUtil.isEmpty(type)) {
                        AggregationSearchHelper.launchAggregateSingleResSearch(context, model, type);
                        return;
                    }
                }
                AggregationSearchHelper.launchAggregateSearch(context, model);
            } else {
                // Any other search_support value, including an empty one, falls back to the full
                // "echannel" aggregate search.
                AggregationSearchHelper.launchAggregateSearch(context, "echannel");
            }
        } else if (key.contentEquals("search")) {
            AggregationSearchHelper.launchAggregateSearch(context, "echannel");
        } else if (key.contentEquals(BundleKey.EDU_SEARCH_SIMPLE)) {
            // The channel name is set before the activity starts so that the screen reads the
            // gateway host key.
            EleSearchAppHelper.getInstance().setEvChannelName(BundleKey.ECHANNELGATEWAY_HOST_KEY);
            Intent intent = new Intent(context, SearchActivity.class);
            context.startActivity(intent);
        } else if (key.contentEquals(BundleKey.EDU_X_SEARCH_SIMPLE)) {
            EleSearchAppHelper.getInstance().setEvChannelName(BundleKey.ECHANNELGATEWAY_HOST_KEY);
            Intent intent = new Intent(context, XSearchActivity.class);
            context.startActivity(intent);
        } else if (key.contentEquals("search_test")) {
        }


    }


    private void paramesRead(PageUri pageUri) {
        // "mutual" in any letter case selects MUTUAL_CMP, and any other value, including a missing
        // one, selects PUB_CMP. POLICY is static, so the latest page call decides it for the whole
        // module.
        String policy = pageUri.getParamHaveURLDecoder("policy");
        if ("mutual".equalsIgnoreCase(policy)) {
            ModuleCallFactory.POLICY = ModuleCallFactory.Policy.MUTUAL_CMP;
        } else {
            //默认走pub 组件形式
            ModuleCallFactory.POLICY = ModuleCallFactory.Policy.PUB_CMP;
        }
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext context, String eventName, MapScriptable data) {
        return super.receiveEvent(context, eventName, data);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Stays null for every page name except "search_test".
        PageWrapper result = null;
        paramesRead(pageUri);
        if (pageUri.getPageName().equals("search_test")) {
            result = new PageWrapper(TestActivity.class.getName());

        }
        return result;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }

}
