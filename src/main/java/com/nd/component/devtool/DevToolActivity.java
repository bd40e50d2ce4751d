/*
 * A developer toolbox screen: initView finds every button, routes all of their clicks to onClick
 * and labels the toggles from current global state, and onClick dispatches by view id to one
 * private action each. Most actions flip process-wide switches held by other classes (log level,
 * console output, WebView core, exception upload, a no-cache request header) or open other pages.
 * The component-version list is fetched on a worker thread and handed back through comVHandler,
 * which onDestroy clears.
 */
package com.nd.component.devtool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.exception.ExceptionReporter;
import com.nd.app.factory.goodquestion.R;
import com.nd.component.ShowPerformListActivity;
import com.nd.component.devtool.fragment.FragLazyComTrackSummary;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.logger.asynLog.PrinterLogHelper;
import com.nd.smartcan.commons.util.system.io.FileUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.BeforeSendHandler;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.List;

/**
 * 功能：开发者模式的工具箱界面
 */
public class DevToolActivity extends Activity implements View.OnClickListener {
	private static final String TAG = DevToolActivity.class.getSimpleName();
	private TextView mTVChangeLogLevel;
	private TextView mTVLightUpdateProcess;
	private TextView mTVShowComponentVersion;
	private TextView mTVLogToConsole;
	private TextView mTVPerformance;
	private TextView mTVWebViewCore;
	private TextView mTVShowWebviewLog;
	private TextView mTVNetMonitor;
	private TextView mTVUIMonitor;
	private TextView mTVShowWebviewX5Version;
	private TextView mTvEnableUploadException;
	private EditText mEtGoPage;
	private TextView mTvGopage;
	private TextView mTvLazyComTracker;
	private TextView mTvHttpCache;
	/**
	 * Static, so the choice outlives this activity and initView can label the button to match;
	 * true means no no-cache header is being added to requests.
	 */
	private static boolean isOpenHttpCache = true;
	private static final String X5_CORE = "x5 core";
	private static final String WEBKIT_CORE = "webkit core";
	/**
	 * Code that the version-loading thread posts to comVHandler; onDestroy removes pending
	 * messages by the same code.
	 */
	private static final int WHAT_COMVHANDLER = 1000;
	/**
	 * The copy folder is created under the app data dir with this name, and the archive path is
	 * that folder path plus ZIP_TAIL.
	 */
	static final String ZIP_FOLDER_NAME = "tempzip";
	static final String ZIP_TAIL = ".zip";
	private static final String URL_PERFORMANCE_MONITOR = "cmp://com.nd.sdp.component.mobile-apm/apm";
	private static final String NET_MONITOR_URL = "cmp://com.nd.sdp.component.nd-net-monitor-component/report_forms";
	/**
	 * initView shows the performance monitor row only if a component with this id exists, and that
	 * row opens URL_PERFORMANCE_MONITOR.
	 */
	private static final String COMID_PERFORMANCE_MONITOR = "com.nd.sdp.component.mobile-apm";
	private LinearLayout mLLPerformanceMonitor;
	/**
	 * Starts false; enableUploadException passes the current value to ExceptionReporter and then
	 * flips it, so successive clicks alternate.
	 */
	private boolean mUploadExceptionEnabled;

	private static final String LAZY_COM_TRACK_OPEN = "open";
	private static final String LAZY_COM_TRACK_CLOSE = "close";
	private static final String KEY_INTERCEPTOR_NO_CACHE = "apf_dev_no_cache_interceptor";
	private static final String LOG_OFF = "OFF";

	private static final String LOG_TRACE = "TRACE";

	private static final String LOG_FATAL = "FATAL";

	private static final String LOG_ERROR = "ERROR";

	private static final String LOG_WARN = "WARN";

	private static final String LOG_INFO = "INFO";

	private static final String LOG_DEBUG = "DEBUG";

	private static final String LOG_ALL = "ALL";

	/**
	 * A single static instance, so the same object can be added to and later removed from
	 * SecurityDelegate; it sets Cache-Control: no-cache on each request it is given.
	 */
	public static BeforeSendHandler sNoCacheHandler = new BeforeSendHandler() {

		@Override
		public void handle(IRequestDelegate requestDelegate) throws ResourceException {
			requestDelegate.setRequestHead("Cache-Control", "no-cache");
		}
	};

	 /**
	  * Built with the no-argument constructor while the activity is being created, so it binds to
	  * that thread's looper; messages from the worker thread are handled there and can show a
	  * dialog.
	  */
	 Handler comVHandler = new Handler() {//NOSONAR

		@Override
		public void handleMessage(Message msg) {
			// The worker may finish after the user has left, so nothing is shown on an activity
			// that is finishing.
			if (isFinishing()) {
				Logger.e(TAG, "DevToolActivity is finished");
				return;
			}
			if (msg.what == WHAT_COMVHANDLER) {
				List<String> comVerList = null;
				// Any other payload leaves comVerList null, and it then takes the same logging
				// branch as an empty list.
				if (msg.obj instanceof List) {
					comVerList = (List<String>) msg.obj;
				}
				if (comVerList != null && !comVerList.isEmpty()) {
					Logger.i(TAG, comVerList.size() + "");

					new MaterialDialog.Builder(DevToolActivity.this).title(getString(R.string.maincomponent_devtool_component_version))
							.items(comVerList).show();
				} else {
					Logger.e(TAG, "the list from ci_dependency is null");
				}
			}
		}

	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maincomponent_activity_devtools);
		initView();
	}

	private void initView() {
		mTVChangeLogLevel = (TextView) findViewById(R.id.btn_devtool_changeLogLevel);
		mTVLogToConsole = (TextView) findViewById(R.id.btn_devtool_logtoConsole);
		mTVPerformance = (TextView) findViewById(R.id.btn_devtool_perform);
		mTVLightUpdateProcess = (TextView) findViewById(R.id.btn_devtool_showLightUpdateProcess);
		mTVShowComponentVersion = (TextView) findViewById(R.id.btn_devtool_showComponentVersion);
		mTVWebViewCore = (TextView) findViewById(R.id.btn_devtool_webview_core);
		mTVShowWebviewX5Version = (TextView) findViewById(R.id.btn_devtool_webview_x5_version);
		mTVNetMonitor = (TextView) findViewById(R.id.btn_devtool_net_monitor);
		mTVUIMonitor = (TextView) findViewById(R.id.btn_devtool_UI_monitor);
		mTVShowWebviewLog = (TextView) findViewById(R.id.btn_devtool_showWebviewLog);
		mTvEnableUploadException = (TextView) findViewById(R.id.btn_devtool_enbale_upload_exception);
		mTvGopage = (TextView) findViewById(R.id.btn_devtool_gopage_for_qa);
		mEtGoPage = (EditText) findViewById(R.id.et_devtool_gopage_for_qa);
		mLLPerformanceMonitor = (LinearLayout) findViewById(R.id.ll_performance_monitor);
		mTvLazyComTracker = (TextView) findViewById(R.id.btn_devtool_lazy_com_tracker);
		mTvHttpCache = (TextView) findViewById(R.id.btn_http_cache);

		mTVChangeLogLevel.setOnClickListener(this);
		mTVLogToConsole.setOnClickListener(this);
		mTVPerformance.setOnClickListener(this);
		mTVLightUpdateProcess.setOnClickListener(this);
		mTVShowComponentVersion.setOnClickListener(this);
		mTVWebViewCore.setOnClickListener(this);
		mTVNetMonitor.setOnClickListener(this);
		mTVUIMonitor.setOnClickListener(this);
		mTVShowWebviewLog.setOnClickListener(this);
		mTVShowWebviewX5Version.setOnClickListener(this);
		mTvEnableUploadException.setOnClickListener(this);
		mTvGopage.setOnClickListener(this);
		mLLPerformanceMonitor.setOnClickListener(this);
		mTvLazyComTracker.setOnClickListener(this);
		mTvHttpCache.setOnClickListener(this);

		//监控分析
		findViewById(R.id.btn_devtool_lazy_com_tracker_viewer).setOnClickListener(this);
		findViewById(R.id.btn_devtool_generate_scheme_url).setOnClickListener(this);
		mTvSendDataZip2Me = (TextView) findViewById(R.id.btn_devtool_send_data_zip);
		mTvSendDataZip2Me.setOnClickListener(this);

		// The row is made visible only when the monitor component is present; otherwise its
		// visibility is left as the layout sets it.
		if (AppFactory.instance().getIApfComponent().componentExist(COMID_PERFORMANCE_MONITOR)) {
			mLLPerformanceMonitor.setVisibility(View.VISIBLE);
		}

		// Each label shows the action a click will take, so when console output is already on, the
		// button offers to close it.
		if (PrinterLogHelper.shouldConsoleOutput()) {
			mTVLogToConsole.setText(R.string.maincomponent_devtool_close_log_console);
		} else {
			mTVLogToConsole.setText(R.string.maincomponent_devtool_open_log_console);
		}
		if (isOpenHttpCache) {
			mTvHttpCache.setText(R.string.maincomponent_close_http_cache);
		} else {
			mTvHttpCache.setText(R.string.maincomponent_open_http_cache);
		}

	}

	@Override
	public void onClick(View view) {

		// Ids are matched in an if/else chain, and an id that is not listed does nothing.
		if (view != null) {
			int id = view.getId();
			if (id == R.id.btn_devtool_changeLogLevel) {
				//change log level
				changeLogLevel();
			} else if (id == R.id.btn_devtool_logtoConsole) {
				//open / close log console
				openOrCloseLogToConsole();
			} else if (id == R.id.btn_devtool_perform) {
				//show performance information
				showPerformance();
			} else if (id == R.id.btn_devtool_showComponentVersion) {
				//show all component
				showComponentsVersion();
			} else if (id == R.id.btn_devtool_showLightUpdateProcess) {
				//show LightUpdateProcess
				showLightAppUpdateProcess();
			} else if (id == R.id.btn_devtool_webview_core) {
				//change webViewCore
				changeWebViewCore();
			} else if (id == R.id.btn_devtool_webview_x5_version) {
				//show x5 version
				showX5Version();
			} else if (id == R.id.btn_devtool_net_monitor) {
				//show network monitor
				showNetMonitorPage();
			} else if (id == R.id.btn_devtool_UI_monitor) {
				showUIMonitor();
			} else if (id == R.id.btn_devtool_showWebviewLog) {
				//show webview log
				showWebViewLog();
			} else if (id == R.id.btn_devtool_gopage_for_qa) {
				goPageForQA();
			} else if (id == R.id.ll_performance_monitor) {
				showPerformanceMonitor();
			} else if (id == R.id.btn_devtool_enbale_upload_exception) {
				enableUploadException();
			} else if (id == R.id.btn_devtool_lazy_com_tracker) {
				switchLazyComTracker();
			} else if (id == R.id.btn_devtool_lazy_com_tracker_viewer) {
				openLazyComTrackViewer();
			} else if (id == R.id.btn_devtool_send_data_zip) {
				sendDataZip2Myself();
			} else if (id == R.id.btn_devtool_generate_scheme_url) {
				openSchemeGenerateActivity();
			} else if (id == R.id.btn_http_cache) {
				setHttpCache();
			} else {
				//do nothing
			}

		}
	}

	/**
	 * 设置开启关闭http拦截器缓存
	 */
	private void setHttpCache() {
		// The flag is flipped first, and then the label, toast and request pipeline are made to
		// match it. Opening the cache removes the no-cache handler; closing it adds the handler,
		// so every later request through SecurityDelegate asks for fresh data.
		isOpenHttpCache = !isOpenHttpCache;
		if (isOpenHttpCache) {
			mTvHttpCache.setText(R.string.maincomponent_close_http_cache);
			Toast.makeText(this, R.string.maincomponent_has_open_http_cache, Toast.LENGTH_SHORT).show();
		}else {
			mTvHttpCache.setText(R.string.maincomponent_open_http_cache);
			Toast.makeText(this, R.string.maincomponent_has_close_http_cache, Toast.LENGTH_SHORT).show();
		}
		if (isOpenHttpCache) {
			SecurityDelegate.getInstance().deleteBeforeSendHandler(sNoCacheHandler);
		} else {
			SecurityDelegate.getInstance().addBeforeSendHandler(sNoCacheHandler);
		}
	}

	private void openSchemeGenerateActivity() {
		startActivity(new Intent(this, SchemeGenerateActivity.class));
	}

	private TextView mTvSendDataZip2Me;

	private void sendDataZip2Myself() {
		//获取私有目录数据
		File fileDir = getFilesDir();
		if (fileDir == null) {
			Logger.w(TAG, "sendDataZip2Myself: cannot get the data folder");
		} else {

			// The names are only logged, to record what will be copied.
			String[] nameList = fileDir.list();
			for (String fileName : nameList) {
				Logger.i(TAG, "file waiting for compress:" + fileName);
			}

			//复制文件
			String targetFolder = ProtocolUtils.getDataDir(this, ZIP_FOLDER_NAME);
			// For example, if the data folder resolves to /x/tempzip, the archive is written to
			// /x/tempzip.zip, next to the folder rather than inside it.
			String targetFile = targetFolder + ZIP_TAIL;
			File target = new File(targetFolder);

			// Answers yes to every replace callback from copyDir.
			FileUtils.OnReplaceListener repListener = new FileUtils.OnReplaceListener() {

				@Override
				public boolean onReplace() {
					return true;
				}
			};
			if (FileUtils.copyDir(fileDir, target, repListener)) {
				Toast.makeText(this, "The copy of the file is finished", Toast.LENGTH_SHORT).show();
			}

			//压缩
			if (DevToolActivityHelper.zipFileAtPath(targetFolder, targetFile)) {
				Toast.makeText(this, "The compress of the file is finished", Toast.LENGTH_SHORT).show();
			}


			if (DevToolActivityHelper.sendFile2IM(new File(targetFile))) {
				Toast.makeText(this, "zip file has sent to the chat list of yourself", Toast.LENGTH_SHORT).show();
			}

		}
	}

	void openLazyComTrackViewer() {
		Intent intent = new Intent(this, DevToolFragmentActivity.class);
		// Passes the summary fragment's tag under KeyFirstFragmentTag to the host activity.
		intent.putExtra("KeyFirstFragmentTag", FragLazyComTrackSummary.TAG);
		startActivity(intent);
	}

	private void showPerformanceMonitor() {
		AppFactory.instance().getIApfPage().goPage(this, URL_PERFORMANCE_MONITOR);
	}

	private void showX5Version() {
		// Shows two numbers: the TBS core version from QbSdk and the TBS SDK version from WebView;
		// both are logged and toasted.
		int version = QbSdk.getTbsVersion(getApplicationContext());
		int sdkverion = WebView.getTbsSDKVersion(getApplicationContext());
		final String message = "tbs sdk version " + sdkverion + "\ntbs core version: " + version;
		Logger.i(TAG, message);
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	private void showWebViewLog() {
		startActivity(new Intent(this, WebviewLogActivity.class));
	}

	private void showPerformance() {
		startActivity(new Intent(this, ShowPerformListActivity.class));
	}

	private void showLightAppUpdateProcess() {
		startActivity(new Intent(this, LightAppUpdateLogActivity.class));

	}

	private void showNetMonitorPage() {
		AppFactory.instance().goPage(this, NET_MONITOR_URL);
	}

	private void showUIMonitor() {
		startActivity(new Intent(this, UIMonitorActivity.class));
	}

	private void showComponentsVersion() {

		// The list is fetched on a new thread named TAG, so the UI thread does not wait; the
		// result comes back as a WHAT_COMVHANDLER message.
		new Thread(new Runnable() {

			@Override
			public void run() {
				List<String> comVerList = DevToolActivityHelper.getComponentFromCI();

				Message msg = new Message();
				msg.what = WHAT_COMVHANDLER;
				msg.obj = comVerList;
				// The field is read once into a local because onDestroy can set it to null between
				// the check and the send.
				Handler handler = comVHandler;
				if (handler != null) {
					handler.sendMessage(msg);
				}
			}
		}, TAG).start();
	}

	private void changeLogLevel() {

		// The index picked in the dialog maps straight back into this array; for example, which 2
		// selects INFO, and that string goes to setLogConfig.
		final String[] items = {LOG_ALL, LOG_DEBUG, LOG_INFO, LOG_WARN, LOG_ERROR, LOG_FATAL, LOG_TRACE, LOG_OFF};

		new MaterialDialog.Builder(this).title(getString(R.string.maincomponent_devtool_loglevel)).items(items)
				.itemsCallback(new MaterialDialog.ListCallback() {
					@Override
					public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
						DevToolActivityHelper.setLogConfig(items[which]);
						Toast.makeText(DevToolActivity.this, getString(R.string.maincomponent_devtool_loglevel) + " " + items[which], Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}
				}).show();
	}

	private void openOrCloseLogToConsole() {

		// Toggles the shared console flag, then reads it back to pick the toast and the next
		// button label.
		PrinterLogHelper.setShouldConsoleOutput(!PrinterLogHelper.shouldConsoleOutput());

		if (PrinterLogHelper.shouldConsoleOutput()) {
			Toast.makeText(this, R.string.maincomponent_devtool_open_log_console, Toast.LENGTH_SHORT).show();
			mTVLogToConsole.setText(R.string.maincomponent_devtool_close_log_console);
		} else {
			Toast.makeText(this, R.string.maincomponent_devtool_close_log_console, Toast.LENGTH_SHORT).show();
			mTVLogToConsole.setText(R.string.maincomponent_devtool_open_log_console);
		}

	}

	private void changeWebViewCore() {
		final String[] items = new String[]{WEBKIT_CORE, X5_CORE};
		new MaterialDialog.Builder(this).title(getString(R.string.maincomponent_devtool_webview_core_select)).items(items)
				.itemsCallback(new MaterialDialog.ListCallback() {
					@Override
					public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
						// Index 0 (webkit core) clears the global WebViewConst.isUseX5 flag and
						// index 1 (x5 core) sets it; any other index only dismisses the dialog.
						if (which == 0) {
							WebViewConst.isUseX5 = false;
							Toast.makeText(DevToolActivity.this, getString(R.string.maincomponent_devtool_webview_core_changed) + " " + items[which], Toast.LENGTH_SHORT).show();
						} else if (which == 1) {
							WebViewConst.isUseX5 = true;
							Toast.makeText(DevToolActivity.this, getString(R.string.maincomponent_devtool_webview_core_changed) + " " + items[which], Toast.LENGTH_SHORT).show();
						}
						dialog.dismiss();
					}
				}).show();
	}

	private void enableUploadException() {
		// The toast shows the value just applied, and then the flag flips for the next click.
		ExceptionReporter.setEnabled(mUploadExceptionEnabled);
		Toast.makeText(this, getString(R.string.maincomponent_devtool_enable_upload_exception_toast) + mUploadExceptionEnabled,
				Toast.LENGTH_SHORT).show();

		mUploadExceptionEnabled = !mUploadExceptionEnabled;
	}

	private void switchLazyComTracker() {
		// Only opens DevtoolPreferenceActivity.
		Intent intent = new Intent(this, DevtoolPreferenceActivity.class);
		startActivity(intent);
	}

	private void goPageForQA() {
		// The typed text, even if empty, is passed as-is to goPage as the page url.
		String pageurl = mEtGoPage.getText().toString();
		AppFactory.instance().getIApfPage().goPage(this, pageurl);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		mTVChangeLogLevel = null;
		mTVLogToConsole = null;
		mTVLightUpdateProcess = null;

		mTVPerformance = null;
		mTVShowComponentVersion = null;
		mTVWebViewCore = null;
		mTVNetMonitor = null;
		// Removing pending messages and nulling the handler means a version list that arrives
		// after destroy is never shown: the worker sees the null field and skips sending.
		if (comVHandler != null) {
			comVHandler.removeMessages(WHAT_COMVHANDLER);
		}
		comVHandler = null;
	}

}
