/*
 * Runs a live video push screen. It loads an encoder configuration, connects it to the push kit
 * and the view, asks the server to begin or stop a broadcast, and passes kit, network and
 * background-timer events on to the view. create must succeed first, because its success handler
 * clears aInitialSubscription. Only then does startPush call the begin-broadcast service, wait two
 * seconds, start the kit and launch a countdown through PushBackgroundManager. Camera facing,
 * configuration and the push flag live in the static LivePushSession, and the kit is a static
 * field. Most view calls are guarded by callback.canOperateView().
 */
package com.nd.sdp.livepush.core.mlivepush.presenter.imp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torsavio.chatroom.core.im.bean.LiveNetworkNotifyMsg;
import com.torsavio.smartbaseutils.net.network.constants.ConnectivityStatus;
import com.torsavio.smartbaseutils.net.network.event.ConnectivityChanged;
import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.sdp.livepush.SmartLivePushComponent;
import com.nd.sdp.livepush.common.VideoLivePushKit;
import com.nd.sdp.livepush.common.capturer.emums.SmartLiveResolution;
import com.nd.sdp.livepush.common.core.event.IStatisticsListener;
import com.nd.sdp.livepush.common.core.event.OnDeviceInfoListener;
import com.nd.sdp.livepush.common.core.event.OnLivePushErrorListener;
import com.nd.sdp.livepush.common.core.event.OnLivePushInfoListener;
import com.nd.sdp.livepush.common.core.event.OnVideoLiveNetworkListener;
import com.nd.sdp.livepush.common.execption.BaseError;
import com.nd.sdp.livepush.core.base.BaseException;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.livepush.core.common.dao.bean.dao.GetOrgConfigDao;
import com.nd.sdp.livepush.core.common.dao.bean.dao.GetServerTimeDao;
import com.nd.sdp.livepush.core.common.dao.bean.dao.bean.SlotTimes;
import com.nd.sdp.livepush.core.common.dao.bean.dao.resp.GetServerTimeResp;
import com.nd.sdp.livepush.core.common.dao.bean.dao.resp.OrgConfigResp;
import com.nd.sdp.livepush.core.mlivepush.dao.ABeginBroadcastDao;
import com.nd.sdp.livepush.core.mlivepush.dao.AStopBroadcastDao;
import com.nd.sdp.livepush.core.mlivepush.dao.GetBroadcastInfoDao;
import com.nd.sdp.livepush.core.mlivepush.dao.GetProductDao;
import com.nd.sdp.livepush.core.mlivepush.dao.req.AStopBroadcastReq;
import com.nd.sdp.livepush.core.mlivepush.dao.resp.ABeginBroadcastResp;
import com.nd.sdp.livepush.core.mlivepush.dao.resp.AStopBroadcastResp;
import com.nd.sdp.livepush.core.mlivepush.entity.ABeginBroadcastReq;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.core.mlivepush.entity.Product;
import com.nd.sdp.livepush.core.mlivepush.entity.VideoFrameCache;
import com.nd.sdp.livepush.core.mlivepush.presenter.LiveDisplayFragmentContract;
import com.nd.sdp.livepush.core.mlivepush.process.PushBackgroundManager;
import com.nd.sdp.livepush.core.mlivepush.utils.TimeCalculator;
import com.nd.sdp.livepush.core.mlivepush.utils.VideoResolutionUtils;
import com.nd.sdp.livepush.imp.mlivepush.LivePushSession;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 *
 * 直播展示页fragment的present
 */

public class LiveDisplayFragmentPresenter implements LiveDisplayFragmentContract.Presenter, OnLivePushInfoListener, OnLivePushErrorListener, OnDeviceInfoListener, IStatisticsListener, OnVideoLiveNetworkListener, PushBackgroundManager.IWorker {
    private final String TAG = "VideoLive-LiveDisplayFragmentPresenter";
    Context context;
    private LiveDisplayFragmentContract.View callback;
    // 断网提醒的延时订阅
    private Subscription subscription;
    /**
     * Static, so every presenter instance uses the same kit. Each constructor call overwrites it
     * with SmartLivePushComponent.getKit(), and destroy releases whichever kit is stored here at
     * that moment.
     */
    private static VideoLivePushKit kit;
    /**
     * Time of the last accepted camera switch, in wall-clock milliseconds. It starts at 0, so the
     * first switchCamera call always passes the 2000 ms guard.
     */
    private long switchCameraMillis;
    /**
     * Broadcast start value that startLiveCountdown passes, together with slot_time, to
     * TimeCalculator to work out the countdown window.
     */
    private String beginTime = null;
    /**
     * aInitialSubscription is non-null only while the configuration load started in create is
     * pending, and startPush refuses to run during that time. aStopSubscription is non-null while
     * a stop request is in flight, and it blocks repeated stopPush and takeOverPush calls. The
     * pause and resume fields are only checked for null in this class.
     */
    private Subscription aPauseSubscription = null, aResumeSubscription = null, aInitialSubscription = null, aStopSubscription = null;
    /**
     * Holds the two-second delay between a successful begin-broadcast response and kit.startPush.
     * destroy cancels it, so a push that has not started yet never starts.
     */
    private Subscription startPushTimerSubscription = null;
    private static final String PAGE_INDEX = "live_detail";
    private static final String PAGE_PARM_BID = "bid";
    /**
     * Created only once the countdown data has loaded, in startLiveCountdown, so every use of it
     * is null-checked.
     */
    private PushBackgroundManager pushBackgroundManager;
    private String bid;
    /**
     * Slot index or duration value handed unchanged to TimeCalculator together with beginTime and
     * the org slot table.
     */
    private long slot_time;
    String bname = null, bsummary = null, bbannerpath = null;
    private OrgConfigResp orgConfigResp = null;
    /**
     * Filled by getConfigByNetObservable with the product list from GetProductDao. Both
     * getAnchorBroadcast overloads read it later to find a product by pid.
     */
    private List<Product> products;
    /**
     * Accumulates video cache-frame reports. sendStatus uses the count it returns to choose the
     * network status sent to the chat room.
     */
    VideoFrameCache videoFrameCache = new VideoFrameCache();
    /**
     * Jackson mapper that turns LiveNetworkNotifyMsg into the JSON string handed to
     * callback.onChatRoomNotify.
     */
    ObjectMapper mapper = new ObjectMapper();
    /**
     * Anchor type of the broadcast. It is matched against Product.pid to choose the output
     * resolution and bitrate.
     */
    long banchorType;

    /**
     * Only stores the arguments and fetches the kit. Nothing is initialised or registered until
     * create is called.
     */
    public LiveDisplayFragmentPresenter(Context context, LiveDisplayFragmentContract.View view, String bid, String beginTime, long slot_time, String bname, String bsummary, String bbannerpath, long banchorType) {
        this.context = context;
        this.callback = view;
        this.bid = bid;
        this.beginTime = beginTime;
        this.slot_time = slot_time;
        kit = SmartLivePushComponent.getKit();
        this.bname = bname;
        this.bsummary = bsummary;
        this.bbannerpath = bbannerpath;
        this.banchorType = banchorType;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void destroy() {
        // Cancels a configuration load that is still pending so its success handler never attaches
        // a config to a kit that is about to be destroyed.
        if (aInitialSubscription != null && !aInitialSubscription.isUnsubscribed()) {
            aInitialSubscription.unsubscribe();
        }
        if (startPushTimerSubscription != null && !startPushTimerSubscription.isUnsubscribed()) {
            startPushTimerSubscription.unsubscribe();
        }
        // The five listeners are removed before stopPush and destroyKit so that no state or error
        // callbacks reach this presenter during shutdown.
        if (kit != null) {
            kit.removePushInfoListener(this);
            kit.removeDeviceInfoListener(this);
            kit.removeNetworkListener(this);
            kit.removePushErrorListener(this);
            kit.removeStatisticsListener(this);
            // 直播结束，关闭推流
            kit.stopPush();
            // 结束整个kit，释放资源
            kit.destroyKit();
        }
        if (pushBackgroundManager != null) {
            pushBackgroundManager.destroy();
        }
    }

    /**
     * Starts the kit, then obtains a configuration either from the session cache or from the
     * network. On the main thread it attaches the configuration, registers this presenter for all
     * five kit callbacks and reports success to the view. startPush depends on this finishing,
     * because it returns early while aInitialSubscription is still set.
     */
    @Override
    public void create(Context context, final ViewGroup container) {
        // 初始化
        kit.initKit(context);
        // 请求配置信息
        Observable<VideoLivePushConfigurationImp> configurationObservable;
        // When the session already says a push is running, the stored configuration is reused
        // instead of asking the server for products again.
        if (LivePushSession.isPush()) {
            // 刷新后，直播已经在进行，此时只需要拿缓存值
            configurationObservable = Observable.just(LivePushSession.getConfiguration());

        } else {
            configurationObservable = getConfigByNetObservable(container);
        }
        // The configuration work runs on the IO scheduler and the result is handled on the main
        // thread, because it touches the view and the kit.
        aInitialSubscription = configurationObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoLivePushConfigurationImp>() {
                    @Override
                    public void call(VideoLivePushConfigurationImp config) {
                        // If the view can no longer be operated, nothing is attached and
                        // aInitialSubscription keeps its value, so later startPush calls keep
                        // returning early.
                        if (callback != null && callback.canOperateView()) {
                            LivePushSession.initConfiguration(config);
                            // The facing stored in the session overrides whatever the config
                            // holds, so a camera switch made earlier survives a cached or reloaded
                            // configuration.
                            config.setCameraFacing(LivePushSession.getCameraFacing());
                            // 连接配置信息到直播kit中
                            kit.attachSession(config);
                            // 向直播kit添加状态监听器
                            kit.addPushInfoListener(LiveDisplayFragmentPresenter.this);
                            // 向直播kit添加设备错误监听器
                            kit.addDeviceInfoListener(LiveDisplayFragmentPresenter.this);
                            // 向直播kit添加网络状态监听器
                            kit.addNetworkListener(LiveDisplayFragmentPresenter.this);
                            // 向直播kit添加错误监听器
                            kit.addPushErrorListener(LiveDisplayFragmentPresenter.this);
                            // 向直播kit添加统计监听器
                            kit.addStatisticsListener(LiveDisplayFragmentPresenter.this);
                            // Clearing this field is the signal startPush checks to allow a push.
                            aInitialSubscription = null;
                            // 通知UI层，初始化完毕
                            callback.onViewInitSuccess();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The field is cleared on failure too. A later startPush call is therefore
                        // not blocked, although no configuration was attached.
                        aInitialSubscription = null;
                        if (callback != null) {
                            callback.remindLiveError(throwable);
                        }
                    }
                });
    }

    /**
     * Fetches the product list, stores it in products, and builds a configuration from the product
     * whose pid equals banchorType. The configuration uses a frame rate of 15, the session's
     * camera facing, the view's landscape flag and the given container.
     */
    private Observable<VideoLivePushConfigurationImp> getConfigByNetObservable(final ViewGroup container) {
        GetProductDao dao = new GetProductDao();
        return dao.get().flatMap(new Func1<List<Product>, Observable<VideoLivePushConfigurationImp>>() {
            @Override
            public Observable<VideoLivePushConfigurationImp> call(List<Product> data) {
                // Stored here because getAnchorBroadcast reads the field, not the local list.
                products = data;
                return Observable.create(new Observable.OnSubscribe<VideoLivePushConfigurationImp>() {
                    @Override
                    public void call(final Subscriber<? super VideoLivePushConfigurationImp> subscriber) {
                        // With no matching product the defaults remain: 480P and a bitrate of 400.
                        Product product = getAnchorBroadcast(banchorType);
                        SmartLiveResolution resolution = SmartLiveResolution.RESOLUTION_480P;
                        int bitrate = 400;
                        if (product != null) {
                            resolution = VideoResolutionUtils.getResolution(product.width, product.height);
                            // The longer side decides the bitrate. A 1280 by 720 product gives
                            // size 1280, and bitRateWithWidth(1280) returns 1200.
                            long size = product.width > product.height ? product.width : product.height;
                            bitrate = bitRateWithWidth(size);
                        }

                        // The second bitrate argument is 1.2 times the base value, truncated to an
                        // int. A base of 1200 gives 1440 and a base of 400 gives 480. The other
                        // three arguments take the base value.
                        VideoLivePushConfigurationImp config = new VideoLivePushConfigurationImp.Builder()
                                .setCameraFace(LivePushSession.getCameraFacing())
                                .name("alice")
                                .container(container)
                                .setDisplayRotation(callback.isCameraLandscape())
                                .setFrameRate(15)
                                .setOutputResolution(resolution)
                                .setDebug(false).setBitrate(bitrate, new Double(bitrate * 1.2).intValue(), bitrate, bitrate).build();

                        subscriber.onNext(config);
                    }
                });
            }
        });
    }

    /**
     * Maps the longer video side to a bitrate: 320 gives 200, 1280 gives 1200, 1920 gives 3000,
     * and any other size, for example 640 or 960, keeps the default 400. The long is narrowed to
     * int before the switch.
     */
    private int bitRateWithWidth(long size) {
        int bitrate = 400;
        switch ((int) size) {
            case 320:
                bitrate = 200;
                break;
            case 1280:
                bitrate = 1200;
                break;
            case 1920:
                bitrate = 3000;
                break;
        }
        return bitrate;
    }

    /**
     * Looks up the product whose pid equals the anchor type in the begin-broadcast response. The
     * loop does not stop on a hit, so with duplicate pids the last match wins. An empty list
     * yields null.
     */
    private Product getAnchorBroadcast(ABeginBroadcastResp aBeginBroadcastResp) {
        long anchor_type = aBeginBroadcastResp.getAnchor_type();
        Product product = null;
        if (products.size() != 0) {
            for (Product pro : products) {
                if (pro.pid == anchor_type) {
                    product = pro;
                }
            }
        }
        return product;
    }

    /**
     * Same lookup as the overload above, but keyed by a plain anchor type.
     * getConfigByNetObservable calls it with banchorType. Duplicate pids resolve to the last one
     * in the list, and an empty list returns null.
     */
    private Product getAnchorBroadcast(long anchor_type) {
        Product product = null;
        if (products.size() != 0) {
            for (Product pro : products) {
                if (pro.pid == anchor_type) {
                    product = pro;
                }
            }
        }
        return product;
    }

    /**
     * Asks the server to begin the broadcast, then starts the kit. force_open 0 starts directly.
     * force_open 1 first waits for the server to report the broadcast as taken over. Any other
     * value gets the server response but starts nothing. Server errors go to
     * callback.remindLiveError.
     */
    @Override
    public void startPush(final int force_open) {
        Logger.w(TAG, "startPush();force_open=" + force_open);
        // A configuration load is still pending, or it never reached its success handler, so there
        // is nothing attached to push yet.
        if (aInitialSubscription != null) {
            Logger.w(TAG, "startPush();aInitialSubscription!=null");
        } else if (callback != null && callback.canOperateView()) {
            ABeginBroadcastDao aBeginBroadcastDao = new ABeginBroadcastDao(bid);
            aBeginBroadcastDao.getObservable(new ABeginBroadcastReq(true, force_open))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ABeginBroadcastResp>() {
                        @Override
                        public void call(final ABeginBroadcastResp aBeginBroadcastResp) {
                            // The force_open value captured from the call chooses the path. Both
                            // paths end in the same delayed start block.
                            switch (force_open) {
                                case 0:
                                    callback.addLiveInteractionFragment();
                                    // The two-second delay comes after the interaction fragment is
                                    // added. When it fires, the session takes the push URL from
                                    // the response, the kit gets the updated configuration,
                                    // pushing starts and the countdown is loaded. The updated
                                    // configuration must reach the kit before startPush so the URL
                                    // is known.
                                    startPushTimerSubscription = Observable.timer(2000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                            new Action1<Long>() {
                                                @Override
                                                public void call(Long aLong) {
                                                    // 启动成功，设置推流信息,配置配置信息
                                                    LivePushSession.startPush(aBeginBroadcastResp.getUrl());
                                                    // 更新配置信息
                                                    kit.updateSessionConfig(LivePushSession.getConfiguration());
                                                    // 直播开启
                                                    kit.startPush();
                                                    // 开启直播倒计时服务
                                                    startLiveCountdown();
                                                }
                                            }, new Action1<Throwable>() {
                                                @Override
                                                public void call(Throwable throwable) {
                                                    throwable.printStackTrace();
                                                }
                                            });
                                    break;
                                // Take-over path: the begin response alone is not enough, so the
                                // broadcast info is polled on an IO thread before pushing starts.
                                case 1:
                                    Observable.just(aBeginBroadcastResp)
                                            .subscribeOn(Schedulers.io())
                                            .flatMap(new Func1<ABeginBroadcastResp, Observable<Boolean>>() {
                                                @Override
                                                public Observable<Boolean> call(ABeginBroadcastResp aBeginBroadcastResp) {
                                                    boolean success = false;
                                                    GetBroadcastInfoDao getBroadcastInfoDao;
                                                    // Up to 10 attempts. A non-matching plat waits 200
                                                    // ms, so the wait adds up to about 2 seconds plus
                                                    // request time. A DaoException skips the sleep and
                                                    // moves straight to the next attempt. An interrupt
                                                    // is printed and polling goes on.
                                                    for (int i = 0; i < 10; i++) {
                                                        getBroadcastInfoDao = new GetBroadcastInfoDao(String.valueOf(bid));
                                                        try {
                                                            Broadcast broadcast = getBroadcastInfoDao.doNet(null);
                                                            // A plat value of 2 is the condition for success
                                                            // here. Any other value causes another attempt.
                                                            if (broadcast.getPlat() == 2) {
                                                                success = true;
                                                                break;
                                                            } else {
                                                                Thread.sleep(200L);
                                                            }
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        } catch (DaoException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    // Emits false when all 10 attempts finish without a
                                                    // match. The view then shows the take-over error
                                                    // instead of starting.
                                                    return Observable.just(success);
                                                }
                                            }).observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Boolean>() {
                                                @Override
                                                public void call(Boolean aBoolean) {
                                                    // On success this repeats the same two-second
                                                    // delayed start used for force_open 0, and it also
                                                    // stores the delay in startPushTimerSubscription.
                                                    if (aBoolean) {
                                                        callback.addLiveInteractionFragment();
                                                        startPushTimerSubscription = Observable.timer(2000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                                                new Action1<Long>() {
                                                                    @Override
                                                                    public void call(Long aLong) {
                                                                        // 启动成功，设置推流信息,配置配置信息
                                                                        LivePushSession.startPush(aBeginBroadcastResp.getUrl());
                                                                        // 更新配置信息
                                                                        kit.updateSessionConfig(LivePushSession.getConfiguration());
                                                                        // 直播开启
                                                                        kit.startPush();
                                                                        // 开启直播倒计时服务
                                                                        startLiveCountdown();
                                                                    }
                                                                }, new Action1<Throwable>() {
                                                                    @Override
                                                                    public void call(Throwable throwable) {
                                                                    }
                                                                });
                                                    } else {
                                                        if (callback != null) {
                                                            callback.remindLiveTakeOverError();
                                                        }
                                                    }
                                                }
                                            });
                                    break;
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (callback != null) {
                                callback.remindLiveError(throwable);
                            }
                        }
                    });
        } else {
            Logger.w(TAG, "startPush();callback=null");
        }
    }

    /**
     * 开启直播倒计时服务
     */
    private void startLiveCountdown() {
        // Loads the org configuration, then the server time, and from them builds the background
        // countdown. The org response is kept in orgConfigResp because the later step, which only
        // receives the time response, needs it. If either call fails, only a warning is logged and
        // no PushBackgroundManager is created.
        GetOrgConfigDao getOrgConfigDao = new GetOrgConfigDao();
        getOrgConfigDao.getObservable(null).flatMap(new Func1<OrgConfigResp, Observable<GetServerTimeResp>>() {
            @Override
            public Observable<GetServerTimeResp> call(OrgConfigResp orgConfigResp) {
                // Stored on the presenter so the next stage, which only receives the time
                // response, can still read the slot table and the registration flag.
                LiveDisplayFragmentPresenter.this.orgConfigResp = orgConfigResp;
                GetServerTimeDao getServerTimeDao = new GetServerTimeDao();
                return getServerTimeDao.getObservable(null);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetServerTimeResp>() {
            @Override
            public void call(GetServerTimeResp getServerTimeResp) {
                List<SlotTimes> live_slot_times;
                // When the org has no slot table of its own, the defaults from
                // returnDefaultSlotTimes are used, so TimeCalculator always gets a list.
                if (orgConfigResp.getLive_slot_times() == null) {
                    live_slot_times = orgConfigResp.returnDefaultSlotTimes();
                } else {
                    live_slot_times = orgConfigResp.getLive_slot_times();
                }
                // Begin and end of the allowed push window, computed from the same three inputs.
                // The countdown runs between them.
                long beginMillis = TimeCalculator.getBeginMillis(beginTime, slot_time, live_slot_times);
                long endMillis = TimeCalculator.getEndMillis(beginTime, slot_time, live_slot_times);
                // Server time is used as the current time, not the device clock, so a wrong phone
                // clock does not shift the countdown.
                long currentMillis = getServerTimeResp.getServer_time();
                boolean sdpadmin = orgConfigResp.isOrgRegister();
                // This presenter is passed as the IWorker, so the manager's debug and push
                // progress callbacks come back through the onBg methods below.
                pushBackgroundManager = new PushBackgroundManager(sdpadmin, bid, currentMillis, beginMillis, endMillis, LiveDisplayFragmentPresenter.this);
                pushBackgroundManager.start();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.w(TAG, "startLiveCountdown();throwable=" + throwable);
            }
        });
    }

    /**
     * Ends the broadcast. The session is marked stopped, the server is told to stop, the
     * background countdown and the kit push are stopped, and the view is told the push ended. A
     * second call while the stop request is still in flight does nothing.
     */
    @Override
    public void stopPush() {
        Logger.w(TAG, "stopPush()");
        // Set by sendStop2Server and cleared when the request succeeds or fails, so a second stop
        // cannot send a duplicate request.
        if (aStopSubscription != null) {
            Logger.w(TAG, "stopPush();aStopSubscription!=null");
        } else {
            // 更新并获取session中的配置
            LivePushSession.stopPush();
            // The server request is asynchronous. The local teardown below runs right away,
            // without waiting for the server's answer.
            sendStop2Server(bid);
            // 取消推流倒计时
            if (pushBackgroundManager != null) {
                pushBackgroundManager.stop();
            }
            // 停止推流
            kit.stopPush();
            // remindPushEnd is called here, and again from sendStop2Server when the server
            // confirms the stop.
            if (callback != null && callback.canOperateView()) {
                callback.remindPushEnd();
            }
        }
    }

    /**
     * Same local teardown as stopPush, but no stop request is sent to the server, for the case
     * where the broadcast is being taken over rather than ended. It is also refused while a stop
     * request is in flight.
     */
    @Override
    public void takeOverPush() {
        Logger.w(TAG, "takeOverPush()");
        if (aStopSubscription != null) {
            Logger.w(TAG, "takeOverPush();aStopSubscription!=null");
        } else {
            // 更新并获取session中的配置
            LivePushSession.stopPush();
            // 取消推流倒计时
            if (pushBackgroundManager != null) {
                pushBackgroundManager.stop();
            }
            // 停止推流
            kit.stopPush();
            if (callback != null && callback.canOperateView()) {
                callback.remindPushEnd();
            }
        }
    }

    /**
     * Switches between cameras at most once every 2000 ms. A call at time t is accepted, a call at
     * t+1500 returns false and does nothing, and a call at t+2500 is accepted again.
     */
    @Override
    public boolean switchCamera() {
        Logger.w(TAG, "switchCamera()");
        // The session facing is flipped and pushed to the kit before kit.switchCamera. This keeps
        // the stored configuration in step with the active camera for later reloads in create.
        if (System.currentTimeMillis() - switchCameraMillis > 2000L) {
            // 更新配置
            LivePushSession.switchCameraFacing();
            kit.updateSessionConfig(LivePushSession.getConfiguration());
            // 切换镜头
            kit.switchCamera();
            // The time is stored only when a switch happens. Rejected calls therefore do not
            // extend the wait.
            switchCameraMillis = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Pauses the kit push and the background countdown. This happens only when
     * LivePushSession.isConfigurationValid() returns false and aPauseSubscription is null. The kit
     * is paused only if the session says a push is running.
     */
    @Override
    public void pausePush() {
        Logger.w(TAG, "pausePush()");
        if (aPauseSubscription == null) {
            // Unlike resumePush, this branch pauses the background manager even when no push is
            // running.
            if (!LivePushSession.isConfigurationValid()) {
                if (LivePushSession.isPush()) {
                    kit.pausePush();
                }
                // 取消后台推流
                if (pushBackgroundManager != null) {
                    pushBackgroundManager.pause();
                }
            }
        }

    }

    /**
     * Resumes after a pause, under the same session conditions as pausePush, and additionally only
     * when a push is running. The kit resume is delayed by one second on the main thread. The
     * background manager resumes at once.
     */
    @Override
    public void resumePush() {
        Logger.w(TAG, "resumePush()");
        if (aResumeSubscription == null) {
            if (!LivePushSession.isConfigurationValid() && LivePushSession.isPush()) {
                // The one-second delay runs on the IO scheduler and kit.resumePush runs on the
                // main thread. Errors from this delay are ignored.
                Observable.just(1).delay(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        kit.resumePush();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
                // 如果后台推流服务存在，就恢复后台推流
                if (pushBackgroundManager != null) {
                    pushBackgroundManager.resume();
                }
            }
        }
    }

    /**
     * Sends the stop request for the given broadcast id. aStopSubscription stays set until the
     * request succeeds or fails. On success the view is told the push ended.
     */
    private void sendStop2Server(String bid) {
        // A pending pause subscription is cancelled before the stop is sent.
        if (aPauseSubscription != null && !aPauseSubscription.isUnsubscribed()) {
            // 暂停推流订阅没有取消，
            aPauseSubscription.unsubscribe();
        }
        AStopBroadcastDao aStopBroadcastDao = new AStopBroadcastDao(bid);
        AStopBroadcastReq aStopBroadcastReq = new AStopBroadcastReq(0L);
        // No subscribeOn or observeOn is applied, so the request and its callbacks run on whatever
        // scheduler the DAO observable uses.
        aStopSubscription = aStopBroadcastDao.getObservable(aStopBroadcastReq).subscribe(new Action1<AStopBroadcastResp>() {
            @Override
            public void call(AStopBroadcastResp aStopBroadcastResp) {
                Log.d("1111222", "结束直播.....");
                callback.remindPushEnd();
                // Cleared on both success and failure so stopPush and takeOverPush become possible
                // again.
                aStopSubscription = null;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                aStopSubscription = null;
            }
        });
    }

    /**
     * Receives kit connection and session states. This presenter only reacts when the view can be
     * operated. Code 11 shows a busy-network notice, code 15 a reconnect failure, code 20 a live
     * error and code 23 marks the push as started. The other listed codes are only logged, and
     * unlisted codes are ignored.
     */
    @Override
    public void onStateChange(int i, Object o, String s) {
        Logger.w(TAG, "onStateChange();code=" + i);
        if (callback != null && callback.canOperateView()) {
            switch (i) {
                case 11:
                    Logger.w(TAG, "onStateChange();NET_BUSY");
                    if (callback != null && callback.canOperateView()) {
                        callback.remindNetBusy();
                    }
                    break;
                case 12:
                    Logger.w(TAG, "onStateChange();NET_FREE");
                    break;
                case 13:
                    Logger.w(TAG, "onStateChange();NET_RECONNECTION");
                    break;
                case 14:
                    Logger.w(TAG, "onStateChange();NET_RECONNECTION_SUCCESS");
                    break;
                case 15:
                    Logger.w(TAG, "onStateChange();NET_RECONNECTION_FAIL");
                    if (callback != null && callback.canOperateView()) {
                        callback.remindReConnectFail();
                    }
                    break;
                case 20:
                    Logger.w(TAG, "onStateChange();CONNECTION_UNKNOWN");
                    if (callback != null) {
                        callback.remindLiveError();
                    }
                    break;
                case 21:
                    Logger.w(TAG, "onStateChange();CONNECTION_START");
                    break;
                // Only once the connection reports itself established does the view switch its
                // controls to the pushing state, not when kit.startPush is called.
                case 23:
                    Logger.w(TAG, "onStateChange();CONNECTION_ESTABLISHED");

                    // 更新activity按钮状态
                    callback.remindPushStart();
                    break;
                case 25:
                    Logger.w(TAG, "onStateChange();CONNECTION_CLOSED");

                    break;
                case 31:
                    Logger.w(TAG, "onStateChange();SESSION_ATTACH");
                    break;
                case 32:
                    Logger.w(TAG, "onStateChange();SESSION_DETACH");
                    break;
            }
        }
    }

    /**
     * 设备错误
     * 镜头没权限，麦克风没权限等
     */
    @Override
    public void onDeviceInfo(int i, Object o, String s) {
        // Only code 10 reaches the view, as a general live error. All other codes are logged and
        // dropped.
        Logger.w(TAG, "onDeviceInfo();what=" + i);
        switch (i) {
            case 10:
                if (callback != null && callback.canOperateView()) {
                    callback.remindLiveError();
                }
                break;
        }
    }

    /**
     * 设备初始化错误
     */
    @Override
    public void onDeviceError(int i, BaseError baseError) {
        // Every device error, whatever its code, shows the same device-error notice.
        Logger.w(TAG, "onDeviceError();what=" + i);
        if (callback != null && callback.canOperateView()) {
            callback.remindDeviceError();
        }
    }

    /**
     * 直播错误，需要通过code进行细分
     * - ERROR_CAPTURE_CAMERA_OPEN_FAILED(268455939)：打开相机失败
     * - ERROR_CAPTURE_MIC_OPEN_FAILED(268455940)：打开麦克风失败
     */
    @Override
    public void onError(BaseError baseError) {
        // The two capture codes get the camera or microphone notice. Every other listed code shows
        // the general live error. Codes not listed are only logged.
        Logger.w(TAG, "onError();error=" + baseError.getCode());
        switch (baseError.getCode()) {
            case -1:
                Logger.w(TAG, "onError();ERROR_OPERATION_NOT_PERMITTED");
                if (callback != null && callback.canOperateView()) {
                    callback.remindLiveError();
                }
                break;
            case -5:
                Logger.w(TAG, "onError();ERROR_IO");
                if (callback != null && callback.canOperateView()) {
                    callback.remindLiveError();
                }
                break;
            case -12:
                Logger.w(TAG, "onError();ERROR_OUT_OF_MEMORY");
                if (callback != null && callback.canOperateView()) {
                    callback.remindLiveError();
                }
                break;
            case -22:
                Logger.w(TAG, "onError();ERROR_ILLEGAL_ARGUMENT");
                if (callback != null && callback.canOperateView()) {
                    callback.remindLiveError();
                }
                break;
            case -32:
                Logger.w(TAG, "onError();ERROR_BROKEN_PIPE");
                if (callback != null && callback.canOperateView()) {
                    callback.remindLiveError();
                }
                break;
            case -111:
                Logger.w(TAG, "onError();ERROR_CONNECTION_REFUSED");
                if (callback != null && callback.canOperateView()) {
                    callback.remindLiveError();
                }
                break;
            case -110:
                Logger.w(TAG, "onError();ERROR_CONNECTION_TIMEOUT");
                if (callback != null && callback.canOperateView()) {
                    callback.remindLiveError();
                }
                break;
            case -101:
                Logger.w(TAG, "onError();ERROR_NETWORK_UNREACHABLE");
                if (callback != null && callback.canOperateView()) {
                    callback.remindLiveError();
                }
                break;
            case -104:
                Logger.w(TAG, "onError();ERROR_SERVER_CLOSED_CONNECTION");
                if (callback != null && callback.canOperateView()) {
                    callback.remindLiveError();
                }
                break;
            case -1313558101:
                Logger.w(TAG, "onError();ERROR_AUTH_FAILED");
                if (callback != null && callback.canOperateView()) {
                    callback.remindLiveError();
                }
                break;
            case 0:
                Logger.w(TAG, "onError();ERROR_UNKNOWN");
                if (callback != null && callback.canOperateView()) {
                    callback.remindLiveError();
                }
                break;
            case 268455939:
                Logger.w(TAG, "onError();ERROR_CAPTURE_CAMERA_OPEN_FAILED");
                if (callback != null && callback.canOperateView()) {
                    callback.remindCameraOrMicOpenFailed();
                }
                break;
            case 268455940:
                Logger.w(TAG, "onError();ERROR_CAPTURE_MIC_OPEN_FAILED");
                if (callback != null && callback.canOperateView()) {
                    callback.remindCameraOrMicOpenFailed();
                }
                break;
        }
    }

    /**
     * 断网
     */
    private void onNetLoss() {
        // Runs on the main thread when the 10-second offline timer started in onNetworkChange
        // fires.
        Logger.w(TAG, "onNetLoss()");
        if (callback != null && callback.canOperateView()) {
            callback.remindNoNetwork();
        }
    }

    /**
     * 指定3g
     */
    private void on3GConnected() {
        // If remindNotWifi throws NumberFormatException it is called once more. A second throw is
        // not caught.
        Logger.w(TAG, "on3GConnected()");
        if (callback != null && callback.canOperateView()) {
            try {
                callback.remindNotWifi();
            } catch (NumberFormatException e) {
                callback.remindNotWifi();
            }
        }
    }

    /**
     * 指定wifi
     */
    public void onWiFiConnected() {
        // If remindIsWifi throws it is called once more. A second throw propagates to the caller.
        Logger.w(TAG, "onWiFiConnected()");
        if (callback != null && callback.canOperateView()) {
            try {
                callback.remindIsWifi();
            } catch (Exception e) {
                callback.remindIsWifi();
            }
        }
    }

    /**
     * Code 1 carries a ConnectivityChanged payload. An offline status starts a 10-second timer
     * before the no-network notice. A mobile or Wi-Fi status cancels that timer and shows the
     * matching notice. A drop that recovers within 10 seconds therefore never shows the no-network
     * notice. Code 2 is only logged.
     */
    @Override
    public void onNetworkChange(int i, Object o, String s) {
        Logger.w(TAG, "onNetworkChange();what=" + i);
        switch (i) {
            case 1:
                Logger.w(TAG, "onNetworkChange();NET_CONNECTIVITY_CHANGE");

                if (o instanceof ConnectivityChanged) {
                    ConnectivityStatus status = ((ConnectivityChanged) o).getConnectivityStatus();
                    // Statuses other than OFFLINE, MOBILE_CONNECTED and WIFI_CONNECTED leave any
                    // pending timer running.
                    if (status == ConnectivityStatus.OFFLINE) {
                        // 断网
                        if (subscription != null && !subscription.isUnsubscribed()) {
                            // 取消断网订阅
                            subscription.unsubscribe();
                        }
                        // Each offline event restarts the 10-second countdown because the previous
                        // timer was cancelled above.
                        subscription = Observable.timer(10L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                // 通知UI
                                onNetLoss();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
                    } else if (status == ConnectivityStatus.MOBILE_CONNECTED) {
                        // Reconnecting over mobile data cancels the pending notice before the
                        // not-Wi-Fi notice is shown.
                        if (subscription != null && !subscription.isUnsubscribed()) {
                            subscription.unsubscribe();
                        }
                        // 更新UI
                        on3GConnected();
                    } else if (status == ConnectivityStatus.WIFI_CONNECTED) {
                        if (subscription != null && !subscription.isUnsubscribed()) {
                            // 取消断网订阅
                            subscription.unsubscribe();
                        }
                        // 更新UI
                        onWiFiConnected();
                    }
                }
                break;
            case 2:
                Logger.w(TAG, "onNetworkChange();NET_SIGNAL_STRENGTH_CHANGE");
                break;
        }
    }

    /**
     * The six IWorker callbacks that follow only forward PushBackgroundManager progress to the
     * view, and only while it can be operated.
     */
    @Override
    public void onBgDebugStart() {
        Logger.w(TAG, "onBgDebugStart()");
        if (callback != null && callback.canOperateView()) {
            callback.onBgDebugStart();
        }
    }

    @Override
    public void onBgDebugProcess(long millisUntilFinished) {
        Logger.w(TAG, "onBgDebugProcess();millisUntilFinished=" + millisUntilFinished);
        if (callback != null && callback.canOperateView()) {
            callback.onBgDebugProcess(millisUntilFinished);
        }
    }

    @Override
    public void onBgDebugFinish() {
        Logger.w(TAG, "onBgDebugFinish()");
        if (callback != null && callback.canOperateView()) {
            callback.onBgDebugFinish();
        }
    }

    @Override
    public void onBgPushStart(boolean isActiveByDebug) {
        Logger.w(TAG, "onBgPushStart()");
        if (callback != null && callback.canOperateView()) {
            callback.onBgPushStart(isActiveByDebug);
        }
    }

    @Override
    public void onBgPushProcess(long millisUntilFinished) {
        Logger.w(TAG, "onBgPushProcess();millisUntilFinished=" + millisUntilFinished);
        if (callback != null && callback.canOperateView()) {
            callback.onBgPushProcess(millisUntilFinished);
        }
    }

    @Override
    public void onBgPushStop() {
        Logger.w(TAG, "onBgPushStop()");
        if (callback != null && callback.canOperateView()) {
            callback.onBgPushStop();
        }
    }

    /**
     * Upload speed reported by the kit's statistics listener is passed on to the view.
     */
    @Override
    public void onSpeed(float speed) {
        if (callback != null && callback.canOperateView()) {
            callback.onSpeedNotify(speed);
        }
    }

    @Override
    public void onVoiceCacheFrame(int i) {
        // 音频cache
    }

    /**
     * Each video cache report updates the view and may also send a network-quality message to the
     * chat room.
     */
    @Override
    public void onVideoCacheFrame(int i) {
        // 视频cache
        notifyUiCacheStatus(i);
        sendStatus(i);
    }

    /**
     * The kit's buffer counts are received but not used.
     */
    @Override
    public void onBufferCount(int i, int i1) {

    }

    private void notifyUiCacheStatus(int cacheFrameNumber) {
        if (callback != null && callback.canOperateView()) {
            callback.onVideoFrameCacheNotify(cacheFrameNumber);
        }
    }

    /**
     * @param cacheFrameNumber 0~
     */
    private void sendStatus(int cacheFrameNumber) {
        // Only sends while the view can be operated. The report is added to videoFrameCache, and
        // the count returned decides the message. Below 1, nothing is sent. 1 gives "bad", 2 gives
        // "verybad", 3 or more gives "bad" again.
        if (callback != null && callback.canOperateView()) {
            long count = videoFrameCache.addVideoFrameCache(cacheFrameNumber);
            if (count >= 1) {
                // 发送网络状态
                LiveNetworkNotifyMsg networkNotifyMsg = new LiveNetworkNotifyMsg();
                try {
                    if (count == 1) {
                        networkNotifyMsg.getMessage().setStatus("bad");
                    } else if (count == 2) {
                        networkNotifyMsg.getMessage().setStatus("verybad");
                    } else {
                        networkNotifyMsg.getMessage().setStatus("bad");
                    }
                    // Serialisation errors are caught and printed, so a failed message never
                    // interrupts the kit callback.
                    String json = mapper.writeValueAsString(networkNotifyMsg);
                    callback.onChatRoomNotify(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Formats the share text from a string resource and bsummary, then builds and publishes the
     * share on an IO thread. The success result is ignored. A failure shows a toast if the view
     * can still be operated.
     */
    @Override
    public void share2Social() {
        send2Social(context, bid, bname, String.format(context.getResources().getString(com.nd.app.factory.goodquestion.R.string.live_push_share_content), bsummary), bbannerpath).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<Pair<String, String>>() {
            @Override
            public void call(Pair<String, String> stringStringPair) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (callback != null && callback.canOperateView()) {
                    callback.toast(com.nd.app.factory.goodquestion.R.string.live_push_share_fail);
                }
            }
        });
    }

    /**
     * Builds a web share URL and a component URI for the broadcast and fires the social share
     * event. It then emits both as a pair, web URL first. It fails with BaseException when the
     * current user or the user's organization is null, and it passes DaoException and
     * AccountException on to the subscriber.
     */
    private Observable<Pair<String, String>> send2Social(final Context context, final String bid, final String title, final String content, final String shareImgURL) {
        return Observable.create(new Observable.OnSubscribe<Pair<String, String>>() {
            @Override
            public void call(Subscriber<? super Pair<String, String>> subscriber) {
                VORGManager mVORGManager = VORGManager.getInstance();
                String mVOrgName = mVORGManager.getVORGName();
                // Stays -1 when reading the virtual organization id throws. The -1 is then written
                // into the vorgid query parameter.
                long mVOrgId = -1;
                try {
                    mVOrgId = mVORGManager.getVOrganizationId();
                } catch (DaoException e) {
                }
                try {
                    User user = UCManager.getInstance().getCurrentUser().getUserInfo();
                    // Both early returns end the stream with onError and skip onCompleted.
                    if (user == null) {
                        subscriber.onError(new BaseException("user == null"));
                        return;
                    }

                    Organization mOrganization = user.getOrganization();
                    if (mOrganization == null) {
                        subscriber.onError(new BaseException("mOrganization == null"));
                        return;
                    }

                    String shareURL;
                    String appId = AppFactory.instance().getEnvironment("appid", "");
                    // Four URL shapes: the vorgid and vorg pair is added only when a virtual org
                    // name exists, and sdp-app-id only when the appid environment value is
                    // non-empty. With neither, the URL is host?orgid=<id>&orgname=<encoded
                    // name>#/live/<bid>. Names go through Uri.encode.
                    if (!TextUtils.isEmpty(mVOrgName)) {
                        if (!TextUtils.isEmpty(appId)) {
                            shareURL = String.format(SmartLivePushEnvironment.getLiveShareHost() + "?vorgid=%s&vorg=%s&orgid=%s&orgname=%s&sdp-app-id=%s#/live/%s", mVOrgId, Uri.encode(mVOrgName), mOrganization.getOrgId(), Uri.encode(mOrganization.getOrgName()), appId, bid);
                        } else {
                            shareURL = String.format(SmartLivePushEnvironment.getLiveShareHost() + "?vorgid=%s&vorg=%s&orgid=%s&orgname=%s#/live/%s", mVOrgId, Uri.encode(mVOrgName), mOrganization.getOrgId(), Uri.encode(mOrganization.getOrgName()), bid);
                        }
                    } else {
                        if (!TextUtils.isEmpty(appId)) {
                            shareURL = String.format(SmartLivePushEnvironment.getLiveShareHost() + "?orgid=%s&orgname=%s&sdp-app-id=%s#/live/%s", mOrganization.getOrgId(), Uri.encode(mOrganization.getOrgName()), appId, bid);
                        } else {
                            shareURL = String.format(SmartLivePushEnvironment.getLiveShareHost() + "?orgid=%s&orgname=%s#/live/%s", mOrganization.getOrgId(), Uri.encode(mOrganization.getOrgName()), bid);
                        }

                    }

                    // The component URI always carries bid. sdp-biz-type is added only when
                    // SDP_BIZ_TYPE_VALUE is non-empty.
                    String shareCmp = "cmp://com.nd.sdp.component.videolive/live_detail?bid=" + String.valueOf(bid);
                    shareCmp += TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE) ? "" : "&sdp-biz-type=" + SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE;
                    // The same biz-type parameter is appended at the very end of the web URL,
                    // after the #/live/<bid> part.
                    shareURL += TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE) ? "" : "&sdp-biz-type=" + SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE;
                    SmartLiveSDPManager.sendSocialTriggerEvent(context, title, content, shareImgURL, shareURL, shareCmp);
                    // The share event is sent before the pair is emitted. Subscribers only see the
                    // URLs after the share has been triggered.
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
}
