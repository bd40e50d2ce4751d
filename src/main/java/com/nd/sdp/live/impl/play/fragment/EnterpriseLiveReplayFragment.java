package com.nd.sdp.live.impl.play.fragment;

import android.os.Bundle;
import android.view.View;

import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.search.history.HistoryMsg;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.ReplayMessageEntity;
import com.nd.sdp.live.core.play.entity.ReplayMessageItems;
import com.nd.sdp.live.impl.play.EnterpriseLivePlayActivity;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.sdp.live.impl.play.widget.remindview.EnterpriseLiveRemindLayout;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.sdp.live.impl.play.widget.speed.LiveReplaySpeedSheetDialogFragment;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The replay's player on the enterprise play screen: the replay's reminders over the player (load
 * failure, pause, end, no network), its speeds, and what it tells the screen once loaded.
 */
public class EnterpriseLiveReplayFragment extends SmartLiveReplayFragment {

    private Style mRemindStyle = Style.NONE;
    private float mSpeed = 1.0f;

    public static BaseSmartPlayerFragment newInstance(String liveId, String bannerPath, String replayId) {
        BaseSmartPlayerFragment fragment = new EnterpriseLiveReplayFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_REPLAY_ID, replayId);
        args.putString(BUNDLE_KEY_BANNER_PATH, bannerPath);
        args.putString(SmartLivePlayerFragment.BUNDLE_KEY_BID, liveId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.live_fragment_enterprise_live_replay;
    }

    private EnterpriseLiveRemindLayout getRemindLayout() {
        return getView() == null ? null : (EnterpriseLiveRemindLayout) getView().findViewById(R.id.url_remind);
    }

    @Override
    public void remindUser(Style style) {
        mRemindStyle = style;
        EnterpriseLiveRemindLayout remindLayout = getRemindLayout();
        if (remindLayout != null) {
            remindLayout.switchRemind(style, null, replayID);
        }
    }

    @Override
    public Style getCurrentRemindStyle() {
        return mRemindStyle;
    }

    /** Without a network the replay pauses and says so; when it is back the viewer plays on. */
    @Override
    public void onNetChange(ConnectivityStatus status) {
        if (status == ConnectivityStatus.OFFLINE) {
            presenter.pause();
            remindUser(Style.NO_NET);
        } else if (mRemindStyle == Style.NO_NET) {
            remindUser(Style.NONE);
        }
    }

    /** The chat messages of the part of the replay being played fly over it (the play screen's danmaku). */
    @Override
    public void addReplayMessage(int time, ReplayMessageEntity msg) {
        if (!(getParentActivity() instanceof EnterpriseLivePlayActivity) || msg == null || msg.getItems() == null) {
            return;
        }
        List<IMMessage> messages = new ArrayList<>();
        for (ReplayMessageItems item : msg.getItems()) {
            HistoryMsg historyMsg = new HistoryMsg();
            historyMsg.setSender(item.getUser_id());
            historyMsg.setMsgId(item.getConvmsgid());
            historyMsg.setTime(item.getMsg_time() + "");
            historyMsg.setContent(item.getContent());
            IMMessage message = IMSDKMessageUtils.translateHistoryMsg(historyMsg, replayID, 3);
            if (message != null) {
                messages.add(message);
            }
        }
        for (ISDPMessage message : MessageTransfer.translate(messages)) {
            ((EnterpriseLivePlayActivity) getParentActivity()).addDanmaku(message);
        }
    }

    @Override
    public void replayLoadComplete(ReplayEntity replayEntity) {
        SmartLivePlayActivity activity = getParentActivity();
        if (activity != null) {
            activity.replayLoadComplete(replayEntity);
        }
    }

    @Override
    public void onVideoSpeedChangeByController() {
        SmartLivePlayActivity activity = getParentActivity();
        if (activity != null) {
            LiveReplaySpeedSheetDialogFragment.newInstance(mSpeed)
                    .show(activity.getSupportFragmentManager(), "replay_speed");
        }
    }

    /** Nothing of the replay's own layout takes taps besides its play controls. */
    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean switchSpeed(float speed) {
        mSpeed = speed;
        presenter.setPlaySpeed(speed);
        return true;
    }
}
