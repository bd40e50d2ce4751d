/*
 * Defines the view and presenter of the replay screen. The presenter controls playback (start,
 * play, pause, resume, reload), seeking by an int progress or a float, segment changes and play
 * speed. It reports position, caption and display duration, and it requests replay data and
 * time-ranged, paged messages. The view receives replay messages keyed by time, preparation and
 * video size, the loaded replay entity, network changes and reminder styles, and it supplies the
 * current reminder style and the player container.
 */
package com.nd.sdp.live.core.play.presenter;

import android.view.ViewGroup;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.ReplayMessageEntity;
import com.nd.sdp.live.core.play.entity.ReplaySegment;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;

public interface ISmartLiveReplayContract {
    interface View extends BaseContractView {

        void toast(int resourceId);

        void onNetChange(ConnectivityStatus status);

        void addReplayMessage(int time, ReplayMessageEntity msg);

        void onLivePrepared();

        void synchronizeVideoInfo(int videoWidth, int videoHeight);

        void replayLoadComplete(ReplayEntity replayEntity);

        void callMainForceExit();

        void remindUser(Style replayErrorView);

        void startReplay(String replayId, String title);

        Style getCurrentRemindStyle();

        void setBannerVisibility(int visibility);

        ViewGroup getPlayerContainerViewGroup();
    }

    interface Presenter extends BaseContractPresenter {
        void share2Social();

        void reload();

        void start();

        void play();

        void resume();

        void pause();

        boolean hasNet();

        void seekTo(int progress);

        void seekTo(float seekProgress);

        void changeSegmentData(ReplaySegment segment);

        void setPlaySpeed(float speed);

        int getCurrentPosition();

        String getCaption();

        int getDisplayDuring();

        void requestReplayData(String replayId);

        /**
         * startTime and endTime bound the messages by time, and page with pageSize splits that
         * range into pages.
         */
        void requestMessagesData(String replayId, int startTime, int endTime, int page, int pageSize);
    }
}
