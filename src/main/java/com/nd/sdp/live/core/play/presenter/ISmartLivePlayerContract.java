/*
 * Defines the view and presenter of the live player screen. The presenter drives playback (start,
 * play, reload, pause, resume), a charge timer, switching of line and video rate, sharing and
 * handling of incoming IM messages, and it exposes the current play message and broadcast. The
 * view receives the broadcast and load result, network changes, audio-line mode, reminder styles,
 * background debug progress and banner visibility. It also gets calls asking the hosting main
 * screen to exit, finish, refresh the chat room or build the chat fragment, and it supplies the
 * container group for the player.
 */
package com.nd.sdp.live.core.play.presenter;

import android.view.ViewGroup;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface ISmartLivePlayerContract {
    interface View extends BaseContractView {

        void toast(int resourceId);

        void setVideoLiveBroadcast(VideoLiveBroadcast videoLiveBroadcast);

        void liveLoadComplete(LivePlayMsg livePlayMsg);

        void notifySwitchVideoRate(VideoLiveBroadcast videoLiveBroadcast, boolean isAuthVideoRate, BaseException e);

        void onNetChange(ConnectivityStatus status);

        void setIsAudioLine(boolean isAudioLine);

        void remindUser(Style style, VideoLiveBroadcast videoLiveBroadcast, String bussinessId);

        void onBgDebugStart();

        void onBgDebugProcess(long usingTime);

        void onBgDebugFinish();

        void setBannerVisibility(int visibility);

        void callMainForceExit();

        void callMainFinish();

        void callMainChatRoomAccount(String chatRoomId, boolean needRepolling, BaseException e);

        void callRemoveAnswerSheetWebPage();

        void callMainChatFragment(String chatRoomId, String liveId, BaseException e);

        ViewGroup getPlayerContainerViewGroup();

        void initWatchType(VideoLiveBroadcast videoLiveBroadcast);
    }

    interface Presenter extends BaseContractPresenter {
        void start();

        void play();

        void reload();

        void pause();

        boolean hasNet();

        void resume();

        void startChargeTimer();

        void stopChargeTimer();

        void switchLine(VideoLiveBroadcast videoLiveBroadcast, boolean byUser);

        /**
         * The target rate is picked by playUrlId, while switchLine takes a whole broadcast.
         */
        void switchVideoRate(long playUrlId, boolean byUser);

        void share2Social();

        void dealISDPMessage(ISDPMessage message);

        LivePlayMsg getLivePlayMsg();

        VideoLiveBroadcast getBroadcast();
    }
}
