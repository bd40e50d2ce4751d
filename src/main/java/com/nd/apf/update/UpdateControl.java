/*
 * Runs an app self-update flow as a lazily created singleton. init() must run before the first
 * instance() call; the instance keeps that application Context and registers two receivers: a
 * local one for download and patch broadcasts, and a permission-guarded one for connectivity
 * changes. beginUpdate stores the builder and uses saved results to decide whether a version check
 * is due. The check then runs asynchronously, and its callback records the result in the
 * "sp_apf_update" preferences. It then either opens the update page, merges a local patch, defers
 * a prompt or starts a background download, while download, patch and retry flags stay on the
 * instance behind getters and setters.
 */
package com.nd.apf.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.nd.apf.update.builder.UpdateBuilder;
import com.nd.apf.update.patch.PatchHelper;
import com.nd.apf.update.receiver.DownloadBroadcastReceiver;
import com.nd.apf.update.ui.UpdateActivity;
import com.nd.apf.update.version.PatchInfo;
import com.nd.apf.update.version.VersionTools;
import com.nd.apf.update.version.impl.DefaultVersionInfo;
import com.nd.apf.update.version.interfaces.ICheckUpdateCallback;
import com.nd.apf.update.version.interfaces.IGetVersionParam;
import com.nd.apf.update.version.interfaces.IVersionConverter;
import com.nd.apf.update.version.interfaces.IVersionInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Request;

/**
 * Description :   自动更新单例
 */
public final class UpdateControl {

    private static final String TAG = UpdateControl.class.getSimpleName();

    /**
     * Volatile is needed for the double-checked locking in instance(), so another thread never
     * sees a reference to a partially constructed object.
     */
    private static volatile UpdateControl mInstance = null;

    /**
     * Hands the request and its converter to VersionTools.asyncGetVersion by reading them from
     * mUpdateBuilder at call time, so it always follows the builder set by the latest beginUpdate.
     */
    private IGetVersionParam mGetVersionParam = new IGetVersionParam() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public IVersionConverter versionConverter() {
            return mUpdateBuilder.getVersionConverter();
        }

        @Override
        public Request request() {
            return mUpdateBuilder.getRequest();
        }
    };

    /**
     * Receives the outcome of the asynchronous version check; every failure path reports to the
     * builder's command through onFailed with a failure type, while onSuccess decides what the
     * flow does next.
     */
    private ICheckUpdateCallback mCheckUpdateCallback = new ICheckUpdateCallback() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onBegin() {
            Log.d(TAG, "检查更新开始");
        }

        @Override
        public void onEnd() {
            Log.d(TAG, "检查更新结束");
        }

        @Override
        public void onSuccess(IVersionInfo versionInfo) {
            Log.d(TAG, "检查更新成功");

            // A null result counts as a failed version fetch and skips the rest, so mVersionInfo
            // keeps whatever value it had before.
            if (versionInfo == null) {
                Log.e(TAG, "versionInfo is null");
                mUpdateBuilder.getCommand().onFailed(Constant.COMMAND_FAIL_TYPE.GET_VERSION_FAILED, "versionInfo is null");
                return;
            }

            // Assigned before isArchivePatchAvailable runs, because that method reads
            // mVersionInfo; when it returns true the version info is switched to the
            // archive-patcher tool, which requires the concrete type to be DefaultVersionInfo.
            mVersionInfo = versionInfo;
            if (isArchivePatchAvailable()) {
                ((DefaultVersionInfo) mVersionInfo).updatePatchInfo("archive-patcher");
            }

            // 记录最后一次版本检查的结果
            SharedPreferences sp = getContext().getSharedPreferences("sp_apf_update",
                    Context.MODE_PRIVATE);
            // These two values are read back by shouldUpdate and isLatestVersionOnLocal; the
            // version code is stored as a string and later parsed as a long.
            if (sp != null) {
                sp.edit().putBoolean(".IS_LAST_REQUEST_FORCE", versionInfo.isForceUpdate()).apply();
                sp.edit().putString(".LAST_REQUEST_VERSION_CODE", versionInfo.getVersionCode()).apply();
            }

            boolean needUpdate = VersionTools.needUpdate(getContext(), versionInfo, mUpdateBuilder);
            if (needUpdate) {

                // A complete local package takes precedence over a local patch, and only when
                // neither exists is a download considered.
                String newApkPath = CommonTools.getLocalFilePath(getContext(), versionInfo, false);

                // 判断本地是否存在完整安装包
                boolean isApkExisted = CommonTools.isUpdateFileExist(newApkPath, versionInfo, false);
                if (isApkExisted) {
                    Log.i(TAG, "全量包在本地，弹窗提示");

                    // The page is opened only when the update activity is not already on top, so a
                    // repeated check does not stack a second copy.
                    if (!UpdateControlHelper.isUpdateActivityRunningTop(getContext())) {
                        setInterruptPageIntent(versionInfo);
                        goInterruptPage();
                    }
                } else if (CommonTools.isUpdateFileExist(CommonTools.getLocalFilePath(getContext(), versionInfo, true),
                        versionInfo, true)) { // 判断本地是否存在补丁安装包
                    Log.i(TAG, "增量包在本地，去合并");
                    // Merging runs on the builder's executor, and patch() marks the patching
                    // status as soon as the task is queued.
                    patch(mUpdateBuilder.getExecutor(), getContext(), versionInfo);
                } else {
                    Log.i(TAG, "本地没有安装包，应该去下载");

                    // Only a check that is neither forced nor user-triggered may proceed silently;
                    // forced or user-triggered checks fall through to the prompt branch below.
                    if (!versionInfo.isForceUpdate() && !mUpdateBuilder.isUserTriggered()) {
                        mIsShowUIBeforeBgDownload = UpdateControlHelper.shouldShowUIBeforeBgDownload(getContext(), mUpdateBuilder);
                        if (mIsShowUIBeforeBgDownload) {
                            // 在设置页面中断，在下一次跳转页面时，弹窗提示下载
                            Log.i(TAG, "设置页面中断，在下一次页面跳转时弹窗提示下载");
                            // Only the interrupt intent is set here and goInterruptPage is not
                            // called, so the download prompt waits until the receiver acts on it.
                            setInterruptPageIntent(versionInfo);
                        } else {
                            // 在检查更新时启动后台服务
                            Log.i(TAG, "开始后台静默更新");
                            String patchUrl = versionInfo.getPatchDownloadUrl();
                            // A non-empty patch URL selects an incremental download; a null or
                            // empty URL gives a full package download, and the choice is kept in
                            // mIsPatch for isPatch().
                            mIsPatch = !TextUtils.isEmpty(patchUrl);
                            startDownloadService(getContext(), versionInfo, mIsPatch, mUpdateBuilder.getDownInNotWifi());
                        }
                    } else {
                        Log.i(TAG, "弹窗提示");
                        if (!UpdateControlHelper.isUpdateActivityRunningTop(getContext())) {
                            setInterruptPageIntent(versionInfo);
                            goInterruptPage();
                        }
                    }
                }
            } else {
                Log.i(TAG, "当前应用不需要更新");
                // Having no newer version is reported as a NO_NEW_VERSION failure, and leftover
                // temporary files are removed on the builder's executor.
                mUpdateBuilder.getCommand().onFailed(Constant.COMMAND_FAIL_TYPE.NO_NEW_VERSION, "no new version");
                // 删除临时文件
                UpdateControlHelper.deleteTempFile(UpdateControl.this.getContext(), mUpdateBuilder.getExecutor());
            }
        }

        @Override
        public void onRequestSuccess(final int code) {
            Log.d(TAG, "检查更新http请求成功");
            // Only a successful HTTP request stores the request time, so a failed request leaves
            // the value that shouldUpdate passes on unchanged.
            UpdateControlHelper.setLastRequestTime(getContext(), System.currentTimeMillis());
        }

        @Override
        public void onRequestFailure(int code, String message) {
            Log.e(TAG, "检查更新http请求失败:code = " + code + ", message = " + message);
            mUpdateBuilder.getCommand().onFailed(Constant.COMMAND_FAIL_TYPE.GET_VERSION_FAILED, message);
        }

        @Override
        public void onException(Exception ex) {
            Log.e(TAG, "检查更新异常：" + ex.getMessage());
            mUpdateBuilder.getCommand().onFailed(Constant.COMMAND_FAIL_TYPE.GET_VERSION_FAILED, ex.getMessage());
        }
    };

    /**
     * The application Context shared by the whole flow; it is set once by init(), and later init
     * calls do not replace it.
     */
    private static Context sContext;

    private boolean mIsWorking; // 是否已在工作
    /**
     * Set by onSuccess when the prompt is deferred to the next page change instead of starting a
     * silent download.
     */
    private boolean mIsShowUIBeforeBgDownload; // 是否要弹窗提示下载

    private boolean mIsDownloading; // 全量包是否在下载
    private boolean mIsPatching; // 增量包是否在合并

    private IVersionInfo mVersionInfo;
    private UpdateBuilder mUpdateBuilder;
    private boolean mHasDownloadRetry; // 下载retry
    /**
     * Set by onSuccess from the patch URL and also writable through setIsPatch.
     */
    private boolean mIsPatch; // 本次是否是增量更新

    private BroadcastReceiver mLocalReceiver;
    private BroadcastReceiver mNetworkChangeReceiver;

    /**
     * Turns connectivity broadcasts into notifyNetworkChange calls: connected with the active
     * network's type, or disconnected with -1 when there is no manager or no connected active
     * network.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {

        NetworkChangeReceiver() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            if (context == null || intent == null) {
                Log.w(TAG, "mNetworkChangeReceiver : param is null");
                return;
            }

            Log.i(TAG, "监听到网络变化" );
            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if (manager != null) {
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    UpdateControlHelper.notifyNetworkChange(context, true, networkInfo.getType());
                    return;
                }
            }
            UpdateControlHelper.notifyNetworkChange(context, false, -1);
        }
    }

    /**
     * Double-checked locking creates the instance once; the first call must follow init(), or the
     * constructor throws.
     */
    public static UpdateControl instance() {
        if (mInstance == null) {
            synchronized (UpdateControl.class) {
                if (mInstance == null) {
                    mInstance = new UpdateControl();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化  - SDK 启动后必须优先调用
     *
     * @param context 推荐用 ApplicationContext
     */
    public static void init(@NonNull Context context) {
        Log.i(TAG, "UpdateControl init");
        if (sContext == null) {
            sContext = context.getApplicationContext();
        }
    }

    /**
     * 注销与自动更新相关的所有资源
     */
    public void destroy() {
        // The receivers are nulled after unregistering so beginUpdate registers them again; an
        // exception here is logged rather than thrown, for example when a receiver is no longer
        // registered.
        Log.i(TAG, "UpdateControl destroy");
        mIsWorking = false;
        try {
            if (mLocalReceiver != null) {
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mLocalReceiver);
                mLocalReceiver = null;
                Log.i(TAG, "注销本地监听广播");
            }

            if (mNetworkChangeReceiver != null) {
                getContext().unregisterReceiver(mNetworkChangeReceiver);
                mNetworkChangeReceiver = null;
                Log.i(TAG, "注销网络变化监听广播");
            }
        } catch (Exception e) {
            Log.w(TAG, "注销广播时发生异常：" + e.getMessage());
        }
    }

    /**
     * 开始检查更新
     */
    public void beginUpdate(@NonNull UpdateBuilder builder) {

        // The @NonNull annotation is not enforced at runtime, so a null builder is still rejected
        // here.
        if (builder == null) {
            Log.e(TAG, "beginUpdate: " + " UpdateBuilder is null");
            return;
        }

        if (this.getContext() == null && builder.getContext() != null) {
            sContext = builder.getContext().getApplicationContext();
        }

        mUpdateBuilder = builder;

        // Only receivers that destroy() has released are registered again, which avoids
        // registering the same receiver twice.
        if (mLocalReceiver == null) {
            registerLocalReceiver();
        }
        if (mNetworkChangeReceiver == null) {
            registerNetworkListener();
        }

        long lastRequestTime = UpdateControlHelper.getLastRequestTime(getContext());
        // mIsWorking becomes true only when a check is actually launched.
        if (shouldUpdate(getContext(), builder, lastRequestTime)) {
            Log.i(TAG, "符合检查更新条件");
            VersionTools.asyncGetVersion(builder.getExecutor(), mGetVersionParam, mCheckUpdateCallback);
            mIsWorking = true;
        }
    }

    /**
     * 版本检查过的最新版本，是否是本地最新版本
     *
     * @param context context
     * @return true - 当前应用已是最新版本
     * false - 有比当前应用更新的版本
     */
    public boolean isLatestVersionOnLocal(Context context) {
        // Defaults to true, so a missing context or missing preferences report the app as up to
        // date.
        boolean result = true;

        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("sp_apf_update",
                    Context.MODE_PRIVATE);
            if (sp != null) {
                String versionCode = sp.getString(".LAST_REQUEST_VERSION_CODE", "0");
                long appCode = UpdateControlHelper.getCurrentAppVersionCode(context);

                // Example: stored "105" against app code 104 gives false; the default "0" gives
                // true for any non-negative app code.
                if (Long.parseLong(versionCode) > appCode) { // 当前应用不是最新版本
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * 获取线程池
     */
    public Executor getExecutor() {
        // Null until beginUpdate has set a builder.
        Executor executor = null;
        if (mUpdateBuilder != null) {
            executor = mUpdateBuilder.getExecutor();
        }

        return executor;
    }


    private UpdateControl() {
        Log.i(TAG, "UpdateControl 构造方法");

        // If init() has not run, the exception propagates out of instance() while mInstance stays
        // null, so a later call after init() can still succeed.
        if (sContext == null) {
            throw new IllegalArgumentException("请先调用 init() 方法 初始化!");
        }

        // Receivers are registered in the constructor, and again by beginUpdate after destroy()
        // has released them.
        registerLocalReceiver();
        registerNetworkListener();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private Context getContext() {
        return sContext;
    }

    private void registerLocalReceiver() {
        if (mLocalReceiver == null) {
            // The existing receiver object is reused; it listens on LocalBroadcastManager, so only
            // broadcasts sent within this process reach it.
            mLocalReceiver = new DownloadBroadcastReceiver(getContext(), this);
        }

        IntentFilter purchaseFilter = new IntentFilter();
        purchaseFilter.addAction("intent.action.download.broadcast");
        purchaseFilter.addAction("intent.action.patch.broadcast");
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(mLocalReceiver, purchaseFilter);
        Log.i(TAG, "注册本地监听广播");
    }

    private void registerNetworkListener() {

        if (mNetworkChangeReceiver == null) {
            mNetworkChangeReceiver = new NetworkChangeReceiver();
        }

        // 注册网络变化的广播
        IntentFilter filter = new IntentFilter();
        // 监听网络状态变化
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registering with this package-specific permission means only senders holding it can
        // deliver connectivity broadcasts to the receiver; the null scheduler delivers them on the
        // main thread.
        String permission = getContext().getPackageName() + ".permission.APPFACTORY_UPDATE_NETWORK_RECEIVE_BROADCAST";
        getContext().registerReceiver(mNetworkChangeReceiver, filter, permission, null);
        Log.i(TAG, "注册网络变化监听广播");
    }

    /**
     * 判断是否满足检查更新条件
     */
    private boolean shouldUpdate(Context context, UpdateBuilder updateBuilder, long lastRequestTime) {
        // Returns false without a context or builder; otherwise the stored force flag and version
        // code (defaults false and "0"), the last request time and the builder's expire tick are
        // passed to shouldCheckVersion.
        boolean shouldUpdate = false;
        if (context != null && updateBuilder != null) {
            boolean lastRequestIsForce = false;
            String lastRequestVersionCode = "0";

            SharedPreferences sp = context.getSharedPreferences("sp_apf_update",
                    Context.MODE_PRIVATE);
            if (sp != null) {
                // 最后一次请求是否是强制更新
                lastRequestIsForce = sp.getBoolean(".IS_LAST_REQUEST_FORCE", false);

                // 最后一次请求最新的版本号
                lastRequestVersionCode = sp.getString(".LAST_REQUEST_VERSION_CODE", "0");
            }

            shouldUpdate = UpdateControlHelper.shouldCheckVersion(context, updateBuilder.isUserTriggered(), lastRequestTime,
                    lastRequestIsForce, lastRequestVersionCode, updateBuilder.getExpireTick());
        }
        return shouldUpdate;
    }

    /**
     * 设置中断的页面
     */
    public void setInterruptPageIntent(IVersionInfo versionInfo) {

        if (getContext() == null) {
            Logger.w(TAG, "setInterruptPageIntent context is null");
            return;
        }

        // Expects beginUpdate to have set mUpdateBuilder, because the receiver class name and the
        // options below come from it.
        String receiverClassName = mUpdateBuilder.getInterruptReceiverClassName();
        if (TextUtils.isEmpty(receiverClassName)) {
            Logger.w(TAG, "setInterruptPageIntent ERROR 请初始化接收广播的类名");
            return;
        }

        Logger.d(TAG, "setInterruptPageIntent receiverName = " + receiverClassName);

        // The broadcast carries the activity class name, the version info converted to a map, the
        // don't-remind interval and the mobile-data download flag, which the receiver needs before
        // any later go-page broadcast.
        Intent localIntent = new Intent();
        localIntent.setClassName(getContext(), receiverClassName);
        localIntent.setAction("intent.action.set.interrupt.page.broadcast");
        localIntent.putExtra(".KEY_INTERRUPT_CLASS_NAME", UpdateActivity.class.getName());
        localIntent.putExtra(".EXTRA_VERSION_INFO", VersionTools.VersionInfo2Map(versionInfo));
        localIntent.putExtra("dont_remind_update_interval", mUpdateBuilder.getDontRemindUpdateInterval());
        localIntent.putExtra(".KEY_IS_DOWN_IN_NOT_WIFI", mUpdateBuilder.getDownInNotWifi());
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(localIntent);
    }

    /**
     * 打开中断的页面
     */
    private void goInterruptPage() {

        if (getContext() == null) {
            Logger.w(TAG, "goInterruptPage context is null");
            return;
        }

        String receiverClassName = mUpdateBuilder.getInterruptReceiverClassName();
        if (TextUtils.isEmpty(receiverClassName)) {
            Logger.w(TAG, "goInterruptPage ERROR 请初始化接收广播的类名");
            return;
        }

        Logger.d(TAG, "goInterruptPage receiverName = " + receiverClassName);

        // Only the action is sent, with no extras, so the receiver depends on data from an earlier
        // setInterruptPageIntent; this is why onSuccess always calls that method first.
        Intent localIntent = new Intent();
        localIntent.setClassName(getContext(), receiverClassName);
        localIntent.setAction("intent.action.go.interrupt.page.broadcast");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(localIntent);
    }

    /**
     * 是否需要下载通知UI
     */
    public boolean shouldDownloadNotifyUI() {
        // Notification UI is wanted for forced or crash-triggered upgrades; before any version
        // info or builder exists the result is false.
        boolean isForceUpdate = false;
        if (mVersionInfo != null) {
            isForceUpdate = mVersionInfo.isForceUpdate();
        }

        boolean isUpgradeOnCrash = false;
        if (mUpdateBuilder != null) {
            isUpgradeOnCrash = mUpdateBuilder.isUpgradeOnCrash();
        }

        return isForceUpdate || isUpgradeOnCrash;
    }

    public void setDownloadStatus(boolean isDownloading) {
        mIsDownloading = isDownloading;
    }

    public boolean isDownloading() {
        return mIsDownloading;
    }

    public void setPatchStatus(boolean isPatching) {
        mIsPatching = isPatching;
    }

    public boolean isPatching() {
        return mIsPatching;
    }

    public IVersionInfo getVersionInfo() {
        return mVersionInfo;
    }

    public UpdateBuilder getUpdateBuilder() {
        return mUpdateBuilder;
    }

    public boolean isPatch() {
        return mIsPatch;
    }

    public void setIsPatch(boolean isPatch) {
        mIsPatch = isPatch;
    }

    public boolean isShowUIBeforeBgDownload() {
        return mIsShowUIBeforeBgDownload;
    }

    public boolean isHasDownloadRetry() {
        return mHasDownloadRetry;
    }

    public void setHasDownloadRetry(boolean hasDownloadRetry) {
        mHasDownloadRetry = hasDownloadRetry;
    }

    public void patch(Executor executor, final Context context, final IVersionInfo versionInfo) {
        // Returns silently when any argument is null, leaving the patching status unchanged.
        if (executor == null || context == null || versionInfo == null) {
            return;
        }

        executor.execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                PatchHelper.patch(context, versionInfo);
            }
        });

        // The status is set right after the task is submitted, so isPatching() is true even before
        // the merge starts running.
        setPatchStatus(true);
    }

    public boolean isArchivePatchAvailable() {

        // True only when some patch entry names the archive-patcher tool and the update is neither
        // forced nor crash-triggered.
        boolean result = false;
        boolean isForce = false;

        if (mVersionInfo != null) {
            isForce = mVersionInfo.isForceUpdate();

            List<PatchInfo> patchInfoList = mVersionInfo.getPatchList();
            if (patchInfoList != null) {
                // Example: entries with tools "x" and "archive-patcher" and no force or crash flag
                // give true; the same list with force set gives false.
                for (PatchInfo patchInfo : patchInfoList) {
                    if (TextUtils.equals(patchInfo.getPatchTool(), "archive-patcher")) {
                        result = true;
                    }
                }
            }
        }

        boolean isCrash = false;
        if (mUpdateBuilder != null) {
            isCrash = mUpdateBuilder.isUpgradeOnCrash();
        }

        return result && !isForce && !isCrash;
    }


    /**
     * Passes straight to UpdateControlHelper; onSuccess reaches it with the builder's mobile-data
     * download flag.
     */
    public void startDownloadService(Context context, IVersionInfo versionInfo, boolean isPatch, boolean downInNotWifi) {
        UpdateControlHelper.startDownloadService(context, versionInfo, isPatch, downInNotWifi);
    }
}
