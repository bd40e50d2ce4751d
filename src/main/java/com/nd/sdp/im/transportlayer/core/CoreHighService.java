/*
 * Does in the caller's process the setup that a bound core service would otherwise do. bind hands
 * a connection the shared operator binder, loads the login-info provider and transport manager
 * from their factories, registers a receiver for connectivity changes and unlock events, and sets
 * up the notification channel. unBind disconnects the connection and removes the receiver. The
 * receiver stops the IM link when the network goes away while connected, or asks for an IM restart
 * when disconnected with a network and a known user. All of this state lives in one lazily created
 * instance, and the receiver reads fields that bind must fill first.
 */
package com.nd.sdp.im.transportlayer.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.im.imcore.connect.CoreServiceConnection;
import com.nd.sdp.im.transportlayer.ITransportLayerManager;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.IMLoggerStrategyImp;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.Utils.TransportNetWorkUtils;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.im.transportlayer.enumConst.IMNetwokType;
import com.nd.sdp.im.transportlayer.innnerManager.DefaultNotificationOperator;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 进来的时候会先bind，此时会通过binder给后台注册接收消息的接口。
 * binder需要传context作为参数创建。
 */
public class CoreHighService {

	/**
	 * Created on the first bind and reused for every later connection, including after unBind.
	 */
	private CoreLayerOperatorBinder operatorBinder;

	private ITransportLayerManager transportManager;

	private ILoginInfoProvider loginInfoProvider;

	/**
	 * A single receiver object is reused, so register and unregister always refer to the same
	 * instance.
	 */
	private BroadcastReceiver receiver = new CoreServiceBroadcastReceiver();
	
	/**
	 * Lets repeated binds register only once and lets unBind skip unregistering when nothing was
	 * registered.
	 */
	private boolean receiverRegistered = false;

	static CoreHighService instance;
	public CoreHighService(){
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static CoreHighService getInstance(){
		if(instance == null){
			instance = new CoreHighService();
		}
		return instance;
	}
	/**
	 * A null context or connection makes the call do nothing. The logger strategy is replaced only
	 * while the default one is active, so a strategy set elsewhere is kept. initData runs before
	 * registerReceiver because the receiver reads transportManager and loginInfoProvider as soon
	 * as an event arrives.
	 */
	public  void bind(Context context, CoreServiceConnection connection) {
		if (context == null || connection == null) {
			return;
		}
		// 初始化logger
		if (IMLogger.isDefaultLogger()) {
			Log.i("TPL-CoreHighService", "onCreate" + " IMLogger.setStrategy");
			IMLogger.setStrategy(new IMLoggerStrategyImp(context));
		}
		IMLogger.d("TPL-CoreHighService", "onCreate");
		initData(context, connection);
		registerReceiver(context);
		setupNotificationChannel2();
	}

	public void unBind(Context context, CoreServiceConnection connection) {
		if (context == null || connection == null) {
			return;
		}

		// Only the connection and receiver are released; the binder, provider and manager fields
		// stay, so a later bind reuses them.
		connection.disconnectService();
		unregisterReceiver(context);
	}

	public void stop(Context context) {

	}

	public void start(Context context) {

	}

	/**
	 * Each field is filled once; a connection that holds no operator yet, new or unbound, is
	 * handed the binder through connectService.
	 */
	private void initData(Context context, CoreServiceConnection connection) {
		if (operatorBinder == null) {
			IMLogger.d("TPL-CoreHighService", "initData -> binder ");
			operatorBinder = new CoreLayerOperatorBinder(context);
		}
		if (connection.getCoreLayerOperator() == null) {
			connection.connectService(operatorBinder);
		}
		if (loginInfoProvider == null) {
			IMLogger.d("TPL-CoreHighService", "initData -> mLoginInfoProvider ");
			loginInfoProvider = TransportLayerInnerFactory.getInstance().getLoginInfoProvider();
		}
		if (transportManager == null) {
			IMLogger.d("TPL-CoreHighService", "initData -> mTransportLayerManager ");
			transportManager = TransportLayerFactory.getInstance().getTransportManager();
		}
	}

	private void registerReceiver(Context context) {
		if (!receiverRegistered) {
			IMLogger.d("TPL-CoreHighService", "start registerReceiver");
			// 网络变化
			IntentFilter networkFilter = new IntentFilter();
			networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			networkFilter.addAction(Intent.ACTION_USER_PRESENT);
			// With no permission and no handler, any sender may deliver these broadcasts and
			// onReceive runs on the main thread.
			context.registerReceiver(receiver, networkFilter, null, null);
			receiverRegistered = true;
		}


	}

	private void unregisterReceiver(Context context) {
		if (receiver != null && receiverRegistered) {
			IMLogger.d("TPL-CoreHighService", "start unRegisterReceiver");
			// The flag is cleared before unregisterReceiver, so it already reads false even if
			// that call throws.
			receiverRegistered = false;
			context.unregisterReceiver(receiver);
		}
	}


	private class CoreServiceBroadcastReceiver extends BroadcastReceiver {

		private CoreServiceBroadcastReceiver() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (context == null || intent == null) {
				return;
			}
			String action = intent.getAction();
			IMLogger.d("TPL-CoreHighService", "CoreServiceBroadcastReceiver receive action " + action);
			// CONNECTIVITY_ACTION is matched exactly and ACTION_USER_PRESENT case-insensitively;
			// any other action is ignored.
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action) ||
					Intent.ACTION_USER_PRESENT.equalsIgnoreCase(action)) {
				IMNetwokType netWorkType = TransportNetWorkUtils.getCurrentNetworkType(context);
				// A null network type is treated as no usable network. Only a connectivity change,
				// not an unlock, stops a link that is still connected. Example: Wi-Fi drops while
				// connected, netWorkType is null, stopIM runs, and the restart branch is skipped
				// for this event.
				if (netWorkType == null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION) && transportManager.isConnected()) {
					transportManager.stopIM();
				} else if (transportManager.getConnectionStatus() == IMConnectionLayerStatus.Disconnected) {
					if (netWorkType == null) {
						TransportLogUtils.UploadLogW("TPL-CoreHighService", "network not available");
					} else if (!TextUtils.isEmpty(loginInfoProvider.getUserID())) {
						TransportLayerFactory.getInstance().getNotificationOperator().onNeedRestartIM();
					}
				}
			}
		}
	}

	private void setupNotificationChannel2() {
		// The cast requires the factory's notification operator to be a
		// DefaultNotificationOperator; any other type makes bind throw ClassCastException.
		DefaultNotificationOperator defaultNotificationOperator =
				(DefaultNotificationOperator) TransportLayerFactory.getInstance().getNotificationOperator();
		defaultNotificationOperator.setupNotificationChannel();
	}
}
