/*
 * Implements the list contract over several DAOs. getList fetches the server time first, stores it
 * in serverTime, and only then requests a 10-item page. The page goes to onDataRefresh or
 * onDataLoadMore by offset, and to onDataLoadEnd when it is short. archive and onJump each run one
 * request and report to the view; every view call is guarded by a null check.
 */
package com.nd.sdp.live.core.mmyzone.presenter.imp;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.live.core.mmyzone.dao.ArchiveLiveDao;
import com.nd.sdp.live.core.mmyzone.dao.GetMyRelativeLiveDao;
import com.nd.sdp.live.core.mmyzone.dao.GetReplayExistDao;
import com.nd.sdp.live.core.mmyzone.dao.GetServerTimeDao;
import com.nd.sdp.live.core.mmyzone.dao.resp.ArchiveLiveResp;
import com.nd.sdp.live.core.mmyzone.dao.resp.GetMyLiveResp;
import com.nd.sdp.live.core.mmyzone.dao.resp.GetReplayExistResp;
import com.nd.sdp.live.core.mmyzone.dao.resp.GetServerTimeResp;
import com.nd.sdp.live.core.mmyzone.presenter.MyRelateLiveListContact;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class MyRelateLiveListPresenter implements MyRelateLiveListContact.Presenter {
    /**
     * Null-checked before every use; navigation results also need canOperateView.
     */
    private MyRelateLiveListContact.View callback;
    private GetMyRelativeLiveDao getMyRelativeLiveDao;
    /**
     * Written inside the flatMap step and read in the subscriber for the same request.
     */
    private long serverTime;
    public MyRelateLiveListPresenter(MyRelateLiveListContact.View callback) {
        this.callback = callback;
    }



    @Override
    public void destroy() {

    }

    private Observable<GetServerTimeResp> getServerTime() {
        GetServerTimeDao getServerTimeDao = new GetServerTimeDao();
        return getServerTimeDao.getObservable(null);
    }

    /**
     * The DAO is built once; the first call's isArchive picks present or archived broadcasts for
     * all later calls. Offset and limit are reset on every call, and the limit of 10 matches the
     * short-page check below.
     */
    private Observable<GetMyLiveResp> getMyRelativeLiveDao(int offset, boolean isArchive) {
        if (getMyRelativeLiveDao == null) {
            getMyRelativeLiveDao = isArchive ? GetMyRelativeLiveDao.newMyArchiveLiveDao() : GetMyRelativeLiveDao.newMyPresentLiveDao();
        }
        getMyRelativeLiveDao.setOffset(offset);
        getMyRelativeLiveDao.setLimit(10);
        return getMyRelativeLiveDao.getObservable(null);
    }

    @Override
    public void getList(final int offset, final boolean isArchive) {

        // flatMap chains the two requests, so the page is requested only after the server time
        // arrives. A server-time failure skips the page and goes straight to onDataChangeError.
        getServerTime().flatMap(new Func1<GetServerTimeResp, Observable<GetMyLiveResp>>() {
            @Override
            public Observable<GetMyLiveResp> call(GetServerTimeResp getServerTimeResp) {
                serverTime = getServerTimeResp.getServer_time();
                return getMyRelativeLiveDao(offset, isArchive);
            }
        }).subscribe(new Action1<GetMyLiveResp>() {
            @Override
            public void call(GetMyLiveResp getMyLiveResp) {
                if (callback != null) {
                    List<VideoLiveBroadcast> data = getMyLiveResp.getItems();
                    // For example, offset 0 refreshes the list, while offset 10 appends the second
                    // page.
                    if (offset > 0) {
                        callback.onDataLoadMore((ArrayList<VideoLiveBroadcast>) data,serverTime);
                    } else {
                        callback.onDataRefresh((ArrayList<VideoLiveBroadcast>) data,serverTime);
                    }
                    // fewer items than the page size means no more pages
                    if (data.size() < 10) {
                        // For example, 7 items gives load-more and then load-end. Exactly 10 items
                        // does not end the list, so the next call may return 0 items and end it
                        // then.
                        callback.onDataLoadEnd();
                    }
               }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (callback != null) {
                    callback.onDataChangeError(throwable);
                }

            }
        });
    }

    private Observable<ArchiveLiveResp> getArchiveLive(String bid) {
        ArchiveLiveDao archiveLiveDao = new ArchiveLiveDao(bid);
        return archiveLiveDao.getObservable(null);
    }

    @Override
    public void archive(String bid) {
        // Success reports the bid from the server response, not the bid passed in.
        getArchiveLive(bid).subscribe(new Action1<ArchiveLiveResp>() {
            @Override
            public void call(ArchiveLiveResp archiveLiveResp) {
                if (callback != null) {
                    callback.onArchiveSuccess(archiveLiveResp.getBid());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (callback != null) {
                    callback.onArchiveFail(throwable);
                }
            }
        });
    }


    @Override
    public void onJump(final Context ctx,final VideoLiveBroadcast videoLiveBroadCast) {
        // Broadcasts without video skip the replay lookup: success is reported first, then the
        // live detail page opens.
        if (!videoLiveBroadCast.isVideoOpen()) {
            if (callback != null && callback.canOperateView()) {
                callback.onJumpSuccess();
            }
            String url = "cmp://com.nd.sdp.component.videolive/live_detail?bid=" + videoLiveBroadCast.getBid();
            // The biz-type parameter is appended only when the environment value is non-empty; the
            // same rule applies to every URL built here.
            url += TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE) ? "" : "&sdp-biz-type=" + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE;

            AppFactory.instance().getIApfPage().goPage(ctx, url);
        } else {
            // The lookup key joins object_id and bid with a colon, for example object 5 and bid
            // abc give "5:abc".
            GetReplayExistDao getReplayExistDao = new GetReplayExistDao(videoLiveBroadCast.getObject_id() + ":" + videoLiveBroadCast.getBid());
            getReplayExistDao.getObservable(null).subscribe(new Action1<GetReplayExistResp>() {
                @Override
                public void call(GetReplayExistResp getReplayExistResp) {
                    // A null response, null items or an empty list all fall back to the live
                    // detail page.
                    if (null == getReplayExistResp|| null == getReplayExistResp.items||getReplayExistResp.items.size()<=0){
                        String url = "cmp://com.nd.sdp.component.videolive/live_detail?bid=" + videoLiveBroadCast.getBid();
                        url += TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE) ? "": "&sdp-biz-type=" + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE;
                        AppFactory.instance().getIApfPage().goPage(ctx, url);
                    }else {
                        // When several replays come back, only the first one is opened.
                        ReplayEntity replayEntity = getReplayExistResp.items.get(0);
                        String url = "cmp://com.nd.sdp.component.videolive/replay_detail?rid=" + replayEntity.getReplay_id();
                        url += TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE) ? "": "&sdp-biz-type=" + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE;

                        AppFactory.instance().getIApfPage().goPage(ctx, url);
                    }
                    // In this branch success is reported after navigation, whichever page opened.
                    if (callback != null && callback.canOperateView()) {
                        callback.onJumpSuccess();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // On failure no page opens; the view is told only if it can still be updated.
                    if (callback != null && callback.canOperateView()) {
                        callback.onJumpFail(throwable);
                    }
                }
            });

        }
    }
}
