/*
 * Sends the heartbeat that extends a replay watch record, as a POST to the record named by
 * replay_id and hid. doNet throttles itself: when one POST takes over three seconds, it clears
 * isSendRequest and starts a thirty-minute RxJava timer. Until the timer's main-thread callback
 * sets the flag again, every doNet call skips the network and returns null. Callers must treat a
 * null response as a skipped heartbeat. The sdp-biz-type header is added only when its environment
 * value is non-empty.
 */
package com.nd.sdp.live.core.play.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.play.dao.request.LiveReplayExtendRequest;
import com.nd.sdp.live.core.play.dao.resp.LiveSeatResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 直播中回放状态时的延长心跳时间
 *
 */
public class LiveReplayExtendWatchDao extends MarsBaseDao<LiveSeatResp, LiveReplayExtendRequest> {
    private String replay_id;
    private String hid;
    /**
     * Starts true, so the first heartbeat of an instance is always sent.
     */
    private volatile boolean isSendRequest = true;
    private final String TAG = "LiveReplayExtendWatchDao";

    public LiveReplayExtendWatchDao(String eid, String aid) {
        replay_id = eid;
        hid = aid;
    }

    public String getReplay_id() {
        return replay_id;
    }

    public void setReplay_id(String replay_id) {
        this.replay_id = replay_id;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    @Override
    protected String getResourceUri() {
        return String.format(SmartLiveEnvironment.getLiveSecondServerHost() +
                "/api/replays/%s/actions/watch/%s", replay_id, hid);
    }

    @Override
    protected LiveSeatResp doNet(LiveReplayExtendRequest request) throws DaoException {
        LiveSeatResp result = null;
        if (isSendRequest) {
            // Times only the post call. If post throws, the flag stays unchanged and the
            // DaoException reaches the caller.
            long curTime = System.currentTimeMillis();
            Logger.d(TAG, "发送回放心跳");
            result = post(request);
            if (System.currentTimeMillis() - curTime > 3000) {//超过3秒延迟30分钟再发送
                // Every later doNet call returns null until the timer fires. The flag is written
                // from another thread, so it is volatile.
                isSendRequest = false;
                Logger.d(TAG, "发送回放心跳，超时3秒，30分钟后再发");
                // 30 * 60 seconds is 1800 s, thirty minutes; the timer emits once, and that single
                // emission re-enables sending.
                Observable.timer(30 * 60, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                isSendRequest = true;
                            }
                        });
            }
        } else {
            // Paused branch: no request is made and result stays null.
            Logger.d(TAG, "回放心跳30分钟后恢复");
        }
        return result;
    }

    @Override
    public List<Header> constructHeadList() {
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headers = new ArrayList<>();
        headers.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
        return headers;
    }
}
