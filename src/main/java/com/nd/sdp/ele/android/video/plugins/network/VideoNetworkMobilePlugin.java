package com.nd.sdp.ele.android.video.plugins.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.config.ExtraConfig;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkType;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkUtil;

/**
 * The mobile network notice: when the network changes to a mobile one while an online video
 * plays, the video pauses and the notice asks whether to go on (continue) or stop (cancel).
 */
public class VideoNetworkMobilePlugin extends VideoPlugin implements View.OnClickListener {

    private Button mBtnCancel;
    private Button mBtnContinue;
    private BroadcastReceiver mReceiver;

    public VideoNetworkMobilePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onChange(NetworkUtil.getConnectivityStatus(context));
            }
        };
        getContext().registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onAppDestroy() {
        if (mReceiver != null) {
            getContext().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onAppDestroy();
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mBtnCancel = (Button) findViewById(R.id.btn_cancel_play);
        mBtnContinue = (Button) findViewById(R.id.btn_continue_play);
        if (mBtnCancel != null) {
            mBtnCancel.setOnClickListener(this);
        }
        if (mBtnContinue != null) {
            mBtnContinue.setOnClickListener(this);
        }
    }

    /** The network changed: on a mobile network an online video that plays is paused and the notice shows. */
    public void onChange(NetworkType type) {
        if (!NetworkUtil.isMobileNet(type) || !ExtraConfig.get(getAppId()).isMobileNetTip()) {
            return;
        }
        if (getVideo() == null || getVideo().isLocal() || getVideoState() != VideoState.Playing) {
            return;
        }
        pause();
        show();
    }

    @Override
    public void onClick(View v) {
        hide();
        if (v == mBtnContinue) {
            play();
        } else if (v == mBtnCancel) {
            if (isFullScreen()) {
                setFullScreen(false);
            }
            if (getVideoPlayer() != null) {
                getVideoPlayer().finish();
            }
        }
    }
}
