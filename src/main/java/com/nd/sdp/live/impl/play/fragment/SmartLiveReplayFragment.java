/*
 * Plays a replay: onCreate reads the replay id, banner path and conversation id from the
 * arguments, builds the presenter and requests replay data before any view exists. onViewCreated
 * finds the player container, banner, controller and caption views, and registers this fragment as
 * the controller's worker. Controller actions are passed to the presenter, some with an analytics
 * event. The presenter calls back through the view contract to prepare, start, size the controller
 * and update captions. On preparation, the last watched position is fetched on an IO thread and
 * sought to, unless the user already pressed play.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.list.dao.GetReplayWatchLastTimeRecord;
import com.nd.sdp.live.core.list.dao.resp.ReplayWatchLastTimeRecordResp;
import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.play.presenter.ISmartLiveReplayContract;
import com.nd.sdp.live.core.play.presenter.imp.SmartLiveReplyPresenter;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.sdp.live.impl.play.anim.BaseAnimation;
import com.nd.sdp.live.impl.play.anim.BottomPushAnimation;
import com.nd.sdp.live.impl.play.widget.SmartPlayController;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 直播回放的Fragment
 */
public abstract class SmartLiveReplayFragment extends BaseSmartPlayerFragment implements ISmartLiveReplayContract.View, SmartPlayController.IWorker, View.OnClickListener {
    public static final String CHAT_CONVID = "conversationId";

    public static final String BUNDLE_KEY_REPLAY_ID = "BUNDLE_KEY_REPLAY_ID";
    public static final String BUNDLE_KEY_BANNER_PATH = "BUNDLE_KEY_BANNER_PATH";

    private final String TAG = "SmartLiveReplayFragment";
    protected FrameLayout flPlayerContainer;
    protected ImageView ivLiveBanner;
    protected SmartPlayController videoController;

    protected ISmartLiveReplayContract.Presenter presenter;

    /***
     * 播放控制条的动画
     */
    protected BaseAnimation videoControllerAnim;
    protected String replayID; //回放id
    protected String conversationId; //会话
    protected String mBannerPath;
    private TextView tvCaption;

    /**
     * 是否第一次调用进行自动跳转到上次观看位置
     */
    private boolean isSeekToLastWatchTime = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay null, so the presenter key becomes
        // "LiveReplay_null" and String.valueOf sends the string "null" as the replay id.
        if (getArguments() != null) {
            replayID = getArguments().getString(BUNDLE_KEY_REPLAY_ID);
            mBannerPath = getArguments().getString(BUNDLE_KEY_BANNER_PATH);
            conversationId = getArguments().getString(CHAT_CONVID);
        }

        // The presenter is created here, before the view, so it exists for every later controller
        // callback; for id "42" its key is "LiveReplay_42".
        presenter = new SmartLiveReplyPresenter(act, "LiveReplay_" + replayID, replayID, this);
        presenter.requestReplayData(String.valueOf(replayID));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Keeps an act set earlier by the base class and falls back to the host activity only when
        // it is still null.
        act = (act == null ? getActivity() : act);

        flPlayerContainer = (FrameLayout) view.findViewById(R.id.fl_container);
        ivLiveBanner = (ImageView) view.findViewById(R.id.iv_live_banner);
        videoController = (SmartPlayController) view.findViewById(R.id.spc_video_controller);
        tvCaption = (TextView) view.findViewById(R.id.tv_caption);

        // 播放控制条的操作回调
        videoController.setIWorker(this);

        // Shows the banner from the argument path, with the default host picture resource passed
        // as the fallback.
        SmartLiveSDPManager.displayImage(ivLiveBanner, mBannerPath, R.drawable.live_host_picture_default);
    }

    @Override
    public void send2Social() {
        presenter.share2Social();
    }

    @Override
    public void reload() {
        presenter.reload();
    }

    @Override
    public void stopPlay() {

    }

    @Override
    public void resumePlay() {

    }


    @Override
    public void remindCustomMessage(ISDPMessage message) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public LivePlayMsg getLivePlayMsg() {
        return null;
    }

    @Override
    public VideoLiveBroadcast getVideoLiveBroadcast() {
        return null;
    }

    @Override
    public void onVideoProgressChangeByController(int progress) {
        VLCEventDao.onEvent("vlc_replay_watch", "切换进度");
        // The controller's progress goes to presenter.seekTo unchanged, the same method that
        // onLivePrepared feeds with watch_time multiplied by 1000.
        presenter.seekTo(progress);
    }

    @Override
    public void onVideoPlayByController() {
        // 如果自己手动点击播放了，那就不要自动跳转进度
        isSeekToLastWatchTime = false;
        // The flag is cleared before playing, so a preparation that comes after a manual play
        // skips the remote seek.
        presenter.play();
    }

    @Override
    public void onVideoResumeByController() {
        presenter.resume();
        // Passes Style.NONE to replace the PAUSE reminder that onVideoPauseByController shows.
        remindUser(Style.NONE);
    }

    @Override
    public void onVideoPauseByController() {
        VLCEventDao.onEvent("vlc_replay_watch", "暂停");
        presenter.pause();
        remindUser(Style.PAUSE);
    }

    @Override
    public void onVideoSizeChangeByController() {
        VLCEventDao.onEvent("vlc_replay_watch", "切换全屏观看");
        // Only a SmartLivePlayActivity host can switch orientation; on any other host the tap is
        // only logged.
        if (act instanceof SmartLivePlayActivity) {
            ((SmartLivePlayActivity) act).orientation();
        }
    }

    @Override
    public void onVideoSpeedChangeByController() {

    }

    @Override
    public int getCurrentPositionForController() {
        // The controller polls this and getDuringForController to draw its progress.
        return presenter.getCurrentPosition();
    }

    @Override
    public int getDuringForController() {
        return presenter.getDisplayDuring();
    }

    /**
     * 获取上次退出时视频播放进度
     *
     * @return ReplayWatchLastTimeRecordResp
     */
    private Observable<ReplayWatchLastTimeRecordResp> getReplayWatchLastRecord() {
        // Builds a new request on each call with a null argument; nothing runs until it is
        // subscribed, work runs on the IO scheduler and results arrive on the main thread so the
        // presenter can be called directly.
        return new GetReplayWatchLastTimeRecord(replayID).getObservable(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onChatSwitch() {
        // Asks the host to animate the landscape chat and tools bar with push animations.
        if (act != null && act instanceof SmartLivePlayActivity) {
            ((SmartLivePlayActivity) act).setLandscapeChatFragmentPushAnimation(true);
            ((SmartLivePlayActivity) act).setToolsBarPushAnimation(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean canOperateView() {
        // Reports the view as usable until the fragment is detached.
        return !isDetached();
    }

    @Override
    public ViewGroup getPlayerContainerViewGroup() {
        return flPlayerContainer;
    }

    @Override
    public void onLivePrepared() {
        // The remote lookup runs only while the flag is still true; a manual play turns it off for
        // good, since nothing sets it back.
        if (isSeekToLastWatchTime) {
            getReplayWatchLastRecord().subscribe(new Action1<ReplayWatchLastTimeRecordResp>() {
                @Override
                public void call(ReplayWatchLastTimeRecordResp replayWatchLastTimeRecordResp) {
                    // watch_time is scaled by 1000 before seeking, e.g. 90 becomes 90000.
                    int watchTime = replayWatchLastTimeRecordResp.watch_time * 1000;
                    Logger.w(TAG, "getReplayWatchLastRecord -> watchTime=" + watchTime);
                    // Zero or a negative value means no saved position, so playback stays where it
                    // is.
                    if (watchTime > 0) {
                        presenter.seekTo(watchTime);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A failed lookup is only printed, and playback continues without a seek.
                    throwable.printStackTrace();
                }
            });
        }
    }

    @Override
    public void startReplay(String replayName, String gid) {
        // Starts the presenter first, then hands the replay name and gid to the host's chat room
        // without a message.
        presenter.start();
        if (act != null && act instanceof SmartLivePlayActivity) {
            ((SmartLivePlayActivity) act).notifyChatRoomMsg(replayName, gid, null);
        }
    }

    @Override
    public void setBannerVisibility(int visibility) {
        if (ivLiveBanner != null) {
            ivLiveBanner.setVisibility(visibility);
        }
    }

    @Override
    public void synchronizeVideoInfo(int duration, int currentPosition) {
        AppDebugUtils.logd(getClass().getSimpleName(), "duration : " + duration + " , currentPosition=" + currentPosition);
        // Only the duration reaches the controller; currentPosition is logged and not used.
        videoController.start(duration);
    }

    @Override
    public void toast(int res) {
        RemindUtils.instance.showMessage(act, res);
    }

    @Override
    public boolean hasShareAbility() {
        // Returns the RbacFactory flag value as it is.
        return RbacFactory.CLOSE_SHARE_LIVE;
    }

    @Override
    public boolean hasDanmuAbility() {
        return true;
    }

    @Override
    public boolean hasDownloadAbility() {
        // Download is offered only when the app factory can resolve the replay cache center page.
        return AppFactory.instance().getIApfPage().urlAvailable("cmp://com.nd.sdp.component.interactlive/replay_cache_center");
    }

    @Override
    public SmartPlayController getPlayController() {
        return videoController;
    }

    @Override
    public void setPlayControllerVisible(int visible) {
        // The base class runs first; only VISIBLE and GONE trigger an animation, and other values
        // such as INVISIBLE only set the visibility below.
        super.setPlayControllerVisible(visible);
        switch (visible) {
            case View.VISIBLE:
                startVideoControllerAnim(true);
                break;
            case View.GONE:
                startVideoControllerAnim(false);
                break;
            default:
                break;
        }
        videoController.setVisibility(visible);
    }

    /**
     * Moves the caption with the controller: while it shows, the bottom alignment is removed so
     * the caption's other rules place it; while it is hidden, the caption is pinned to the parent
     * bottom.
     */
    private void upCaption(boolean controllerVisible) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvCaption.getLayoutParams();
        // Clears the rule only if it is set, so a repeated show leaves the params unchanged.
        if (controllerVisible && layoutParams.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0) {
            layoutParams.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] = 0;
        } else if (!controllerVisible){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        // Reassigning the params is needed for the changed rule to take effect in layout.
        tvCaption.setLayoutParams(layoutParams);
    }
    @Override
    public void callMainForceExit() {
        // A forced exit is handled as a back press on the host; other hosts are left alone.
        if (act != null && act instanceof SmartLivePlayActivity) {
            ((SmartLivePlayActivity) act).onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the fragment's own teardown.
        presenter.destroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    protected void startVideoControllerAnim(boolean bShow) {
        // The animation is built once on first use and reused; touch on the controller is off
        // while an animation runs, so taps can't land mid-slide.
        if (videoControllerAnim == null) {
            videoControllerAnim = new BottomPushAnimation(videoController, new BaseAnimation.IAnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    videoController.enableTouch(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    videoController.enableTouch(true);
                }

                @Override
                public void onAutoHideFinish() {

                }

                @Override
                public boolean breakWhenHide() {
                    // Asks to interrupt hiding while the host's keyboard is shown; on other hosts
                    // it never interrupts.
                    return act instanceof SmartLivePlayActivity ? ((SmartLivePlayActivity) act).isKeyboardShown() : false;
                }
            });
        }

        // The caption is repositioned together with the controller so it is not covered by the
        // bar.
        if (bShow) {
            videoControllerAnim.show();
            upCaption(true);
        } else {
            videoControllerAnim.hide();
            upCaption(false);
        }
    }

    @Override
    public void updateCaption() {
        if (tvCaption != null) {
            final String text = presenter.getCaption();
            tvCaption.setText(text);
            // An empty or null caption is made INVISIBLE, which keeps its layout space, and is not
            // removed.
            tvCaption.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    protected SmartLivePlayActivity getParentActivity() {
        // Returns null for any host that is not a SmartLivePlayActivity, so callers must check the
        // result.
        return (act != null && act instanceof SmartLivePlayActivity) ? ((SmartLivePlayActivity) act) : null;
    }
}
