/*
 * Shows the enterprise live player and its overlays: a remind layout for loading, closed and
 * pre-live states, an animated line view for audio-only streams, a banner image, a full-screen
 * toggle and a debug label. remindUser is the main entry: it turns the player style plus the
 * broadcast's status and banner flags into which overlay shows. Broadcast and answer-sheet events
 * go on to the host activity as a UserRemindCallback. The current orientation is kept in a field
 * so each animation start uses the right layout.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.play.utils.PlayUtils;
import com.nd.sdp.live.impl.play.widget.remindview.EnterpriseLiveAudioLineView;
import com.nd.sdp.live.impl.play.widget.remindview.EnterpriseLiveRemindLayout;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.sdp.live.impl.play.widget.remindview.UserRemindCallback;
import com.nd.sdp.live.impl.play.widget.remindview.UserRemindInterface;
import com.nd.smartcan.commons.util.logger.Logger;

public class EnterpriseLivePlayerFragment extends SmartLivePlayerFragment {
    private ImageView ivExpands;
    private ImageView ivLiveBanner;
    private TextView tvDebugState;
    private EnterpriseLiveRemindLayout enterpriseLiveRemindLayout;
    private EnterpriseLiveAudioLineView enterpriseLiveAudioLineView;
    private int curPrientation = Configuration.ORIENTATION_PORTRAIT;

    public EnterpriseLivePlayerFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.live_fragment_enterprise_live_player;
    }

    /**
     * Stores the broadcast and ids under fixed bundle keys. The jump style is stored with putLong,
     * so readers must read it as a long.
     */
    public static BaseSmartPlayerFragment newInstance(@NonNull int _jumpStyle, @NonNull final String _bid, final String _bannerPath, final String seat_hid, VideoLiveBroadcast videoLiveBroadcast) {
        BaseSmartPlayerFragment fragment = new EnterpriseLivePlayerFragment();
        Bundle args = new Bundle();
        args.putParcelable("BUNDLE_KEY_BROADCAST", videoLiveBroadcast);
        args.putString("BUNDLE_KEY_BID", _bid);
        args.putLong("BUNDLE_KEY_JUMP_STYLE", _jumpStyle);
        args.putString("BUNDLE_KEY_BANNER_PATH", _bannerPath);
        args.putString("BUNDLE_KEY_SEAT_HID", seat_hid);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wires views from the layout; the fields stay null until this runs, so methods that use them
     * without a null check need the view to exist.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        enterpriseLiveRemindLayout = (EnterpriseLiveRemindLayout) view.findViewById(R.id.url_remind);
        enterpriseLiveAudioLineView = (EnterpriseLiveAudioLineView) view.findViewById(R.id.enterprise_live_audio_view);
        ivLiveBanner = (ImageView) view.findViewById(R.id.iv_live_banner);
        ivExpands = (ImageView) view.findViewById(R.id.iv_expands);
        tvDebugState = (TextView) view.findViewById(R.id.tv_debug_state);

        enterpriseLiveRemindLayout.initReLoadClickInterface(new EnterpriseLiveRemindLayout.ReLoadClickInterface() {
            @Override
            public void relaod() {
                doReload();
            }
        });
        // Any touch on the remind layout toggles the toolbar and the landscape chat panel
        // together. Returning false lets the touch go on to the layout's own handling.
        enterpriseLiveRemindLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (getParentActivity() != null) {
                    boolean isToolsBarShow = getParentActivity().getToolsBarVisibility();
                    getParentActivity().setToolsBarPushAnimation(!isToolsBarShow);
                    getParentActivity().setLandscapeChatFragmentPushAnimation(!isToolsBarShow);
                }
                return false;
            }
        });
        ivExpands.setOnClickListener(this);
    }

    @Override
    public void setVideoLiveBroadcast(VideoLiveBroadcast videoLiveBroadcast) {
        ((UserRemindCallback) act).onSetVideoLiveBroadcast(videoLiveBroadcast);
    }

    /**
     * The network toast shows only for the host-loading style and is dismissed for every other
     * style.
     */
    @Override
    public void remindUser(Style style, VideoLiveBroadcast videoLiveBroadcast, String imageUrl) {

        Logger.d(this.getClass().getSimpleName(), "remindUser = " + style);
        if (style == Style.LIVE_LOADING_IN_ZHUBO) {

            getNetworkRemindToast(act).showRemind(act);
        } else {
            getNetworkRemindToast(act).dismissRemind();
        }

        if (enterpriseLiveRemindLayout != null) {

            // The broadcast status overrides the passed style: 2 forces the closed view with the
            // image, 0 forces the pre-live view with a start-time text built from begin time and
            // duration, and any other value, or no broadcast, uses the style as given.
            if (videoLiveBroadcast != null && videoLiveBroadcast.getBroadcast_status() == 2) {
                enterpriseLiveRemindLayout.switchRemind(Style.LIVE_CLOSED, imageUrl, String.valueOf(bid));
            } else if (videoLiveBroadcast != null && videoLiveBroadcast.getBroadcast_status() == 0) {
                String beginTime = PlayUtils.getDurationString(act, videoLiveBroadcast.getBegin_time(), videoLiveBroadcast.getDuration());
                enterpriseLiveRemindLayout.switchRemind(Style.LIVE_PRE, beginTime, String.valueOf(bid));
            } else {

                enterpriseLiveRemindLayout.switchRemind(style, imageUrl, String.valueOf(bid));
            }
        }

        if (enterpriseLiveAudioLineView != null) {

            // The audio line view shows only while playing an audio-only stream; any other style
            // hides it.
            if (style == Style.PLAY && isAudioLine) {
                enterpriseLiveAudioLineView.init(videoLiveBroadcast, this);
                enterpriseLiveAudioLineView.startAnimation(curPrientation);
                enterpriseLiveAudioLineView.setVisibility(View.VISIBLE);
            } else {

                enterpriseLiveAudioLineView.setVisibility(View.GONE);
            }
        }

        // A banner flag of 1 loads the broadcast's banner path with a default placeholder;
        // otherwise the image is cleared and the plain window background is used.
        if (videoLiveBroadcast != null && videoLiveBroadcast.getShow_banner() == 1) {
            SmartLiveSDPManager.displayImage(ivLiveBanner, videoLiveBroadcast.getBannerPath(), R.drawable.live_host_picture_default);
        } else {
            ivLiveBanner.setImageDrawable(null);
            ivLiveBanner.setBackgroundResource(R.drawable.ndl_live_video_window_background);
        }

        if (style == Style.PLAY) {
            isPalyingStyle = true;
        } else {
            isPalyingStyle = false;
        }

        // Only a style passed in as LIVE_PRE removes the answer sheet; a pre-live view forced by
        // broadcast status 0 does not trigger it.
        if (style == Style.LIVE_PRE) {
            callRemoveAnswerSheetWebPage();
        }
    }

    @Override
    public void setBannerVisibility(int visibility) {

        if (ivLiveBanner != null) {
            ivLiveBanner.setVisibility(visibility);
        }
    }

    /**
     * Setting true starts and shows the audio animation at once. Setting false only updates the
     * flag; the view is hidden the next time remindUser runs with a non-playing style.
     */
    @Override
    public void setIsAudioLine(boolean isAudioLine) {
        this.isAudioLine = isAudioLine;
        if (this.isAudioLine) {

            enterpriseLiveAudioLineView.startAnimation(curPrientation);
            enterpriseLiveAudioLineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void callRemoveAnswerSheetWebPage() {
        ((UserRemindCallback) act).onRemoveAnswerSheetWebPage();
    }

    @Override
    protected UserRemindInterface getUserRemindInterface() {
        return enterpriseLiveRemindLayout;
    }

    /**
     * The expand button asks the host activity to switch orientation; all other clicks go to the
     * superclass.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_expands) {
             VLCEventDao.onEvent("vlc_live_watch", "切换全屏观看");
            if (getParentActivity() != null) {
                getParentActivity().orientation();
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * The expand button is hidden in landscape. The orientation is stored for later starts, and
     * the audio animation is cleared and restarted so it matches the new layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ivExpands.setVisibility(View.GONE);
        } else {
            ivExpands.setVisibility(View.VISIBLE);
        }
        curPrientation = newConfig.orientation;
        enterpriseLiveAudioLineView.clearAnimation();
        enterpriseLiveAudioLineView.startAnimation(newConfig.orientation);
    }

    /**
     * The debug label is shown before the superclass starts its work and hidden only after the
     * superclass finishes.
     */
    @Override
    public void onBgDebugStart() {
        tvDebugState.setVisibility(View.VISIBLE);
        super.onBgDebugStart();
    }

    @Override
    public void onBgDebugFinish() {
        super.onBgDebugFinish();
        tvDebugState.setVisibility(View.GONE);
    }
}
