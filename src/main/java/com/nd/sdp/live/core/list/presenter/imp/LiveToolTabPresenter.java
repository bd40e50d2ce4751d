/*
 * Fetches the server time, then the current exam for a live room, and hands the merged result to
 * the view; it also starts an attendance roll call. requestAnswerInfo chains the two requests so
 * that the server time captured by the first is stamped into the map built from the second. The
 * result map carries the keys ticket, exam_id and status. The only shared state is the view
 * callback given to the constructor.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import com.torsavio.smartbaseutils.utils.MapUtils;
import com.nd.sdp.live.core.list.dao.GetCurrentExamDao;
import com.nd.sdp.live.core.list.dao.req.BroadcastExamReq;
import com.nd.sdp.live.core.list.dao.resp.BroadcastExamResp;
import com.nd.sdp.live.core.list.presenter.LiveToolContract;
import com.nd.sdp.live.core.play.dao.LiveActiveRollCallDao;
import com.nd.sdp.live.core.play.dao.resp.LiveRollCallResp;
import com.nd.sdp.live.host.core.alarm.dao.GetServerTimeDao;
import com.nd.sdp.live.host.core.alarm.dao.resp.GetServerTimeResp;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveToolTabPresenter implements LiveToolContract.Presenter{

    /**
     * Set once in the constructor and never cleared; the success paths and the attendance
     * callbacks skip delivery when it is null.
     */
    private LiveToolContract.View callback;
    //获取答题信息失败
    public static final int GETAnswerFAIL = 111;

    public LiveToolTabPresenter(LiveToolContract.View callback) {
        this.callback = callback;
    }

    /**
     * Runs the two requests strictly in sequence. The server time is copied into a final string so
     * that the inner exam mapper can read it.
     */
    @Override
    public void requestAnswerInfo(final String bid, final String sid) {
        final GetServerTimeDao daoServerTime = new GetServerTimeDao();
        daoServerTime.getObservable(null)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<GetServerTimeResp, Observable<Map>>() {
                    @Override
                    public Observable<Map> call(GetServerTimeResp getServerTimeResp) {
                        // Concatenating with an empty string gives the time's text form, e.g. a
                        // time of 1500 becomes "1500".
                        final String serveTime = "" + getServerTimeResp.getServer_time();
                        // The request is built from bid and sid joined with no separator: bid "12"
                        // and sid "3" give "123". Its live id is what the exam dao is built with.
                        BroadcastExamReq broadcastExamReq = new BroadcastExamReq(bid+sid);
                        GetCurrentExamDao daoCurExam = new GetCurrentExamDao(broadcastExamReq.getLiveId());
                        // The inner chain switches to the main thread, so both subscribe callbacks
                        // below run on the UI thread.
                        return daoCurExam.getObservable(null).subscribeOn(Schedulers.io())
                                .flatMap(new Func1<BroadcastExamResp, Observable<Map>>() {
                                    @Override
                                    public Observable<Map> call(BroadcastExamResp broadcastExamResp) {
                                        HashMap examMap = new HashMap();
                                        examMap.put("ticket", serveTime);
                                        examMap.put("exam_id", broadcastExamResp.getExam_id());
                                        examMap.put("status", broadcastExamResp.getStatus());
                                        return Observable.just(examMap);
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .subscribe(new Action1<Map>() {
                    @Override
                    public void call(Map examsHashMap) {
                        // An empty map, or one without a status key, produces no callback at all.
                        if (!MapUtils.isEmpty(examsHashMap) && examsHashMap.containsKey("status")){
                            int status = (int)examsHashMap.get("status");
                            if (callback != null) {
                                // Status 1 is the only success value. On success, status is
                                // swapped for an op key of begin_exercise before the map reaches
                                // the view. Any other status, e.g. 0, is passed to
                                // requestAnswerInfoFail unchanged.
                                if (status == 1) {
                                    examsHashMap.remove("status");
                                    examsHashMap.put("op", "begin_exercise");
                                    callback.requestAnswerInfoSuccess(examsHashMap);
                                } else {
                                    callback.requestAnswerInfoFail(status);
                                }
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error from either request reports GETAnswerFAIL (111) instead of an
                        // exam status.
                        callback.requestAnswerInfoFail(GETAnswerFAIL);
                    }
                });
    }

    @Override
    public void activeAttendance(String bid, String sid) {
        LiveActiveRollCallDao dao = new LiveActiveRollCallDao();
        // The third argument "1" is passed as given. No scheduler is set here, so the callbacks
        // run on whatever thread the dao's observable emits on.
        dao.getObservable(bid,sid, "1").subscribe(new Action1<LiveRollCallResp>() {
            @Override
            public void call(LiveRollCallResp liveRollCallResp) {
                if (callback != null){
                    callback.activeAttendanceSuccess();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (callback != null){
                    callback.activeAttendanceFail(throwable);
                }
            }
        });
    }


    /**
     * Nothing is released here: neither request's subscription is kept by this presenter.
     */
    @Override
    public void destroy() {

    }


}
