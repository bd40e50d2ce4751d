/*
 * Uploads the current user's roll-call answer for one broadcast. getObservable stores the two path
 * ids in fields used by getResourceUri, then builds an Observable that runs on the io scheduler.
 * On subscription it reads the user id from UCManager, looks up the org profile, fills any missing
 * name or code with fallbacks and posts a LiveRollCallRequest. Any exception goes to onError, and
 * the retry operator, given Retry(3), decides whether to resubscribe and rerun the lookup and
 * post; results arrive on the main thread.
 */
package com.nd.sdp.live.core.play.dao;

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
 * 点名
 *
 */
public class LiveRollCallDao extends BaseDao<LiveRollCallResp> {
    private String bid;
    private String sid;

    @Override
    protected String getResourceUri() {
        // Example: eid b1 and ssid s1 give .../api/signs/actions/upload/b1/s1.
        return String.format(SmartLiveEnvironment.getLiveServerHost() +
                "/api/signs/actions/upload/%s/%s", bid, sid);
    }

    public Observable<LiveRollCallResp> getObservable(String eid, String ssid, String signId, String signStatus) {
        bid = eid;
        sid = ssid;
        return Observable.create(new Observable.OnSubscribe<LiveRollCallResp>() {
            @Override
            public void call(Subscriber<? super LiveRollCallResp> subscriber) {
                try {
                    long userid = UCManager.getInstance().getCurrentUserId();
                    UserInfo userInfo = Org.getIOrgManager().getUserInfo(userid);
                    String nickname;
                    String realname;
                    String workcode;
                    // No profile found: all three fields become the decimal user id, so id 1001
                    // gives "1001" for each.
                    if (userInfo == null) {
                        nickname = "";
                        realname = "";
                        workcode = "";
                        nickname += userid;
                        realname += userid;
                        workcode += userid;
                    } else {
                        nickname = userInfo.getNickName();
                        realname = userInfo.getRealName();
                        workcode = userInfo.getOrgUserCode();
                        // The nickname falls back to the real name, then to the user id.
                        if (nickname == null || nickname.isEmpty()) {
                            if (realname == null || realname.isEmpty()) {
                                nickname = "" + userid;
                            } else {
                                nickname = realname;
                            }
                        }
                        // This runs after the nickname fallback, so an empty real name copies the
                        // nickname, which may already be the user id.
                        if (realname == null || realname.isEmpty()) {
                            realname = "" + nickname;
                        }
                        // Example: a profile with nickname "", realname "A" and no code sends
                        // user_name A, real_name A and the user id as user_code.
                        if (workcode == null || workcode.isEmpty()) {
                            workcode = "" + userid;
                        }
                    }
                    LiveRollCallRequest param = new LiveRollCallRequest();
                    param.setSign_id(signId);
                    param.setSign_status(signStatus);
                    param.setUser_id(userid + "");
                    param.setUser_name(nickname);
                    param.setReal_name(realname);
                    param.setUser_code(workcode);
                    param.setPlat("android");
                    // The post runs inside the subscription, so each resubscription sends a fresh
                    // request with the same sign id and status.
                    LiveRollCallResp result = post(param);
                    subscriber.onNext(result);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).retry(new Retry(3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
