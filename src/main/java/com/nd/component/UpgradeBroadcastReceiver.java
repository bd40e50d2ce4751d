/*
 * Handles upgrade broadcasts by turning each action into an app-factory call. The
 * set-interrupt-page action registers the named class as the interrupt page and stores the version
 * info, the don't-remind interval and the non-Wi-Fi download flag for the getters. The go action
 * opens the interrupt page, the need-update action forwards the have_new_version flag as an event,
 * and the exit action triggers the exit event. A null intent, a null action or any other action
 * does nothing.
 */
package com.nd.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;

public class UpgradeBroadcastReceiver extends BroadcastReceiver{

	private static final String TAG = UpgradeBroadcastReceiver.class.getSimpleName();

	private HashMap<String, Object> mUpdateVersionInfoMap;
	private String mInterruptPageClassName;
	private int mDontRemindUpdateInterval;
	private boolean mDownInNotWifi;

	public UpgradeBroadcastReceiver() {
		super();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		Logger.d(TAG, "UpgradeBroadcastReceiver onReceive 收到升级通知");
		if (intent == null) {
			return;
		}

		String action = intent.getAction();
		Logger.d(TAG, "UpgradeBroadcastReceiver onReceive 收到升级通知 action = " + action);
		if (action == null) {
			return;
		}

		if ("intent.action.set.interrupt.page.broadcast".equals(action)) {
			Logger.i(TAG, "收到独立升级通知的中断页面信息");
			String interruptPageClassName = intent.getStringExtra(".KEY_INTERRUPT_CLASS_NAME");
			// An empty class name leaves the earlier page registration and field as they were,
			// while the three extras below are still overwritten.
			if (!TextUtils.isEmpty(interruptPageClassName)) {
                mInterruptPageClassName = interruptPageClassName;
                AppFactory.instance().getIApfPage().setInterruptPage("cmp://com.nd.smartcan.appfactory.demo.main_component/newupdate", mInterruptPageClassName, "独立升级页面");
			}
			// Null when the extra is missing; the cast to HashMap is unchecked.
			mUpdateVersionInfoMap = (HashMap<String, Object>) intent.getSerializableExtra(".EXTRA_VERSION_INFO");
            // A missing interval reads as 0, and a missing Wi-Fi flag as false.
            mDontRemindUpdateInterval = intent.getIntExtra("dont_remind_update_interval", 0);
            mDownInNotWifi = intent.getBooleanExtra(".KEY_IS_DOWN_IN_NOT_WIFI", false);
			return;
		}

		if ("intent.action.go.interrupt.page.broadcast".equals(action)) {
            // Opens whatever interrupt page an earlier set-interrupt broadcast registered.
            AppFactory.instance().getIApfPage().goInterruptPage(context);
			return;
		}

		if ("intent.action.need.update.broadcast".equals(action)) {
			boolean hasNewVersion = intent.getBooleanExtra("have_new_version", false);
            // The boolean goes into a map because triggerEvent takes its parameters as a
            // MapScriptable.
            MapScriptable<String, Object> mapParam = new MapScriptable<String, Object>();
            mapParam.put("have_new_version", hasNewVersion);
            AppFactory.instance().getIApfEvent().triggerEvent(context, "cmp://com.nd.smartcan.appfactory.demo.main_component/check_have_new_version", mapParam);
			return;
		}

		if ("intent.action.exit.application.broadcast".equals(action)) {
            // The exit event carries an empty parameter map.
            AppFactory.instance().getIApfEvent().triggerEvent(context, "event_exit_application", new MapScriptable<String, Object>());
		}
	}

	/**
	 * These getters return what the latest set-interrupt broadcast stored on this instance; before
	 * one arrives they give null, 0 or false.
	 */
	public HashMap<String, Object> getUpdateVersionInfoMap() {
		return mUpdateVersionInfoMap;
	}

	public String getInterruptPageClassName() {
		return mInterruptPageClassName;
	}

	public int getDontRemindUpdateInterval(){
		return mDontRemindUpdateInterval;
	}

	public boolean isDownInNotWifi() {
		return mDownInNotWifi;
	}
}
