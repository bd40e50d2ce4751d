/*
 * Asks for a seat in a broadcast by posting a LiveSeatInRequest to the broadcast's seat action.
 * getObservable stores the broadcast id used by getResourceUri and returns an Observable. On
 * subscription it builds the request from loginType, the password and the invite flag, then emits
 * the parsed LiveSeatResp. No scheduler is applied here, so the post runs on whichever thread
 * subscribes.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.play.dao.request.LiveSeatInRequest;
import com.nd.sdp.live.core.play.dao.resp.LiveSeatResp;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;

/**
 * 上麦
 *
 */
public class LiveSeatInDao extends BaseDao<LiveSeatResp> {
    private String bid;

    private final String TAG = "LiveSeatInDao";

    @Override
    protected String getResourceUri() {
        return String.format(SmartLiveEnvironment.getLiveSecondServerHost() + "/api/broadcasts/%s/actions/seat", bid);
    }

    public Observable<LiveSeatResp> getObservable(String eid, final long loginType, final String password, final boolean NeedInvite_code) {
        bid = eid;
        return Observable.create(new Observable.OnSubscribe<LiveSeatResp>() {
            @Override
            public void call(Subscriber<? super LiveSeatResp> subscriber) {
                try {
                    LiveSeatInRequest request = new LiveSeatInRequest();
                    request.setPlat("android");
                    // loginType 1 sends the password with an empty invite code. Type 2 sends the
                    // password as the invite code only when NeedInvite_code is true, otherwise an
                    // empty code. Any other value sends only the empty invite code.
                    if (loginType == 1) {
                        request.setPassword(password);
                        request.setInvite_code("");
                    } else if (loginType == 2) {
                        if (NeedInvite_code) {
                            request.setInvite_code(password);
                        } else {
                            request.setInvite_code("");
                        }
                    } else {
                        request.setInvite_code("");
                    }
                    subscriber.onNext(post(request));
                } catch (DaoException de) {
                    //接口挂了或者拒绝了
                    subscriber.onError(de);
                } catch (Exception e) {
                    //其他异常
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
    }
}
