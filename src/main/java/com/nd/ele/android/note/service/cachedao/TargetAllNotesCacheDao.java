/*
 * Fetches one page of notes for a target through a cache-backed detail data layer and hands it out
 * as an RxJava Observable. The constructor keys the cache on the resolved target id.
 * getResourceUri and getDefaultDetailDefine build the request URL template. fetchAllNotes fills a
 * query map, calls the inherited asynchronous get, and turns the listener callbacks into a single
 * emission. The listener keeps the latest raw JSON string and a done flag, and only done() parses
 * and emits that string.
 */
package com.nd.ele.android.note.service.cachedao;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.nd.ele.android.note.config.ConfigData;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.service.cachedao.abs.EleNoteAbsCacheDao;
import com.nd.ele.android.note.service.cachedao.args.ConstructorParamMapBuilder;
import com.nd.ele.android.note.service.cachedao.args.request.RequestParamsBuilder;
import com.nd.ele.android.note.service.cachedao.args.request.URLBuilder;
import com.nd.ele.android.note.service.cachedao.util.CacheDaoUtil;
import com.nd.ele.android.note.util.AppFacCfgUtil;
import com.nd.ele.android.note.util.JacksonUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class TargetAllNotesCacheDao extends EleNoteAbsCacheDao<String> {
    private String mApiVersion;
    private String mTargetId;
    /**
     * The cache key uses CacheDaoUtil.getRealTargetId(targetId), while mTargetId keeps the raw
     * value for query parameters. If the resolved id is null or empty, the builder drops it and
     * the constructor map is empty. getInjectApiNameParams is called from the superclass
     * constructor before mApiVersion and mTargetId are set, so it must rely only on args.
     */
    public TargetAllNotesCacheDao(String apiVersion, String targetId) {
        super(ConstructorParamMapBuilder.create().addString("target_id",
                CacheDaoUtil.getRealTargetId(targetId)).build());
        this.mApiVersion = apiVersion;
        this.mTargetId = targetId;
        if (false) { System.out.println(ImAppFix.class); }/*CDOEFIX_IGNORE*/
    }

    @Override
    protected String getResourceUri() {
        // For example, apiVersion "v1" yields the note gateway followed by "/v1/notes".
        String api = "/{apiVersion}/notes";
        api = api.replace("{apiVersion}", mApiVersion);
        return AppFacCfgUtil.getInstance().getEleNoteGateWay() + api;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // target_id and show_user_info use addReplaceableParam because their map values are whole
        // "&key=value" fragments from assembleParam. page, size and order_by carry bare values.
        final String finalUrl = URLBuilder.create().setBaseUrl(getResourceUri())
                .addReplaceableParamSame("page")
                .addReplaceableParamSame("size")
                .addReplaceableParamSame("order_by")
                .addReplaceableParam("target_id")
                .addReplaceableParam("show_user_info")
                .build();
        Log.e(">>>>AllNote", finalUrl);
        return newDetailDefine().withApi(finalUrl);
    }

    @Override
    protected List<String> getInjectApiNameParams(Map<String, Object> args) {
        // The fixed label comes first, followed by the "key:value" strings of the constructor
        // args, e.g. ["get_all_note_in_target", "target_id:42"]. The base constructor joins and
        // hashes this list into the api name, so each target gets its own cache entry.
        List<String> params = new ArrayList<>();
        params.add("get_all_note_in_target");
        List<String> argList = getArgumentList(args);
        if (args != null && argList != null) {
            params.addAll(argList);
        }
        return params;
    }

    /**
     * Emits exactly one PageResult and then completes, or emits an error if the request fails
     * before any cached page arrived. Otherwise the emitted value comes from whatever cache or
     * server data arrived before done().
     */
    public Observable<PageResult<NoteVo>> fetchAllNotes(int orderBy, int pageIndex, int pageSize) {
        // The request runs on each subscription, so every subscriber triggers its own get call.
        return Observable.create(new Observable.OnSubscribe<PageResult<NoteVo>>() {
            {
                if (false) { System.out.println(ImAppFix.class); }/*CDOEFIX_IGNORE*/
            }

            @Override
            public void call(final Subscriber<? super PageResult<NoteVo>> subscriber) {
                // assembleParam returns null when mTargetId is empty, and otherwise
                // "&target_id=<id>". show_user_info is always "&show_user_info=false".
                Map<String, Object> map = RequestParamsBuilder.create()
                        .addIntAllowEmpty("page", pageIndex)
                        .addIntAllowEmpty("size", pageSize)
                        .addNotNull("target_id", assembleParam("target_id", mTargetId))
                        .addIntAllowEmpty("order_by", orderBy)
                        .addNotNull("show_user_info", assembleParam("show_user_info", "false"))
                        .build();
                // The last argument to get below reads the cache only while the ConfigData
                // downgrade limit is off.
                Log.e(">>>>MapAllNote", new Gson().toJson(map)+">");
                get(new IDataRetrieveListener<String>() {
                    // result starts empty, so an exception before any payload counts as "nothing
                    // received". A server payload arriving after a cache payload overwrites it,
                    // and done() emits the later one.
                    String result = "";
                    boolean hasDone = false;

                    {
                        if (false) { System.out.println(ImAppFix.class); }/*CDOEFIX_IGNORE*/
                    }

                    @Override
                    public void onCacheDataRetrieve(String model, boolean expire) {
                        Log.e(">>>>>>CacheAllNote", new Gson().toJson(model)+">"+expire);
                        // The cached payload is only stored, never emitted here. The expire flag
                        // is ignored, so stale cache data can still be what done() emits.
                        if (!hasDone) {
                            result = model;
                        }
                    }

                    @Override
                    public void onServerDataRetrieve(String model) {
                        Log.e(">>>>>>ServerAllNote", new Gson().toJson(model)+">");
                        if (!hasDone) {
                            result = model;
                        }
                    }

                    @Override
                    public void onException(Exception e) {
                        // The error is emitted only when no non-empty payload has arrived; a null
                        // payload also counts as empty. Otherwise the exception is dropped and
                        // done() later emits what was stored.
                        if (!hasDone && (result == null || result.isEmpty())) {
                            hasDone = true;
                            subscriber.onError(e);
                        }
                    }

                    @Override
                    public void done() {
                        // hasDone makes emission happen at most once. After onError sets it,
                        // done() does nothing, so the subscriber never sees both an error and a
                        // value.
                        if (!hasDone) {
                            hasDone = true;
                            Log.e(">>>>>>RAllNote", new Gson().toJson(result)+">");
                            PageResult<NoteVo> pageResult = JacksonUtil.readValue(result, NoteVo.class);
                            subscriber.onNext(pageResult);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public Handler getCallBackLooperHandler() {
                        // No handler is supplied, so the callback thread is left to the data
                        // layer.
                        return null;
                    }
                }, map, !ConfigData.getInstance().isDowngradeLimit());
            }
        });
    }

    @Override
    public void clearCache() {
        // Only the detail cache is cleared, because fetchAllNotes reads through the detail data
        // layer via get.
        clearDetailCache();
    }
}
