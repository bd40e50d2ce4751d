/*
 * Runs download tasks as an Android service and reports their state by broadcast. Start intents
 * are handed to CommonDownServiceHelper.dealWithOrder together with the task map, this service as
 * listener, the broadcast handler and the shared process options. The helper and the
 * network-change handlers then act on tasks in mTaskMap. Each download callback builds an Intent
 * whose action is the task id made from remote URL and local path, and posts it to a background
 * HandlerThread that sends the broadcast. After a finish callback leaves the map empty, the
 * service stops itself.
 */
package com.nd.smartcan.frame.downservice;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.format.Time;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.datatransfer.DataProcessOptions;
import com.nd.smartcan.datatransfer.SelfException.DuplicateTaskException;
import com.nd.smartcan.datatransfer.download.BaseFileDownLoader;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.datatransfer.process.DefaultDataProcessorForDownFile;
import com.nd.smartcan.frame.util.InnerBaseService;
import com.nd.smartcan.frame.util.NetWorkMonitor;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 
 * 下载服务 , 对外 提供 初始化 ， 停止 resume 下载 广播 ， 通知
 * 
 */
public final class CommonDownService extends InnerBaseService implements
		IDataProcessListener {
	private static final String TAG = "CommonDownService";
	private HandlerThread mThread;
	/**
	 * Created in onCreate and set to null in onDestroy; every callback checks it for null, so
	 * callbacks that arrive after destruction send nothing.
	 */
	private Handler mHandler;
	private static final String CHANNEL_ID = CommonDownService.class.getName();
	/**
	 * Maps task id to task and is shared with CommonDownServiceHelper and the callbacks.
	 * synchronizedMap guards single calls only; iterating needs a lock on the map, as onDestroy
	 * takes.
	 */
	private final Map<String, DownBean> mTaskMap = Collections
			.synchronizedMap(new HashMap<String, DownBean>());
	private DataProcessOptions mDataProcessOptions;
	/**
	 * mCurTime is the wall-clock millis of the last progress broadcast and mDelayTime the minimum
	 * gap between two; with the default 0, every progress callback is broadcast.
	 */
	private long mCurTime = 0;
	private long mDelayTime = 0;
	private NetWorkMonitor.INetWorkStatusChangeListener listener;
	/**
	 * Passed to the helper methods; the callbacks below shadow it with a fresh local Intent each
	 * time.
	 */
	private Intent mIntent = new Intent();

	public CommonDownService() {
		super();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Built on first use and then returned to every helper call, so all tasks share one downloader
	 * and one processor.
	 */
	public DataProcessOptions getDataProcessOptions() {
		if (mDataProcessOptions == null) {
			mDataProcessOptions = new DataProcessOptions.Builder().fileDownloader(new BaseFileDownLoader(getApplicationContext()))
					.dataProcessor(
							new DefaultDataProcessorForDownFile()).build();
		}
		return mDataProcessOptions;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mChannelId = CHANNEL_ID;
		mChannelName = getResources().getString(
				R.string.smartcanframe_commondown_service_notify);
		CommonDownServiceHelper.initializeDown(this);
		// The listener is created once. It logs and swallows exceptions from dealNetChange, so
		// none reaches NetWorkMonitor.
		if (listener == null) {

			LogHandler.w(TAG, "initialize 注册网络监听变化 可用状态");
			// 网络监听
			listener = new NetWorkMonitor.INetWorkStatusChangeListener() {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public void onNetWorkChange(boolean connected) {
					try {
						LogHandler.w(TAG, "触发网络变化 当前网络是" + connected);
						dealNetChange(connected);
					} catch (Exception e) {
						Logger.w(TAG, "网络变化处理异常 " + e.getMessage());
					}

				}

			};
		}
		NetWorkMonitor.instance().registerNetWorkStatusChangeInform(listener);
		
		// Broadcasts are sent from this background thread through DownHanlder; until the handler
		// exists, the callbacks' null checks drop their broadcasts.
		mThread = new HandlerThread("send thread",Process.THREAD_PRIORITY_BACKGROUND);
		mThread.start();
		mHandler = new DownHanlder(mThread.getLooper());
	}

	@TargetApi(5)
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent triggers no order and keeps the previous delay. Otherwise the delay from
		// KEY_BROADCAST_TIME (0 when absent) is stored after the order has been dispatched.
		if (intent != null) {
			CommonDownServiceHelper.dealWithOrder(intent, mTaskMap, this,
					mHandler, mIntent, getDataProcessOptions());
			mDelayTime = intent
					.getLongExtra(CommonDownServiceConstant.KEY_BROADCAST_TIME,
							0);
		}

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		try {
			// 销毁时 去掉网络监听
			NetWorkMonitor.instance().unRegisterNetWorkStatusChangeInform(
					listener);
			// Stops each tracked task, clears the map, then blocks for one second before the
			// handler and the thread are torn down.
			if (mTaskMap != null && mTaskMap.size() > 0) {
				// 停所有任务
				Set<String> keys;
				synchronized (mTaskMap) {
					keys = new HashSet<String>(mTaskMap.keySet());
				}

				// The keys are copied under the map's lock, so entries removed while stopping
				// tasks do not disturb the iteration.
				for (String currentKey : keys) {
					DownBean bean = mTaskMap.get(currentKey);
					if (bean != null) {
						CommonDownServiceHelper.stopTask(bean);
					}

				}
				mTaskMap.clear();
				// 给个容错时间
				Thread.sleep(1000);

			}

			if (mHandler != null) {
				// Pending broadcasts are dropped before the looper quits; after this, mHandler is
				// null, so later callbacks send nothing.
				mHandler.removeMessages(CommonDownServiceConstant.SEND_BROADCAST_MSG);
				mHandler = null;
			}
			if (mThread != null) {
				mThread.quit();
				mThread = null;
			}
			mIntent = null;

		} catch (Exception e) {
			Logger.w(TAG, "销毁服务出现异常，不影响功能，不用理会" + e.getMessage());
		}

		super.onDestroy();
	}

	private final class DownHanlder extends Handler {
		public DownHanlder(Looper looper) {
			super(looper);
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void handleMessage(Message msg) {

			// Only SEND_BROADCAST_MSG carrying an Intent is acted on; a failed sendBroadcast is
			// logged, so the handler thread keeps running for later messages.
			if (msg.what == CommonDownServiceConstant.SEND_BROADCAST_MSG) {
				try {
					if (msg.obj != null && msg.obj instanceof Intent) {
						sendBroadcast((Intent) msg.obj);
					}

				} catch (Exception e) {
					Logger.w(TAG, "发送广播失败--" + e.toString());
				}
			}

		}

	}

	/**
	 * 网络变化
	 * 
	 * @param b
	 */
	private void dealNetChange(boolean b) {

		try {
			// Connected with current type 1 goes to dealWifi, and connected on TYPE_MOBILE goes to
			// dealMobile; disconnected, or connected on any other type, goes to dealNetworkUnused.
			if (b && 1 == NetWorkMonitor.instance().getCurrentType()) {

				CommonDownServiceHelper.dealWifi(mTaskMap, this, mHandler,
						mIntent, getDataProcessOptions());
			} else if (b
					&& NetWorkMonitor.instance().getCurrentType() == ConnectivityManager.TYPE_MOBILE) {
				CommonDownServiceHelper.dealMobile(mTaskMap, this, mHandler,
						mIntent, getDataProcessOptions());

			} else {
				CommonDownServiceHelper.dealNetworkUnused(mTaskMap, mHandler,
						mIntent);
			}

		} catch (Exception e) {
			Logger.w(TAG, "注册网络监听变化 exception" + e.toString());
		}

	}

	@TargetApi(3)
	@Override
	public void onNotifyProgress(String remoteUrl, String localFilePath,
			boolean isDownFile, long progress, long total) {
		if (mHandler != null) {
			Time t = new Time();
			t.setToNow();
			// Example: with mDelayTime 500 and the last broadcast at 1000 ms, a callback at 1300
			// is skipped, and one at 1600 is sent and becomes the new mark. The mark is shared by
			// all tasks, so one download's progress can hold back another's.
			if (t.toMillis(true) - mCurTime >= mDelayTime) {
				this.mCurTime = t.toMillis(true);
				// A new Intent for each message, because the handler thread reads it later and a
				// reused one could change before it is sent.
				Intent mIntent = new Intent();
				mIntent.setAction(CommonDownServiceHelper.generateTaskId(
						remoteUrl, localFilePath));
				mIntent.putExtra(
						CommonDownServiceConstant.BROADCAST_STRING_REMOTE_URL,
						remoteUrl);
				mIntent.putExtra(
						CommonDownServiceConstant.BROADCAST_STRING_LOCAL_PATH,
						localFilePath);
				mIntent.putExtra(
						CommonDownServiceConstant.BROADCAST_BOOL_ISDOWNFILE,
						isDownFile);
				mIntent.putExtra(
						CommonDownServiceConstant.BROADCAST_LONG_PROGRESS,
						progress);
				mIntent.putExtra(
						CommonDownServiceConstant.BROADCAST_LONG_TOTAL, total);
				mIntent.putExtra(
						CommonDownServiceConstant.BROADCAST_DOWNLOAD_STATUS,
						CommonDownServiceConstant.DOWNLOAD_STATUS.DOWNLOADING);

				Message msg = mHandler.obtainMessage();
				msg.what = CommonDownServiceConstant.SEND_BROADCAST_MSG;
				msg.obj = mIntent;
				msg.sendToTarget();
			}

		}

	}

	@Override
	public void onNotifyPostFail(String remoteUrl, String localFilePath,
			boolean isDownFile, Exception e) {

		if (mHandler != null) {
			if (e != null) {
				Logger.w(TAG, e.getMessage());
			}
			String mKey = CommonDownServiceHelper.generateTaskId(remoteUrl,
					localFilePath);
			Intent mIntent = new Intent();
			mIntent.setAction(mKey);
			// A task already in STOP is removed from the map unless the failure is a
			// DuplicateTaskException, which keeps the entry. Any other task is set to AUTO_PAUSE
			// and kept. An id missing from the map is only broadcast.
			if (mTaskMap.containsKey(mKey)) {

				DownBean db = mTaskMap.get(mKey);
				if (db != null) {
					if (db.getStatus() == DownBean.DOWN_STATUS.STOP) {

						if (e != null && e instanceof DuplicateTaskException) {
							// 重复任务不进行移除操作

						} else {
							// 其余的进行移除操作
							CommonDownServiceHelper.removeTask(mKey, mTaskMap);

						}

					} else {
						db.setStatus(DownBean.DOWN_STATUS.AUTO_PAUSE);
					}
				}

			}
			mIntent.putExtra(
					CommonDownServiceConstant.BROADCAST_STRING_REMOTE_URL,
					remoteUrl);
			mIntent.putExtra(
					CommonDownServiceConstant.BROADCAST_STRING_LOCAL_PATH,
					localFilePath);
			mIntent.putExtra(
					CommonDownServiceConstant.BROADCAST_BOOL_ISDOWNFILE,
					isDownFile);
			// Stores the exception object itself, which may be null; receivers read it back as a
			// Serializable.
			mIntent.putExtra(CommonDownServiceConstant.BROADCAST_BOOL_EXCEPTION,
					e);

			/**
			 * 默认是失败
			 */

			mIntent.putExtra(
					CommonDownServiceConstant.BROADCAST_DOWNLOAD_STATUS,
					CommonDownServiceConstant.DOWNLOAD_STATUS.FAIL);

			Message msg = mHandler.obtainMessage();
			msg.what = CommonDownServiceConstant.SEND_BROADCAST_MSG;
			msg.obj = mIntent;
			msg.sendToTarget();

		}

	}

	@Override
	public void onNotifyBeginExecute(String remoteUrl, String localFilePath,
			boolean isDownFile) {

		if (mHandler != null) {
			Intent mIntent = new Intent();
			mIntent.setAction(CommonDownServiceHelper.generateTaskId(remoteUrl,
					localFilePath));
			mIntent.putExtra(
					CommonDownServiceConstant.BROADCAST_STRING_REMOTE_URL,
					remoteUrl);
			mIntent.putExtra(
					CommonDownServiceConstant.BROADCAST_STRING_LOCAL_PATH,
					localFilePath);
			mIntent.putExtra(
					CommonDownServiceConstant.BROADCAST_BOOL_ISDOWNFILE,
					isDownFile);

			mIntent.putExtra(
					CommonDownServiceConstant.BROADCAST_DOWNLOAD_STATUS,
					CommonDownServiceConstant.DOWNLOAD_STATUS.BEGIN);

			Message msg = mHandler.obtainMessage();
			msg.what = CommonDownServiceConstant.SEND_BROADCAST_MSG;
			msg.obj = mIntent;
			msg.sendToTarget();
		}

	}

	@Override
	public void onNotifyPostExecute(String remoteUrl, String localFilePath,
			boolean isDownFile, Object result) {
		if (mHandler != null) {
			String mKey = CommonDownServiceHelper.generateTaskId(remoteUrl,
					localFilePath);
			Intent mIntent = new Intent();
			mIntent.setAction(mKey);
			// The task's state picks the status: AUTO_PAUSE, MANUAL_PAUSE and STOP map to the same
			// names, and any other state maps to FINISH. An id missing from the map gets no status
			// extra.
			if (mTaskMap.containsKey(mKey)) {
				DownBean db = mTaskMap.get(mKey);
				if (db != null) {
					// 自动暂停
					if (db.getStatus() == DownBean.DOWN_STATUS.AUTO_PAUSE) {

						mIntent.putExtra(
								CommonDownServiceConstant.BROADCAST_DOWNLOAD_STATUS,
								CommonDownServiceConstant.DOWNLOAD_STATUS.AUTO_PAUSE);
					} else if (db.getStatus() == DownBean.DOWN_STATUS.MANUAL_PAUSE) {

						mIntent.putExtra(
								CommonDownServiceConstant.BROADCAST_DOWNLOAD_STATUS,
								CommonDownServiceConstant.DOWNLOAD_STATUS.MANUAL_PAUSE);
					} else if (db.getStatus() == DownBean.DOWN_STATUS.STOP) {
						mIntent.putExtra(
								CommonDownServiceConstant.BROADCAST_DOWNLOAD_STATUS,
								CommonDownServiceConstant.DOWNLOAD_STATUS.STOP);

					} else {
						mIntent.putExtra(
								CommonDownServiceConstant.BROADCAST_DOWNLOAD_STATUS,
								CommonDownServiceConstant.DOWNLOAD_STATUS.FINISH);

					}

					// 移除任务 如果在downing或stop状态
					if (db.getStatus() == DownBean.DOWN_STATUS.DOWNING
							|| db.getStatus() == DownBean.DOWN_STATUS.STOP) {
						// Only DOWNING and STOP entries leave the map here; paused entries stay.
						CommonDownServiceHelper.removeTask(mKey, mTaskMap);
					}

				}

			}
			mIntent.putExtra(
					CommonDownServiceConstant.BROADCAST_STRING_REMOTE_URL,
					remoteUrl);
			mIntent.putExtra(
					CommonDownServiceConstant.BROADCAST_STRING_LOCAL_PATH,
					localFilePath);
			mIntent.putExtra(
					CommonDownServiceConstant.BROADCAST_BOOL_ISDOWNFILE,
					isDownFile);

			Message msg = mHandler.obtainMessage();
			msg.what = CommonDownServiceConstant.SEND_BROADCAST_MSG;
			msg.obj = mIntent;
			msg.sendToTarget();


			try {
				// Checked after this task's removal: an empty map means no task is tracked any
				// more, so stopSelf ends the service. A failure here is only logged.
				if (mTaskMap != null && mTaskMap.size() == 0) {
					// 停服务
					Logger.w(TAG , "stopSelf");
					stopSelf();

				}
			} catch (Exception e) {
				Logger.w(TAG , "stopSelf e :" + e.getMessage());
			}

		}

	}

}
