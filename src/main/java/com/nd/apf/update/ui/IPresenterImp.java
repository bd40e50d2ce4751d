/*
 * Drives the update screen by checking storage, any package already on disk and the network, then
 * either installing that package or starting the download service, and later installing full
 * downloads or merged patches when their results are reported. One IVersionInfo given at
 * construction is used for every decision, and results go back to the IView as status changes and
 * the paid-network tip. initBroadCast and onDestroy pair up around a connectivity receiver and a
 * progress observer keyed by the activity's toString(). Declining the update stores the next
 * reminder time in shared preferences on a background thread.
 */
package com.nd.apf.update.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.nd.apf.update.CommonTools;
import com.nd.apf.update.UpdateControl;
import com.nd.apf.update.download.DownInstallationPackageServiceHelper;
import com.nd.apf.update.download.DownloadObsManager;
import com.nd.apf.update.download.IDownProgressObserver;
import com.nd.apf.update.install.InstallTools;
import com.nd.apf.update.version.interfaces.IVersionInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Executors;

public class IPresenterImp implements IPresenter{

    private static final String TAG = IPresenterImp.class.getSimpleName();
    private IView iView;
    private IVersionInfo mVersionInfo;
    /**
     * Set by initBroadCast and cleared by onDestroy; the null check there lets onDestroy run even
     * if nothing was registered.
     */
    private BroadcastReceiver mReceiver;

    public IPresenterImp(IVersionInfo localVersionInfo, IView iView) {
        this.mVersionInfo = localVersionInfo;
        this.iView = iView;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onDestroy(Activity activity){
        if (mReceiver != null) {
            // Cleared after unregistering so a second onDestroy does not try to unregister the
            // same receiver again.
            activity.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        Logger.i(TAG, "UpdateActivity onDestroy");
        // Uses the same activity.toString() key as initBroadCast, so the observer added there is
        // the one removed.
        DownloadObsManager.getInstance().removeObserver(activity.toString());
    }

    @Override
    public void initBroadCast(Activity activity, IDownProgressObserver progressObserver){
        DownloadObsManager.getInstance().addObserver(activity.toString(), progressObserver);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mReceiver = new BroadcastReceiver() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.i(TAG, "UI层监听到网络变化");
                String action = intent.getAction();
                // Re-checks the action even though the filter admits only connectivity changes.
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    IPresenterImp.this.update3GTip(context);
                }
            }
        };
        String permission = activity.getPackageName() + ".permission.APPFACTORY_UPDATE_NETWORK_RECEIVE_BROADCAST";
        // Only broadcasters holding this package-specific permission reach the receiver; the null
        // handler means onReceive runs on the main thread.
        activity.registerReceiver(mReceiver, filter, permission, null);
    }

    @Override
    public void update3GTip(Context context){
        String toastMsg =null;
        int visibility;
        // Any connection other than Wi-Fi shows the tip with the version-specific message, while
        // on Wi-Fi the tip is hidden and the message stays null.
        if (!CommonTools.isWifiConnected(context)){
            visibility= View.VISIBLE;
            toastMsg = CommonTools.getToastMessage(mVersionInfo, context.getApplicationContext());
            // An empty message is turned into null, so the view gets either null or non-empty
            // text.
            if (TextUtils.isEmpty(toastMsg)){
                toastMsg = null;
            }
        }else {
            visibility = View.GONE;
        }
        iView.update3GTip(toastMsg, visibility);
    }

    @Override
    public void cancel(final Activity activity, final int dontRemindUpdateInterval){
        Logger.i(TAG, "UpdateActivity cancel");

        // The preference write runs on a new pool thread while the activity finishes at once, so
        // the write can complete after the screen is gone.
        Executors.newCachedThreadPool().execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                // Multiplying by 24L widens the day count to long before it can overflow int. For
                // example, 7 days gives now + 604,800,000 ms, and 0 gives the current time.
                long nextUpdateTimeMillis = System.currentTimeMillis() + dontRemindUpdateInterval * 24L * 60 * 60 * 1000;
                SharedPreferences sp = activity.getSharedPreferences("sp_apf_update", Context.MODE_PRIVATE);
                if (sp != null) {
                    sp.edit().putLong("next_update_timeMillis", nextUpdateTimeMillis).apply();
                }
            }
        });
        activity.finish();
    }

    @Override
    public void exitApplication(Activity activity){
        // Sends the user to the launcher after stopping the download service, without ending the
        // process.
        goHome(activity);
    }

    private void goHome(Activity activity) {
        if (activity != null) {
            try {
                DownInstallationPackageServiceHelper.stopService(activity);

                Logger.i(TAG, "应用退到后台");
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // addFlags keeps the NEW_TASK flag from the line above, so both NEW_TASK and
                // CLEAR_TASK are set.
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(homeIntent);
            } catch (Exception e) {
                // Any exception from stopping the service or starting the home screen is only
                // logged.
                Logger.w(TAG, e.getMessage());
            }
        }
    }

    private void exitAndKillApplication(Activity activity) {
        if (activity != null) {
            DownInstallationPackageServiceHelper.stopService(activity);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                activity.finishAffinity();
            }
            else{
                activity.finish();
            }

            Logger.i(TAG, "杀进程");
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Override
    public void forceUpdateApplication(Activity activity, String localFilePath, IVersionInfo localVersionInfo) {
        //1 如果文件符合, 直接安装(此处传入的已经是符合的文件)
        if (activity == null || localVersionInfo == null || TextUtils.isEmpty(localFilePath)) {
            return;
        }
        //2 如果是强更则无条件安装
        if (localVersionInfo.isForceUpdate()) {
        	// Both branches install the same file; only the force case first reports FORCE_UPDATE
        	// to the view.
        	iView.updateDownloadStatus(ChainState.DownStatus.FORCE_UPDATE);
            //安装
            InstallTools.installApk(activity, localFilePath);
        } else {
            //3 默认更新, 弹出窗口，直接安装
        	 Logger.d(TAG, "默认更新 弹出窗口，直接安装");
             InstallTools.installApk(activity, localFilePath);
        }
    }

    @Override
    public void beginUpdate(Activity activity, boolean mHasRecordFile, boolean mIsBackground){
        // When mHasRecordFile is true, the activity stays open on every path below. When it is
        // false, the activity finishes after either toast or once the download has been requested.
        if (!CommonTools.isSDCardExist()) {
            Toast.makeText(activity, activity.getString(R.string.new_common_update_SDCard_unavailable),
                    Toast.LENGTH_SHORT).show();
            if (!mHasRecordFile) {
                activity.finish();
            }
            return;
        }
        //保存在本地的路径
        String saveFileLocal = CommonTools.getLocalFilePath(activity, mVersionInfo, false);
        //1.当前文件检测(存在并符合)
        if (CommonTools.isUpdateFileExist(saveFileLocal, mVersionInfo, false)) {
            //如果非后台下载操作则直接安装
            Logger.d(TAG, "非后台下载完成，直接安装");
            forceUpdateApplication(activity, saveFileLocal, mVersionInfo);
        } else {
            Logger.d(TAG, "本地已有的apk文件不存在或者MD5不匹配");
            // A file left at that path that failed the check is removed before a download is
            // considered.
            File file = new File(saveFileLocal);
            if (file.isFile() && file.exists()) {
                file.delete();
            }
            //3.联网状态检测（外部以及进行网络数据的检测）
            if (!CommonTools.isNetworkAvailable(activity)) {
                //提示网络未连接
                Toast.makeText(activity, activity.getString(R.string.new_common_update_network_unavailable),
                        Toast.LENGTH_SHORT).show();
                if (!mHasRecordFile) {
                    activity.finish();
                }
                return;
            }
            //4.开始进行后台数据的下载等操作
            boolean isPatch = mVersionInfo.getPatchDownloadUrl() != null;
            UpdateControl.instance().startDownloadService(activity, mVersionInfo, isPatch, mIsBackground);
            if (!mHasRecordFile) {
                activity.finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(IActivityCallBack activityCallBack, int keyCode, KeyEvent event) {
        // A first Back press returns false without calling the activity's default handler.
        // Repeated Back events and every other key go to that default handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            return false;
        } else {
            return activityCallBack.superOnKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean getIsChainWorking() {
        // Always false; no chain work is tracked here.
        return false;
    }

    @Override
    public void registerFinishActivityWhenLogout(Activity activity) {

    }

    @Override
    public IUpdateDlgCustomBuilt getUpdateDlgCustomBuilt() {
        // No custom dialog look is supplied, so callers get null.
        return null;
    }

    @Override
    public void downSuccess(Activity activity, Map<String, Object> bundle) {
        // Installs only when .KEY_IS_PATCH holds a Boolean false and .KEY_LOCAL_FILE_PATH holds a
        // String. A patch download, a null map, or a missing or wrongly typed entry does nothing.
        if (bundle != null) {
            Object objIsPatch = bundle.get(".KEY_IS_PATCH");
            Object objLocalFilePath = bundle.get(".KEY_LOCAL_FILE_PATH");
            if ((objIsPatch instanceof Boolean) && (objLocalFilePath instanceof String)) {
                String localFilePath = (String) objLocalFilePath;
                boolean isPatch = (Boolean) objIsPatch;
                if (!isPatch) {//全量包下载完成，开始安装
                    Logger.i(TAG, "全量包下载完成，开始安装");
                    forceUpdateApplication(activity, localFilePath, mVersionInfo);
                }
            }
        }
    }

    @Override
    public void patchSuccess(Activity activity, Map<String, Object> bundle) {
        // Logged before the map is checked, so it also appears when the map is null or holds no
        // String under newApkPath.
        Logger.i(TAG, "合并增量包成功，开始安装");
        if (bundle != null) {
            Object object = bundle.get("newApkPath");
            if (object instanceof String) {
                String apkPath = (String) object;
                forceUpdateApplication(activity, apkPath, mVersionInfo);
            }
        }
    }

}
