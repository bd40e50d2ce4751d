/*
 * Runs the screen that plays a live broadcast or a replay, chosen from the launch extras, together
 * with a chat panel or a replay chat-history panel, a danmaku overlay, a tab pager of inner pages
 * and a toolbar. initComponent looks up the views, creates the presenter and the fragments, and
 * then registers the danmaku-status subscription and four local broadcast receivers; onDestroy
 * tears these down again. Chat-room traffic enters through onMessageReceived, which reads a "cmd"
 * field from custom messages and uses it to drive playback start and stop, mic-link state,
 * roll-call sign-in, pinned messages and the answer-sheet web page. Rotation moves the chat
 * fragment between a portrait container and a landscape container and resizes the player area.
 * Fields such as xLauncherMode, rbacRcvEnable, rbacSendEnable, applayConnectstatus, topMessage and
 * senderUid are written by one callback and read by later ones, so their values depend on the
 * order in which those callbacks arrive.
 */
package com.nd.sdp.live.impl.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.chatroom.core.im.presenter.IReplayChatHistroy;
import com.torsavio.chatroom.impl.danmaku.SmartLiveBiDanmakuFragment;
import com.torsavio.chatroom.impl.danmaku.manager.DanmakuManager;
import com.torsavio.chatroom.impl.im.fragment.ChatUIInterface;
import com.torsavio.chatroom.impl.im.fragment.SmartLiveChatFragment;
import com.torsavio.chatroom.impl.im.utils.SmartLiveChatUtils;
import com.torsavio.rtc.RtcManage;
import com.torsavio.smartbaseutils.utils.DeviceDensity;
import com.torsavio.smartbaseutils.utils.KeyboardUtils;
import com.torsavio.smartbaseutils.utils.ListUtils;
import com.torsavio.smartbaseutils.utils.MapUtils;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.search.history.HistoryMsg;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.support.TabLayoutCompat;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.list.bean.ChatRoomEntity;
import com.nd.sdp.live.core.list.bean.LiveTopNews;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.list.dao.GetChatRoomsDao;
import com.nd.sdp.live.core.play.dao.LiveRollCallDao;
import com.nd.sdp.live.core.play.dao.ReplayChatHistroyDao;
import com.nd.sdp.live.core.play.dao.resp.LiveRollCallResp;
import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.ReplayMessageEntity;
import com.nd.sdp.live.core.play.entity.ReplayMessageItems;
import com.nd.sdp.live.core.play.entity.ReplaySegment;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.play.presenter.ILiveMemberContract;
import com.nd.sdp.live.core.play.presenter.ISmartLivePlayerMainContract;
import com.nd.sdp.live.core.play.presenter.imp.SmartLivePlayerMainPresenter;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.list.fragment.SmartAnswerFragment;
import com.nd.sdp.live.impl.play.adapter.ModelFragmentAdapter;
import com.nd.sdp.live.impl.play.anim.BaseAnimation;
import com.nd.sdp.live.impl.play.anim.BottomPushAnimation;
import com.nd.sdp.live.impl.play.anim.TopPullAnimation;
import com.nd.sdp.live.impl.play.fragment.BaseSmartPlayerFragment;
import com.nd.sdp.live.impl.play.fragment.EnterpriseLiveChatFragment;
import com.nd.sdp.live.impl.play.fragment.EnterpriseLivePlayerFragment;
import com.nd.sdp.live.impl.play.fragment.EnterpriseLiveReplayFragment;
import com.nd.sdp.live.impl.play.fragment.LiveRePlayChatHistroyFragment;
import com.nd.sdp.live.impl.play.infs.ISegmentActivityCallback;
import com.nd.sdp.live.impl.play.widget.CustomViewPager;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.sdp.live.impl.play.widget.speed.LiveReplaySpeedSheetDialogFragment;
import com.nd.sdp.live.impl.play.widget.watchtype.WatchTypeSheetDialogFragment;
import com.nd.sdp.live.pay.VipConstant;
import com.nd.sdp.liveplay.common.network.NetworkChecker;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.core.im.messageImpl.UnknownMessageImpl;
import nd.sdp.android.im.sdk.im.message.IBoxMessage;
import nd.sdp.android.im.sdk.im.message.ICustomMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 视频直播页面
 *
 */
public class EnterpriseLivePlayActivity extends SmartLivePlayActivity implements View.OnClickListener,
        ISmartLivePlayerMainContract.View, ILiveMemberContract.View, ChatUIInterface , SmartLiveChatFragment.SmartLiveMainCallback
        , WatchTypeSheetDialogFragment.OnWatchTypeClick, LiveReplaySpeedSheetDialogFragment.OnReplaySpeedCheck
        , ISegmentActivityCallback {
    /**
     * Tags under which the chat, replay-history and player fragments are added. The chat and
     * history tags are looked up again when the activity is recreated from saved state, so the
     * restored instance is reused instead of a second copy being added on top of it.
     */
    private static final String FRAGMENT_TAG_CHAT = "chat";
    private static final String FRAGMENT_TAG_HISTROY_CHAT = "chat_histroy";
    private static final String FRAGMENT_TAG_DISPLAY = "live_display";
    /**
     * Root layout handed to KeyboardUtils.isKeyboardShown. Both push animations check the keyboard
     * state through isKeyboardShown, which reads this layout.
     */
    private RelativeLayout softKeyboardSizeWatchLayout;
    private TextView mTvSwitchWatchType;
    private ImageView mIvToolsBarBack;
    private ImageView mIvShare;
    private ImageView mIvDanmu;
    private ImageView mIvDownload;
    private RelativeLayout rlDisplayPart;
    private View smartLiveToolsBar;
    private FrameLayout flPlayerContainer;
    /**
     * The chat fragment lives in exactly one of these two containers at a time. resizeChatFragment
     * removes it from one and re-adds it to the other on each rotation, and shows only the
     * container that matches the orientation.
     */
    private FrameLayout flChatLandscapeCos;
    private FrameLayout flChatPortraitCos;
    /**
     * Receives the RTC call view while a mic-link is active. postJoinChannel fills it and
     * postLeaveChannel empties it.
     */
    private FrameLayout flVideoCallContainer;
    private LinearLayout llPlayerMidBar ;
    private TextView tvLiveTitle;
    private TextView tvMembers;
    private TextView tvSystemContent;
    /**
     * Each tab carries the pager index of its page as its tag. The chat tab carries -1 and has no
     * page in the pager.
     */
    private TabLayout tlModel;
    private CustomViewPager vpModel;


    /**
     * Either an EnterpriseLivePlayerFragment or an EnterpriseLiveReplayFragment, chosen in
     * initDataAndLoadFragment. Later callbacks such as initTitleMenu, getLivePlayMsg and
     * onSwitchWatchType call it without a null check, so it has to be assigned before they run.
     */
    private BaseSmartPlayerFragment mSmartPlayerFragment;
    /**
     * Assigned only by attachChatFragment. When a replay runs with SYNC_REPLAY_HISTROY_MESSAGE set
     * to 1, the history fragment is attached in its place and this field stays null.
     */
    private EnterpriseLiveChatFragment mSmartLiveChatFragment;

    private ISmartLivePlayerMainContract.Presenter mLivePlayerMainPresenter;

    private ILiveMemberContract.Presenter mLiveMemberPresenter;

    /**
     * Created on the first successful attachDanmakuFragment and then kept for later calls. Later
     * attaches either re-add this same instance or show it again.
     */
    private SmartLiveBiDanmakuFragment smartLiveDanmakuFragment;

    /**
     * Both animations are built lazily on their first show or hide request and reused afterwards.
     */
    private BaseAnimation toolsBarAnim;

    private BaseAnimation landscapeChatInputAnim;

    /**
     * Taken from the broadcast extra; set to "0" when the extra object is null. It is passed to
     * the live player fragment when that fragment is created.
     */
    String seat_hid = "";

    /**
     * Login type from the broadcast extra, 0 when the extra is absent. notifyChatRoomMsg hands it
     * to the chat fragment together with the chat-room id.
     */
    long loginType = 0L;

    public EnterpriseLivePlayActivity() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Teardown order: the chat fragment is told to finish, the presenters are destroyed, the Rx
     * subscriptions are dropped so their callbacks stop touching views, the roll-call timer is
     * stopped, the four receivers registered in initBroadCast are unregistered, and any RTC call
     * is hung up. super.onDestroy runs last, after all of this.
     */
    @Override
    protected void onDestroy() {

        if (mSmartLiveChatFragment != null)
            mSmartLiveChatFragment.onFinish();
        detachVideoLiveFragment();

        if (mLivePlayerMainPresenter != null)
            mLivePlayerMainPresenter.destroy();
        if (mLiveMemberPresenter != null)
            mLiveMemberPresenter.destroy();
        // Without this, a later danmaku status change could still attach or detach the overlay
        // fragment after the activity has been destroyed.
        if (danmakuVisableSubscription != null) {
            danmakuVisableSubscription.unsubscribe();
        }
        if (mBeginStreamSubscription != null) {
            mBeginStreamSubscription.unsubscribe();
        }
        // Cancelling the timer keeps its onFinish from dismissing the dialog and sending an absent
        // ("0") sign-in after the screen has closed.
        if ( mRollCallDialogTimer!=null) {
            mRollCallDialogTimer.cancel() ;
        }
        if ( mLocalBroadcastManager!=null && mStudentCloseBroadcastReceiver!=null ) {
            mLocalBroadcastManager.unregisterReceiver(mStudentCloseBroadcastReceiver); // 注销出题时间到
        }
        if ( mLocalBroadcastManager!=null && mJoinChannelBroadcastReceiver!=null ) {
            mLocalBroadcastManager.unregisterReceiver(mJoinChannelBroadcastReceiver); // 加入连麦
        }
        if ( mLocalBroadcastManager!=null && mLeaveChannelBroadcastReceiver!=null ) {
            mLocalBroadcastManager.unregisterReceiver(mLeaveChannelBroadcastReceiver); // 离开连麦
        }
        if ( mLocalBroadcastManager!=null && mTouchViewBroadcastReceiver!=null ) {
            mLocalBroadcastManager.unregisterReceiver(mTouchViewBroadcastReceiver); // 处理点击屏幕
        }
        // Ends any mic-link call that is still open, so the call does not outlive the screen that
        // shows it.
        if ( RtcManage.getRtcViewInterface()!=null ) {
            RtcManage.getRtcViewInterface().hangUpEvent();
        }

        super.onDestroy();
    }

    /**
     * Dispatches on the clicked view id. The share, watch-type, danmu and download buttons only
     * get this listener when initTitleMenu or setDownloadBtnStatus enables them, so their branches
     * are reachable only after that.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.smart_live_tools_bar_back) {
            onBackPressed();
        } else if (id == R.id.tvSwitchWatchType) {
            if (mSmartPlayerFragment != null) {
                mSmartPlayerFragment.popupSwitchWatchType();
            }
        } else if (id == R.id.iv_share) {
            if (mSmartPlayerFragment != null) {
                // The analytics label depends on the launch mode: mode 1 is reported as replay and
                // every other mode as live.
                if ( xLauncherMode == 1 ) {
                    VLCEventDao.onEvent("vlc_live_share", "回放");
                } else {
                    VLCEventDao.onEvent("vlc_live_share", "直播");
                }
                mSmartPlayerFragment.send2Social();
            }
        } else if (id == R.id.iv_danmu) {
            // Flips the local flag, swaps the icon, and publishes the new state through
            // DanmakuManager. The subscriber set up in addDanmakuConfig reacts to that state and
            // attaches or detaches the overlay.
            mIsDisplayDanmaku = !mIsDisplayDanmaku;
            VLCEventDao.onEvent("vlc_live_barrage", mIsDisplayDanmaku ? "开弹幕" : "关弹幕");

            mIvDanmu.setImageResource(mIsDisplayDanmaku ? R.drawable.ndl_live_danmu_normal : R.drawable.ndl_live_danmu_pressed);

            DanmakuManager.getInstance(getApplicationContext())
                    .notifyDisplayStatusChange(mIsDisplayDanmaku);
        } else if (id == R.id.iv_download) {
            // With no network, only a toast is shown. On Wi-Fi the download starts at once. On any
            // other connection a confirmation dialog is shown first, and only its positive button
            // starts the task.
            if ( !new NetworkChecker(this).isOnline(this)) {
                Toast.makeText(EnterpriseLivePlayActivity.this, getString(R.string.live_remind_net_is_off_line), Toast.LENGTH_SHORT).show();
            } else if ( new NetworkChecker(this).isWifi(this)) {
                triggerEventStartDownloadTask() ;
            } else {
                //非WiFi网络需要再次确认
                new AlertDialog.Builder(this)
                        .setMessage(R.string.live_network_confirm_start_task)
                        .setPositiveButton(R.string.live_network_go_on, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                triggerEventStartDownloadTask();
                            }
                        })
                        .setNegativeButton(R.string.live_network_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        }

    }

    /**
     * Packs the replay's id, name, duration, banner and media path into a map and fires the
     * "ilc_replay_cache" app event. It does nothing until replayLoadComplete has set replayEntity.
     * initDownloadBtn later reads the resulting cache record by the same replay id.
     */
    private void triggerEventStartDownloadTask() {
        if (replayEntity != null) {
            MapScriptable mapScriptable = new MapScriptable();
            mapScriptable.put("ReplayId", replayEntity.getReplay_id());
            mapScriptable.put("Name", replayEntity.getReplayName());
            mapScriptable.put("Duration", replayEntity.getDuration());
            mapScriptable.put("BannerUrl", replayEntity.getMask().getBanner_url());
            mapScriptable.put("DownloadUrl", replayEntity.getReplayPath());
            AppFactory.instance().getIApfEvent().triggerEvent(EnterpriseLivePlayActivity.this.getApplicationContext(), "ilc_replay_cache", mapScriptable);
        }
    }

    @Override
    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        // Registers this instance with PlayActivityStack before the base class loads its data.
        PlayActivityStack.add(this);
        return super.initDataUponLoadXML(savedInstanceState);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_activity_enterprise_live_play;
    }

    /**
     * Resizes the player area first and moves the chat fragment second. Any exception is logged
     * and swallowed, so a failed relayout does not escape from the configuration callback.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {
            reSizeDisplayPart(newConfig.orientation);
            resizeChatFragment(newConfig.orientation);
        } catch (Exception e) {
            AppDebugUtils.loges(getClass().getSimpleName(), e);
        }
    }

    /**
     * Launch mode read from INTENT_KEY_LAUNCH_MODE, default 0. Going by the event labels in
     * onClick, 1 is a replay and 0 is live. It selects the danmaku rules, the chat-history button,
     * hands-up and the red-packet setting.
     */
    int xLauncherMode = 0;

    /**
     * Order matters here. The views are looked up first. The presenter is created before
     * initDataAndLoadFragment, because that method calls rbacChatFragment on it. initTitleMenu
     * comes after that method, because it reads the ability flags of the player fragment created
     * there.
     */
    @Override
    public void initComponent(Bundle savedInstanceState) {
        softKeyboardSizeWatchLayout = (RelativeLayout) findViewById(R.id.rl_smart_live_main_root);
        mTvSwitchWatchType = findViewById(R.id.tvSwitchWatchType);
        mIvToolsBarBack = (ImageView) findViewById(R.id.smart_live_tools_bar_back);
        mIvShare = (ImageView) findViewById(R.id.iv_share);
        mIvDanmu = (ImageView) findViewById(R.id.iv_danmu);
        mIvDownload = (ImageView) findViewById(R.id.iv_download);
        rlDisplayPart = (RelativeLayout) findViewById(R.id.rl_display_part);
        smartLiveToolsBar = findViewById(R.id.smart_live_tools_bar);
        flPlayerContainer = (FrameLayout) findViewById(R.id.fl_player_container);
        flChatLandscapeCos = (FrameLayout) findViewById(R.id.fl_chat_landscape_cos);
        flChatPortraitCos = (FrameLayout) findViewById(R.id.fl_chat_portrait_cos);
        flVideoCallContainer = findViewById(R.id.fl_videocall_container);
        llPlayerMidBar = (LinearLayout) findViewById(R.id.ll_player_mid_bar) ;
        tvLiveTitle = findViewById(R.id.tv_live_title);
        tvMembers = findViewById(R.id.tv_members);
        tvSystemContent = findViewById(R.id.tv_systemContent);
        tlModel = findViewById(R.id.tl_model);
        vpModel = findViewById(R.id.vp_model);
        vpModel.setScanScroll(false);

        mIvToolsBarBack.setOnClickListener(this);

        mLivePlayerMainPresenter = new SmartLivePlayerMainPresenter(this);
        initDataAndLoadFragment(savedInstanceState);

        initTitleMenu();

        addDanmakuConfig();
        initProducts();
        initBroadCast() ;
    }

    private LocalBroadcastManager mLocalBroadcastManager ;
    /**
     * Registers four receivers with the app-local broadcast manager: answer-sheet closed or
     * loaded, join channel, leave channel, and screen touch. onDestroy unregisters each of them by
     * the same receiver object.
     */
    private void initBroadCast(){
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(VipConstant.STUDENT_CLOSE);
        intentFilter.addAction(VipConstant.STUDENT_LOADED);
        mLocalBroadcastManager.registerReceiver(mStudentCloseBroadcastReceiver, intentFilter);

        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction("ilc_join_channel_callback");
        mLocalBroadcastManager.registerReceiver(mJoinChannelBroadcastReceiver, intentFilter3);

        IntentFilter intentFilter4 = new IntentFilter();
        intentFilter4.addAction("ilc_leave_channel");
        mLocalBroadcastManager.registerReceiver(mLeaveChannelBroadcastReceiver, intentFilter4);
        IntentFilter intentFilter5 = new IntentFilter();
        intentFilter5.addAction("ilc_touch_view");
        mLocalBroadcastManager.registerReceiver(mTouchViewBroadcastReceiver, intentFilter5);

    }

    /**
     * Kept so onDestroy can unsubscribe it.
     */
    private Subscription danmakuVisableSubscription;

    /**
     * Starts as true. initTitleMenu publishes it to DanmakuManager when the danmu button is
     * enabled, and the danmu click toggles it.
     */
    private boolean mIsDisplayDanmaku = true;

    /**
     * Listens on the main thread for danmaku on/off changes. In mode 0 the overlay is attached
     * only in landscape while the state is on. In mode 1 it is attached in any orientation when
     * the state is on and SYNC_REPLAY_HISTROY_MESSAGE is 1, and otherwise follows the landscape
     * rule. For example, a replay in portrait with the state on is attached when sync is 1 and
     * detached when sync is 0. Other modes change nothing.
     */
    private void addDanmakuConfig() {

        danmakuVisableSubscription = DanmakuManager.getInstance(getApplicationContext())
                .getDisplayStatusObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        AppDebugUtils.logd(getClass().getSimpleName(), "danmaku state = " + aBoolean);

                        if (xLauncherMode == 0) {
                            if (isFullScreen() && aBoolean) {
                                attachDanmakuFragment();
                            } else {
                                detachDanmakuFragment();
                            }
                        }
                        if (xLauncherMode == 1) {
                            if (aBoolean && GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE == 1) {
                                attachDanmakuFragment();
                            } else {
                                if (isFullScreen() && aBoolean) {
                                    attachDanmakuFragment();
                                } else {
                                    detachDanmakuFragment();
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppDebugUtils.loges(SmartLivePlayActivity.class.getSimpleName(), "danmakuVisableSubscription-->" + (throwable != null ? throwable.getMessage() : ""));
                    }
                });
    }

    /**
     * Results that carry data are forwarded, together with their request and result codes, as the
     * "event_authorize_callback" app event. Results without data are only passed to the base
     * class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ( data!=null ) {
            AppDebugUtils.logd(getClass().getSimpleName(), "requestCode=" + requestCode);
            AppDebugUtils.logd(getClass().getSimpleName(), "resultCode=" + resultCode);
            AppDebugUtils.logd(getClass().getSimpleName(), "data action=" + data.getAction());
            MapScriptable<String, Object> map = new MapScriptable<>();
            map.put("share_request_code", requestCode);
            map.put("share_result_code", resultCode);
            map.put("share_data", data);
            AppFactory.instance().getIApfEvent().triggerEvent(this, "event_authorize_callback", map);
        }
    }

    /**
     * The broadcast's bid or the replay's id, or "" when the extra object is null. It keys the
     * chat history, the invite dialog and joinChannel.
     */
    String liveId;

    /**
     * Assigned only in replayLoadComplete. initDataAndLoadFragment reads the intent's replay into
     * a local variable of the same name, which leaves this field untouched.
     */
    ReplayEntity replayEntity;

    /**
     * The broadcast extra is checked first, so if both extras are present the screen is set up as
     * live. Each branch picks its chat panel and creates the matching player fragment. The
     * presenter is then asked about chat permissions, and the player fragment is committed last.
     */
    private void initDataAndLoadFragment(Bundle savedInstanceState) {
        Bundle mBundle = getIntent().getExtras();
        // A missing extras bundle finishes the screen and returns at once.
        if (mBundle == null) {
            super.finish();
            return;
        }

        ReplayEntity replayEntity;
        String bannerPath = "";

        // Read before the branches, because both branches pass xLauncherMode == 0 as the isLive
        // argument to attachChatFragment.
        if (mBundle.containsKey("INTENT_KEY_LAUNCH_MODE") ) {
            xLauncherMode = mBundle.getInt("INTENT_KEY_LAUNCH_MODE");
        }


        if (mBundle.containsKey("INTENT_KEY_BROADCAST")) {
            VideoLiveBroadcast initBroadcastObject = mBundle.getParcelable("INTENT_KEY_BROADCAST");
            //这里应该为int,默认0
            int xJumpType = initBroadcastObject == null ? 0 : 1;
            liveId = initBroadcastObject == null ? "" : initBroadcastObject.getBid();
            bannerPath = initBroadcastObject == null ? "" : initBroadcastObject.getBannerPath();
            seat_hid =  initBroadcastObject == null ? "0" : initBroadcastObject.getSeat_hid();
            loginType = initBroadcastObject == null ? 0 : initBroadcastObject.getLogin_type();

            attachChatFragment(savedInstanceState, xLauncherMode == 0);
            if (mSmartPlayerFragment == null) {
                mSmartPlayerFragment = EnterpriseLivePlayerFragment.newInstance(xJumpType, liveId, bannerPath, seat_hid, initBroadcastObject);
            }
        } else if (mBundle.containsKey("INTENT_KEY_REPLAY")) {
            replayEntity = getIntent().getExtras().getParcelable("INTENT_KEY_REPLAY");
            liveId = replayEntity == null ? "" : replayEntity.getReplay_id();

            // With the org setting SYNC_REPLAY_HISTROY_MESSAGE at 1, the replay shows server-side
            // chat history instead of the live chat. The replay id, converted to a string, is the
            // history key.
            if (GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE == 1) {
                attachChatHistroyFragment(savedInstanceState, liveId + "");
            } else {
                attachChatFragment(savedInstanceState, xLauncherMode == 0);
            }
            if (mSmartPlayerFragment == null) {
                // bannerPath is never set in this branch, so the replay fragment always receives
                // "" for it.
                mSmartPlayerFragment = EnterpriseLiveReplayFragment.newInstance(liveId, bannerPath, liveId + "");
            }
        }
        mLivePlayerMainPresenter.rbacChatFragment(savedInstanceState);
        // The player fragment goes into its container with replace, which drops anything already
        // there. commitAllowingStateLoss lets the commit go through even after the state has been
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_player_container, mSmartPlayerFragment, FRAGMENT_TAG_DISPLAY).commitAllowingStateLoss();

    }

    /**
     * Stores the pager index as the tab tag. onTabSelected casts that tag back to an int to decide
     * which page to show.
     */
    private TabLayout.Tab constructTab(TabLayout tabLayout, String str, int index) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(str);
        tab.setTag(index);
        return tab;
    }

    /**
     * Tabs whose text matches one of four resource strings log a viewing event. After that, a
     * non-negative tag shows the pager at that page, while a negative tag (the chat tab, -1) hides
     * the pager so the portrait chat container stays in view.
     */
    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tab != null) {
                if (getString(R.string.live_anchor).equals(tab.getText())){
                    VLCEventDao.onEvent("vlc_live_watch", "主播信息");
                }
                if (getString(R.string.live_recommend).equals(tab.getText())){
                    VLCEventDao.onEvent("vlc_live_watch", "为你推荐");
                }
                if (getString(R.string.live_answer).equals(tab.getText())){
                    VLCEventDao.onEvent("vlc_live_watch", "作答");
                }
                if (getString(R.string.live_tool).equals(tab.getText())){
                    VLCEventDao.onEvent("vlc_live_watch", "工具");
                }
                int index = (int) tab.getTag();
                if (index >= 0) {
                    vpModel.setVisibility(View.VISIBLE);
                    vpModel.setCurrentItem(index);
                } else {
                    vpModel.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Tag value for the chat tab. Being negative, it has no pager page, and selecting the chat tab
     * hides the pager.
     */
    private int TAB_CHAT_INDEX = -1;

    /**
     * Builds the tab strip from the player fragment's list of inner pages. The chat tab is added
     * first, followed by one tab per page. Only pages with an index of 0 or more get a pager slot.
     * An empty list or an error hides both the tab strip and the pager. It is called from
     * liveLoadComplete, replayLoadComplete and notifyDataIsEmpty.
     */
    private void initChildPage() {
        if (mSmartPlayerFragment != null) {
            mSmartPlayerFragment.getChildPagerObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<BaseSmartPlayerFragment.InnerPage>>() {
                        @Override
                        public void call(List<BaseSmartPlayerFragment.InnerPage> innerPages) {
                            if (innerPages != null && innerPages.size() > 0) {
                                tlModel.setVisibility(View.VISIBLE);
                                vpModel.setVisibility(View.GONE);
                                tlModel.addTab(constructTab(tlModel, getString(R.string.live_chat), TAB_CHAT_INDEX));
                                flChatPortraitCos.setVisibility(View.VISIBLE);
                                ArrayList<BaseFragment> fragments = new ArrayList<>();
                                for (BaseSmartPlayerFragment.InnerPage page : innerPages) {
                                    if (page.getIndex() >= 0) {
                                        fragments.add(page.getFragment());
                                    }
                                    TabLayout.Tab tab = constructTab(tlModel, getString(page.getNameRes()), page.getIndex());
                                    tlModel.addTab(tab);
                                }
                                TabLayoutCompat.addOnTabSelectedListener(tlModel, tabListener);
                                ModelFragmentAdapter modelFragmentAdapter = new ModelFragmentAdapter(getSupportFragmentManager(), fragments);
                                vpModel.setAdapter(modelFragmentAdapter);
                                // The offscreen limit equals the page count, so every page stays
                                // instantiated. getAnswerTabFragment relies on this when it looks
                                // for the answer page.
                                vpModel.setOffscreenPageLimit(modelFragmentAdapter.getCount());
                                for (BaseSmartPlayerFragment.InnerPage page : innerPages) {
                                    if (page.getId() == R.id.sl_play_tab_segment) {
                                        // The tab index is shifted by one because the chat tab
                                        // sits at position 0. A segment page with index 2
                                        // therefore maps to tab 3, and the pager is moved to page
                                        // 2.
                                        TabLayout.Tab tab = tlModel.getTabAt(page.getIndex() + 1);
                                        if ( tab!=null){
                                           tab.select();
                                        }
                                        vpModel.setVisibility(View.VISIBLE);
                                        vpModel.setCurrentItem(page.getIndex());
                                    }
                                }
                            } else {
                                tlModel.setVisibility(View.GONE);
                                vpModel.setVisibility(View.GONE);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            tlModel.setVisibility(View.GONE);
                            vpModel.setVisibility(View.GONE);
                        }
                    });
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public String getThisActivityName() {
        return "直播播放界面";
    }

    @Override
    public boolean hasInnerFragment() {
        return true;
    }

    /**
     * Returns false once the activity is finishing, so callers can skip view work.
     */
    @Override
    public boolean canOperateView() {
        return !isFinishing();
    }

    /**
     * Each header button gets a click listener and becomes visible only when its feature is
     * available. Share also needs the global share switch. Danmu needs both the player's danmu
     * ability and SYNC_REPLAY_HISTROY_MESSAGE set to 1.
     */
    private void initTitleMenu() {
        if (SmartLiveComConfig.issShareEnable() && mSmartPlayerFragment.hasShareAbility()) {
            mIvShare.setOnClickListener(this);
            mIvShare.setVisibility(View.VISIBLE);
        } else {
            mIvShare.setVisibility(View.GONE);
        }

        if (mSmartPlayerFragment.hasWatchTypeAbility()) {
            mTvSwitchWatchType.setOnClickListener(this);
            mTvSwitchWatchType.setVisibility(View.VISIBLE);
        } else {
            mTvSwitchWatchType.setVisibility(View.GONE);
        }

        if (mSmartPlayerFragment.hasDanmuAbility() && GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE == 1) {
            mIvDanmu.setOnClickListener(this);
            mIvDanmu.setVisibility(View.VISIBLE);
            // Publishes the current state right away, so the addDanmakuConfig subscriber decides
            // attach or detach without waiting for a click.
            mIvDanmu.setImageResource(mIsDisplayDanmaku ? R.drawable.ndl_live_danmu_normal : R.drawable.ndl_live_danmu_pressed);
            DanmakuManager.getInstance(getApplicationContext())
                    .notifyDisplayStatusChange(mIsDisplayDanmaku);
        } else {
            mIvDanmu.setVisibility(View.GONE);
        }
    }

    /**
     * Reached through replayLoadComplete after replayEntity is set. Only .mp4 paths on a player
     * with download ability get a button; all others are hidden (state 3). The cached record is a
     * JSON map stored under the replay id, holding LocalPath, TaskId, ilc_replay_cache_result and
     * DownloadUrl. Keys that are missing, or a record that fails to parse, leave the matching
     * strings empty.
     */
    private void initDownloadBtn() {
        if (mSmartPlayerFragment.hasDownloadAbility() && replayEntity.getReplayPath().toLowerCase().endsWith(".mp4")) {
            //从缓存里面获取
            String cacheData = new SharedPreferencesUtil(this).getString(replayEntity.getReplay_id() + "");
            if (TextUtils.isEmpty(cacheData)) {


                setDownloadBtnStatus(1);
            } else {
                String taskId = "";
                String localpath = "";
                String result = "";
                String downloadUrl = "";
                try {
                    Map map = JsonUtils.json2map(cacheData);

                    if (map.containsKey("LocalPath")) {
                        localpath = map.get("LocalPath").toString();
                    }

                    if (map.containsKey("TaskId")) {
                        taskId = map.get("TaskId").toString();
                    }

                    if (map.containsKey("ilc_replay_cache_result")) {
                        result = map.get("ilc_replay_cache_result").toString();
                    }

                    if (map.containsKey("DownloadUrl")) {
                        downloadUrl = map.get("DownloadUrl").toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //do check
                //若是已经在缓存里面，但是rep的版本更新
                //判断下载地址是否一致
                String replayPath = replayEntity.getReplayPath();
                if (replayPath.startsWith("http://"))
                    replayPath = replayPath.replaceAll("http://", "https://");

                // When the URLs differ, the old task is deleted through the
                // "ilc_replay_delete_cache" event if a task id exists, the record is cleared and
                // the add button comes back. A task id that is not numeric makes Long.parseLong
                // throw here.
                if (!downloadUrl.equals(replayPath)) {// 版本在重新上传之后，版本发生了变化
                    if (!TextUtils.isEmpty(taskId)) {
                        MapScriptable mapScriptable = new MapScriptable();
                        mapScriptable.put("TaskId", Long.parseLong(taskId));
                        AppFactory.instance().getIApfEvent().triggerEvent(getApplicationContext(), "ilc_replay_delete_cache", mapScriptable);
                    }
                    new SharedPreferencesUtil(this).putString(replayEntity.getReplay_id() + "", "");
                    setDownloadBtnStatus(1);
                } else {
                    // Status mapping: isDeleted gives state 1 (add), isError and isAdd give state
                    // 2 (busy), and isCompleted with an existing file gives state 3 plus a
                    // reminder. isCompleted with a missing file clears the task and the record and
                    // gives state 1. An unknown result, or isCompleted with an empty LocalPath,
                    // leaves the button as it was.
                    if ("isDeleted".equals(result)) {//取消(缓存已删除)

                        setDownloadBtnStatus(1);
                    } else if ("isError".equals(result)) {//出错
                        setDownloadBtnStatus(2);
                    } else if ("isAdd".equals(result)) { // is downloading

                        setDownloadBtnStatus(2);
                    } else if ("isCompleted".equals(result)) {//缓存已完成



                        if (!TextUtils.isEmpty(localpath)) {
                            boolean fileExist = new File(localpath).exists();
                            if (fileExist) {
                                setDownloadBtnStatus(3);
                                RemindUtils.instance.showMessage(this, getString(R.string.live_replay_cache_iscache), 1);
                            } else {//文件丢失后 首先删除缓存数据 ，重新添加
                                if (!TextUtils.isEmpty(taskId)) {
                                    MapScriptable mapScriptable = new MapScriptable();
                                    mapScriptable.put("TaskId", Long.parseLong(taskId));

                                    AppFactory.instance().getIApfEvent().triggerEvent(getApplicationContext(), "ilc_replay_delete_cache", mapScriptable);
                                }

                                new SharedPreferencesUtil(this).putString(replayEntity.getReplay_id() + "", "");
                                setDownloadBtnStatus(1);
                            }
                        }

                    }
                }
            }
        } else {
            setDownloadBtnStatus(3);
        }
    }


    /**
     * 设置缓存按钮状态
     */
    private void setDownloadBtnStatus(int type) {
        //1，添加下载
        if (type == 1) {
            mIvDownload.setBackgroundResource(R.drawable.live_icon_download_normal);
            mIvDownload.setOnClickListener(this);
            mIvDownload.setVisibility(View.VISIBLE);
        } else if (type == 2) {//2， 缓存中不可操作
            mIvDownload.setBackgroundResource(R.drawable.live_icon_download_pressed);
            mIvDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Toast.makeText(EnterpriseLivePlayActivity.this, R.string.live_replay_cache_isadd, Toast.LENGTH_SHORT).show();
                }
            });
            mIvDownload.setVisibility(View.VISIBLE);
        } else if (type == 3) {//3. 完成不可见
            mIvDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early while finishing. Otherwise it acts only on a player fragment that is still
     * attached.
     */
    private void detachVideoLiveFragment() {
        if (isFinishing())
            return;

        if (mSmartPlayerFragment != null && !mSmartPlayerFragment.isDetached())
            getSupportFragmentManager().beginTransaction().detach(mSmartPlayerFragment);
    }

    /**
     * Chat permissions recorded by onCreateChatFragment. Both start false, so
     * attachDanmakuFragment and detachDanmakuFragment return early until receive permission has
     * been granted.
     */
    boolean rbacRcvEnable;
    boolean rbacSendEnable;

    /**
     * Records the send and receive permissions and, for a replay with synced history, attaches
     * danmaku at once. Chat mode: without receive it is EMPTY, with receive but no send it is
     * READ, and with both the current mode is kept. In live mode the history button follows
     * VIEW_HISTROY_MESSAGE (0 hides it); in other modes it is always hidden.
     */
    @Override
    public void onCreateChatFragment(Bundle savedInstanceState, boolean sEnable, boolean rEnable) {
        this.rbacSendEnable = sEnable;
        this.rbacRcvEnable = rEnable;
        if ( xLauncherMode == 1 && GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE == 1) { //录播
            attachDanmakuFragment();
        }
        //根据聊天室的分段展示
        if (mSmartLiveChatFragment != null) {
            if (!rbacRcvEnable) {
                mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.EMPTY_MODE);
            } else if (!rbacSendEnable) {
                mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.READ_MODE);
            }
            if (xLauncherMode == 0) { // 直播 查看直播历史 0-不可查看 1-可以查看
                if (GetOrgConfigDao.OrgConfig.VIEW_HISTROY_MESSAGE == 0) {
                    mSmartLiveChatFragment.setChatHistroyVisibility(View.INVISIBLE);
                } else {
                    mSmartLiveChatFragment.setChatHistroyVisibility(View.VISIBLE);
                }
            } else {
                mSmartLiveChatFragment.setChatHistroyVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * When restoring, the fragment is looked up by tag. Otherwise a new one is created by
     * reflection, given the intent extras as arguments, and placed in the portrait container. An
     * IllegalArgumentException is thrown when the activity is finishing or creation failed.
     */
    private void attachChatFragment(Bundle savedInstanceState, boolean isLive) {
        if (savedInstanceState != null)
            mSmartLiveChatFragment = (EnterpriseLiveChatFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_CHAT);
        if (mSmartLiveChatFragment == null) {
            try {
                mSmartLiveChatFragment = EnterpriseLiveChatFragment.class.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (isFinishing() || mSmartLiveChatFragment == null)
                throw new IllegalArgumentException("Chat Type Error");
            mSmartLiveChatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_chat_portrait_cos, mSmartLiveChatFragment, FRAGMENT_TAG_CHAT).commit();
        }
    }

    private LiveRePlayChatHistroyFragment mLiveRePlayChatHistroyFragment;

    /**
     * Created on the first history page request and reused for later pages.
     */
    ReplayChatHistroyDao mReplayChatHistroyDao;

    /**
     * Same restore-or-create steps as attachChatFragment, for the history panel. The supplied
     * IReplayChatHistroy forwards index and count to the DAO. Each returned item becomes a
     * HistoryMsg, then an IMMessage, dropping nulls, then an ISDPMessage. A null response or null
     * items still emit an empty list, so the panel always receives a result.
     */
    private void attachChatHistroyFragment(Bundle savedInstanceState, final String replayId) {
        if (savedInstanceState != null)
            mLiveRePlayChatHistroyFragment = (LiveRePlayChatHistroyFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_HISTROY_CHAT);
        if (mLiveRePlayChatHistroyFragment == null) {
            try {
                mLiveRePlayChatHistroyFragment = LiveRePlayChatHistroyFragment.class.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (isFinishing() || mLiveRePlayChatHistroyFragment == null)
                throw new IllegalArgumentException("Chat Type Error");
            mLiveRePlayChatHistroyFragment.setArguments(getIntent().getExtras());
            mLiveRePlayChatHistroyFragment.setReplayChatHistroy(new IReplayChatHistroy() {
                @Override
                public Observable<List<ISDPMessage>> getHistoryMessages(int index, int count) {
                    if (mReplayChatHistroyDao == null)
                        mReplayChatHistroyDao = new ReplayChatHistroyDao();
                    return mReplayChatHistroyDao.getObservable(replayId, index, count)
                            .flatMap(new Func1<ReplayMessageEntity, Observable<List<ISDPMessage>>>() {
                                @Override
                                public Observable<List<ISDPMessage>> call(ReplayMessageEntity replayMessageEntity) {
                                    List<ISDPMessage> mISDPMessages = new ArrayList<>();
                                    if (replayMessageEntity != null) {
                                        List<ReplayMessageItems> items = replayMessageEntity.getItems();
                                        if (items != null) {
                                            List<IMMessage> mIMMessages = new ArrayList<>();
                                            for (int i = 0; i < items.size(); i++) {
                                                HistoryMsg historyMsg = new HistoryMsg();
                                                historyMsg.setSender(replayMessageEntity.getItems().get(i).getUser_id());
                                                historyMsg.setMsgId(replayMessageEntity.getItems().get(i).getConvmsgid());
                                                // The numeric message time is turned into a string
                                                // by concatenation, because setTime takes a string
                                                // here.
                                                historyMsg.setTime(replayMessageEntity.getItems().get(i).getMsg_time() + "");
                                                historyMsg.setContent(replayMessageEntity.getItems().get(i).getContent());
                                                IMMessage mIMMessage = IMSDKMessageUtils.translateHistoryMsg(historyMsg, replayId, 3);
                                                if (mIMMessage != null)
                                                    mIMMessages.add(mIMMessage);
                                            }
                                            mISDPMessages.addAll(MessageTransfer.translate(mIMMessages));
                                        }
                                    }
                                    return Observable.just(mISDPMessages);
                                }
                            });
                }
            });
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_chat_portrait_cos, mLiveRePlayChatHistroyFragment, FRAGMENT_TAG_HISTROY_CHAT).commit();
        }
    }

    /**
     * Does nothing unless the chat room is enabled and receive permission was granted. The
     * fragment is built once, and a click on one of its items triggers onBackPressed. In replay
     * mode red packets are turned off on every attach.
     */
    private void attachDanmakuFragment() {

        if (!SmartLiveComConfig.isSmartLiveChatRoomEnable()) {
            AppDebugUtils.logw(getClass().getSimpleName(), "聊天室未启用，attachDanmakuFragment无效");
            return;
        }

        //rbac不报错
        if (!rbacRcvEnable) {
            AppDebugUtils.logw(getClass().getSimpleName(), "rbac未启用，attachDanmakuFragment无效");
            return;
        }
        AppDebugUtils.logd(getClass().getSimpleName(), "attachDanmakuFragment:start");
        if (smartLiveDanmakuFragment == null) {
            smartLiveDanmakuFragment = SmartLiveBiDanmakuFragment.newInstance("", "");
            smartLiveDanmakuFragment.setOnInnerDanmakuClick(new SmartLiveBiDanmakuFragment.OnInnerDanmakuClick() {
                @Override
                public void onDanmakuViewClick() {
                }

                @Override
                public void onDanmakuItemViewClick() {
                    onBackPressed();
                }
            });
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!isFinishing()) {
            // Adds only if neither this instance nor a tagged copy is present; otherwise the
            // existing one is shown again (added at once: a second call before a queued add ran added it twice).
            if (!smartLiveDanmakuFragment.isAdded() && fragmentManager.findFragmentByTag("SmartLiveDanmakuFragment") == null) {
                fragmentManager.beginTransaction()
                        .add(R.id.fl_danmaku_container, smartLiveDanmakuFragment, "SmartLiveDanmakuFragment")
                        .commitNowAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().show(smartLiveDanmakuFragment).commit();
            }
        } else {
            AppDebugUtils.logd(getClass().getSimpleName(), "attachDanmakuFragment fail");
        }
        if (xLauncherMode == 1) {
            smartLiveDanmakuFragment.setEnableRedpackage(false);
        }
    }

    /**
     * Guarded by the same two checks as attach. It removes the overlay instead of hiding it, which
     * clears isAdded, so the next attachDanmakuFragment goes through the add path again. Any
     * exception is logged.
     */
    private void detachDanmakuFragment() {

        if (!SmartLiveComConfig.isSmartLiveChatRoomEnable()) {
            AppDebugUtils.logw(getClass().getSimpleName(), "聊天室未启用，attachDanmakuFragment无效");
            return;
        }
        //rbac不报错
        if (!rbacRcvEnable) {
            AppDebugUtils.logw(getClass().getSimpleName(), "rbac未启用，attachDanmakuFragment无效");
            return;
        }

        AppDebugUtils.logd(getClass().getSimpleName(), "detachDanmakuFragment:start");

        try {
            if (isFinishing() || smartLiveDanmakuFragment == null || smartLiveDanmakuFragment.isDetached())
                return;
            AppDebugUtils.logd(getClass().getSimpleName(), "detachDanmakuFragment:remove");
            getSupportFragmentManager().beginTransaction().remove(smartLiveDanmakuFragment).commitAllowingStateLoss();
        } catch (Exception e) {
            AppDebugUtils.loges(getClass().getSimpleName(), e);
        }


    }


    /**
     * On error, shows the exception message when it is non-empty. Otherwise it sets the title as a
     * single-line marquee that scrolls once, and tapping the title applies the same settings
     * again. It then passes the room id and login type to the chat fragment and loads the pinned
     * message, but only when the chat fragment exists.
     */
    @Override
    public void notifyChatRoomMsg(String name, String gid, BaseException e) {
        if (e != null) {
            String errorMsg = e.getMessage();
            if (errorMsg != null && errorMsg.length() > 0)
                RemindUtils.instance.showMessage(getApplication(), errorMsg);
        } else {
            if (!TextUtils.isEmpty(name)) {
                tvLiveTitle.setText(name);
                tvLiveTitle.setFocusable(true);
                tvLiveTitle.setFocusableInTouchMode(true);
                tvLiveTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tvLiveTitle.setMarqueeRepeatLimit(1);
                tvLiveTitle.setSingleLine(true);
                tvLiveTitle.setSelected(true);
                tvLiveTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvLiveTitle.setFocusable(true);
                        tvLiveTitle.setFocusableInTouchMode(true);
                        tvLiveTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        tvLiveTitle.setMarqueeRepeatLimit(1);
                        tvLiveTitle.setSingleLine(true);
                        tvLiveTitle.setSelected(true);
                    }
                });
            } else
                tvLiveTitle.setText("");


            if (mSmartLiveChatFragment != null) {
                mSmartLiveChatFragment.setChatRoomId(gid, loginType);
                initLiveTopNews(gid);
            }
        }
    }

    @Override
    public void notifyChatRoomMember(String source, boolean isDebug) {

    }

    @Override
    public void refreshChatRoomAccount(String source, boolean isDebug, BaseException e) {
    }

    @Override
    public void refreshChatRoomAccount(String source, BaseException e) {
    }

    /**
     * Last member count, stored by setChatRoomMemberNum and returned by getChatRoomMemberNum.
     */
    int chatRoomMemberNum;

    @Override
    public void setChatRoomMemberNum(int num) {
        this.chatRoomMemberNum = num;
    }

    /**
     * Stores the room's member count and then displays it through refreshMemberAccount.
     */
    @Override
    public void chatMemberChange(IMConversationImpl_ChatRoom.IMemberNotify memberNotify) {
        int num = memberNotify.getRoomMemberCount();
        setChatRoomMemberNum(num);
        refreshMemberAccount(num);
    }

    /**
     * Empty text is ignored, so the label keeps its previous value.
     */
    @Override
    public void notifyWatchTypeText(String text) {
        if (mTvSwitchWatchType == null || TextUtils.isEmpty(text))
            return;
        mTvSwitchWatchType.setText(TextUtils.isEmpty(text) ? "---" : text);
    }

    @Override
    public void onChatError() {
        finish();
    }

    /**
     * The user's own messages are shown as danmaku with the self flag set to true, but only in
     * landscape while the overlay is attached.
     */
    @Override
    public void onMessageSend(ISDPMessage message) {
        if (isFullScreen() && smartLiveDanmakuFragment != null && !smartLiveDanmakuFragment.isDetached()) {
            smartLiveDanmakuFragment.addDanmaku(message, true, 0);
        }
    }

    /**
     * Set by onLiveDebugStart and cleared by onLiveDebugProcess once 1 ms or less remains.
     */
    boolean isDebug = false;

    /**
     * The current pinned message and its sender. They are written by the LIVE_TOP_MESSAGES command
     * and by initLiveTopNews, and resizeChatFragment applies them to the chat fragment again on
     * return to portrait.
     */
    String topMessage = "";

    long senderUid;

    /**
     * Payload of the latest icr_classroom command. sendCurMessageToH5 passes it to the answer page
     * once that page reports it has loaded.
     */
    Map curMsgMap = null;

    private Subscription mBeginStreamSubscription;

    /**
     * Text and box messages become danmaku; text needs landscape and an attached overlay, box
     * needs landscape only. Custom and unknown messages have their raw JSON parsed and are
     * dispatched on its "cmd" value. Every message, whatever its type, is then passed to the
     * player fragment's remindCustomMessage while that fragment is attached. Only IOException from
     * the JSON parsing is caught here.
     */
    @Override
    public void onMessageReceived(ISDPMessage message) {
        if (message instanceof ITextMessage) {
            if (isFullScreen() && smartLiveDanmakuFragment != null && !smartLiveDanmakuFragment.isDetached()) {
                smartLiveDanmakuFragment.addDanmaku(message, false, 0);
            }
        } else if (message instanceof ICustomMessage || message instanceof UnknownMessageImpl) {
            try {
                Map rawMessage = JsonUtils.json2map(message.getRawMessage());
                if (rawMessage != null && rawMessage.containsKey("cmd")) {
                    String cmd = rawMessage.get("cmd").toString();
                    if ("REWARD".equals(cmd)) {//打赏消息
                        if (isFullScreen() && smartLiveDanmakuFragment != null && !smartLiveDanmakuFragment.isDetached()) {
                            smartLiveDanmakuFragment.addDanmaku(message, false, 0);
                        }
                    } else if ("LIVE_TOP_MESSAGES".equals(cmd)) {//消息置顶
                        // An empty payload clears the stored pinned text and hides the pinned bar.
                        Map mapMsg = ((Map) rawMessage.get("message"));
                        if (MapUtils.isEmpty(mapMsg)) {
                            topMessage = "";
                            mSmartLiveChatFragment.setChatTopNewsVisibility(View.INVISIBLE);
                        } else {
                            // Only the first entry of "items" is used as the pinned message. An
                            // empty or missing list is treated like an empty payload.
                            ArrayList list = (ArrayList) mapMsg.get("items");


                            if (list != null && list.size() != 0) {
                                Map map = (Map) list.get(0);
                                // The sender uid is parsed as a long.
                                senderUid = Long.parseLong(map.get("sender_uid").toString());
                                topMessage = (String) map.get("content");
                                // In portrait the text is pushed to the chat fragment straight
                                // away. In landscape only the fields are updated, and
                                // resizeChatFragment applies them when the screen returns to
                                // portrait.
                                if ( getRequestedOrientation() == Configuration.ORIENTATION_PORTRAIT ) { //当前是竖屏时，手动设置内容
                                    mSmartLiveChatFragment.setTvChatTopNewsText(senderUid, topMessage, getResources().getColor(R.color.smart_chat_room_chat_text_message), true);
                                }
                            } else {
                                topMessage = "";
                                mSmartLiveChatFragment.setChatTopNewsVisibility(View.INVISIBLE);
                            }
                        }
                    }// icr_classroom
                    else if ("icr_classroom".equals(cmd)) {//H5页面
                        // Stores the payload, selects the answer tab and asks the answer page to
                        // load its web page. The payload itself is sent later, when the
                        // STUDENT_LOADED broadcast arrives.
                        curMsgMap = (Map) rawMessage.get("message");
                        JumpToAnswerTab();
                        loadH5();
                    } else if ("LIVE_FORBID_WORD_MESSAGES".equals(cmd)) {//全员禁言

                        // forbid_word 1 shows the ban reminder and 0 shows the lifted reminder.
                        // Any other value is passed to the chat fragment without a reminder.
                        int forbidWord = Integer.parseInt(((Map) rawMessage.get("message")).get("forbid_word").toString());
                        mSmartLiveChatFragment.setForbid_word(forbidWord);
                        if (forbidWord == 1) {
                            RemindUtils.instance.showMessage(this, R.string.live_chat_remind_total_ban);
                        }
                        if (forbidWord == 0) {
                            RemindUtils.instance.showMessage(this, R.string.live_chat_remind_total_relieve);
                        }
                    } else if ("LIVE_BEGIN_SIGNING".equals(cmd)) {//签到
                        // 消息结构: {"message":{"bid":..,"sid":..,"signid":..},"msg_send_time":..,"cmd":"LIVE_BEGIN_SIGNING"}

                        Map mapMsg = (Map) rawMessage.get("message");
                        // The roll-call ids are kept in fields, because sendRollCallRequest reads
                        // them later, whether from the sign button or from the timer running out.
                        pollcall_bid = mapMsg.get("bid").toString();
                        pollcall_sid = mapMsg.get("sid").toString();
                        pollcall_signid = mapMsg.get("signid").toString();

                        showRollCallDialog();
                    } else if ("CMD_BEGIN_LIVE_STREAMING".equals(cmd)) {
                        //直播开始消息
                        mBeginStreamSubscription = Observable.timer(10, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Observer<Long>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Long aLong) {
                                        mSmartPlayerFragment.resumePlay();
                                        mSmartLiveChatFragment.enableConnect(getVideoLiveBroadcast().getConnect_status() == 1);
                                        mSmartLiveChatFragment.streamChange(true);

                                        if (mSmartPlayerFragment instanceof EnterpriseLivePlayerFragment) {
                                            VideoLiveBroadcast tmpVideoLiveBroadcast = getVideoLiveBroadcast();
                                            tmpVideoLiveBroadcast.setBroadcast_status(1); // 直播
                                            ((EnterpriseLivePlayerFragment) mSmartPlayerFragment)
                                                    .remindUser(Style.NONE, tmpVideoLiveBroadcast, null);
                                            ((EnterpriseLivePlayerFragment) mSmartPlayerFragment).setBannerVisibility(View.INVISIBLE);
                                        }
                                    }
                                });




                    }
                    //直播停止消息
                    else if ("CMD_END_LIVE_STREAMING".equals(cmd)) {
                        // Stops playback. For the live player it sets status 0, shows the pre-live
                        // reminder and restores the banner. It then disables mic-link, hangs up
                        // any call and notifies the chat fragment.
                        mSmartPlayerFragment.stopPlay();
                        if (mSmartPlayerFragment instanceof EnterpriseLivePlayerFragment) {
                            VideoLiveBroadcast tmpVideoLiveBroadcast = getVideoLiveBroadcast();
                            tmpVideoLiveBroadcast.setBroadcast_status(0);
                            ((EnterpriseLivePlayerFragment) mSmartPlayerFragment)
                                    .remindUser(Style.LIVE_PRE, tmpVideoLiveBroadcast, null);
                            ((EnterpriseLivePlayerFragment) mSmartPlayerFragment).setBannerVisibility(View.VISIBLE);
                        }
                        applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.DISABLE ;
                        if ( RtcManage.getRtcViewInterface()!=null ) {
                            RtcManage.getRtcViewInterface().hangUpEvent();
                        }
                        mSmartLiveChatFragment.streamChange(false);
                        Toast.makeText(getApplicationContext(), R.string.live_streaming_end, Toast.LENGTH_LONG).show();
                    }
                    //申请连麦
                    else if ("LIVE_APPLY_CONNECT".equals(cmd)) {
                        mSmartLiveChatFragment.showInviteDialog(false, liveId);
                    }
                    //是否允许连麦
                    else if ("LIVE_FORBID_CONNECT_MESSAGES".equals(cmd)) {
                        // connect_status 0 disables mic-link, updates the chat fragment, shows a
                        // toast and hangs up any call. A value of 1 enables it with a toast. Any
                        // other value only passes false to enableConnect.
                        int connect_status = Integer.parseInt(((Map) rawMessage.get("message")).get("connect_status").toString());
                        mSmartLiveChatFragment.enableConnect(connect_status == 1);
                        if (connect_status == 0) {
                            applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.DISABLE ;
                            mSmartLiveChatFragment.setConnectStatus(applayConnectstatus);
                            Toast.makeText(getApplicationContext(), R.string.live_forbid_connect_n, Toast.LENGTH_LONG).show();
                            if ( RtcManage.getRtcViewInterface()!=null ) {
                                RtcManage.getRtcViewInterface().hangUpEvent();
                            }
                        }
                        if (connect_status == 1) {
                            applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE ;
                            mSmartLiveChatFragment.setConnectStatus(applayConnectstatus);
                            Toast.makeText(getApplicationContext(), R.string.live_forbid_connect_y, Toast.LENGTH_LONG).show();
                        }
                    }
                    //连麦被拒绝
                    else if ("LIVE_CONNECT_DISAGREE".equals(cmd)) {
                        Toast.makeText(getApplicationContext(), R.string.live_forbid_connect_disagree, Toast.LENGTH_LONG).show();
                        applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE ;
                        mSmartLiveChatFragment.setConnectStatus(applayConnectstatus);
                    }
                    //连麦被同意
                    else if ("LIVE_CONNECT_AGREE".equals(cmd)) {
                        // The conversation id and the host id for the channel come from the player
                        // fragment's LivePlayMsg.
                        applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.CONNECTED ;
                        mSmartLiveChatFragment.setConnectStatus(applayConnectstatus);
                        mSmartLiveChatFragment.joinChannel(liveId, mSmartPlayerFragment.getLivePlayMsg().getConvid(), mSmartPlayerFragment.getLivePlayMsg().getZhuboId());
                    }
                    //连麦结束
                    else if ("LIVE_CONNECT_END".equals(cmd)) {
                        applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE ;
                        mSmartLiveChatFragment.setConnectStatus(applayConnectstatus);
                        if ( RtcManage.getRtcViewInterface()!=null ) {
                            RtcManage.getRtcViewInterface().hangUpEvent();
                        }
                        mSmartLiveChatFragment.showConnectEndDialog() ;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (message instanceof IBoxMessage) {
            if (isFullScreen() && smartLiveDanmakuFragment != null) {
                smartLiveDanmakuFragment.addDanmaku(message, false, 0);
            }
        }
        // Runs for every message type, after the type-specific handling above.
        if (mSmartPlayerFragment != null && !mSmartPlayerFragment.isDetached())
            mSmartPlayerFragment.remindCustomMessage(message);
    }

    /******************点名签到********************/

    MaterialDialog mRollCallDialog;

    /**
     * 收起动画
     *
     * @param root
     */
    private void closeAnimate(final View root) {
        int origHeight = root.getHeight();

        ValueAnimator animator = createDropAnimator(root, origHeight, 0);
        animator.setDuration(250);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.setVisibility(View.GONE);
            }
        });

        animator.start();

    }

    /**
     * 展示点名框
     */
    private void showRollCallDialog() {

        if (mRollCallDialog == null || mRollCallDialog.isCancelled()) {
            mRollCallDialog = new MaterialDialog.Builder(this)
                    .content(String.format(getString(R.string.live_rollcall_sign_message), "10"))
                    .positiveText(R.string.live_rollcall_sign)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            mRollCallDialogTimer.cancel();
                            pollcall_sign_status = "1";
                            sendRollCallRequest();
                        }
                    })
                    .show();
            mRollCallDialog.setCanceledOnTouchOutside(false);
            mRollCallDialogTimer.start();
        }
    }

    /**
     * Counts down 50 s in 1 s ticks. Each tick shows the seconds left rounded up: for example, 49
     * 995 ms left gives 49 + 1 = 50. When the time runs out the dialog is dismissed and status "0"
     * is submitted.
     */
    private CountDownTimer mRollCallDialogTimer = new CountDownTimer(50000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            int theTime = (int) (millisUntilFinished / 1000) + 1;
            if (mRollCallDialog != null && !mRollCallDialog.isCancelled()) {
                mRollCallDialog.getContentView().setText(String.format(getString(R.string.live_rollcall_sign_message), theTime + ""));
            }
        }

        @Override
        public void onFinish() {
            if (mRollCallDialog != null) {
                mRollCallDialog.dismiss();
                pollcall_sign_status = "0";
                sendRollCallRequest();
            }
        }
    };


    /**
     * Roll-call ids from the latest LIVE_BEGIN_SIGNING message, plus the status to submit: "1"
     * when signed, "0" when the timer ran out.
     */
    private String pollcall_bid = "";
    private String pollcall_sid = "";
    private String pollcall_signid = "";
    private String pollcall_sign_status = "";

    /**
     * 发送点名请求
     */
    private void sendRollCallRequest() {

        try {
            new LiveRollCallDao().getObservable(pollcall_bid, pollcall_sid, pollcall_signid, pollcall_sign_status)
                    .subscribe(new Action1<LiveRollCallResp>() {
                        @Override
                        public void call(LiveRollCallResp liveRollCallResp) {
                            if (pollcall_sign_status.equals("1")) {
                                Toast.makeText(EnterpriseLivePlayActivity.this, R.string.live_rollcall_sign_succ, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (pollcall_sign_status.equals("1")) {
                                Toast.makeText(EnterpriseLivePlayActivity.this, R.string.live_rollcall_sign_fail, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the broadcast back through getVideoLiveBroadcast rather than the argument. Mic-link
     * becomes ENABLE only when connect_status is 1 and the stream is live, and DISABLE otherwise.
     * The chat fragment then gets the connect and live flags.
     */
    @Override
    public void onSetVideoLiveBroadcast(VideoLiveBroadcast videoLiveBroadcast) {
        if ( getVideoLiveBroadcast().getConnect_status()==1 && getVideoLiveBroadcast().isLiving()) {
            applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE ;
        } else {
            applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.DISABLE ;
        }
        mSmartLiveChatFragment.enableConnect(getVideoLiveBroadcast().getConnect_status()==1);
        mSmartLiveChatFragment.streamChange(getVideoLiveBroadcast().isLiving());

    }

    /**
     * Mic-link state shared with the chat fragment. It is null until first set, and is then
     * changed by onSetVideoLiveBroadcast, the connect commands and postLeaveChannel.
     */
    SmartLiveChatFragment.APPLAY_CONNECT_STATUS applayConnectstatus ;

    public SmartLiveChatFragment.APPLAY_CONNECT_STATUS getApplayConnectstatus() {
        return applayConnectstatus;
    }

    @Override
    public void onRemoveAnswerSheetWebPage() {
        Fragment innerFragment = getAnswerTabFragment() ;
        if ( innerFragment instanceof SmartAnswerFragment) {
            ((SmartAnswerFragment) innerFragment).removeWebPage(0);
        }
    }

    /**
     * Grows the view's layout height from its current value by 30 dp over 250 ms, and makes the
     * view visible when the animation starts.
     */
    private void openAnimate(final View root) {
        int origHeight = root.getHeight();

        ValueAnimator animator = createDropAnimator(root, origHeight, origHeight + DeviceDensity.dip2px(root.getContext(), 30));
        animator.setDuration(250);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                root.setVisibility(View.VISIBLE);
            }
        });

        animator.start();

    }

    /**
     * On each frame, writes the animated integer into the view's layout height and re-applies the
     * layout params so the new height takes effect.
     */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                int value = (int) arg0.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * When the status bar is hidden it is shown directly at 30 dp, without animation. The success
     * text is set, and after 2 s the bar collapses, but only if it is still visible then.
     */
    @Override
    public void onLoginSuccess() {
        if (mLivePlayerMainPresenter != null) {

            if (tvSystemContent.getVisibility() == View.GONE) {
                tvSystemContent.setVisibility(View.VISIBLE);
                tvSystemContent.setHeight(DeviceDensity.dip2px(tvSystemContent.getContext(), 30));
            }
            tvSystemContent.setText(getString(R.string.live_smart_chat_room_server_login_success));
            tvSystemContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvSystemContent.getVisibility() == View.VISIBLE) {
                        closeAnimate(tvSystemContent);
                    }
                }
            }, 2000);
        }
    }

    /**
     * The bar animates open only if it is currently GONE. The text is replaced in both cases.
     */
    @Override
    public void onKickedByAnotherLogin() {
        if (tvSystemContent.getVisibility() == View.GONE) {
            openAnimate(tvSystemContent);
        }
        tvSystemContent.setText(getString(R.string.live_smart_chat_room_kicked_by_another_login));
    }

    @Override
    public void onRoomNoServer() {
        if (tvSystemContent.getVisibility() == View.GONE) {
            openAnimate(tvSystemContent);
        }
        tvSystemContent.setText(getString(R.string.live_smart_chat_room_no_server));

    }

    @Override
    public void onShowLoginingChatServer() {
        if (tvSystemContent.getVisibility() == View.GONE) {
            openAnimate(tvSystemContent);
        }
        tvSystemContent.setText(getString(R.string.live_smart_chat_room_server_logining));
    }


    /**
     * The chat fragment sees each touch first and can consume it. Otherwise normal dispatch runs.
     * Any exception is logged and reported as not handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (mSmartLiveChatFragment != null && mSmartLiveChatFragment.dispatchTouchEvent(ev)) {
                return true;
            }
            if (super.dispatchTouchEvent(ev)) {
                return true;
            }
        } catch (Exception e) {
            AppDebugUtils.loges(getClass().getSimpleName(), "dispatchTouchEvent", e);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Toggles between portrait and landscape, based on the requested orientation that isFullScreen
     * reports.
     */
    @Override
    public void orientation() {
        if (isFullScreen()) {
            AppDebugUtils.logd(getClass().getSimpleName(), "reSizeDisplayPart in Configuration.SCREEN_ORIENTATION_PORTRAIT");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            AppDebugUtils.logd(getClass().getSimpleName(), "reSizeDisplayPart in Configuration.SCREEN_ORIENTATION_LANDSCAPE");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public void changeOrientation(boolean isLandscape) {
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    /**
     * Based on the requested orientation, not the actual one. Any request other than landscape,
     * unspecified included, counts as not full screen.
     */
    @Override
    public boolean isFullScreen() {
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * 代码注册广播器
     */

    // 切换到答题标签页
    private BroadcastReceiver mStudentCloseBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            JumpToAnswerTab();
            Fragment innerFragment = getAnswerTabFragment() ;
            if ( innerFragment instanceof SmartAnswerFragment) {
                if (intent.getAction().equals(VipConstant.STUDENT_CLOSE)) {
                    ((SmartAnswerFragment) innerFragment).noAnswerInfo();
                } else if (intent.getAction().equals(VipConstant.STUDENT_LOADED)) {
                    Log.d("uckey", VipConstant.STUDENT_LOADED + "");
                    sendCurMessageToH5() ;
                }
            }
        }
    };

    // 静默加入语音房间
    private BroadcastReceiver mJoinChannelBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            postJoinChannel();
        }
    };

    // 静默离开语音房间
    private BroadcastReceiver mLeaveChannelBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            postLeaveChannel();
        }
    };

    /**
     * Shows or hides the toolbar and the landscape chat together, as the opposite of the toolbar's
     * current visibility.
     */
    private BroadcastReceiver mTouchViewBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isToolsBarShow = getToolsBarVisibility();
            setToolsBarPushAnimation( !isToolsBarShow );
            setLandscapeChatFragmentPushAnimation( !isToolsBarShow );
        }
    };


    /**
     * 设备屏幕方向变化时重置播放容器大小
     *
     * @param orientation
     */

    private void reSizeDisplayPart(int orientation) {
        if (rlDisplayPart == null) {
            AppDebugUtils.loges(getClass().getSimpleName(), "rlDisplayPart == null");
            return;
        }
        ViewGroup.LayoutParams displayPartParms = rlDisplayPart.getLayoutParams();
        if (displayPartParms == null) {
            AppDebugUtils.loges(getClass().getSimpleName(), "displayPartParms == null");
            return;
        }
        //横屏
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //重置rlDisplayPart大小为全屏
            AppDebugUtils.logd(getClass().getSimpleName(), "reSizeDisplayPart = Configuration.ORIENTATION_LANDSCAPE");
            displayPartParms.height = ViewGroup.LayoutParams.MATCH_PARENT;
            displayPartParms.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlDisplayPart.setLayoutParams(displayPartParms);
        } else {
            //竖屏
            //重置rlDisplayPart大小
            AppDebugUtils.logd(getClass().getSimpleName(), "reSizeDisplayPart = Configuration.ORIENTATION_PORTRAIT");
            displayPartParms.width = ViewGroup.LayoutParams.MATCH_PARENT;
            displayPartParms.height = (int) getResources().getDimension(R.dimen.smart_live_player_height);
            rlDisplayPart.setLayoutParams(displayPartParms);
        }
    }

    /**
     * 设备屏幕方向变化时重置聊天室聊天界面
     *
     * @param orientation
     */
    private void resizeChatFragment(int orientation) {
        if (!SmartLiveComConfig.isSmartLiveChatRoomEnable() || VLC_Config.CHATROOM_STATUS == 0) {
            AppDebugUtils.logw(getClass().getSimpleName(), "聊天室未启用，聊天室横竖屏无效");
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        //横向
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // top_tool_bar 隐藏
            llPlayerMidBar.setVisibility(View.GONE);
            smartLiveToolsBar.setVisibility(View.VISIBLE);

            flChatPortraitCos.setVisibility(View.GONE);
            flChatLandscapeCos.setVisibility(View.VISIBLE);
            if (mSmartLiveChatFragment != null) {
                mSmartLiveChatFragment.setChatTopNewsVisibility(View.INVISIBLE);
                fm.beginTransaction().remove(mSmartLiveChatFragment).commit();
                fm.executePendingTransactions();
                if (rbacRcvEnable || rbacSendEnable) {
                    if (rbacRcvEnable && !rbacSendEnable) {
                        mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.EMPTY_MODE);
                        fm.beginTransaction().replace(R.id.fl_chat_landscape_cos, mSmartLiveChatFragment, FRAGMENT_TAG_CHAT).commit();
                    } else {
                        mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.INPUT_MODE);
                        fm.beginTransaction().replace(R.id.fl_chat_landscape_cos, mSmartLiveChatFragment, FRAGMENT_TAG_CHAT).commit();
                    }
                }
            }
        } else {
            //竖向
            // top_tool_bar 显示
            llPlayerMidBar.setVisibility(View.VISIBLE);

            flChatLandscapeCos.setVisibility(View.GONE);
            flChatPortraitCos.setVisibility(View.VISIBLE);
            if (mSmartLiveChatFragment != null) {
                mSmartLiveChatFragment.setChatTopNewsVisibility(View.VISIBLE);
                mSmartLiveChatFragment.setTvChatTopNewsText(senderUid, topMessage, getResources().getColor(R.color.smart_chat_room_chat_text_message), true);
                fm.beginTransaction().remove(mSmartLiveChatFragment).commit();
                fm.executePendingTransactions();
                if (!rbacRcvEnable) {
                    mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.EMPTY_MODE);
                    fm.beginTransaction().replace(R.id.fl_chat_portrait_cos, mSmartLiveChatFragment, FRAGMENT_TAG_CHAT).commit();
                } else if (!rbacSendEnable) {
                    mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.READ_MODE);
                    fm.beginTransaction().replace(R.id.fl_chat_portrait_cos, mSmartLiveChatFragment, FRAGMENT_TAG_CHAT).commit();
                } else {
                    mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.FULL_MODE);
                    fm.beginTransaction().replace(R.id.fl_chat_portrait_cos, mSmartLiveChatFragment, FRAGMENT_TAG_CHAT).commit();
                }
            }
        }
        // Entering landscape also slides the landscape chat panel in.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeChatFragmentPushAnimation(true);
        }

    }

    @Override
    public boolean getToolsBarVisibility() {
        return smartLiveToolsBar.getVisibility() == View.VISIBLE;
    }

    /**
     * Does nothing while the keyboard is up. breakWhenHide reports the keyboard state, so the
     * toolbar animation can stop hiding while typing.
     */
    @Override
    public void setToolsBarPushAnimation(boolean bShow) {
        if (smartLiveToolsBar == null || isKeyboardShown())
            return;
        if (toolsBarAnim == null) {
            toolsBarAnim = new TopPullAnimation(smartLiveToolsBar, new BaseAnimation.IAnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAutoHideFinish() {

                }

                @Override
                public boolean breakWhenHide() {
                    return isKeyboardShown();
                }
            });
        }

        if (bShow)
            toolsBarAnim.show();
        else
            toolsBarAnim.hide();
    }

    /**
     * Only acts in landscape. If the keyboard is up, this call just hides the keyboard. Otherwise
     * the panel slides in or out, and the keyboard is hidden again when the slide ends.
     */
    @Override
    public void setLandscapeChatFragmentPushAnimation(boolean bShow) {
        if ( flChatLandscapeCos == null || !isFullScreen())
            return;
        if (isKeyboardShown()) {
            KeyboardUtils.hideSoftInput(getApplicationContext()) ;
        } else {
            if (landscapeChatInputAnim == null) {
                landscapeChatInputAnim = new BottomPushAnimation(flChatLandscapeCos, new BaseAnimation.IAnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        KeyboardUtils.hideSoftInput(EnterpriseLivePlayActivity.this);
                    }

                    @Override
                    public void onAutoHideFinish() {

                    }

                    @Override
                    public boolean breakWhenHide() {
                        return isKeyboardShown();
                    }
                });
            }

            if (bShow)
                landscapeChatInputAnim.show();
            else
                landscapeChatInputAnim.hide();

        }
    }

    @Override
    public boolean isKeyboardShown() {
        return KeyboardUtils.isKeyboardShown(softKeyboardSizeWatchLayout);
    }

    /**
     * The chat fragment is offered the back press first; true means it consumed it.
     */
    @Override
    public boolean onChildInterruptBackPressed() {
        return mSmartLiveChatFragment != null && mSmartLiveChatFragment.onBackPressed();
    }

    /**
     * The entity is stored before initDownloadBtn runs, because that method reads its path and id.
     */
    @Override
    public void replayLoadComplete(ReplayEntity entity) {
        replayEntity = entity;
        initChildPage();
        initDownloadBtn();
    }

    /**
     * isAdd and isError give the busy state, and isCompleted hides the button. Any other status
     * leaves it unchanged.
     */
    @Override
    public void notifyReplayDownloadViewStatus(String status) {
        if ("isAdd".equals(status) || "isError".equals(status)) {
            setDownloadBtnStatus(2);
        }
        if ("isCompleted".equals(status)) {
            setDownloadBtnStatus(3);
        }
    }

    @Override
    public void onSwitchWatchType(CharSequence typeName, int watchType, boolean isAudioLine) {
        mSmartPlayerFragment.switchVideoRate(watchType, isAudioLine);
    }

    @Override
    public void onDisplayInnerItemClick(ReplaySegment item) {
        mSmartPlayerFragment.changeDisplayData(item);
        if (!TextUtils.isEmpty(item.getTitle()))
            tvLiveTitle.setText(item.getTitle());
    }

    /**
     * The tab strip is built only when there is data.
     */
    @Override
    public void notifyDataIsEmpty(boolean isEmpty) {
        if (!isEmpty) {
            initChildPage();
        }
    }

    @Override
    public LivePlayMsg getLivePlayMsg() {
        return mSmartPlayerFragment.getLivePlayMsg();
    }

    @Override
    public int getChatRoomMemberNum() {
        return chatRoomMemberNum;
    }

    /**
     * Reward is enabled only when the broadcast has a reward type. Red packets follow the player's
     * ability, hands-up is disabled in mode 1, and the ban state comes from the broadcast.
     */
    @Override
    public void liveLoadComplete(LivePlayMsg livePlayMsg) {
        initChildPage();

        if (!TextUtils.isEmpty(livePlayMsg.getRewardType()))
            mSmartLiveChatFragment.enableExtra(mSmartPlayerFragment.hasRewardAbility());

        mSmartLiveChatFragment.enableRedpacket(mSmartPlayerFragment.hasRedpacketAbility());

        mSmartLiveChatFragment.enableHandsUp(xLauncherMode==1?false:true);
        mSmartLiveChatFragment.setForbid_word(mSmartPlayerFragment.getVideoLiveBroadcast().getForbid_word());
    }

    @Override
    public void onLiveDebugStart() {
        tvMembers.setTag(true);
        isDebug = true;
    }

    @Override
    public void onLiveDebugProcess(long remainMillis) {
        // At 1 ms or less remaining, debug mode ends.
        if (remainMillis <= 1) {
            isDebug = false;
        }
    }

    /**
     * Shows a message as danmaku only when SYNC_REPLAY_HISTROY_MESSAGE is 1 and the overlay exists
     * and is not detached. The self flag is true when the sender equals the current user id
     * converted to a string.
     */
    public void addDanmaku(ISDPMessage message) {
        if (GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE == 1
                && smartLiveDanmakuFragment != null && !smartLiveDanmakuFragment.isDetached()) {
            if (message.getSender().equals(UCManager.getInstance().getCurrentUserId() + "")) {
                smartLiveDanmakuFragment.addDanmaku(message, true, 0);
            } else {
                smartLiveDanmakuFragment.addDanmaku(message, false, 0);
            }
        }
    }

    /**
     * Requests the product list off the main thread; both callbacks have empty bodies.
     */
    private void initProducts() {
        ProductDao productDao = new ProductDao();
        Observable<List<Product>> observable = productDao.get();
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Product>>() {
                    @Override
                    public void call(List<Product> products) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Does nothing for an empty gid. Otherwise it fetches the chat room and takes its first pinned
     * item into senderUid and topMessage. No items emits null, which hides the pinned bar; an item
     * pushes its text to the chat fragment. Errors are printed.
     */
    private void initLiveTopNews(String gid) {
        if (!TextUtils.isEmpty(gid)) {
            new GetChatRoomsDao(gid).getObservable(null)
                    .flatMap(new Func1<ChatRoomEntity, Observable<Pair<Long, String>>>() {
                        @Override
                        public Observable<Pair<Long, String>> call(ChatRoomEntity chatRoomEntity) {
                            List<LiveTopNews> items = chatRoomEntity.room.msg_content.items;
                            Observable<Pair<Long, String>> observable = null;
                            if (ListUtils.isEmpty(items)) {
                                observable = Observable.just(null);
                            } else {
                                LiveTopNews liveTopNews = items.get(0);
                                senderUid = liveTopNews.getSender_uid();
                                topMessage = liveTopNews.getContent();
                                observable = Observable.just(new Pair<>(senderUid, topMessage));
                            }
                            return observable;

                        }
                    })
                    .subscribe(new Action1<Pair<Long, String>>() {
                        @Override
                        public void call(Pair<Long, String> integerStringPair) {
                            if (integerStringPair == null)
                                mSmartLiveChatFragment.setChatTopNewsVisibility(View.INVISIBLE);
                            else {
                                topMessage = integerStringPair.second;
                                senderUid = integerStringPair.first;
                                mSmartLiveChatFragment.setTvChatTopNewsText(senderUid, topMessage, getResources().getColor(R.color.smart_chat_room_chat_text_message), true);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Speed changes apply only to the replay fragment; for a live stream this returns false.
     */
    @Override
    public boolean onSwitchReplaySpeed(float replaySpeed) {
        if (mSmartPlayerFragment instanceof EnterpriseLiveReplayFragment) {
            return mSmartPlayerFragment.switchSpeed(replaySpeed);
        }
        return false;
    }

    public VideoLiveBroadcast getVideoLiveBroadcast() {
        return mSmartPlayerFragment.getVideoLiveBroadcast();
    }

    /**
     * 跳转到答题选项卡
     */
    public void JumpToAnswerTab() {
        for (int i=0;i<tlModel.getTabCount();i++){
            if (tlModel.getTabAt(i) != null && tlModel.getTabAt(i).getText() != null && tlModel.getTabAt(i).getText().equals(getString(R.string.live_answer))) {
                tlModel.getTabAt(i).select();
                break;
            }
        }
    }

    public void setCurMsgMap(Map map) {
        this.curMsgMap = map ;
    }


    /**
     * Returns an empty map instead of null, so callers can read it without a null check.
     */
    public Map getCurMsgMap() {
        return this.curMsgMap == null ? new HashMap() : this.curMsgMap ;
    }



    /**
     * 加载H5
     */

    public void loadH5() {
        Fragment innerFragment = getAnswerTabFragment() ;
        if ( innerFragment instanceof SmartAnswerFragment) {
            ((SmartAnswerFragment) innerFragment).loadH5();
        }
    }

    public void removeWebPage(int mode) {
        Fragment innerFragment = getAnswerTabFragment() ;
        if ( innerFragment instanceof SmartAnswerFragment) {
            ((SmartAnswerFragment) innerFragment).removeWebPage(0);
        }
    }

    public void sendCurMessageToH5() {
        Fragment innerFragment = getAnswerTabFragment() ;
        if ( innerFragment instanceof SmartAnswerFragment) {
            ((SmartAnswerFragment) innerFragment).sendMessageToH5(curMsgMap);
        }
    }

    /**
     * Returns the first SmartAnswerFragment in the pager adapter. When there is none, a new empty
     * Fragment is returned, so the callers' instanceof checks fail and they do nothing.
     */
    public Fragment getAnswerTabFragment() {
        Fragment innerFragment = new Fragment() ;
        if ( vpModel.getAdapter() instanceof ModelFragmentAdapter) {
            ModelFragmentAdapter pagerAdapter = (ModelFragmentAdapter)vpModel.getAdapter() ;
            for (int i = 0 ; i < pagerAdapter.getCount() ; i++) {
                Fragment fragment = pagerAdapter.getItem(i);
                if ( fragment instanceof SmartAnswerFragment) {
                    innerFragment = fragment ;
                    break;
                }
            }
        }
        return innerFragment ;
    }


    /**
     * 显示视频，隐藏连麦
     *
     */
    private void postLeaveChannel() {
        mIvToolsBarBack.setVisibility(View.VISIBLE);
        mTvSwitchWatchType.setVisibility(View.VISIBLE);
        flVideoCallContainer.setVisibility(View.GONE);
        flVideoCallContainer.removeAllViews();
        if ( RtcManage.getRtcViewInterface()!=null ) {
            RtcManage.setRtcViewInterface(null) ;
            isRTCStatus = false ;
        }
        if (mSmartPlayerFragment != null) {
            mSmartPlayerFragment.resumePlay();
        }
        if (mSmartLiveChatFragment != null) {
            if ( applayConnectstatus == SmartLiveChatFragment.APPLAY_CONNECT_STATUS.CONNECTED) {
                applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE ;
            }
            mSmartLiveChatFragment.setConnectStatus(applayConnectstatus);
        }
    }

    /**
     * 隐藏视频，显示连麦
     *
     */
    private void postJoinChannel() {
        changeOrientation(true) ;
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mIvToolsBarBack.setVisibility(View.GONE);
                        mTvSwitchWatchType.setVisibility(View.GONE);
                        flVideoCallContainer.setVisibility(View.VISIBLE);
                        flVideoCallContainer.removeAllViews();
                        if ( RtcManage.getRtcViewInterface()!=null ) {
                            flVideoCallContainer.addView(RtcManage.getRtcViewInterface().getNdVideoCallView());
                            isRTCStatus = true ;
                        }
                        if (mSmartPlayerFragment != null) {
                            mSmartPlayerFragment.stopPlay();
                        }
                        if (mSmartLiveChatFragment != null) {
                            mSmartLiveChatFragment.setConnectStatus(SmartLiveChatFragment.APPLAY_CONNECT_STATUS.CONNECTED);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 刷新人数
     * @param members
     */
    public void refreshMemberAccount(long members) {

        if (GetOrgConfigDao.OrgConfig.SHOW_NUM == 2) {
            tvMembers.setVisibility(View.GONE);
        } else {
            tvMembers.setVisibility(View.VISIBLE);
        }

        if (tvMembers.getVisibility() == View.VISIBLE) {
            members = members <= 0 ? 1 : members;
            tvMembers.setText(String.format(getResources().getString(R.string.live_watch_members_yl), SmartLiveChatUtils.INSTANCE.translate(this, members)));
        }
    }
}
