package com.nd.sdp.live.impl.play.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.sdp.live.impl.play.widget.SmartPlayController;

import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import rx.Observable;

/**
 * The player part of the play screen, for a live ({@link SmartLivePlayerFragment}) or a replay
 * ({@link SmartLiveReplayFragment}): it shows its layout ({@link #getLayoutResource()}), plays, and
 * tells the screen what it can do (share, watch types, danmaku, download, reward, red packets) and
 * which pages go under the screen's tabs ({@link #getChildPagerObservable()}).
 */
public abstract class BaseSmartPlayerFragment extends BaseFragment {

    /** A page under the play screen's tabs: its tab id and name, its fragment and its pager index. */
    public static class InnerPage {
        private final int id;
        private final int nameRes;
        private final BaseFragment fragment;
        private final int index;

        public InnerPage(@IdRes int id, @StringRes int nameRes, BaseFragment fragment, int index) {
            this.id = id;
            this.nameRes = nameRes;
            this.fragment = fragment;
            this.index = index;
        }

        public int getId() {
            return id;
        }

        public int getNameRes() {
            return nameRes;
        }

        public BaseFragment getFragment() {
            return fragment;
        }

        public int getIndex() {
            return index;
        }
    }

    public abstract int getLayoutResource();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResource(), container, false);
    }

    /** The play screen that holds the fragment, or null when another activity does. */
    protected SmartLivePlayActivity getParentActivity() {
        Activity activity = act != null ? act : getActivity();
        return activity instanceof SmartLivePlayActivity ? (SmartLivePlayActivity) activity : null;
    }

    public abstract LivePlayMsg getLivePlayMsg();

    public abstract VideoLiveBroadcast getVideoLiveBroadcast();

    public abstract void send2Social();

    public abstract void reload();

    public abstract void stopPlay();

    public abstract void resumePlay();

    /** A custom message of the chat room that concerns the player (stream started or ended ...). */
    public abstract void remindCustomMessage(ISDPMessage message);

    public abstract boolean hasShareAbility();

    public boolean hasDanmuAbility() {
        return false;
    }

    public abstract boolean hasDownloadAbility();

    public boolean hasWatchTypeAbility() {
        return false;
    }

    public boolean hasRewardAbility() {
        return false;
    }

    public boolean hasRedpacketAbility() {
        return false;
    }

    /** The pages under the tabs; none by default. */
    public Observable<List<InnerPage>> getChildPagerObservable() {
        return Observable.just(Collections.<InnerPage>emptyList());
    }

    /** Whether the segment (replay part) button shows; not by default. */
    public Observable<Boolean> isShowSegmentBtnObservable() {
        return Observable.just(false);
    }

    public void popupSwitchWatchType() {
    }

    public void switchVideoRate(int watchType, boolean isAudioLine) {
    }

    /** Plays at another speed; false when the player cannot (a live plays at its own pace). */
    public boolean switchSpeed(float speed) {
        return false;
    }

    /** Shows another part (segment) of what is played. */
    public void changeDisplayData(Object data) {
    }

    /** Goes from the audio line back to the video. */
    public void audioToStudio() {
    }

    /** Shows the caption of what is played now. */
    public void updateCaption() {
    }

    /** The play controls (a replay's), null when the player has none. */
    public SmartPlayController getPlayController() {
        return null;
    }

    /** Shows or hides the play controls (VISIBLE, INVISIBLE or GONE). */
    public void setPlayControllerVisible(int visible) {
    }
}
