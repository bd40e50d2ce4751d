/*
 * Loads one note by id through the EleNoteAbsCacheDao cache framework, keyed by note_id in the
 * constructor map. getResourceUri puts the id into the v2 note path, and getDefaultDetailDefine
 * adds show_user_info and updateTime as replaceable parameters. getNoteByNoteId fills those
 * parameters on each subscription. Its listener keeps the last cache or server NoteVo and emits it
 * once when done fires, or passes on an exception when no note with an id has arrived.
 */
package com.nd.ele.android.note.service.cachedao;

import android.os.Handler;

import com.nd.ele.android.note.config.ConfigData;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.service.api.GateWayApi;
import com.nd.ele.android.note.service.cachedao.abs.EleNoteAbsCacheDao;
import com.nd.ele.android.note.service.cachedao.args.ConstructorParamMapBuilder;
import com.nd.ele.android.note.service.cachedao.args.request.RequestParamsBuilder;
import com.nd.ele.android.note.service.cachedao.args.request.URLBuilder;
import com.nd.ele.android.note.util.AppFacCfgUtil;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class NoteDetailCacheDao extends EleNoteAbsCacheDao<NoteVo> {


    private String mNoteId;

    public NoteDetailCacheDao(String noteId) {
        super(ConstructorParamMapBuilder.create().addString(GateWayApi.NOTE_ID, noteId).build());
        mNoteId = noteId;
    }


    @Override
    protected String getResourceUri() {
        String api = GateWayApi.URL_GET_NOTE_BY_NOTE_ID;
        // mNoteId must be non-null because String.replace rejects a null replacement; for id "42"
        // the path becomes the gateway base followed by "/v2/notes/42".
        api = api.replace("{note_id}", mNoteId);
        StringBuilder sb = new StringBuilder(AppFacCfgUtil.getInstance().getEleNoteGateWay())
                .append(api);
        return sb.toString();
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        String finalUrl = URLBuilder.create()
                .setBaseUrl(getResourceUri())
                .addReplaceableParam(GateWayApi.SHOW_USER_INFO)
                .addReplaceableParam(GateWayApi.UPDATE_TIME)
                .build();
        return newDetailDefine().withApi(finalUrl);
    }

    @Override
    protected List<String> getInjectApiNameParams(Map<String, Object> args) {
        List<String> params = new ArrayList<>();
        // The fixed label comes first, followed by the values getArgumentList derives from args.
        params.add("get_note_by_note_id");
        List<String> argList = getArgumentList(args);
        if (args != null) {
            params.addAll(argList);
        }
        return params;
    }

    /**
     * updateTime is sent as the updateTime request parameter; nothing runs until subscription, and
     * each subscription gets its own listener and hasDone flag.
     */
    public Observable<NoteVo> getNoteByNoteId(final String updateTime) {

        return Observable.create(new Observable.OnSubscribe<NoteVo>() {
            @Override
            public void call(final Subscriber<? super NoteVo> subscriber) {
                final Map<String, Object> map = RequestParamsBuilder
                        .create()
                        .addNotNull(GateWayApi.SHOW_USER_INFO,
                                assembleParam(true, GateWayApi.SHOW_USER_INFO, "false"))
                        .addNotNull(GateWayApi.UPDATE_TIME, assembleParam(GateWayApi.UPDATE_TIME, updateTime))
                        .build();
                get(new IDataRetrieveListener<NoteVo>() {
                    // Starts as a new NoteVo rather than null, so done with no payload emits that
                    // object, not null.
                    private NoteVo result = new NoteVo();
                    private boolean hasDone = false;
                    @Override
                    public void onCacheDataRetrieve(NoteVo model, boolean expire) {
                        if(!hasDone){
                            // Later arrivals replace earlier ones, so a server note received after
                            // a cached one is the one emitted.
                            result = model;
                        }
                    }

                    @Override
                    public void onServerDataRetrieve(NoteVo model) {
                        if(!hasDone){
                            result = model;
                        }
                    }

                    @Override
                    public void onException(Exception e) {
                        // A cached note is still shown; the error goes on only when none came.
                        if (!hasDone && (result == null || result.getId() == null)) {
                            // Marking done here keeps done from emitting after the error.
                            hasDone = true;
                            subscriber.onError(e);
                        }
                    }

                    @Override
                    public void done() {
                        if (!hasDone) {
                            hasDone = true;
                            subscriber.onNext(result);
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
