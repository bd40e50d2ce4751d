/*
 * Wraps a reader-library ReaderPlayer as a course player. The constructor builds a
 * ReaderConfiguration from the plugin path. start() stops any current reader, hides the cover view
 * and builds a fresh ReaderPlayer bound to the course player's view id. open() wraps the resource
 * provider in a DocContentProvider and opens it at once if the reader is ready; otherwise
 * onApplicationStart opens the stored provider once the reader reports it has started. Every stop
 * goes through stopAndEncrypt, which encodes a PDF's file before stopping the reader, and
 * onApplicationStop drops the reader reference.
 */
package com.nd.hy.android.platform.course.core.player.reader;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.nd.hy.android.platform.course.core.player.FileCryptHelper;
import com.nd.hy.android.platform.course.core.player.ICoursePlayerContainer;
import com.nd.hy.android.platform.course.core.player.base.AbsPlayer;
import com.nd.hy.android.platform.course.core.player.provider.ResourceProvider;
import com.nd.hy.android.platform.course.core.player.widget.CoursePlayer;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.sdp.ele.android.reader.AppDelegate;
import com.nd.sdp.ele.android.reader.ContentProvider;
import com.nd.sdp.ele.android.reader.ReaderConfiguration;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.imapp.fix.ImAppFix;

public class SimpleReaderPlayer extends AbsPlayer implements PluginApplication.OnApplicationListener<ReaderPlayer> {
	public static final String READER_DEFAULT_PLUGIN = "hy_rd_configuration.xml";
	protected ReaderPlayer mReaderPlayer;
	protected ContentProvider mContentProvider;
	protected ReaderConfiguration mConfiguration;
	protected boolean mFullScreen = false;
	public SimpleReaderPlayer(ICoursePlayerContainer activity, CoursePlayer coursePlayer, String pluginPath) {
		super(activity, coursePlayer);
		initConfiguration(pluginPath);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public void start() {
		// Any reader from an earlier start is stopped, and its PDF encoded, before mReaderPlayer
		// is overwritten below, so the old instance is not left running.
		stop();
		if (mCoverView != null) {
			mCoverView.setVisibility(View.GONE);
		}
		startReaderPlayer();
	}
	
	@Override
	public void stop() {
		stopAndEncrypt(mReaderPlayer);
	}
	
	@Override
	public void open(ResourceProvider contentProvider) {
		// Needs start() to have run first, since mReaderPlayer is used here and on the next line
		// without a null check. The provider is kept in a field so onApplicationStart can open it
		// later if the reader is not ready yet.
		mContentProvider = new DocContentProvider(mReaderPlayer,mUserId, mDelegate, contentProvider);
		if (mReaderPlayer.isReady()) {
			mReaderPlayer.open(mContentProvider);
		}
	}
	
	@Override
	public void setArguments(Bundle arguments) {
		if (mReaderPlayer != null) {
			mReaderPlayer.setArguments(arguments);
		}
	}
	
	private void initConfiguration(String pluginPath) {
		mConfiguration = new ReaderConfiguration.Builder().setPluginPath(pluginPath).build();
	}
	
	/**
	 * <li> Enable ReaderPlayer </li>
	 */
	protected void startReaderPlayer() {
		// The AppDelegate routes the reader's requests for full screen, fragment manager and
		// context to the host container, and mirrors each full-screen change into mFullScreen.
		mReaderPlayer = new ReaderPlayer.Builder()
				.setContainerId(mCoursePlayer.getId())
				.setAppDelegate(new AppDelegate<ICoursePlayerContainer>(mDelegate) {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}
					
					@Override
					public void setFullScreen(boolean fullScreen) {
						SimpleReaderPlayer.this.mDelegate.setFullScreen(fullScreen);
						SimpleReaderPlayer.this.mFullScreen = fullScreen;
					}
					@Override
					public FragmentManager getFragmentManager() {
						return SimpleReaderPlayer.this.mDelegate.getSupportFragmentManager();
					}
					@Override
					public Context getContext() {
						return SimpleReaderPlayer.this.mDelegate.getActivity();
					}
					@Override
					public boolean isFullScreen() {
						return SimpleReaderPlayer.this.mDelegate.isFullScreen();
					}
					@Override
					public void finish(ReaderPlayer player) {
						// Finishing from full screen only forces portrait and leaves full screen,
						// keeping the reader alive; outside full screen the reader is stopped and
						// the host finished.
						if (isFullScreen()) {
							// 在模板下全屏播放时,直接更新状态
							SimpleReaderPlayer.this.mDelegate.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
							SimpleReaderPlayer.this.mDelegate.setFullScreen(false);
						} else {
							// 非模板下,直接关闭播放器
							closePlayer();
						}
					}
				})
				.setConfiguration(mConfiguration)
				.enableBottomViewPlugin(true)
				.build();
		// The listener is attached before start() so that onApplicationStart can open a provider
		// stored by an earlier open() call.
		mReaderPlayer.setOnApplicationListener(this);
		mReaderPlayer.setCoverUrl(getCoverUrl());
		mReaderPlayer.start();
	}
	
	/**
	 * <li> Close ReaderPlayer and its Host </li>
	 */
	private void closePlayer() {
		stopAndEncrypt(mReaderPlayer);
		// With the field cleared, later stop() and setArguments() calls find null and skip the
		// reader.
		mReaderPlayer = null;
		if (mDelegate != null) {
			mDelegate.finish();
		}
	}
	
	/**
	 * <li> 停止播放器并执行加密操作 </li>
	 */
	protected void stopAndEncrypt(ReaderPlayer player) {
		if (player != null) {
			if (player.getDocument() != null) {
				// Only PDF documents are re-encoded, and this happens before player.stop(); other
				// document types are just stopped.
				if (player.getDocument().getDocType() == Document.Type.PDF) {
					FileCryptHelper.encode(player.getDocument().getDocUri());
				} 
			}
			player.stop();
		}
	}
	
	@Override
	public void onApplicationStart(ReaderPlayer application) {
		// Both checks matter: open() may not have been called yet, and onApplicationStop may
		// already have cleared the reader.
		if (mContentProvider != null && mReaderPlayer != null) {
			mReaderPlayer.open(mContentProvider);
		}
	}
	
	@Override
	public void onApplicationStop(ReaderPlayer application) {
		// From here until the next start(), stop() and setArguments() skip the reader.
		mReaderPlayer = null;
	}
}
