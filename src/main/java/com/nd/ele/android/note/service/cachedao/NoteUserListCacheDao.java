/*
 * Loads the note user list from the gateway's /v1/notes/user_list path through the
 * EleNoteAbsCacheDao cache framework, keyed by target id. getResourceUri puts that fixed path
 * under the configured gateway base. getDefaultDetailDefine declares size, target_id and
 * course_type as replaceable parameters, and getNotesUserList fills the same three on each
 * subscription. Its listener keeps the latest cache or server result and emits it once when done
 * fires.
 */
package com.nd.ele.android.note.service.cachedao;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.nd.ele.android.note.config.ConfigData;
import com.nd.ele.android.note.model.NoteUserListVo;
import com.nd.ele.android.note.service.api.GateWayApi;
import com.nd.ele.android.note.service.cachedao.abs.EleNoteAbsCacheDao;
import com.nd.ele.android.note.service.cachedao.args.ConstructorParamMapBuilder;
import com.nd.ele.android.note.service.cachedao.args.request.RequestParamsBuilder;
import com.nd.ele.android.note.service.cachedao.args.request.URLBuilder;
import com.nd.ele.android.note.service.cachedao.util.CacheDaoUtil;
import com.nd.ele.android.note.util.AppFacCfgUtil;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class NoteUserListCacheDao extends EleNoteAbsCacheDao<NoteUserListVo> {



    private String mTargetId;
    /**
     * Kept as a String and passed to assembleParam unchanged, whereas GateWayApi's Retrofit method
     * takes course_type as an int.
     */
    private String mCourseType;

    public NoteUserListCacheDao(String targetId, String courseType) {
        // As in MyNotesCacheDao, the constructor map gets the converted target id while mTargetId
        // keeps the raw one for the request parameter.
        super(ConstructorParamMapBuilder.create().addString(GateWayApi.TARGET_ID, CacheDaoUtil.getRealTargetId(targetId)).build());
        mTargetId = targetId;
        mCourseType = courseType;
    }


    @Override
    protected String getResourceUri() {
        // The path has no placeholders, so this URI does not depend on any constructor argument.
        StringBuilder sb = new StringBuilder(AppFacCfgUtil.getInstance().getEleNoteGateWay())
                .append(GateWayApi.URL_NOTES_USER_LIST);
        return sb.toString();
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        String finalUrl = URLBuilder.create()
                .setBaseUrl(getResourceUri())
                .addReplaceableParamSame(GateWayApi.SIZE)
                .addReplaceableParam(GateWayApi.TARGET_ID)
                .addReplaceableParam(GateWayApi.COURSE_TYPE)
                .build();
        Log.e(">>>>MyNote", finalUrl);
        return newDetailDefine().withApi(finalUrl);
    }

    @Override
    protected List<String> getInjectApiNameParams(Map<String, Object> args) {
        List<String> params = new ArrayList<>();
        // The fixed label comes first, followed by whatever getArgumentList derives from args; a
        // null list adds nothing.
        params.add("get_notes_user_list");
        List<String> argList = getArgumentList(args);
        if (argList != null) {
            params.addAll(argList);
        }
        return params;
    }

    /**
     * pageSize becomes the size parameter, and no page parameter is sent, so only one batch is
     * requested.
     */
    public Observable<NoteUserListVo> getNotesUserList(final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<NoteUserListVo>() {
            @Override
            public void call(final Subscriber<? super NoteUserListVo> subscriber) {
                final Map<String, Object> map = RequestParamsBuilder
                        .create()
                        .addIntAllowEmpty(GateWayApi.SIZE, pageSize)
                        .addNotNull(GateWayApi.TARGET_ID,
                                assembleParam(GateWayApi.TARGET_ID, mTargetId))
                        .addNotNull(GateWayApi.COURSE_TYPE,
                                assembleParam(GateWayApi.COURSE_TYPE, mCourseType))
                        .build();

                Log.e(">>>>MapMyNote", new Gson().toJson(map) + ">");
                get(new IDataRetrieveListener<NoteUserListVo>() {
                    // Starts null, so if done fires before any payload, the subscriber receives
                    // null from onNext.
                    private NoteUserListVo result;
                    private boolean hasDone = false;
                    @Override
                    public void onCacheDataRetrieve(NoteUserListVo model, boolean expire) {
                        Log.e(">>>>>>CacheMyNote", new Gson().toJson(model) + ">" + expire);
                        if(!hasDone){
                            // Cache and server results overwrite each other until done, so the one
                            // that arrives last is emitted.
                            result = model;
                        }
                    }

                    @Override
                    public void onServerDataRetrieve(NoteUserListVo model) {
                        Log.e(">>>>>>ServerMyNote", new Gson().toJson(model) + ">");
                        if(!hasDone){
                            result = model;
                        }
                    }

                    @Override
                    public void onException(Exception e) {

                    }

                    @Override
                    public void done() {
                        // hasDone makes a second call to done emit nothing more, so the subscriber
                        // sees one onNext and one onCompleted.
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
