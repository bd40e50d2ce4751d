/*
 * Shows a prompt over a non-local video that lets the user cancel or continue playback. onCreated
 * must run before any click, since it finds both buttons and registers this object as their
 * listener. show displays the prompt only once per instance, and a cancel click also leaves full
 * screen and finishes the player.
 */
package com.nd.sdp.ele.android.video.plugins.network;

import android.view.View;
import android.widget.Button;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 4G/3G网络下播放视频提醒
 */

public class VideoNetworkSlowPlugin extends VideoPlugin implements View.OnClickListener {
	private Button mBtnCancle; // 取消播放
	private Button mBtnRetry; // 继续播放
	/**
	 * Set only when the prompt is actually shown and never reset here.
	 */
	private boolean mHasNotify = false; // 是否已弹出提示

	public VideoNetworkSlowPlugin(PluginContext context, PluginEntry pluginEntry) {
		super(context, pluginEntry);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void onCreated() {
		super.onCreated();
		mBtnCancle = (Button) findViewById(R.id.btn_cancel_play);
		mBtnRetry = (Button) findViewById(R.id.btn_continue_play);

		mBtnCancle.setOnClickListener(this);
		mBtnRetry.setOnClickListener(this);
	}

	@Override
	public void show() {
		if (mHasNotify) {
			return;
		}

		// Local videos need no network, so no prompt; the flag stays false and a later call may
		// still show it.
		if (getVideo() != null && !getVideo().isLocal()) {
			mHasNotify = true;
			super.show();
		}
	}

	@Override
	public void onClick(View v) {
		// Both buttons hide the prompt; continuing needs nothing more.
		hide();
		if (v == mBtnCancle) {
			if (isFullScreen()) {
				setFullScreen(false);
			}
			if (getVideoPlayer() != null) {
				getVideoPlayer().finish();
			}
		}
	}
}
