/*
 * Turns audio player pause and stop callbacks into one app event, ifaq_event_audio_stop, fired
 * through AppFactory with the dentry id taken from the file path. The start, progress and message
 * callbacks do nothing.
 */
package com.nd.sdp.component.qa_government.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class AudioPlayingStatusListenerForH5 implements BaseAudioPlayer.StatusListener {

	private Context mContext;
	/**
	 * One map is reused for every event, and its dentry_id entry is overwritten each time.
	 */
	private MapScriptable mMapScriptable;

	{
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public AudioPlayingStatusListenerForH5(Context context) {
		mContext = context;
		mMapScriptable = new MapScriptable();
	}

	@Override
	public void onStart(String path) {
	}

	@Override
	public void onPause(String path) {
		triggerStopEvent(path);
	}

	private void triggerStopEvent(String path) {
		String csDentryId = FileUtil.getDenrtyId(path);
		// If no id is derived from the path, no event is fired and nothing is logged.
		if (!TextUtils.isEmpty(csDentryId)) {
			mMapScriptable.put("dentry_id", csDentryId);
			AppFactory.instance().getIApfEvent()
					.triggerEvent(mContext, "ifaq_event_audio_stop", mMapScriptable);
			Log.e("Alex", "AudioPlayingStatusListenerForH5 triggerStopEvent " + mMapScriptable.get("dentry_id"));
		}
	}

	@Override
	public void onStop(String path) {
		triggerStopEvent(path);
	}

	@Override
	public void onCurrentTimeMill(String path, long timeMill) {
	}

	@Override
	public void onMessage(String msg) {
	}

}
