/*
 * Drives playback of one live broadcast on behalf of a view callback. start() loads the broadcast
 * details, then the server time, and uses both to decide whether the viewer may watch. It then
 * opens a preview player, which is paused with a pre-live page if the broadcast has not begun.
 * Player, network and chat-message events come back into this presenter and are turned into a
 * local state through tellLiveState, which also starts or stops charging and tells the view.
 * mCurVideoLiveBroadcast is the shared current broadcast and is replaced by start, reload and
 * switchLine; destroy releases the listeners, the player, the seat and any pending load.
 */
package com.nd.sdp.live.core.play.presenter.imp;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.torsavio.chatroom.core.im.bean.BaseLiveCustomMessage;
import com.torsavio.chatroom.core.im.bean.LiveCustomMsgRuler;
import com.torsavio.chatroom.core.im.bean.LiveNetworkNotifyMsg;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.liveplay.core.config.VideoLivePlayConfigurationImp;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.SmartLiveComponent;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_GoLivePage;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.config.entity.Reward;
import com.nd.sdp.live.core.config.entity.RewardSort;
import com.nd.sdp.live.core.mmyzone.dao.GetServerTimeDao;
import com.nd.sdp.live.core.mmyzone.dao.resp.GetServerTimeResp;
import com.nd.sdp.live.core.mmyzone.dao.resp.LoginResp;
import com.nd.sdp.live.core.play.dao.IVideoLiveBroadcastDao;
import com.nd.sdp.live.core.play.dao.LiveChargingStartDao;
import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.core.play.entity.PlayParams;
import com.nd.sdp.live.core.play.entity.SlotTimes;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.play.monitor.ILiveStatusMonitor;
import com.nd.sdp.live.core.play.monitor.LiveDebugCountdownTimer;
import com.nd.sdp.live.core.play.monitor.LiveStatusMonitor;
import com.nd.sdp.live.core.play.presenter.ISmartLivePlayerContract;
import com.nd.sdp.live.core.util.LoginDataManager;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.sdp.liveplay.common.VideoLivePlayKit;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayer;
import com.nd.sdp.liveplay.common.core.config.VideoLivePlayConfiguration;
import com.nd.sdp.liveplay.common.event.VideoLiveErrorListener;
import com.nd.sdp.liveplay.common.event.VideoLiveNetworkListener;
import com.nd.sdp.liveplay.common.event.VideoLiveStateListener;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;
import com.nd.sdp.liveplay.common.network.NetworkChecker;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;
import com.nd.sdp.liveplay.common.network.event.ConnectivityChanged;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 视频直播播放控制器
 * <p/>
 * 视频直播控制器，各个直播添加播放的各种事件，
 * <p/>
 */
public class SmartLivePlayerPresenter implements ISmartLivePlayerContract.Presenter, VideoLiveErrorListener, VideoLiveStateListener, VideoLiveNetworkListener, LiveDebugCountdownTimer.IWorker {

    /**
     * Log tag used by every Logger.d call in this class.
     */
    @SuppressWarnings("unused")
    private static final String TAG = "SmartLivePlayerPresenter";

    /**
     * Key under which the play kit holds this presenter's player; every kit call (preview, play,
     * stop, reset, destory, getVideoLiveMediaPlayer) passes it.
     */
    private String playName;

    private Context context;

    /**
     * View side of the contract; every view call except the pre-live branch in start() is first
     * checked with canOperateView().
     */
    private ISmartLivePlayerContract.View callback;

    /**
     * Only read by hasNet().
     */
    private NetworkChecker networkChecker;//网络

    /** 播放容器器 */
    private VideoLivePlayKit videoLivePlayKitImp;
    /** 直播事件监听器 */
    private ILiveStatusMonitor liveStatusMonitor;
    /** 开播前调试倒计时 */
    private LiveDebugCountdownTimer liveDebugCountdownTimer;

    /** 直播座位hid */
    private String seat_hid = "";
    /** 直播bid */
    private String bid;
    /** 当前所在的直播对象 */
    private VideoLiveBroadcast mCurVideoLiveBroadcast;

    /**
     * Filled in by initReward once the org config arrives, handed to the view through
     * liveLoadComplete and returned by getLivePlayMsg.
     */
    private LivePlayMsg livePlayMsg = new LivePlayMsg();

    /** 记录主播端的网络状态 */
    private String zhuboNetworkState = "well";

    /**
     * Built once in the constructor from startStyle and bid, and used by both start() and reload()
     * to fetch the broadcast.
     */
    private IVideoLiveBroadcastDao videoLiveBroadcastDao;
    /**
     * Non-null while a start or reload request is in flight; reload() refuses to run while it is
     * set, and each subscriber clears it when it completes or fails.
     */
    private Subscription mStartBroadcastSubscription;
    /** 记录本地直播状态 */
    private Style localLiveState = Style.NONE;
    /**
     * Holds the delayed charging pipeline built by startChargeTimer; stopChargeTimer and destroy
     * drop it by setting it to null.
     */
    private Observable<Long> mTimerObservable = null;

    /**
     * Only passed to IVideoLiveBroadcastDao.newInstance to choose how the broadcast is fetched.
     */
    private long startStyle;

    /**
     * Stores the view, player name and seat, and builds the dao, network checker, play kit and
     * status monitor; no network call happens until start(). The broadcast passed in becomes the
     * initial current broadcast, so reload() can work even before start() finishes.
     */
    public SmartLivePlayerPresenter(Context mContext, String playName, ISmartLivePlayerContract.View callback,
                                    long startStyle, final String bid, String hid, final VideoLiveBroadcast broadcast) {
        this.context = mContext;
        this.callback = callback;
        this.playName = playName;
        this.startStyle = startStyle;
        // String concatenation turns the bid into text for the dao, so a null bid reaches it as
        // the text "null".
        videoLiveBroadcastDao = IVideoLiveBroadcastDao.newInstance(startStyle, "" + bid);
        networkChecker = new NetworkChecker(mContext);
        // Both the kit lookup and its initialisation use the application context rather than the
        // passed context.
        videoLivePlayKitImp = SmartLiveComponent.getVideoLivePlayKit(mContext.getApplicationContext());
        videoLivePlayKitImp.initKit(mContext.getApplicationContext());
        liveStatusMonitor = new LiveStatusMonitor();
        seat_hid = hid;
        this.bid = bid;
        mCurVideoLiveBroadcast = broadcast;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds a fresh player configuration for a play path each time it is called; nothing is
     * cached. The scaling mode is fill-and-crop only when the org config's PRODUCT_TYPE equals 2
     * and cropping is requested. Callers pass cropping as getDisplay() == 1, so a broadcast with
     * display 1 under product type 2 gets SCALE_ASPECT_FILL, and every other combination gets
     * SCALE_ASPECT_FIT.
     */
    private VideoLivePlayConfiguration constructPlayConfiguration(String playPath, boolean cropping) {
        VideoLivePlayConfiguration playConfigurationImp = new VideoLivePlayConfigurationImp();
        playConfigurationImp.setPlayPath(playPath);
        // 流媒体地址类型
        playConfigurationImp.put("KEY_MEDIA_TPYE", 0);
        playConfigurationImp.put("KEY_ALLOW_MOBILE_NET", 1);
        if (GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 2 && cropping) {
            // 裁剪(视频尺寸将保持高宽比不变，但完全覆盖 视图)
            playConfigurationImp.put("KEY_VIDEO_SCALING_MODE", "SCALE_ASPECT_FILL");
        } else {
            // 等比缩放
            playConfigurationImp.put("KEY_VIDEO_SCALING_MODE", "SCALE_ASPECT_FIT");
        }

        return playConfigurationImp;
    }

    /**
     * Loads the broadcast, then the server time, in one chain. The work runs on the io scheduler
     * and results arrive on the main thread. The returned subscription is kept so reload() and
     * destroy() can see or cancel the pending load.
     */
    @Override
    public void start() {
        mStartBroadcastSubscription = videoLiveBroadcastDao.getObservable(seat_hid, mCurVideoLiveBroadcast).flatMap
                ( new Func1<VideoLiveBroadcast, Observable<GetServerTimeResp>>
                ()
        {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<GetServerTimeResp> call(VideoLiveBroadcast broadcast) {
                                    // Replacing the current broadcast here, before the server-time
                                    // request, means onNext below already reads the fetched
                                    // broadcast with the seat hid set.
                                    SmartLivePlayerPresenter.this.initVideoLiveBroadcast
                            (broadcast);
                    return new GetServerTimeDao().getObservable(null);
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Subscriber<GetServerTimeResp>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {
                    // Clearing the subscription marks the load as finished, which lets reload()
                    // run again.
                    mStartBroadcastSubscription = null;
            }

            @Override
            public void onError(Throwable e) {
                // A failed load resets the chat fragment with the error, shows the load-fail
                // reminder and a toast, and then forces the screen to exit.
                if (callback != null && callback.canOperateView()) {
                    callback.callMainChatFragment(null, "", new BaseException(e.getMessage
                            ()));
                    callback.remindUser(Style.LOAD_FAIL, mCurVideoLiveBroadcast, null);
                    callback.toast(R.string.live_remind_load_fail_load_fail);
                    callback.callMainForceExit();
                }
                // RxJava does not call onCompleted after onError, so it is called by hand to clear
                // the in-flight marker.
                onCompleted();
            }

            @Override
            public void onNext(GetServerTimeResp serverTimeResp) {
                if (callback != null && callback.canOperateView()) {
                    // A viewer who owns a broadcast that is currently live is sent away instead of
                    // watching it. The owner id is compared as text with the current user id
                    // turned into a string.
                    if (mCurVideoLiveBroadcast.isLiving() && mCurVideoLiveBroadcast
                            .getOwner_id().equals("" + UCManager.getInstance()
                                    .getCurrentUserId())) {
                        callback.toast(R.string.live_is_play_not_watch);
                        callback.callMainFinish();
                        return;
                    } else {
                        // Order on the view: chat fragment with name and group id, then the chat
                        // room account with the debug flag worked out from server time, then watch
                        // type, then the broadcast itself.
                        callback.callMainChatFragment(mCurVideoLiveBroadcast.getName
                                        (), mCurVideoLiveBroadcast.getGid(), null);
                        callback.callMainChatRoomAccount(mCurVideoLiveBroadcast.getBid()
                                , SmartLivePlayerPresenter.this.isDebugStatus
                                        (mCurVideoLiveBroadcast, serverTimeResp), null);
                        callback.initWatchType(mCurVideoLiveBroadcast);
                        callback.setVideoLiveBroadcast(mCurVideoLiveBroadcast);
                    }
                }
                // The steps from here run even when the view can no longer be operated; preview()
                // itself checks canOperateView and does nothing in that case.
                SmartLivePlayerPresenter.this.setLivePlayMsg
                        (mCurVideoLiveBroadcast, serverTimeResp);
                SmartLivePlayerPresenter.this.constructPlayConfiguration(mCurVideoLiveBroadcast
                        .getPlayPath(), mCurVideoLiveBroadcast.getDisplay() == 1);
                // preview() attaches the player and registers this presenter as its listener
                // before any pause below.
                preview();
                // A broadcast status of 0 has not started, so the preview is stopped and the
                // pre-live reminder and banner are shown; charging is not started in this branch.
                if (mCurVideoLiveBroadcast.getBroadcast_status() == 0) {
                    //未开播时暂停，显示预览页
                    pause();
                    callback.remindUser(Style.LIVE_PRE, mCurVideoLiveBroadcast, null);
                    callback.setBannerVisibility(View.VISIBLE);
                    //未开播状态不轮询
                }
                // Called by hand so the in-flight marker is cleared as soon as the single result
                // is handled.
                onCompleted();
            }
        });
    }

    /**
     * Returns true when the server time is earlier than the broadcast's start time. The date comes
     * from begin_time, and the hour is replaced by the org's configured begin hour for slot 0, 1
     * or 2. Any other slot value keeps the parsed time of day. For example, with a slot of 2, a
     * PM_BEGIN of 14 and a server time of 13:30 on that day, the result is true. Any parse or
     * other exception is printed and the method returns false.
     */
    private boolean isDebugStatus(VideoLiveBroadcast bean, GetServerTimeResp resp) {
        boolean isDebug = false;
        try {
            Calendar calendar = Calendar.getInstance();
            Date date = TimeUtils.stringToDate(bean.getBegin_time(), "yyyy-MM-dd'T'HH:mm:ss" +
                    ".SSSz");
            calendar.setTime(date);
            if(date != null){
                // Each slot branch sets only the hour and zeroes the smaller fields, so the start
                // is always on the hour.
                if (bean.getSlot_time() == 0) {//全天
                    calendar.set(Calendar.HOUR_OF_DAY, GetOrgConfigDao.OrgConfig.ALL_BEGIN);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                }
                if (bean.getSlot_time() == 1) {//上午
                    calendar.set(Calendar.HOUR_OF_DAY, GetOrgConfigDao.OrgConfig.AM_BEGIN);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                }
                if (bean.getSlot_time() == 2) {
                    //下午
                    calendar.set(Calendar.HOUR_OF_DAY, GetOrgConfigDao.OrgConfig.PM_BEGIN);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                }
                // Compares server time, not the device clock, so a wrong phone clock does not
                // change the result.
                if (resp.getServer_time() < calendar.getTimeInMillis()) {
                    isDebug = true;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDebug;
    }

    /**
     * Stamps the seat hid passed to the constructor onto the fetched broadcast, so later reads of
     * the broadcast carry the viewer's seat.
     */
    private void initVideoLiveBroadcast(VideoLiveBroadcast broadcast) {
        mCurVideoLiveBroadcast = broadcast;
        mCurVideoLiveBroadcast.setSeat_hid(seat_hid);
    }
    //初始化直播配置(抽取)
    private void setLivePlayMsg(final VideoLiveBroadcast obj, final GetServerTimeResp stResp) {
        LoginDataManager.getLoginResp().flatMap(new Func1<LoginResp, Observable<OrgConfigResp>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<OrgConfigResp> call(LoginResp loginResp) {
                return Observable.just(loginResp.getConfig());
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrgConfigResp>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(OrgConfigResp orgConfigResp) {
                        initReward(obj,orgConfigResp);
                        try {
                            // A parse failure in the countdown is only printed; initReward has
                            // already run by then, so the view still receives liveLoadComplete.
                            startDebugCountdown(obj,stResp,orgConfigResp);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Does nothing unless the broadcast, the config and its reward list are all present. Otherwise
     * it copies broadcast ids and the presenter into livePlayMsg and builds the reward types. When
     * the reward feature is on, the list is sorted by RewardSort in place and each open reward's
     * type is appended with a trailing comma; open types a then b give "a,b,". With the feature
     * off, the type string is empty. The view is then told loading is complete.
     */
    private void initReward(VideoLiveBroadcast obj, OrgConfigResp orgConfigResp) {
        if (obj != null && orgConfigResp != null && orgConfigResp.getRewards() != null) {
            //直播播放信息
            livePlayMsg.setLive(true);
            livePlayMsg.setObjectId(obj.getBid());
            livePlayMsg.setZhuboId(obj.getOwner_id());
            livePlayMsg.setZhuboName(obj.getPresenter());
            livePlayMsg.setConvid(obj.getConv_id());
            //支持的打赏类型 orgConfigResp
            StringBuffer type = new StringBuffer();
            if (SmartLiveComConfig.isSmartLiveReward()) {
                List<Reward> rewardList = orgConfigResp.getRewards();
                Collections.sort(rewardList, new RewardSort());
                for (Reward r : rewardList) {
                    if (r != null && r.isOpen()) {
                        type.append(r.getType()).append(",");
                    }
                }
            }
            livePlayMsg.setRewardType(type.toString());
            if (callback != null && callback.canOperateView()) {
                callback.liveLoadComplete(livePlayMsg);
            }
        }
    }

    /**
     * Arms the pre-broadcast countdown only for a registered org and only when the slot start is
     * still ahead of the server time. The timer length is the gap between them: a start at 10:00
     * against a server time of 9:45 gives 900000 ms. The timer reports back through
     * onBgDebugStart, onBgDebugProcess and onBgDebugFinish.
     */
    private void startDebugCountdown(VideoLiveBroadcast obj, GetServerTimeResp
            stResp, OrgConfigResp orgConfigResp) throws ParseException {
        //计算是否debug

        long beginMillis = getBeginMillis(obj.getBegin_time(), obj.getSlot_time(),
                orgConfigResp.getLive_slot_times());
        long currentMillis = stResp.getServer_time();
        if (orgConfigResp.isOrgRegister() && (beginMillis > currentMillis)) {

            liveDebugCountdownTimer = new LiveDebugCountdownTimer(this, beginMillis - currentMillis);
            liveDebugCountdownTimer.start();
        }
    }

    /**
     * Turns a begin_time string and a slot number into the slot's start in epoch milliseconds. The
     * first SlotTimes whose order equals time_slot gives the hour, and its start is cast to int,
     * so fractions are dropped. Minutes, seconds and milliseconds are always zeroed. With no
     * matching slot the hour is 0, which is midnight of that day. A string that fails to parse is
     * printed, and the method returns 0.
     */
    public static long getBeginMillis(String cday, long time_slot, List<SlotTimes> slotTimeses) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale
                .CHINESE);
        Date beginData = null;

        try {
            beginData = sdf.parse(cday);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (beginData != null) {
            // The hour is set in the device's default time zone, so the result depends on that
            // zone as well as on the parsed date.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(beginData);
            SlotTimes targetSlotTimes = null;
            for (SlotTimes s : slotTimeses) {
                if (s.getOrder() == time_slot) {
                    targetSlotTimes = s;
                    break;
                }
            }
            calendar.set(Calendar.HOUR_OF_DAY, targetSlotTimes == null ? 0 : (int)
                    targetSlotTimes.getStart());
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTimeInMillis();
        }
        return 0;
    }

    /**
     * 预览
     */
    private void preview() {
        // Needs the current broadcast, the kit and an operable view; otherwise nothing is
        // attached. It builds the configuration from the broadcast's play path and display flag
        // and shows the preview inside the view's player container.
        if (mCurVideoLiveBroadcast != null && videoLivePlayKitImp != null && callback != null &&
                callback.canOperateView()) {
            VideoLivePlayConfiguration config = constructPlayConfiguration
                    (mCurVideoLiveBroadcast.getPlayPath(), mCurVideoLiveBroadcast.getDisplay() ==
                            1);
            videoLivePlayKitImp.preview(context, playName, config, callback
                    .getPlayerContainerViewGroup());
            // The three listeners added here are the ones destroy() removes, so the player is
            // fetched by the same playName in both places.
            VideoLiveMediaPlayer player = videoLivePlayKitImp.getVideoLiveMediaPlayer(playName);
            if (null != player) {
                player.addVideoLiveErrorListener(this);
                player.addVideoLiveNetworkListener(this);
                player.addVideoLiveStateListener(this);
            }
        }
    }

    /**
     * 状态监听开始，停止
     */
    private void doPollingCheck(Style state) {
        // Maps a local state to charging. PLAY and SWITCH_LINE start the charge timer, and
        // LIVE_CLOSED, NO_MY_WATCH_LIMIT, MONITOR_TYPE_NET and NO_NET stop it. Every other state
        // leaves charging as it is.
        switch (state) {
            case NONE:
                break;
            case LOAD_FAIL:
                break;
            case LIVE_PRE:
                break;
            case LIVE_LOADING:
                break;
            case LIVE_CLOSED:
                stopChargeTimer();
                break;
            case LIVE_NET_CHAINGE2TRAFFIC:
                break;
            case LIVE_NET_RETRY:
                break;
            case NO_MY_WATCH_LIMIT:
                stopChargeTimer();
                break;
            case MONITOR_TYPE_NET:stopChargeTimer();
                break;
            case SWITCH_LINE:
                startChargeTimer();
                break;
            case PLAY:
                startChargeTimer();
                break;
            case NO_NET:stopChargeTimer();
                break;
            default:
                break;
        }
    }

    /**
     * 停止轮询请求(停止计费)
     */
    @Override
    public void stopChargeTimer() {
        // Drops the pending delayed start first, then cancels the monitor's charging subscription.
        // If a broadcast is known, it then tells the monitor to stop charging for its bid, hid and
        // current watch type.
        mTimerObservable = null;
        liveStatusMonitor.destroyChargingSubscription();
        if (mCurVideoLiveBroadcast != null) {
            liveStatusMonitor
                    .stopChargeTimer(mCurVideoLiveBroadcast.getBid(), mCurVideoLiveBroadcast
                                    .getHid(),
                            mCurVideoLiveBroadcast.getCurrentWatchType());
        }
    }

    /**
     * 启动一个计费timer
     */
    @Override
    public void startChargeTimer() {
        // Does nothing without a current broadcast. The start of charging is pushed back by a
        // random whole number of seconds from 0 to 1199; a draw of 300 waits five minutes.
        if (mCurVideoLiveBroadcast != null) {
            Random rom = new Random();
            final int delay = rom.nextInt(1200) + 0;
            Logger.d(TAG, "推迟" + delay + "秒开始计费轮询");
            mTimerObservable = Observable.timer(delay, TimeUnit.SECONDS).flatMap(new Func1<Long,
                    Observable<Long>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public Observable<Long> call(Long aLong) {
                    Logger.d(TAG, delay + "秒后开始计费轮询");
                    // The bid, hid and watch type are read when the delay ends, not when it is
                    // scheduled, so a rate or line switch in between is picked up.
                    liveStatusMonitor.startChargeTimer(mCurVideoLiveBroadcast.getBid(),
                            mCurVideoLiveBroadcast.getHid(), mCurVideoLiveBroadcast
                                    .getCurrentWatchType());
                    return null;
                }
            });
        }
    }


    /** 设置本地直播状态 */
    private void tellLiveState(Style style) {
        // Order matters: the state is recorded first so dealISDPMessage sees it, charging is
        // adjusted next, and only then is the view reminded.
        localLiveState = style;
        doPollingCheck(style);
        if (callback != null && callback.canOperateView()) {
            callback.remindUser(style, mCurVideoLiveBroadcast, null);
        }
    }

    @Override
    public void play() {
        // Playback is only started while the view can be operated; player errors are printed and
        // not passed to the view.
        if (callback != null && callback.canOperateView()) {
            Logger.d(TAG, "play()");
            if (videoLivePlayKitImp != null) {
                try {
                    videoLivePlayKitImp.play(playName);
                } catch (BaseVideoLiveError error) {
                    error.printStackTrace();
                }
            }
        }
    }

    /**
     * Resets the named player without checking the view, so reload() and switchLine() can reset it
     * before playing again.
     */
    private void reset() {
        Logger.d(TAG, "reset()");
        if (videoLivePlayKitImp != null) {
            try {
                videoLivePlayKitImp.reset(playName);
            } catch (BaseVideoLiveError error) {
                error.printStackTrace();
            }
        }
    }

    /**
     * Pausing stops the named player through the kit and logs any error; it needs a current
     * broadcast.
     */
    @Override
    public void pause() {
        Logger.d(TAG, "pause()");
        if (mCurVideoLiveBroadcast != null && videoLivePlayKitImp != null) {
            try {
                videoLivePlayKitImp.stop(playName);
            } catch (BaseVideoLiveError e) {
                AppDebugUtils.loges(this.getClass().getSimpleName(), e);
            }
        }
    }

    /**
     * Same kit call as play(), but gated on having a broadcast instead of on the view being
     * operable.
     */
    @Override
    public void resume() {
        Logger.d(TAG, "resume()");
        if (mCurVideoLiveBroadcast != null && videoLivePlayKitImp != null) {
            try {
                videoLivePlayKitImp.play(playName);
            } catch (BaseVideoLiveError e) {
                AppDebugUtils.loges(this.getClass().getSimpleName(), e);
            }
        }
    }

    @Override
    public void switchLine(VideoLiveBroadcast broadcast, boolean isAudioLine) {
        boolean ret = false;
        if (videoLivePlayKitImp != null) {
            ret = videoLivePlayKitImp.getVideoLiveMediaPlayer(playName).changePlayPath(broadcast.getPlayPath());
        }
        if (ret) {
            mCurVideoLiveBroadcast = broadcast;
            reset();
            play();
            if (callback != null && callback.canOperateView()) {
                callback.setIsAudioLine(isAudioLine);
            }
        }
    }

    @Override
    public void reload() {
        // Refuses to run while a start or reload is still in flight, and when there is no
        // broadcast to reload.
        if (mStartBroadcastSubscription != null || mCurVideoLiveBroadcast == null) {
            return;
        }
        // The player is reset before the request so the old stream stops while the broadcast is
        // fetched again for the current watch type.
        reset();
        mStartBroadcastSubscription = videoLiveBroadcastDao.getObservable(seat_hid,
                mCurVideoLiveBroadcast.getCurrentWatchType(), mCurVideoLiveBroadcast)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VideoLiveBroadcast>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mStartBroadcastSubscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed reload shows LOAD_FAIL; that state does not change charging.
                        tellLiveState(Style.LOAD_FAIL);
                        onCompleted();
                    }

                    @Override
                    public void onNext(VideoLiveBroadcast videoLiveBroadcast) {
                        // The fetched broadcast replaces the current one before the player's path
                        // is changed and playback restarts.
                        SmartLivePlayerPresenter.this.mCurVideoLiveBroadcast =
                                videoLiveBroadcast;
                        SmartLivePlayerPresenter.this.constructPlayConfiguration
                                (videoLiveBroadcast.getPlayPath(),
                                        videoLiveBroadcast.getDisplay() == 1);
                        if (videoLivePlayKitImp != null) {
                            videoLivePlayKitImp.getVideoLiveMediaPlayer(playName)
                                    .changePlayPath(videoLiveBroadcast.getPlayPath());
                        }
                        play();
                        onCompleted();
                    }
                });
    }

    @Override
    public boolean hasNet() {
        // Asks the network checker whether the device is online, using the context given to the
        // constructor.
        return networkChecker.isOnline(context);
    }

    @SuppressWarnings("unused")
    @Override
    public void destroy() {
        // Teardown order: drop the delayed charge start, cancel the debug countdown, and leave the
        // seat with the constructor's bid and hid. Then stop charging for the current broadcast,
        // unhook and destroy the player, and finally cancel any pending load.
        Logger.d(TAG, "destroy()");
        mTimerObservable = null;
        if (liveDebugCountdownTimer != null) {
            liveDebugCountdownTimer.cancel();
        }
        if (liveStatusMonitor != null) {
            liveStatusMonitor.liveSeatOut(bid, seat_hid);
            liveStatusMonitor.destroyChargingSubscription();

        }
        if (mCurVideoLiveBroadcast != null) {
            liveStatusMonitor
                    .stopChargeTimer(mCurVideoLiveBroadcast.getBid(),
                            mCurVideoLiveBroadcast.getHid(),
                            mCurVideoLiveBroadcast.getCurrentWatchType());
        }
        if (videoLivePlayKitImp != null) {
            try {
                VideoLiveMediaPlayer player = videoLivePlayKitImp.getVideoLiveMediaPlayer
                        (playName);
                if (null != player) {
                    // The listeners are removed before destory so the dying player does not call
                    // back into this presenter.
                    player.removeVideoLiveErrorListener(this);
                    player.removeVideoLiveNetworkListener(this);
                    player.removeVideoLiveStateListener(this);
                }
                videoLivePlayKitImp.destory(playName);
            } catch (BaseVideoLiveError e) {
                AppDebugUtils.loges(this.getClass().getSimpleName(), e);
            }
        }

        if (mStartBroadcastSubscription != null && !mStartBroadcastSubscription
                .isUnsubscribed()) {
            mStartBroadcastSubscription.unsubscribe();
        }
    }

    @Override
    public void switchVideoRate(final long watch_type, final boolean isAudioLine) {
        if (mCurVideoLiveBroadcast == null) {
            Logger.d(TAG, "switchVideoRate(); mCurVideoLiveBroadcast is null");
            return;
        }
        if (watch_type == mCurVideoLiveBroadcast.getCurrentWatchType()) {
            Logger.d(TAG, "switchVideoRate(); 选择相同的码率");
            return;
        }
        final LiveChargingStartDao requestPlayParamsDao = new LiveChargingStartDao();
        requestPlayParamsDao.getObservable(String.valueOf(mCurVideoLiveBroadcast.getBid()),
                watch_type, seat_hid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlayParams>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // For a DaoException, the codes IMP/WATCH_LIMIT, IMP/HAS_END,
                        // IMP/HAS_NO_BORADCAST and IMP/HAS_NO_ROLE show nothing. Any other code
                        // shows the server's own message, and a DaoException without extra info
                        // shows nothing. Any other error shows the generic switch-rate-fail text.
                        if (throwable instanceof DaoException) {
                            DaoException daoException = (DaoException) throwable;
                            if (daoException.getExtraErrorInfo() != null) {
                                if("IMP/WATCH_LIMIT".equals(daoException.getExtraErrorInfo().getCode())
                                        || "IMP/HAS_END".equals(daoException.getExtraErrorInfo().getCode())
                                        || "IMP/HAS_NO_BORADCAST".equals(daoException
                                        .getExtraErrorInfo().getCode())
                                        || "IMP/HAS_NO_ROLE".equals(daoException.getExtraErrorInfo()
                                        .getCode())){
                                }else{
                                    RemindUtils.instance.showMessage(context, daoException
                                            .getExtraErrorInfo().getMessage());
                                }
                            }
                        } else {
                            RemindUtils.instance.showMessage
                                    (context, context.getString
                                            (R.string.live_player_switch_rate_fail));
                        }
                    }

                    @Override
                    public void onNext(PlayParams params) {
                        // Invalid or missing parameters are replaced with an empty PlayParams, so
                        // the broadcast never keeps parameters from the previous rate.
                        if (params != null && params.isVaild()) {
                            mCurVideoLiveBroadcast.setPlayParams(params);
                        } else {
                            Logger.d(TAG, "switchVideoRate(); get PlayParams is null");
                            PlayParams playParams = new PlayParams();
                            mCurVideoLiveBroadcast.setPlayParams(playParams);
                        }
                        if (callback != null && callback.canOperateView()) {
                            // SWITCH_LINE starts the charge timer through doPollingCheck before
                            // the view is told to switch rate.
                            tellLiveState(Style.SWITCH_LINE);
                            callback.notifySwitchVideoRate(mCurVideoLiveBroadcast,
                                    isAudioLine, null);
                        }
                        onCompleted();
                    }
                });
    }

    @Override
    public VideoLiveBroadcast getBroadcast() {
        return mCurVideoLiveBroadcast;
    }

    @Override
    public void share2Social() {
        // Shares only when a broadcast is loaded. The share text is the resource template filled
        // with the broadcast summary, and the banner is used as the image. The URL work runs on
        // the io scheduler, the result is logged, and failures toast when the view is operable.
        if (mCurVideoLiveBroadcast != null) {
            send2Social(context, mCurVideoLiveBroadcast.getBid(), mCurVideoLiveBroadcast
                    .getName(), String.format(context.getResources().getString(R.string
                    .live_share_content), mCurVideoLiveBroadcast.getSummary()),
                    mCurVideoLiveBroadcast.getBannerPath())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Pair<String, String>>() {
                                   {
                                       if (Boolean.FALSE) {
                                           System.out.println(ImAppFix.class);
                                       }
                                   }

                                   @Override
                                   public void call(Pair<String, String> pair) {
                                       Logger.d(TAG, "share2Social();shareUrl = " + pair.first +
                                               " ;shareCmp= " + pair.second);
                                   }
                               }, new Action1<Throwable>() {
                                   {
                                       if (Boolean.FALSE) {
                                           System.out.println(ImAppFix.class);
                                       }
                                   }

                                   @Override
                                   public void call(Throwable throwable) {
                                       Logger.d(TAG, "share2Social();");
                                       if (callback != null && callback.canOperateView()) {
                                           callback.toast(R.string.live_share_fail);
                                       }
                                   }
                               }
                    );
        }
    }

    @Override
    public LivePlayMsg getLivePlayMsg() {
        return livePlayMsg;
    }

    @Override
    public void dealISDPMessage(ISDPMessage message) {
        // Only network-notify messages are acted on; the anchor's reported status is kept in
        // zhuboNetworkState. If the local state is LIVE_LOADING at that moment, the loading
        // reminder is re-run so its text can reflect the new status.
        Logger.d(TAG, "dealISDPMessage();" + message.getRawMessage());
        BaseLiveCustomMessage obj = LiveCustomMsgRuler.parse(message.getRawMessage());
        if (obj != null && obj instanceof LiveNetworkNotifyMsg) {
            LiveNetworkNotifyMsg msg = (LiveNetworkNotifyMsg) obj;
            //记录网络情况
            zhuboNetworkState = msg.getMessage().getStatus();
            if (localLiveState == Style.LIVE_LOADING) {//直播暂停，更改提醒文字
                onLiveLoading(null);
            }
        }
    }

    @Override
    public void onError(BaseVideoLiveError error, Object o) {
        // A player error stops playback and shows LOAD_FAIL.
        Logger.d(TAG, "onError();");
        pause();
        tellLiveState(Style.LOAD_FAIL);
    }

    @Override
    public void onLivePrepared(Object o) {

    }

    @Override
    public void onLiveStartPlay(Object o) {
        Logger.d(TAG, "onLiveStartPlay();");
        // A stream that starts playing resets the anchor status to "well", moves to PLAY, which
        // starts charging, and hides the banner.
        zhuboNetworkState = "well";
        tellLiveState(Style.PLAY);
        if (callback != null && callback.canOperateView()) {
            callback.setBannerVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onLiveStopPlay(Object o) {
        Logger.d(TAG, "onLiveStopPlay();");
    }

    @Override
    public void onLiveCompleted(Object o) {
        Logger.d(TAG, "onLiveCompleted();");
        // LIVE_CLOSED stops charging through doPollingCheck.
        tellLiveState(Style.LIVE_CLOSED);
    }

    @Override
    public void onLiveLoading(Object o) {
        Logger.d(TAG, "onLiveLoading();");
        // LIVE_LOADING is always told first. When the anchor last reported "bad" or "verybad",
        // LIVE_LOADING_IN_ZHUBO is told right after, so localLiveState ends as that state.
        tellLiveState(Style.LIVE_LOADING);
        if ("bad".equals(zhuboNetworkState) || "verybad".equals(zhuboNetworkState)) {
            //用户在线期间，主播网络差播放倒计时正确提醒
            tellLiveState(Style.LIVE_LOADING_IN_ZHUBO);
        }
    }

    @Override
    public void onLiveStateChange(Object o, int i, String s) {
        Logger.d(TAG, "onLiveStateChange();");
    }

    @Override
    public void onNetworkChange(int type, Object object, String msg) {
        Logger.d(TAG, "onNetworkChange();");
        // Only type 1 events that carry a ConnectivityChanged are forwarded; the view gets the new
        // connectivity status.
        if (type == 1 && (object instanceof
                ConnectivityChanged)) {
            ConnectivityStatus connectivityStatus = ((ConnectivityChanged) object)
                    .getConnectivityStatus();
            if (callback != null && callback.canOperateView()) {
                callback.onNetChange(connectivityStatus);
            }
        }
    }

    /**
     * 生成分享地址并触发分享事件
     */
    private Observable<Pair<String, String>> send2Social(final Context context, final String bid, final String title,
                                                         final String content, final String
                                                                 shareImgURL) {
        // Builds the share web URL and the CMP jump address, fires the social trigger event, and
        // emits both as a pair. A missing user or organization, a DaoException or an
        // AccountException ends in onError. The URL has four shapes depending on whether a
        // virtual-org name and an app id exist. With neither, it is the share host plus
        // ?orgid=..&orgname=..#/live/<bid>.
        return Observable.create(new Observable.OnSubscribe<Pair<String, String>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Pair<String, String>> subscriber) {
                VORGManager mVORGManager = VORGManager.getInstance();
                String mVOrgName = mVORGManager.getVORGName();
                long mVOrgId = -1;
                try {
                    // A failed virtual-org id lookup is ignored and leaves the id at -1 in the
                    // URL.
                    mVOrgId = mVORGManager.getVOrganizationId();
                } catch (DaoException e) {
                }

                try {
                    User user = UCManager.getInstance().getCurrentUser().getUserInfo();
                    if (user == null) {
                        subscriber.onError(new BaseException("user == null"));
                        return;
                    }
                    Organization mOrganization = user.getOrganization();
                    if (mOrganization == null) {
                        subscriber.onError(new BaseException("mOrganization == null"));
                        return;
                    }
                    String shareURL; // 分享的网页地址
                    String shareCmp; // 分享的直接跳转CMP地址

                    // An app id missing from the environment comes back as "", which drops the
                    // sdp-app-id parameter.
                    String appId = AppFactory.instance().getEnvironment("appid", "");
                    if (!TextUtils.isEmpty(mVOrgName)) {
                        if (!TextUtils.isEmpty(appId)) {
                            // Org and virtual-org names are URI-encoded, so spaces or ampersands
                            // in them cannot break the query string; ids and the bid are inserted
                            // as they are.
                            shareURL = String.format(SmartLiveEnvironment.getLiveShareHost() + "?vorgid=%s&vorg=%s&orgid=%s&orgname=%s&sdp-app-id" +
                                    "=%s#/live/%s",
                                    mVOrgId, Uri.encode(mVOrgName), mOrganization.getOrgId(), Uri.encode(mOrganization.getOrgName()), appId, bid);
                        } else {
                            shareURL = String.format(SmartLiveEnvironment.getLiveShareHost() + "?vorgid=%s&vorg=%s&orgid=%s&orgname=%s#/live/%s",
                                    mVOrgId, Uri.encode(mVOrgName), mOrganization.getOrgId(), Uri.encode(mOrganization.getOrgName()), bid);
                        }

                    } else {
                        if (!TextUtils.isEmpty(appId)) {
                            shareURL = String.format(SmartLiveEnvironment.getLiveShareHost() + "?orgid=%s&orgname=%s&sdp-app-id=%s#/live/%s",
                                    mOrganization.getOrgId(), Uri.encode(mOrganization.getOrgName()), appId, bid);
                        } else {
                            shareURL = String.format(SmartLiveEnvironment.getLiveShareHost() + "?orgid=%s&orgname=%s#/live/%s",
                                    mOrganization.getOrgId(), Uri.encode(mOrganization.getOrgName()), bid);
                        }
                    }

                    // When SDP_BIZ_TYPE_VALUE is set, the same sdp-biz-type parameter is appended
                    // to both addresses so each carries the business type.
                    shareCmp = CompPage_GoLivePage.getFullCmp(String.valueOf(bid));
                    shareCmp = shareCmp + (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE) ? "" : "&sdp-biz-type=" + SmartLiveEnvironment
                            .SDP_BIZ_TYPE_VALUE);
                    shareURL = shareURL + (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE) ? "" : "&sdp-biz-type=" + SmartLiveEnvironment
                            .SDP_BIZ_TYPE_VALUE);

                    // The social event is fired before onNext, so the pair is only emitted once
                    // the share has been triggered.
                    SmartLiveSDPManager.sendSocialTriggerEvent(context, title, content, shareImgURL, shareURL, shareCmp);
                    subscriber.onNext(new Pair<String, String>(shareURL, shareCmp));
                } catch (DaoException e) {
                    subscriber.onError(e);
                } catch (AccountException e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });

    }

    @Override
    public void onBgDebugStart() {
        // Countdown callbacks are forwarded to the view only while it can be operated; otherwise
        // they are dropped.
        if(callback!=null && callback.canOperateView()){
            callback.onBgDebugStart();
        }
    }

    @Override
    public void onBgDebugProcess(long millisUntilFinished) {
        // Passes the countdown's remaining milliseconds through to the view unchanged.
        if(callback!=null && callback.canOperateView()){
            callback.onBgDebugProcess(millisUntilFinished);
        }
    }

    @Override
    public void onBgDebugFinish() {
        // The end of the countdown is forwarded in the same guarded way; the presenter's own state
        // is not changed.
        if(callback!=null && callback.canOperateView()){
            callback.onBgDebugFinish();
        }
    }
}
