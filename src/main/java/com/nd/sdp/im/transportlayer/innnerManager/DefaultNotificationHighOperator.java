/*
 * Notification operator that reaches the notify service by handing a new NotifyServiceBinder to
 * the inherited connection instead of starting and binding an Intent, and that disconnects the
 * service when cleared.
 */
package com.nd.sdp.im.transportlayer.innnerManager;

import android.content.Context;

import com.nd.sdp.im.imcore.connect.NotifyServiceBinder;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 负责做InnerMangerApi到Core之间的消息封装
 * 及做Core到 imSdk的消息传递
 * 每个通知需实现本接口内的具体接口实现
 */
public class DefaultNotificationHighOperator extends DefaultNotificationOperator {
	NotifyServiceBinder serviceBinder = null;

	public DefaultNotificationHighOperator(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void setupNotificationChannel() {
		// The null check means the connection is made only once; later calls do nothing.
		if (serviceBinder == null) {
			serviceBinder = new NotifyServiceBinder();
			mServiceConnection.connectService(serviceBinder);
		}
	}

	@Override
	public void clearDelayedNotifications() {
		mServiceConnection.disconnectService();
	}
}
