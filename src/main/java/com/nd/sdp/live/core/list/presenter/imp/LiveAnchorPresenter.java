/*
 * Loads the profile of one anchor, identified by the owner id given at construction, and hands it
 * to the view. requestAnchorUserInfo first queries follow data for that id, then
 * getAnchorUserObservable fills in nickname, gender, signature and age from the organisation user
 * service. When the user's extended info lists area codes, a second request turns them into region
 * labels. Work runs on the IO scheduler and results reach the view on the main thread. The
 * subscription field marks a request in flight: new requests are ignored while it is set, both
 * result handlers clear it, and destroy cancels it.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.list.bean.AnchorUser;
import com.nd.sdp.live.core.list.bean.ProvinceCity;
import com.nd.sdp.live.core.list.dao.FollowsBatchQueryDao;
import com.nd.sdp.live.core.list.dao.RegionsBatchQueryDao;
import com.nd.sdp.live.core.list.dao.req.FollowsBatchQueryReq;
import com.nd.sdp.live.core.list.dao.req.RegionsBatchQueryReq;
import com.nd.sdp.live.core.list.dao.resp.FollowsBatchQueryResp;
import com.nd.sdp.live.core.list.dao.resp.RegionsBatchQueryResp;
import com.nd.sdp.live.core.list.presenter.LiveAnchorContract;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveAnchorPresenter implements LiveAnchorContract.Presenter {
    private long owner_id;
    /**
     * Receives either the finished anchor or a failure message; each handler checks it for null
     * before calling it.
     */
    private LiveAnchorContract.View callback;
    /**
     * Non-null while a request is pending; requestAnchorUserInfo returns early while it is set,
     * and the success and error handlers reset it to null.
     */
    private Subscription getAnchorUserSubscription;
    private Resources res;

    public LiveAnchorPresenter(long owner_id, LiveAnchorContract.View callback, Resources res) {
        this.owner_id = owner_id;
        this.callback = callback;
        this.res = res;
    }

    @Override
    public void destroy() {
        // Only cancels the pending request and leaves the field set, so after destroy the handlers
        // never run and a later requestAnchorUserInfo on this instance returns early.
        if (null != getAnchorUserSubscription && !getAnchorUserSubscription.isUnsubscribed()) {
            getAnchorUserSubscription.unsubscribe();
        }
    }

    /**
     * isFromNet chooses getUserInfoFromNet over getUserInfo in step 2; the follow response, the
     * owner id and that flag all go to getAnchorUserObservable through the flatMap below.
     */
    @Override
    public void requestAnchorUserInfo(final Boolean isFromNet) {
        if (null == this.callback) {
            return;
        }
        if (null != this.getAnchorUserSubscription) {
            return; //表示正在请求，返回
        }
        //step1:获得用户关注信息
        ArrayList<Long> userIds = new ArrayList<>();
        // The follow query takes a list, here holding only the owner id, and
        // getAnchorUserObservable reads only the first returned item.
        userIds.add(this.owner_id);
        FollowsBatchQueryReq followsBatchQueryReq = new FollowsBatchQueryReq();
        followsBatchQueryReq.setUser_id(userIds);

        this.getAnchorUserSubscription = new FollowsBatchQueryDao().getObservable(followsBatchQueryReq)
                .flatMap(new Func1<FollowsBatchQueryResp, Observable<AnchorUser>>() {
                    @Override
                    public Observable<AnchorUser> call(FollowsBatchQueryResp followsBatchQueryResp) {
                        return getAnchorUserObservable(followsBatchQueryResp, owner_id, isFromNet);
                    }
                })
                .subscribeOn(Schedulers.io())//指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())//指定 Subscriber 的回调发生在主线程
                .subscribe(new Action1<AnchorUser>() {
                    @Override
                    public void call(AnchorUser anchorUser) {
                        // A null AnchorUser is not passed on, but the in-flight marker is still
                        // cleared below.
                        if (null != LiveAnchorPresenter.this.callback && null != anchorUser) {
                            LiveAnchorPresenter.this.callback.setAnchorUserInfo(anchorUser);
                        }
                        // 完成或失败都把该变量设置为null
                        LiveAnchorPresenter.this.getAnchorUserSubscription = null;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Passes only the throwable's message, which can itself be null.
                        if (null != LiveAnchorPresenter.this.callback && null != e) {
                            LiveAnchorPresenter.this.callback.loadAnchorUserFail(e.getMessage());
                        }
                        // 完成或失败都把该变量设置为null
                        LiveAnchorPresenter.this.getAnchorUserSubscription = null;
                    }
                });

    }


    /**
     * Starts from the first follow item if there is one, otherwise from a blank AnchorUser, and
     * always stamps it with userId. The create block emits that user paired with the area codes it
     * collected; the flatMap then either passes the user through when the list is empty, or
     * queries region labels and joins them into the user's area field.
     */
    private Observable<AnchorUser> getAnchorUserObservable(final FollowsBatchQueryResp resp, final long userId, final Boolean isFromNet) {
        return Observable.create(new Observable.OnSubscribe<Pair<AnchorUser, List<String>>>() { //用于连接地域
                    @Override
                    public void call(Subscriber<? super Pair<AnchorUser, List<String>>> subscriber) {
                        List<String> area = new ArrayList<>();
                        AnchorUser anchorUser;
                        // A null response or empty items falls back to a new AnchorUser, so the
                        // profile fields below are still set on it.
                        if (resp == null || ListUtils.isEmpty(resp.items)) {
                            anchorUser = new AnchorUser();
                        } else {
                            anchorUser = resp.items.get(0);
                        }
                        anchorUser.setUser_id(userId);
                        //step2:获取SDP用户信息，用来获取 昵称，年龄，地域
                        try {
                            UserInfo userInfo;
                            if (isFromNet) {
                                userInfo = Org.getIOrgManager().getUserInfoFromNet(userId);
                            } else {
                                userInfo = Org.getIOrgManager().getUserInfo(userId);
                            }
                            // With no user record the anchor shows the visitor prefix plus the id,
                            // for example prefix followed by "(1001)" for id 1001, with gender -1
                            // and an empty signature; age is left as it was, unlike in the catch
                            // branches.
                            if (userInfo == null) {
                                //设置昵称
                                anchorUser.setNickName(SmartLiveComConfig.getsSmartLiveVisitorNicknamePrefix()
                                        + "(" + userId + ")");
                                anchorUser.setGender(-1L);
                                anchorUser.setSignature("");
                                // This path emits and completes the inner stream early; the outer
                                // subscriber gets its onNext and resets the in-flight flag there.
                                subscriber.onNext(new Pair<>(anchorUser, area));
                                subscriber.onCompleted();
                                return;
                            } else {
                                //设置昵称
                                String nickName;
                                // The nickname falls back from nick name to real name, then to the
                                // uid as text when both are empty.
                                if (TextUtils.isEmpty(userInfo.getNickName())) {
                                    nickName = userInfo.getRealName();
                                } else {
                                    nickName = userInfo.getNickName();
                                }
                                if (TextUtils.isEmpty(nickName)) {
                                    nickName = userInfo.getUid() + "";
                                }
                                anchorUser.setNickName(nickName);
                                //设置性别
                                anchorUser.setGender(userInfo.getGender());
                                //设置签名
                                anchorUser.setSignature(userInfo.getSignature());
                                //设置age
                                if (userInfo.getExtInfo() != null && userInfo.getExtInfo().get("age") != null) {
                                    String age = userInfo.getExtInfo().get("age").toString();
                                    anchorUser.setAge(age);
                                }
                                //收集地域编码
                                if (userInfo.getExtInfo() != null && userInfo.getExtInfo().get("area") != null) {
                                    String areaCode = userInfo.getExtInfo().get("area").toString();
                                    // Area is a comma-separated list of codes: "11,1101" gives two
                                    // codes, "11" and "1101", while a single non-empty value gives
                                    // a one-item list.
                                    if (areaCode.contains(",")) {
                                        String[] areaStrs = areaCode.split(",");
                                        for (int i = 0; i < areaStrs.length; i++) {
                                            area.add(areaStrs[i]);
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(areaCode)) {
                                            area.add(areaCode);
                                        }
                                    }
                                }
                            }
                        } catch (OrgException e) {
                            //设置昵称
                            anchorUser.setNickName(SmartLiveComConfig.getsSmartLiveVisitorNicknamePrefix()
                                    + "(" + userId + ")");
                            //设置性别
                            anchorUser.setGender(-1L);
                            //设置签名
                            anchorUser.setSignature("");
                            //设置age
                            anchorUser.setAge("");
                        } catch (Exception e) {
                            //设置昵称
                            anchorUser.setNickName(SmartLiveComConfig.getsSmartLiveVisitorNicknamePrefix()
                                    + "(" + userId + ")");
                            //设置性别
                            anchorUser.setGender(-1L);
                            //设置签名
                            anchorUser.setSignature("");
                            //设置age
                            anchorUser.setAge("");
                        }
                        // Reached after a filled record or after either catch; the catches also
                        // set age to an empty string, so a failed lookup still emits a visitor
                        // profile instead of an error.
                        subscriber.onNext(new Pair<>(anchorUser, area));
                        subscriber.onCompleted();
                    }
                }
        ).flatMap(new Func1<Pair<AnchorUser, List<String>>, Observable<AnchorUser>>() {
            @Override
            public Observable<AnchorUser> call(final Pair<AnchorUser, List<String>> anchorUserListPair) {
                final AnchorUser user = anchorUserListPair.first;
                List<String> areaList = anchorUserListPair.second;
                // No codes means no region request; the user is emitted with its area unchanged.
                if (ListUtils.isEmpty(areaList)) {
                    return Observable.just(user);
                }
                RegionsBatchQueryReq regionsBatchQueryReq = new RegionsBatchQueryReq(areaList);
                return new RegionsBatchQueryDao().getObservable(regionsBatchQueryReq)
                        .flatMap(new Func1<RegionsBatchQueryResp, Observable<AnchorUser>>() {
                            @Override
                            public Observable<AnchorUser> call(RegionsBatchQueryResp regionsBatchQueryResp) {
                                // Labels are joined with spaces in response order, so items
                                // labelled A and B give "A B" after trim; a null response or null
                                // items leaves area as an empty string.
                                StringBuffer areaBuf = new StringBuffer();
                                if (null != regionsBatchQueryResp && null != regionsBatchQueryResp.items) {
                                    for (int i = 0; i < regionsBatchQueryResp.items.size(); i++) {
                                        ProvinceCity provinceCity = regionsBatchQueryResp.items.get(i);
                                        areaBuf.append(provinceCity.getLabel()).append(" ");
                                    }
                                }
                                user.setArea(areaBuf.toString().trim());
                                return Observable.just(user);
                            }
                        })
                        .subscribeOn(Schedulers.io());
            }
        })
                .subscribeOn(Schedulers.io());//指定 subscribe() 发生在 IO 线程
    }


}
