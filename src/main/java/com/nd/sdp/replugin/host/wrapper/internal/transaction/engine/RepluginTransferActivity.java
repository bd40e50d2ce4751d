/*
 * Shows the download and install dialogs for one plugin load and sends the user's choices back to
 * the loader. A caller passes a progress subject and a control subject through setProgressSubject.
 * listenerProgressTask adds a 20 second timeout, drops CONTROLLING heartbeats and thins PROGRESS
 * updates, and the subscriber maps each Period to a dialog action. At CHECK_DOWNLOAD the storage
 * permission is checked, through the permission prompt or the app settings screen if needed.
 * checkWifiAndDownload then emits true or null on the control subject, or asks the user about a
 * non-Wi-Fi download; errors and cancels go to the control subject with onError and the activity
 * finishes.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.engine;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.replugin.host.wrapper.capability.IAppCapability;
import com.nd.sdp.replugin.host.wrapper.capability.Period;
import com.nd.sdp.replugin.host.wrapper.constants.PluginInfoCheckCode;
import com.nd.sdp.replugin.host.wrapper.internal.exception.PluginFetchException;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.bean.Progress;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.UITask;
import com.nd.sdp.replugin.host.wrapper.utils.LogX;
import com.nd.sdp.replugin.host.wrapper.utils.MaterialDialogUtils;
import com.nd.sdp.replugin.host.wrapper.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public class RepluginTransferActivity extends Activity {

    /**
     * 权限请求相关常量
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final int REQUEST_DRAW_OVERLAYS = 2;
    /**
     * Both storage permissions are requested together, but only WRITE_EXTERNAL_STORAGE is checked
     * afterwards, and only grantResults[0] (the write permission) decides the outcome.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Minimum gap in milliseconds between PROGRESS updates passed to the dialog; other periods are
     * not throttled.
     */
    public static final int THROTTLE_TIME = 1000;

    /**
     * Created lazily by getProgressDialog and reused for the rest of the activity's life.
     */
    private MaterialDialog progressDialog;
    /**
     * Created lazily by getInstallDialog and reused for the rest of the activity's life.
     */
    private MaterialDialog installDialog;
    /**
     * Plugin description from the launch intent, prefixed to the download dialog text; stays empty
     * when the extra is absent.
     */
    private String pluginDesc = "";
    /**
     * Guards setCancelListener so the cancel listener is attached once, although
     * READY_START_DOWNLOAD and every PROGRESS update call it.
     */
    private boolean mIsSetOnCancelListener = false;
    /**
     * Subscription to the filtered progress stream; cancelled in onDestroy.
     */
    private Subscription mSubscription;
    /**
     * Heartbeat that keeps the progress timeout alive while the network dialog waits; cancelled on
     * any dialog button or in onDestroy.
     */
    private Subscription mControllingSubscription;
    /**
     * This field and the three after it hold the arguments of checkDownload while the permission
     * prompt or settings screen is open, so the asynchronous result callbacks can resume with
     * checkWifiAndDownload.
     */
    Progress<Period> progress;
    BehaviorSubject<Boolean> controlSubject;
    IAppCapability appCapability;
    BehaviorSubject<Progress<Period>> progressSubject;

    public RepluginTransferActivity() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        LogX.logDebug("TAG_REPLUGIN_WRAPPER", "Lifecycle-onCreate");
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Only the description extra is read here; the subjects arrive later through
        // setProgressSubject.
        if(null != intent && intent.hasExtra("INTENT_KEY_PLUGIN_DESC")) {
            pluginDesc = intent.getStringExtra("INTENT_KEY_PLUGIN_DESC");
        }
    }

    public MaterialDialog getProgressDialog() {
        // content is built on each call but only used when the dialog is first created.
        final String content = pluginDesc + getString(R.string.constants_plugin);
        if (null == progressDialog) {
            progressDialog = MaterialDialogUtils.createProgressDialog(this,
                    getResources().getString(R.string.dialog_download_title),
                    getResources().getString(R.string.dialog_download_content, content));
        }

        return progressDialog;
    }

    public MaterialDialog getInstallDialog() {
        if (null == installDialog) {
            installDialog = MaterialDialogUtils.createUltimateProgressDialog(this,
                    getResources().getString(R.string.dialog_install_title),
                    getResources().getString(R.string.dialog_install_content));
        }

        return installDialog;
    }

    @Override
    protected void onDestroy() {
        LogX.logInfo("TAG_REPLUGIN_WRAPPER", "RepluginTransferActivity-onDestroy");
        super.onDestroy();
        if(null != mSubscription) {
            mSubscription.unsubscribe();
        }
        if(null != mControllingSubscription) {
            mControllingSubscription.unsubscribe();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogX.logInfo("TAG_REPLUGIN_WRAPPER", "RepluginTransferActivity-onNewIntent");
        super.onNewIntent(intent);
    }

    /**
     * Subscribes to the progress stream on the main thread and drives the dialogs from each
     * Period. PAUSE, FAILED, COMPLETE and stream errors dismiss both dialogs and finish the
     * activity; CHECK_DOWNLOAD hands control to the permission and network checks.
     */
    public void setProgressSubject(final IAppCapability appCapability, final BehaviorSubject<Boolean> controlSubject, @NonNull final BehaviorSubject<Progress<Period>> progressSubject) {
        mSubscription = listenerProgressTask(controlSubject, progressSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Progress<Period>>() {
                    @Override
                    public void call(Progress<Period> progressTask) {
                        // Both dialogs are fetched on every event, so the first event creates them
                        // and later events reuse the same instances.
                        MaterialDialog progressDialog = getProgressDialog();
                        MaterialDialog installDialog = getInstallDialog();

                        switch (progressTask.period) {
                            case FETCH_VERSION:
                                progressDialog.setContent(R.string.dialog_download_title);
                                progressDialog.show();
                                break;

                            case READY_START_DOWNLOAD:
                                setCancelListener(progressDialog, controlSubject);
                                break;

                            case CHECK_DOWNLOAD:
                                checkDownload(progressTask, controlSubject, appCapability, progressSubject);
                                break;

                            case PROGRESS:
                                // Attached here too, so a stream that skips READY_START_DOWNLOAD
                                // still gets a cancel listener; the flag turns repeat calls into
                                // no-ops.
                                setCancelListener(progressDialog, controlSubject);
                                MaterialDialogUtils.setProgressDialogProgress(progressDialog, progressTask.progress);
                                break;

                            case INSTALL:
                                MaterialDialogUtils.dismissProgressDialog(progressDialog);
                                MaterialDialogUtils.showDialog(installDialog);
                                break;

                            case PAUSE:
                            case FAILED:
                                MaterialDialogUtils.dismissProgressDialog(progressDialog);
                                MaterialDialogUtils.dismissProgressDialog(installDialog);
                                // Only the exception message is shown; a PAUSE or FAILED without
                                // an exception closes silently.
                                if(progressTask.exception != null) {
                                    ToastUtils.showToastWithMessage(progressTask.exception.getMessage());
                                }
                                finish();
                                break;
                            case COMPLETE:
                                MaterialDialogUtils.dismissProgressDialog(progressDialog);
                                MaterialDialogUtils.dismissProgressDialog(installDialog);
                                finish();
                                break;
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // A TimeoutException comes from the 20 second timeout in
                        // listenerProgressTask, whose doOnError has already passed it to the
                        // control subject.
                        if(throwable instanceof TimeoutException) {
                            ToastUtils.showToast(getString(R.string.ndplugin_timeout));
                        }
                        MaterialDialogUtils.dismissProgressDialog(progressDialog);
                        MaterialDialogUtils.dismissProgressDialog(installDialog);
                        finish();
                    }
                });
    }

    /**
     * Cancelling the progress dialog ends the control subject with an error carrying the EMPTY
     * code name and closes the activity.
     */
    void setCancelListener(MaterialDialog progressDialog, final BehaviorSubject<Boolean> controlSubject) {
        if (!mIsSetOnCancelListener) {
            mIsSetOnCancelListener = true;
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    controlSubject.onError(new PluginFetchException(PluginInfoCheckCode.EMPTY.name()));
                    finish();
                }
            });
        }
    }

    @NonNull
    Observable<Progress<Period>> listenerProgressTask(final BehaviorSubject<Boolean> controlSubject, @NonNull BehaviorSubject<Progress<Period>> progressSubject) {
        // If no item arrives for 20 seconds the stream fails with TimeoutException. The
        // CONTROLLING heartbeat resets this clock, which is why the CONTROLLING filter sits after
        // the timeout and not before it.
        return progressSubject.timeout(20, TimeUnit.SECONDS)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Forwards any stream error, including the timeout, to the control
                        // subject, so the loader side learns of it as well as the UI.
                        controlSubject.onError(throwable);
                    }
                })
                .filter(new Func1<Progress<Period>, Boolean>() {
                    @Override
                    public Boolean call(Progress<Period> uiTaskProgressTask) {
                        // CONTROLLING items only keep the timeout alive and have no dialog action.
                        return uiTaskProgressTask.period != Period.CONTROLLING;
                    }
                })
                .filter(new Func1<Progress<Period>, Boolean>() {
                    // Time of the last item that arrived more than THROTTLE_TIME after the
                    // previous stored time; starting at 0 lets the first PROGRESS through.
                    private long lastMillis = 0;

                    @Override
                    public Boolean call(Progress<Period> uiTaskProgressTask) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long distance = currentTimeMillis - lastMillis;
                        // Any period refreshes lastMillis once the gap exceeds 1000 ms: a PROGRESS
                        // at T passes, one at T+400 is dropped (gap 400), and one at T+1200 passes
                        // (gap 1200).
                        if (distance > THROTTLE_TIME) {
                            lastMillis = currentTimeMillis;
                        }
                        // Non-PROGRESS items always pass, so terminal periods are never throttled
                        // away.
                        return uiTaskProgressTask.period != Period.PROGRESS || distance > THROTTLE_TIME;
                    }
                });
    }

    /**
     * check the storage permission, and then download
     */
    private void checkDownload(final Progress<Period> progress, final BehaviorSubject<Boolean> controlSubject, final IAppCapability appCapability, final BehaviorSubject<Progress<Period>> progressSubject) {
        // Only WRITE_EXTERNAL_STORAGE is checked; when it is granted the flow continues at once.
        int per = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (per != PackageManager.PERMISSION_GRANTED) {
            // Saved for onRequestPermissionsResult or onActivityResult, which resume the flow with
            // these values.
            this.progress = progress;
            this.controlSubject = controlSubject;
            this.appCapability = appCapability;
            this.progressSubject = progressSubject;

            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        } else {
            checkWifiAndDownload(progress, controlSubject, appCapability, progressSubject);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                // An empty grantResults array counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkWifiAndDownload(progress, controlSubject, appCapability, progressSubject);
                } else {
                    // 用户勾选了不再询问 提示用户手动打开
                    boolean isNotLoan = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // When the system would still show a rationale, the denial ends this load: the
                    // control subject gets an error and the activity closes. Otherwise the app
                    // details settings screen is opened and onActivityResult checks the permission
                    // again.
                    if (isNotLoan) {
                        LogX.logInfo("TAG_REPLUGIN_WRAPPER", "download permission checked failed");
                        controlSubject.onError(new PluginFetchException("download permission checked failed"));
                        finish();
                    } else {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, REQUEST_EXTERNAL_STORAGE);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                // The settings screen returns no grant result, so the permission is read again
                // here.
                int per = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (per == PackageManager.PERMISSION_GRANTED) {
                    checkWifiAndDownload(progress, controlSubject, appCapability, progressSubject);
                } else {
                    LogX.logInfo("TAG_REPLUGIN_WRAPPER", "download permission checked failed");
                    controlSubject.onError(new PluginFetchException("download permission checked failed"));
                    finish();
                }
                break;
        }
    }

    /**
     * Needs an NDPluginInfo under PLUGIN_INFO and a UITask under PLUGIN_TASK in progress.extras;
     * if either is missing or of another type, null is emitted on the control subject. On Wi-Fi,
     * or when the task sets disableDownloadHint, true is emitted at once; otherwise the user is
     * asked through a network dialog.
     */
    private void checkWifiAndDownload(final Progress<Period> progress, final BehaviorSubject<Boolean> controlSubject, final IAppCapability appCapability, final BehaviorSubject<Progress<Period>> progressSubject) {
        Object pluginObj = progress.extras.get("PLUGIN_INFO");
        if (pluginObj != null && pluginObj instanceof NDPluginInfo) {
            NDPluginInfo pluginInfo = (NDPluginInfo) pluginObj;

            Object taskObj = progress.extras.get("PLUGIN_TASK");
            if(taskObj != null && taskObj instanceof UITask) {
                UITask uiTask = (UITask) taskObj;
                if (appCapability.isWifiConnected()) {
                    controlSubject.onNext(true);
                } else {
                    if (uiTask.disableDownloadHint) {
                        controlSubject.onNext(true);
                    } else {
                        // The progress dialog is dismissed so the network dialog is the only one
                        // on screen.
                        MaterialDialogUtils.dismissProgressDialog(progressDialog);
                        // A heartbeat every 5 seconds keeps the 20 second progress timeout from
                        // firing while the user reads the dialog. It is stopped on any button
                        // click or when the activity is destroyed.
                        final Subscription controllingSubscription = Observable.interval(5, TimeUnit.SECONDS)
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long tick) {
                                        // The same Progress object is reused with its period set
                                        // to CONTROLLING, which listenerProgressTask filters out
                                        // before the UI sees it.
                                        progress.period = Period.CONTROLLING;
                                        progressSubject.onNext(progress);
                                    }
                                });
                        // Also kept in a field, so onDestroy can stop it if the activity goes away
                        // before a button is pressed.
                        mControllingSubscription = controllingSubscription;

                        MaterialDialog.SingleButtonCallback cb = new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                controllingSubscription.unsubscribe();
                                // POSITIVE lets the download go on and keeps the activity open for
                                // later progress; any other button aborts with the NETWORK_ABORT
                                // code name and closes the activity.
                                switch (which) {
                                    case NEGATIVE:
                                        controlSubject.onError(new PluginFetchException(PluginInfoCheckCode.NETWORK_ABORT.name()));
                                        finish();
                                        break;
                                    case POSITIVE:
                                        controlSubject.onNext(true);
                                        break;
                                    default:
                                        controlSubject.onError(new PluginFetchException(PluginInfoCheckCode.NETWORK_ABORT.name()));
                                        finish();
                                }
                            }
                        };

                        int contentRes = R.string.dialog_network_check_content_with_size;
                        // parse the size
                        String size;
                        if(!TextUtils.isEmpty(pluginInfo.getSize())) {
                            size = pluginInfo.getSize();
                        }else{
                            size = "";
                        }
                        // A missing, empty or non-numeric size fails to parse and leaves len at 0,
                        // which shows no size; for example "1536" becomes "1.5 kB".
                        int len = 0;
                        try {
                            len = Integer.parseInt(size);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        if(len == 0) {
                            size = "";
                        } else {
                            size = readableFileSize(len);
                        }
                        MaterialDialog dialog = MaterialDialogUtils.createNetworkCheckDialog(this, cb, contentRes, size,  uiTask.plgDesc);
                        MaterialDialogUtils.showDialog(dialog);
                    }
                }
            } else {
                controlSubject.onNext(null);
            }
        } else {
            controlSubject.onNext(null);
        }
    }

    /**
     * Formats a byte count with 1024-based units, where digitGroups is the floor of the base-1024
     * logarithm: for 1536 the ratio is about 1.06, so the group is 1, 1536 / 1024 = 1.5, and the
     * result is "1.5 kB".
     */
    public static String readableFileSize(long size) {
        // Math.log10 would give -Infinity or NaN for these inputs, so they return "0" first.
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
