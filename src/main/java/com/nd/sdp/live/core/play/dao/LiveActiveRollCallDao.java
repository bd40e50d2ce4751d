/*
 * Uploads the current user's roll-call sign status for one broadcast and session to the live
 * server. getObservable stores bid and sid in fields, and getResourceUri reads them when post
 * builds the URL, so they must be set before the request runs. When subscribed, the observable
 * looks up the user's profile in the current org and fills any missing name or code from the other
 * fields or from the numeric user id. It then posts a LiveRollCallRequest on the io scheduler and
 * delivers the response on the Android main thread.
 */
package com.nd.sdp.live.core.play.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.play.dao.request.LiveRollCallRequest;
import com.nd.sdp.live.core.play.dao.resp.LiveRollCallResp;
import com.nd.sdp.live.host.core.alarm.dao.Retry;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 观众点名功能
 */
public class LiveActiveRollCallDao extends BaseDao<LiveRollCallResp> {
    /**
     * Broadcast and session ids placed in the upload path; each getObservable call overwrites
     * them, so the URL uses the latest call's values.
     */
    private String bid;
    private String sid;

    @Override
    protected String getResourceUri() {
        // Example: bid "b1" and sid "s1" give host + "/api/signs/actions/active/upload/b1/s1".
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/signs/actions/active/upload/%s/%s", bid, sid);
    }

    public Observable<LiveRollCallResp> getObservable(final String bid, final String sid, final String sign_status) {
        this.bid = bid;
        this.sid = sid;
        // The work runs only on subscription, and again on each resubscription that Retry(1)
        // allows. The user lookup and the post are redone each time, and the result is observed on
        // the main thread.
        return Observable
                .create(new Observable.OnSubscribe<LiveRollCallResp>() {
                    @Override
                    public void call(Subscriber<? super LiveRollCallResp> subscriber) {
                        try {
                            long userid = UCManager.getInstance().getCurrentUserId();
                            String username;
                            String realname;
                            String usercode;
                            //获取用户当前所在域的用户信息
                            UserInfo userInfo = Org.getIOrgManager().getUserInfo(userid);
                            // With no org profile, all three text fields take the decimal user id,
                            // e.g. user 1001 gives "1001" for each.
                            if (userInfo == null) {
                                username = "" + userid;
                                realname = "" + userid;
                                usercode = userid + "";
                            } else {
                                username = userInfo.getNickName();
                                realname = userInfo.getRealName();
                                usercode = userInfo.getOrgUserCode();
                                // The nickname falls back to the real name, then to the user id,
                                // so username is never empty after this block.
                                if (TextUtils.isEmpty(username)) {
                                    if (TextUtils.isEmpty(realname)) {
                                        username = userid + "";
                                    } else {
                                        username = realname;
                                    }
                                }
                                // The real name falls back to the username resolved just above, so
                                // this step depends on that order.
                                if (TextUtils.isEmpty(realname)) {
                                    realname = username + "";
                                }
                                if (TextUtils.isEmpty(usercode)) {
                                    usercode = userid + "";
                                }
                            }

                            LiveRollCallRequest request = new LiveRollCallRequest();
                            request.setSign_id("");
                            request.setSign_status(sign_status);
                            request.setUser_id(userid + "");
                            request.setUser_name(username);
                            request.setReal_name(realname);
                            request.setUser_code(usercode);
                            request.setPlat("android");

                            // post sends the request to getResourceUri and emits its parsed
                            // response. Any exception, including one from the user lookup, goes to
                            // onError instead.
                            subscriber.onNext(post(request));

                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                        subscriber.onCompleted();
                    }
                })
                .retry(new Retry(1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
