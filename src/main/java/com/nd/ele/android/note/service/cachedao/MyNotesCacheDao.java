/*
 * Fetches the user's notes for one target, page by page, through the EleNoteAbsCacheDao cache
 * framework rather than Retrofit. getResourceUri joins the configured gateway base with the
 * versioned my_notes path. getDefaultDetailDefine turns that path into a URL with replaceable
 * page, size, target_id and show_user_info parameters. getMyNotes builds the matching parameter
 * map on each subscription and hands get a listener that collects cache and server payloads as raw
 * JSON strings, then parses the latest one when done fires.
 */
package com.nd.ele.android.note.service.cachedao;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.nd.ele.android.note.config.ConfigData;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.service.api.GateWayApi;
import com.nd.ele.android.note.service.cachedao.abs.EleNoteAbsCacheDao;
import com.nd.ele.android.note.service.cachedao.args.ConstructorParamMapBuilder;
import com.nd.ele.android.note.service.cachedao.args.request.RequestParamsBuilder;
import com.nd.ele.android.note.service.cachedao.args.request.URLBuilder;
import com.nd.ele.android.note.service.cachedao.util.CacheDaoUtil;
import com.nd.ele.android.note.util.AppFacCfgUtil;
import com.nd.ele.android.note.util.JacksonUtil;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class MyNotesCacheDao extends EleNoteAbsCacheDao<String> {
    public static final String VERSION_1 = "v1";

    private String mTargetId;
    private String mApiVersion = VERSION_1;

    public MyNotesCacheDao(){
        super(null);
    }

    public MyNotesCacheDao(String apiVersion, String targetId) {
        // The constructor map gets the id converted by CacheDaoUtil.getRealTargetId, while
        // mTargetId keeps the raw value that getMyNotes later sends as a request parameter.
        super(ConstructorParamMapBuilder.create().addString(GateWayApi.TARGET_ID, CacheDaoUtil.getRealTargetId(targetId)).build());
        mApiVersion = apiVersion;
        mTargetId = targetId;
    }


    @Override
    protected String getResourceUri() {
        String api = GateWayApi.URL_API_VERSION_MY_NOTES;
        // String.replace throws NullPointerException for a null replacement, so apiVersion must
        // not be null; "v1" gives the gateway base followed by "/v1/my_notes".
        api = api.replace("{apiVersion}", mApiVersion);
        StringBuilder sb = new StringBuilder(AppFacCfgUtil.getInstance().getEleNoteGateWay())
                .append(api);
        return sb.toString();
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // The keys listed here are the same four that getMyNotes puts in its request map.
        String finalUrl = URLBuilder.create()
                .setBaseUrl(getResourceUri())
                .addReplaceableParamSame(GateWayApi.PAGE)
                .addReplaceableParamSame(GateWayApi.SIZE)
                .addReplaceableParam(GateWayApi.TARGET_ID)
                .addReplaceableParam(GateWayApi.SHOW_USER_INFO)
                .build();
        Log.e(">>>>MyNote", finalUrl);
        return newDetailDefine().withApi(finalUrl);
    }

    @Override
    protected List<String> getInjectApiNameParams(Map<String, Object> args) {
        List<String> params = new ArrayList<>();
        // The fixed label comes first, followed by whatever getArgumentList derives from args; a
        // null list adds nothing.
        params.add("get_my_notes");
        List<String> argList = getArgumentList(args);
        if (argList != null) {
            params.addAll(argList);
        }
        return params;
    }

    /**
     * Emits exactly one PageResult and then completes, or passes a request error to the subscriber
     * when no cached page arrived.
     */
    public Observable<PageResult<NoteVo>> getMyNotes(final int pageIndex,
                                                     final int pageSize) {
        // Nothing runs until subscription, and each subscription builds a fresh map and listener,
        // so the hasDone flag belongs to one subscriber.
        return Observable.create(new Observable.OnSubscribe<PageResult<NoteVo>>() {
            @Override
            public void call(final Subscriber<? super PageResult<NoteVo>> subscriber) {
                final Map<String, Object> map = RequestParamsBuilder
                        .create()
                        .addIntAllowEmpty(GateWayApi.PAGE, pageIndex)
                        .addIntAllowEmpty(GateWayApi.SIZE, pageSize)
                        .addNotNull(GateWayApi.TARGET_ID,
                                assembleParam(GateWayApi.TARGET_ID, mTargetId))
                        .addNotNull(GateWayApi.SHOW_USER_INFO,
                                assembleParam(GateWayApi.SHOW_USER_INFO, "false"))
                        .build();

                Log.e(">>>>MapMyNote", new Gson().toJson(map) + ">");
                get(new IDataRetrieveListener<String>() {
                    // Starts as an empty string, so an error that arrives before any payload
                    // counts as no data in onException.
                    private String result = "";
                    private boolean hasDone = false;
                    @Override
                    public void onCacheDataRetrieve(String model, boolean expire) {
                        Log.e(">>>>>>CacheMyNote", new Gson().toJson(model) + ">" + expire);
                        if(!hasDone){
                            // Cache and server payloads both overwrite result until done, so the
                            // last one to arrive is parsed; for example, a cached page followed by
                            // a server page emits the server page.
                            result = model;
                        }
                    }

                    @Override
                    public void onServerDataRetrieve(String model) {
                        Log.e(">>>>>>ServerMyNote", new Gson().toJson(model) + ">");
                        if(!hasDone){
                            result = model;
                        }
                    }

                    @Override
                    public void onException(Exception e) {
                        // If a payload is already held, the error is dropped and done later emits
                        // that payload; setting hasDone here also stops done from emitting after
                        // the error.
                        if (!hasDone && (result == null || result.isEmpty())) {
                            hasDone = true;
                            subscriber.onError(e);
                        }
                    }

                    @Override
                    public void done() {
                        if (!hasDone) {
                            hasDone = true;
                            Log.e(">>>>>>RMyNote", new Gson().toJson(result) + ">");
                            // JacksonUtil parses the collected JSON into a page of NoteVo; result
                            // is still the initial empty string if done fires with no payload and
                            // no error.
                            PageResult<NoteVo> pageResult = JacksonUtil.readValue(result, NoteVo.class);
                            subscriber.onNext(pageResult);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public Handler getCallBackLooperHandler() {
                        return null;
                    }
                }, map, !ConfigData.getInstance().isDowngradeLimit());
            }
        });
    }

    @Override
    public void clearCache() {
        clearDetailCache();
    }
}
