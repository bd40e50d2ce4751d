/*
 * Shows a screen after a crash that lets the user either look for a newer app version or relaunch
 * the app. Tapping the check button registers this activity for download progress, tests
 * connectivity on a worker thread, then posts an update request whose results come back through an
 * inner command and the download observer callbacks. Every status change funnels into
 * onUpgradeResult, which writes the tip text and progress bar on the UI thread. The skip button
 * schedules a relaunch through the alarm service and ends the process.
 */
package com.nd.apf.update.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.apf.update.Constant;
import com.nd.apf.update.UpdateControl;
import com.nd.apf.update.UpdateControlHelper;
import com.nd.apf.update.builder.DefaultCommand;
import com.nd.apf.update.builder.ICommand;
import com.nd.apf.update.builder.UpdateBuilder;
import com.nd.apf.update.download.DownloadObsManager;
import com.nd.apf.update.download.IDownProgressObserver;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Acts both as the click handler for its two buttons and as the download observer registered under
 * TAG, so progress and status events from the download manager land here.
 */
public class UpgradeOnCrashActivity extends Activity implements IDownProgressObserver, View.OnClickListener {


    private static final String TAG = "UpgradeOnCrashActivity";
    private ProgressBar mProgressBar;
    private TextView mTip;
    private Button mBtnRestart;
    private Button mBtnCheckUpdate;
    /**
     * Created once in onCreate and passed into every update request, so failure and success
     * reports for this screen all come back through this one wrapper.
     */
    private ICommand mUpGradeOnCrashCommand;

    public UpgradeOnCrashActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_common_update_activity_upgrade_on_crash);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mProgressBar.setVisibility(View.INVISIBLE);
        mTip = (TextView) findViewById(R.id.tv_upgraded_tip);
        mBtnRestart = (Button) findViewById(R.id.btn_skip);
        mBtnCheckUpdate = (Button) findViewById(R.id.btn_check_new_version);
        mBtnCheckUpdate.setOnClickListener(this);
        mBtnRestart.setOnClickListener(this);
        mUpGradeOnCrashCommand =  new UpGradeOnCrashCommand(this);
    }

    /**
     * Runs the connectivity test off the main thread and only then hops back to the UI thread to
     * start the check, which itself moves to a worker thread again.
     */
    void checkNetwork() {
        Executor executor = UpdateControl.instance().getExecutor();
        if (executor == null) {
            // A fresh cached pool is created on each call when the update control supplies no
            // executor.
            executor = Executors.newCachedThreadPool();
        }
        executor.execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                // Starts as true so that an exception thrown while reading connectivity still lets
                // the update check go ahead.
                boolean isNetworkAvaliable = true;
                try {
                    isNetworkAvaliable = isOnline();
                } catch (Exception e) {
                    Log.e(TAG, "catch Exception : " + e.getMessage());
                }

                if (isNetworkAvaliable) {
                    runOnUiThread(new Runnable() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void run() {
                            beginCheckUpdateBackground();
                        }
                    });
                } else {
                    onUpgradeResult(getString(R.string.new_common_update_network_unavailable));
                }
            }
        });

    }

    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no active network the result is false; a connecting network counts as online.
        return activeNetwork != null ? activeNetwork.isConnectedOrConnecting() : false;
    }


    /**
     * Every overload funnels here and posts to the UI thread, so it can be called from worker
     * threads and observer callbacks.
     */
    void onUpgradeResult(final String msg, final boolean showProgress, final Constant.COMMAND_FAIL_TYPE type) {
        runOnUiThread(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                // Visibility is applied before the message check below, so an ignored message
                // still changes the progress bar.
                if (showProgress) {
                    mProgressBar.setVisibility(View.VISIBLE);
                } else {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
                String preMsg = "";
                if (mTip.getText() != null) {
                    preMsg = mTip.getText().toString();
                }
                // Keeps a running percentage on screen when a HAVE_DOWNLOADING failure arrives;
                // for example, with the tip showing 42% and that type, the text stays 42%, and the
                // shorter overloads pass a null type so they always overwrite.
                if (isInProgress(preMsg) && Constant.COMMAND_FAIL_TYPE.HAVE_DOWNLOADING.equals(type)) {
                    Log.i(TAG, "UpgradeOnCrashActivity:当前状态不需要更新");
                    return;
                } else {
                    mTip.setText(msg);
                }
            }
        });


    }

    void onUpgradeResult(final String msg, final boolean showProgress) {
        onUpgradeResult(msg, showProgress, null);
    }

    void onUpgradeResult(final String msg) {
        onUpgradeResult(msg, false, null);
    }

    /**
     * A percent sign is taken as the marker of an active download because updateProgress writes
     * its text as the number followed by percent.
     */
    private boolean isInProgress(String msg) {
        if(msg == null || msg.isEmpty()) {
            Log.w(TAG, "isInProgress: the msg text is a invalid string!");
            return false;
        }
        return msg.contains("%");
    }

    @UiThread
    void beginCheckUpdateBackground() {
        Executor executor = UpdateControl.instance().getExecutor();
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                // The target URL and JSON body come from the launching intent's update_url and
                // update_param extras; without an intent both stay empty.
                String url = "";
                String param = "";
                Intent intent = getIntent();
                if (intent != null) {
                    url = intent.getStringExtra("update_url");
                    param = intent.getStringExtra("update_param");
                }

                // The param string is sent as a JSON POST body.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);

                Request request = new Request.Builder().url(url).post(body).build();
                // Flags this request as user-triggered, multi-check and crash-upgrade, with
                // results routed to mUpGradeOnCrashCommand.
                UpdateControl.instance().beginUpdate(new UpdateBuilder.Builder()
                        .context(getApplicationContext())
                        .command(mUpGradeOnCrashCommand)
                        .request(request)
                        .isUserTriggered(true)
                        .isMultiCheck(true)
                        .isUpgradeOnCrash(true)
                        .build());
            }
        });

    }

    @Override
    public void updateProgress(int progress) {
        Log.i(TAG, "updateProgress:" + progress);
        // Shows the value as text such as 37% with the bar visible; that percent sign is what
        // isInProgress later looks for.
        onUpgradeResult(progress + "%", true);
    }

    @Override
    public void updateDownloadStatus(ChainState.DownStatus updateState, Map<String, Object> extras) {
        Log.i(TAG, "updateDownloadStatus: " + updateState);
        switch (updateState) {
            case DOWNLOAD_FAILED:
                onUpgradeResult(getString(R.string.new_common_update_download_file_failed));
                break;
            case DOWNLOAD_FINISH:
                if (extras != null) {
                    Object objIsPatch = extras.get(".KEY_IS_PATCH");
                    Object objLocalFilePath = extras.get(".KEY_LOCAL_FILE_PATH");
                    // Only a finished full package whose extras carry both a Boolean patch flag
                    // and a String path is installed here; a finished patch is left to the
                    // newApkPath lookup below.
                    if(objIsPatch instanceof Boolean && objLocalFilePath instanceof String) {
                        String localFilePath = (String) objLocalFilePath;
                        boolean isPatch = (boolean) objIsPatch;
                        if (!isPatch){
                            Log.i(TAG, "异常升级，全量包下载完成，开始安装");
                            mUpGradeOnCrashCommand.onSuccess(localFilePath);
                        }
                    }
                }
                // falls through to the merged patch check
            case PATCH_SUCCESS:
                // Reached for PATCH_SUCCESS and, by the fall-through, for DOWNLOAD_FINISH too, so
                // a finish event carrying newApkPath also triggers install.
                if (extras != null) {
                    Object object = extras.get("newApkPath");
                    if (object instanceof String) {
                        String apkPath = (String) object;
                        Log.i(TAG, "异常升级，合并增量包成功，开始安装");
                        mUpGradeOnCrashCommand.onSuccess(apkPath);
                    }

                }

                break;
            default:
                break;

        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            if (v.getId() == R.id.btn_check_new_version) {
                // Registers under TAG before any request starts so the first progress callbacks
                // are not missed; onDestroy removes the same key.
                DownloadObsManager.getInstance().addObserver(TAG, this);
                checkNetwork();
            } else if (v.getId() == R.id.btn_skip) {
                // schedule a relaunch of the app, then kill the current process
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                int mPendingIntentId = 0xE9B1;
                // FLAG_CANCEL_CURRENT replaces any earlier pending intent with this request code,
                // so repeated taps leave only the latest relaunch scheduled.
                PendingIntent mPendingIntent = PendingIntent.getActivity(this, mPendingIntentId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                if (mgr != null) {
                    // The launch intent fires 100 ms after now, after the process below has
                    // exited; if the alarm service is unavailable the app exits without a
                    // relaunch.
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                }

                System.exit(-2);


            }
        }
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "UpgradeOnCrashActivity onDestroy");
        // Unregisters by the same TAG key used in onClick, so no further download callbacks reach
        // a destroyed activity.
        DownloadObsManager.getInstance().removeObserver(TAG);
        super.onDestroy();
    }

    /**
     * Wraps a DefaultCommand: the default handling still runs, and this screen's tip text is
     * updated alongside it.
     */
    static class UpGradeOnCrashCommand implements ICommand {
        /**
         * Held weakly so the command, which is passed into the update request, does not keep a
         * closed activity from being collected; each use checks it is still present.
         */
        private WeakReference<UpgradeOnCrashActivity> mActivityRef;
        ICommand mCommand;

        UpGradeOnCrashCommand(UpgradeOnCrashActivity activity) {
            mActivityRef = new WeakReference<>(activity);
            mCommand = new DefaultCommand(activity.getApplicationContext(), true);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onFailed(Constant.COMMAND_FAIL_TYPE type, String message) {
            // Default handling runs first, then the message shown here is derived from the same
            // failure type.
            mCommand.onFailed(type, message);
            if(mActivityRef != null && mActivityRef.get() != null) {
                UpgradeOnCrashActivity context =  mActivityRef.get();
                String failedMessage = UpdateControlHelper.getFailedMessage(context,type);
                // The not-on-wifi tip is swapped for the network-change text on this screen;
                // passing the type on lets onUpgradeResult ignore HAVE_DOWNLOADING while a
                // percentage is shown.
                if(TextUtils.equals(failedMessage,context.getString(R.string.new_common_update_not_wifi_download_tip))) {
                    failedMessage = context.getString(R.string.new_common_update_network_change);
                }
                context.onUpgradeResult(failedMessage,false,type);

            }
        }

        @Override
        public void onSuccess(String apkPath) {
            // The success text is shown before the default command receives the APK path.
            if(mActivityRef != null && mActivityRef.get() != null) {
                String msg = mActivityRef.get().getString(R.string.new_common_update_download_suceess);
                mActivityRef.get().onUpgradeResult(msg);
            }
            mCommand.onSuccess(apkPath);
        }
    }

}
