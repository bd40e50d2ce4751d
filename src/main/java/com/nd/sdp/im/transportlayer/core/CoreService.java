/*
 * Hosts the transport layer's core inside an Android service. On creation it sets up logging, a
 * binder shared across instances that clients receive through onBind, a connectivity and unlock
 * receiver, foreground status chosen by OS level, a JobScheduler job when the last shutdown was
 * not normal, and the notification channel. The static bind, unBind, start and stop helpers wrap
 * the matching Context calls and return early on null arguments. The receiver either stops IM when
 * the network drops while connected, or asks for an IM restart when disconnected with a network
 * and a user ID. onDestroy reads the same normal-shutdown flag, cancelling all jobs when it is set
 * and restarting the service otherwise.
 */
package com.nd.sdp.im.transportlayer.core;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.nd.sdp.im.transportlayer.ITransportLayerManager;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.CoreSharePrefUtils;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.IMLoggerStrategyImp;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.Utils.TransportNetWorkUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator;
import com.nd.sdp.im.transportlayer.detectBekilled.DetectBekilledManager;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.im.transportlayer.enumConst.IMNetwokType;
import com.nd.sdp.im.transportlayer.innnerManager.DefaultNotificationOperator;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

public class CoreService extends Service {
	private static final String TAG = "TPL-CoreService";
	// 核心层操作Binder
	private static ICoreLayerOperator.Stub operatorBinder = null;

	// 网络监听
	private BroadcastReceiver  networkReceiver = new CoreServiceBroadcastReceiver();
	// SharePref
	private CoreSharePrefUtils sharePrefUtils;
	// 用于获取登录信息
	private ILoginInfoProvider loginInfoProvider;
	// transportLayer实例
	private ITransportLayerManager transportManager;

	public CoreService() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static void bind(Context context, ServiceConnection serviceConnection) {
		if (context == null || serviceConnection == null) {
			return;
		}
		try {
			Intent intent = new Intent(context, CoreService.class);
			// BIND_AUTO_CREATE makes the bind create the service when it is not running; any
			// exception is logged and not rethrown.
			context.bindService(intent, serviceConnection, BIND_AUTO_CREATE);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, e.getMessage());
		}
	}

	public static void unBind(Context context, ServiceConnection serviceConnection) {
		if (context == null || serviceConnection == null) {
			return;
		}
		// Unlike bind, nothing here is caught, so an exception from unbindService reaches the
		// caller.
		context.unbindService(serviceConnection);
	}

	public static void stop(Context context) {
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context, CoreService.class);
		context.stopService(intent);
	}

	public static void start(Context context) {
		if (context == null) {
			return;
		}
		// Throwable is caught so a refused startService is only logged and never reaches the
		// caller.
		try {
			Intent intent = new Intent(context, CoreService.class);
			context.startService(intent);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			IMLogger.e(TAG, "start error = " + throwable.getMessage());
		}
	}



	/**
	 * service 不要写任何耗时操作
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// 设置log输出策略
		if(IMLogger.isDefaultLogger()) {
			IMLogger.setStrategy(new IMLoggerStrategyImp(getApplicationContext()));
		}else {
			IMLogger.i(TAG, "IMLogger is no DefaultLogger()");
		}
		IMLogger.i(TAG, "onCreate");
		// initComponents must come first: scheduleJobIfNeeded reads sharePrefUtils, and the
		// receiver's onReceive uses transportManager and loginInfoProvider, all set there.
		initComponents();
		registerNetworkReceiver();
		startForegroundCompat();
		scheduleJobIfNeeded();
		initNotificationChannel();
		// 检测上次是否发生了 被杀的事件
		DetectBekilledManager.getInstance(this).startCheckAlive();
	}

	private void initComponents() {
		// 初始化operatorBinder， operatorBinder将用于client通过binder跟本service进行通信
		if (operatorBinder == null) {
			operatorBinder = new CoreLayerOperatorBinder(getApplicationContext());
		}

		sharePrefUtils = CoreSharePrefUtils.getInstance(this);
		loginInfoProvider = TransportLayerInnerFactory.getInstance().getLoginInfoProvider();
		transportManager = TransportLayerFactory.getInstance().getTransportManager();
		// 初始化统一异常捕获模块
		CrashHandler.getInstance().init();
	}

	private void registerNetworkReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(networkReceiver, filter, null, null);
	}

	/**
	 * 按系统版本将服务设为前台服务
	 */
	private void startForegroundCompat() {
		// API 25 and up gets no foreground call; API 18 to 24 goes foreground with id 666 and
		// starts InnerService now and again after 2 seconds; below 18 it only goes foreground with
		// id 666.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
			IMLogger.i(TAG, "Not Set Service Foreground in " + Build.VERSION.SDK_INT);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			startForeground(666, new Notification());
			InnerService.actionStart(CoreService.this);
			startDelayedInnerService();
		} else {
			startForeground(666, new Notification());
		}
	}

	/**
	 * 延迟2秒再次启动innerService
	 */
	private void startDelayedInnerService() {
		IMLogger.i(TAG, "startDelayedInnerService");
		// The Handler binds to the calling thread's looper; onCreate runs on the main thread, so
		// the delayed start also runs there.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void run() {
				InnerService.actionStart(CoreService.this);
			}
		}, 2000);

	}

	private void scheduleJobIfNeeded(){
		// A false flag means the previous run did not end normally, so job 1002 is scheduled to
		// restart this service through JobSchedulerService.
		boolean normalShutdown = sharePrefUtils.isNormalShutdown();
		IMLogger.i(TAG, "onCreate normalShutdown:" + normalShutdown);
		if(!normalShutdown){
			IMLogger.i(TAG, "onCreate start JobScheduler");
			JobSchedulerOperator.scheduleJob(CoreService.this,1002);
		}else{
			IMLogger.i(TAG, "onCreate start not start Schedule ");
		}
	}


	private void initNotificationChannel() {
		((DefaultNotificationOperator) TransportLayerFactory.getInstance().getNotificationOperator())
				.setupNotificationChannel();
	}

	@Override
	public IBinder onBind(Intent intent) {
		IMLogger.i(TAG,"onBind");
		// 返回operatorBinder，client端通过Binder跟CoreService通信
		return operatorBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		IMLogger.i(TAG,"onUnbind");
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterNetworkReceiver();
		// When the flag is set, every job of the app is cancelled; when it is not, the service
		// calls start on itself.
		boolean normalShutdown = sharePrefUtils.isNormalShutdown();
		IMLogger.i(TAG,"onDestroy:"+normalShutdown);
		if(normalShutdown){
			JobSchedulerOperator.cancelAllJob(this);
		}else{
			start(this);
		}
	}

	private void unregisterNetworkReceiver() {
		if (networkReceiver != null)
			unregisterReceiver(networkReceiver);
	}


	private class CoreServiceBroadcastReceiver extends BroadcastReceiver {
		private CoreServiceBroadcastReceiver() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (context == null || intent == null)
				return;

			String action = intent.getAction();
			IMLogger.d(TAG, "CoreServiceBroadcastReceiver receive action " + action);
			// Example: a connectivity broadcast with no network while connected calls stopIM. An
			// unlock with no network while connected does nothing, because the first branch needs
			// CONNECTIVITY_ACTION and the second needs Disconnected. Disconnected with a network
			// and a non-empty user ID requests a restart.
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)
					|| Intent.ACTION_USER_PRESENT.equalsIgnoreCase(action)) {
				IMNetwokType curNetworkType = TransportNetWorkUtils.getCurrentNetworkType(context);
				// 如果网络断开，且正处于已连接状态，此时停掉连接管理
				if (curNetworkType == null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)
						&& transportManager.isConnected()) {
					transportManager.stopIM();
				} else if (transportManager.getConnectionStatus() == IMConnectionLayerStatus.Disconnected) {
					if (curNetworkType == null) {
						TransportLogUtils.UploadLogW(TAG, "network not available");
					}else if (!TextUtils.isEmpty(loginInfoProvider.getUserID())) {
						TransportLayerFactory.getInstance().getNotificationOperator().onNeedRestartIM();
					}
				}
			}
		}
	}

	/**
	 * Each start command puts this service in the foreground with the same id 666 that CoreService
	 * uses and then stops it at once. onBind throws, so it can only be started, never bound.
	 */
	public static class InnerService extends Service{

		public InnerService() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		public static void actionStart(Context context) {
			Intent innerIntent = new Intent(context, InnerService.class);
			try {
				context.startService(innerIntent);
			} catch (Exception e) {
				e.printStackTrace();
				IMLogger.w(InnerService.class, "actionStart fail msg=" + e.getMessage());
			}
		}

		@Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(666, new Notification());
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

		@Override
		public IBinder onBind(Intent intent) {
			throw new UnsupportedOperationException("Not yet implemented");
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
		}
	}
	}
