/*
 * Plugs the collection feature into the app factory component lifecycle. onInit stores this
 * instance statically and registers a lazy ready observable, and init does the real setup through
 * CollectionPlatformHelper only once. afterInit registers four synchronous events, and
 * receiveEvent routes each to EleCollectionUitl and packs the outcome into a MapScriptable. Pages
 * and destruction are delegated to the helper.
 */
package com.nd.ele.collection;

import android.content.Context;

import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.ele.collection.common.helper.CollectionPlatformHelper;
import com.nd.ele.collection.data.ResultEntry;
import com.nd.ele.collection.util.EleCollectionUitl;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class EleCollectionComponent extends ComponentBase {

    private static final String TAG = "EleCollectionComponent";
    /**
     * Static state shared with init: sCollectionComponent must be set by onInit before init can
     * succeed, and sHasInit keeps the helper setup to a single run.
     */
    private static boolean sHasInit = false;
    private static EleCollectionComponent sCollectionComponent;

    public EleCollectionComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit() {
        Context context = getContext();
        AppContextUtil.init(context);
        AppContextUtil.setIsReady(true);
        sCollectionComponent = this;
        // The observable defers init until subscription, runs it on the io scheduler and delivers
        // true on the main thread; later subscriptions call init again, but it returns early.
        LazyInitManager.putReadyObservable("com.nd.sdp.component.e101-collection", ready());
        Logger.i(TAG, "onInit....");
    }

    public static Observable<Boolean> ready() {
        return Observable
                .defer(new Func0<Observable<Boolean>>() {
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
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Synchronized so concurrent callers from ready and receiveEvent cannot both run the helper's
     * onInit. When onInit has not stored an instance yet, it returns without setting sHasInit, so
     * a later call can still succeed.
     */
    public static synchronized void init() {
        if (sHasInit) {
            Ln.d("sHasInit is true.");
            return;
        }
        Ln.d("start");

        if (sCollectionComponent == null) {
            Ln.e("fail, mCollectionComponent is null.");
            return;
        }

        CollectionPlatformHelper.getInstance().onInit(sCollectionComponent);
        sHasInit = true;

        Ln.d("end");
    }

    @Override
    public void afterInit() {
        Ln.d("start");
        // The collection's sync events come to receiveEvent under their own names.
        for (String event : new String[]{"ele_collection_save_event_sync", "ele_collection_delete_event_sync",
                "ele_collection_batch_get_event_sync", "ele_collection_has_collected_by_source_ids_sync"}) {
            AppFactory.instance().registerEvent(getContext(), event, getId(), event, true);
        }
        CollectionPlatformHelper.getInstance().afterInit(this);
        Ln.d("end");
    }

    @Override
    public void onDestroy() {
        Ln.d("start");
        CollectionPlatformHelper.getInstance().onDestroy();
        Ln.d("end");
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        CollectionPlatformHelper.getInstance().goPage(context, pageUri);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return CollectionPlatformHelper.getInstance().getPage(context, pageUri);
    }

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener callbackListener) {
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext smcContext, String action, MapScriptable params) {
        Context context = smcContext.getContext();
        // Calling init here sets up the helper even when nobody has subscribed to ready yet.
        init();
        // Stays null for unknown actions, for null params on the delete, batch and has-collected
        // actions, or when the util returns no ResultEntry.
        MapScriptable result = null;
        if ("ele_collection_save_event_sync".equals(action)) {
            ResultEntry resultEntry = EleCollectionUitl.addCollection(context, params);
            if (resultEntry != null) {
                result = new MapScriptable<>();
                result.put("result", resultEntry.isSuccess());
                result.put("fav_id", resultEntry.getCollectionId());
                result.put("error", resultEntry.getMessage());
            }
        } else if ("ele_collection_delete_event_sync".equals(action) && params != null) {
            long collectionId = 0;
            try {
                // A missing fav_id makes toString throw and a non-numeric one such as "abc" throws
                // NumberFormatException; both are caught, so deleteCollection is then called with
                // 0.
                collectionId = Long.parseLong(params.get("fav_id").toString());
            } catch (Exception e) {
                Logger.e(TAG, e.toString());
            }
            ResultEntry resultEntry = EleCollectionUitl.deleteCollection(context, collectionId);
            if (resultEntry != null) {
                result = new MapScriptable<>();
                result.put("result", resultEntry.isSuccess());
                result.put("fav_id", resultEntry.getCollectionId());
                result.put("error", resultEntry.getMessage());
            }
        } else if ("ele_collection_batch_get_event_sync".equals(action) && params != null) {
            // A missing or non-List source_ids leaves the result null, while an empty list yields
            // an empty MapScriptable.
            if (params.containsKey("source_ids") && params.get("source_ids") instanceof List) {
                result = new MapScriptable<>();
                // The cast is unchecked: only the List type is tested, not that its elements are
                // Strings.
                List<String> sourceIds = (List<String>) params.get("source_ids");
                if (!sourceIds.isEmpty()) {
                    result = EleCollectionUitl.batchGetCollection(context, sourceIds);
                }
            }
        } else if ("ele_collection_has_collected_by_source_ids_sync".equals(action) && params != null) {
            if (params.containsKey("source_ids") && params.get("source_ids") instanceof List) {
                result = new MapScriptable<>();
                List<String> sourceIds = (List<String>) params.get("source_ids");
                if (!sourceIds.isEmpty()) {
                    Map<String, Long> map = EleCollectionUitl.hasCollectedBySourceIds(context, sourceIds);
                    // The id map goes under the single key "result"; an empty id list leaves the
                    // MapScriptable without that key.
                    result.put("result", map);
                }
            }
        }
        Logger.i(TAG, "receiveEvent..." + action);
        return result;
    }
}
