/*
 * Helper methods for the app-update flow, all static and stateless except for a last-request
 * timestamp kept in the "sp_apf_update" preferences. The helpers decide whether a version check is
 * due, build the check URL and pick user-facing failure messages. They also start the download
 * service or the update screen with intents, forward network changes to a running download
 * service, and clear old package files in the background. Callers feed the stored timestamp from
 * getLastRequestTime into shouldCheckVersion and record new checks with setLastRequestTime.
 */
package com.nd.apf.update;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.nd.apf.update.builder.UpdateBuilder;
import com.nd.apf.update.download.DownInstallationPackageService;
import com.nd.apf.update.download.DownInstallationPackageServiceHelper;
import com.nd.apf.update.ui.UpdateActivity;
import com.nd.apf.update.ui.UpgradeOnCrashActivity;
import com.nd.apf.update.version.VersionTools;
import com.nd.apf.update.version.interfaces.IVersionInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;
import java.util.concurrent.Executor;

public final class UpdateControlHelper {
    private static final String TAG = UpdateControlHelper.class.getSimpleName();

    public UpdateControlHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Checks run in priority order: a user-triggered check always proceeds. A pending forced
     * update whose version is above the installed one also proceeds, even inside the interval.
     * Otherwise the elapsed time since the last request decides. For example, with lastRequestTime
     * 1000, now 4000 and checkInterval 5000, the elapsed 3000 is below 5000, so the result is
     * false.
     */
    static boolean shouldCheckVersion(Context context, boolean isUserTrigger, long lastRequestTime, boolean isLastRequestForce,
                               String lastRequestAppVersion, long checkInterval ) {
        if (isUserTrigger) {
            return true;
        }

        boolean flag = true;
        // lastRequestAppVersion must parse as a long here, since it is compared numerically with
        // the installed version code. If the installed code could not be read it is 0, so any
        // positive stored version triggers a check.
        if (isLastRequestForce) {
            long curVersion = getCurrentAppVersionCode( context );
            long newVersion = Long.parseLong( lastRequestAppVersion );
            if (curVersion < newVersion) {
                return true;
            }
        }

        // A negative interval is treated as zero, which makes every non-user check due as long as
        // the clock is not behind lastRequestTime.
        if (checkInterval < 0) {
            checkInterval = 0;
        }

        // A stored time of 0, the default when nothing was saved, makes the elapsed time the full
        // current epoch time, so the first check is due for any realistic interval.
        if ((System.currentTimeMillis() - lastRequestTime) >= checkInterval) {
            flag = true;
        } else {
            flag = false;
        }

        return flag;
    }

    /**
     * Fills in the installed version code and this app's package name, then defers to the overload
     * that assembles the URL.
     */
    public static String getUpdateUrl( Context context, String baseUrl, long userId, String terminal ) {
        String versionCode = String.valueOf(UpdateControlHelper.getCurrentAppVersionCode( context ));
        String packageName = context.getPackageName();
        return getUpdateUrl( packageName, versionCode, baseUrl, userId, terminal );
    }

    /**
     * Returns null and logs which input is missing when the package name, version code, base URL
     * or terminal is empty. Otherwise it returns base/v0.5/manage/package/terminal/version with
     * query parameters packageType=0, userId and systemVersion.
     */
    static String getUpdateUrl( String packageName, String versionCode, String baseUrl, long userId, String terminal ) {

        String url = null;

        if (TextUtils.isEmpty( packageName )) {
            Log.w( TAG, "getUpdateUrl packageName 为空" );
        } else if (TextUtils.isEmpty( versionCode )) {
            Log.w( TAG, "getUpdateUrl appVersion 为空" );
        } else if (TextUtils.isEmpty( baseUrl )) {
            Log.w( TAG, "getUpdateUrl host 为空" );
        } else if (TextUtils.isEmpty( terminal )) {
            Log.w( TAG, "getUpdateUrl envClient 为空" );
        } else {
            // A userId of 0 only logs a warning and is sent as 0. A negative userId is also
            // clamped to 0, so the query never carries a negative id.
            if (userId <= 0) {
                Log.w( TAG, "getUpdateUrl userId 不能小于等于0" );
                if (userId < 0) {
                    userId = 0;
                }
            }

            String systemVersion = String.valueOf(Build.VERSION.SDK_INT);

            StringBuilder builder = new StringBuilder();
            if (baseUrl != null) {
                baseUrl = baseUrl.trim();
                if (TextUtils.isEmpty( baseUrl ) == false) {
                    // A single trailing slash is dropped because the path segment added next
                    // starts with one. For example, base "host/", package "pkg", terminal "t",
                    // version "120", user 5 and SDK 28 give
                    // "host/v0.5/manage/pkg/t/120?packageType=0&userId=5&systemVersion=28".
                    if (baseUrl.endsWith( "/" )) {
                        baseUrl = baseUrl.substring( 0, baseUrl.length() - 1 );
                    }
                    builder.append( baseUrl );
                }
            }
            builder.append( "/v0.5/manage/" );
            builder.append( packageName.trim() + "/" );
            builder.append( terminal.trim() + "/" );
            builder.append( versionCode.trim() + "?" );
            builder.append( "packageType=0" );
            builder.append( "&userId=" + userId );
            if (TextUtils.isEmpty( systemVersion ) == false) {
                builder.append( "&systemVersion=" + systemVersion );
            }

            url = builder.toString();
        }

        return url;
    }

    /**
     * Returns 0 when the package info cannot be read, for any exception, so callers cannot tell a
     * failure from a real code of 0.
     */
    static long getCurrentAppVersionCode( Context context ) {
        long versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo( context.getPackageName(), 0 );
            // From API 28 the long version code is used, which also carries the major version in
            // its upper 32 bits. Older releases only expose the int versionCode field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w( TAG, "getAppVersionCode():" + e.getMessage() );
        } catch (Exception e) {
            Log.w( TAG, "getAppVersionCode():" + e.getMessage() );
        }
        return versionCode;
    }

    /**
     * Writes asynchronously with apply(), so a read made right after may still see the old value
     * in another process. A null context silently skips the write.
     */
    static void setLastRequestTime( Context context, long lastRequestTime ) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences( "sp_apf_update",
                    Context.MODE_PRIVATE );
            if (sp != null) {
                sp.edit().putLong( "last_request_time", lastRequestTime ).apply();
            }
        }
    }

    /**
     * Reads the same file and key that setLastRequestTime writes. It returns 0 when the context is
     * null or nothing has been stored yet.
     */
    static long getLastRequestTime( Context context ) {
        long lastRequestTime = 0;
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences( "sp_apf_update",
                    Context.MODE_PRIVATE );

            if (sp != null) {
                lastRequestTime = sp.getLong( "last_request_time", 0 );
            }
        }

        return lastRequestTime;
    }

    /**
     * Returns null for a null context or type. Types with a fixed message map straight to a string
     * resource. Any other type picks its text from the current Wi-Fi and network state.
     */
    public static String getFailedMessage(Context context, Constant.COMMAND_FAIL_TYPE type) {
        String message = null;

        if (context != null && type != null) {
            switch (type) {
                case NO_NEW_VERSION:
                    message = context.getString( R.string.new_common_update_check_update_error_latest_version );
                    break;

                case GET_VERSION_FAILED:
                    message = context.getString( R.string.new_common_update_check_update_error );
                    break;

                case HAVE_DOWNLOADING:
                    message = context.getString( R.string.new_common_update_check_update_error_downloading );
                    break;

                case DOWNLOAD_FAILED:
                    message = context.getString( R.string.new_common_update_download_file_failed );
                    break;

                default:
                    // On Wi-Fi the message reports either a network error or an unavailable
                    // network. Off Wi-Fi it gives the not-on-Wi-Fi download tip, whatever the
                    // network state.
                    if (CommonTools.isWifiConnected( context )) {
                        if (CommonTools.isNetworkAvailable( context )) {
                            message = context.getString( R.string.new_common_update_check_update_error_network );
                        } else {
                            message = context.getString( R.string.new_common_update_network_unavailable );
                        }
                    } else {
                        message = context.getString( R.string.new_common_update_not_wifi_download_tip );
                    }
                    break;
            }
        }

        return message;
    }

    /**
     * Returns false for a null context or builder. When the builder asks for UI during silent
     * updates, the result is true regardless of network. Otherwise the UI is shown only when the
     * device is not on Wi-Fi.
     */
    static boolean shouldShowUIBeforeBgDownload( Context context, UpdateBuilder updateBuilder) {
        boolean flag = false;
        if (context != null && updateBuilder != null) {
            if (updateBuilder.isSilenceUpdateShowUI()) { //如果静默更新的时候需要显示界面则为true
                flag = true;
            } else {
                if (CommonTools.isWifiConnected( context )) { //如果是wifi则不显示更新界面
                    flag = false;
                } else { //不是wifi则需要显示更新界面
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * Sends the download service a create command carrying the URL, the local target path, whether
     * downloading off Wi-Fi is allowed, and a progress report interval of 1000 ms. A null context
     * or version info sends nothing.
     */
    static void startDownloadService( Context context, IVersionInfo versionMaps, boolean fullFlag, boolean isDownInNotWifi ) {
        if (context != null && versionMaps != null) {
            String downloadUrl = fullFlag ? versionMaps.getPatchDownloadUrl() : versionMaps.getDownloadUrl();
            String localFilePath = CommonTools.getLocalFilePath( context, versionMaps, fullFlag );

            long progressInterval = 1 * 1000;
            Intent intent = new Intent( context, DownInstallationPackageService.class );
            intent.putExtra( "key_down_order_code", "value_order_code_status_create" );
            intent.putExtra( ".KEY_DOWNLOAD_URL", downloadUrl );
            intent.putExtra( ".KEY_LOCAL_FILE_PATH", localFilePath );
            intent.putExtra( ".KEY_IS_DOWN_IN_NOT_WIFI", isDownInNotWifi );
            intent.putExtra( ".KEY_PROGRESS_INTERVAL", progressInterval );
            DownInstallationPackageServiceHelper.startService( context, intent );
        }
    }

    /**
     * The network-change command is only delivered when the download service is already running. A
     * network change therefore never starts the service by itself.
     */
    static void notifyNetworkChange( Context context, boolean isWifi, int networkType ) {
        if (context != null) {
            boolean isRunning = isDownServiceRunning( context );
            if (isRunning) {
                Intent intent = new Intent( context, DownInstallationPackageService.class );
                intent.putExtra( "key_down_order_code", "value_order_code_status_network_change" );
                intent.putExtra( ".KEY_NETWORK_CHANGE_FLAG", isWifi );
                intent.putExtra( ".KEY_NETWORK_CHANGE_TYPE", networkType );
                DownInstallationPackageServiceHelper.startService( context, intent );
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity, for example
     * an application context. The version info is passed as the map produced by VersionTools.
     */
    static void startUpdateActivity( final Context context, final IVersionInfo versionInfo, final int timeInterval, boolean isDown2LocalImmediatelyAfterReject ) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            intent.setClass( context, UpdateActivity.class );
            intent.putExtra( ".EXTRA_VERSION_INFO", VersionTools.VersionInfo2Map(versionInfo) );
            intent.putExtra( "dont_remind_update_interval", timeInterval );
            intent.putExtra( ".KEY_IS_DOWN_IN_NOT_WIFI", isDown2LocalImmediatelyAfterReject );
            context.startActivity( intent );
        }
    }

    /**
     * Looks only at the top activity of the first running task and matches by substring of its
     * class name. Since API 21, getRunningTasks returns only the caller's own tasks.
     */
    public static boolean isUpdateActivityRunningTop( Context context ) {
        boolean flag = false;
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService( Context.ACTIVITY_SERVICE );
            if (activityManager != null) {
                List<ActivityManager.RunningTaskInfo> runningList = activityManager.getRunningTasks( 1 );
                ActivityManager.RunningTaskInfo taskInfo = runningList.get( 0 );
                ComponentName topActivity = taskInfo.topActivity;
                String topClassName = topActivity.getClassName();
                flag = topClassName.contains( UpdateActivity.class.getName() );
            }
        }

        return flag;
    }

    /**
     * Same top-task check as isUpdateActivityRunningTop, matched against the crash-upgrade screen
     * instead.
     */
    public static boolean isUpgradeOnCrashActivityRunningTop( Context context ) {
        boolean flag = false;
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService( Context.ACTIVITY_SERVICE );
            if (activityManager != null) {
                List<ActivityManager.RunningTaskInfo> runningList = activityManager.getRunningTasks( 1 );
                ActivityManager.RunningTaskInfo taskInfo = runningList.get( 0 );
                ComponentName topActivity = taskInfo.topActivity;
                String topClassName = topActivity.getClassName();
                flag = topClassName.contains( UpgradeOnCrashActivity.class.getName() );
            }
        }

        return flag;
    }

    /**
     * Scans at most 30 running services and stops at the first one whose class name equals the
     * download service. A null or empty list gives false.
     */
    private static boolean isDownServiceRunning( Context context ) {
        boolean flag = false;
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService( Context.ACTIVITY_SERVICE );
            if (activityManager != null) {
                List<ActivityManager.RunningServiceInfo> runningList = activityManager.getRunningServices( 30 );
                if (runningList == null || runningList.isEmpty()) {
                    return flag;
                }

                for (ActivityManager.RunningServiceInfo info : runningList) {
                    if (TextUtils.equals( info.service.getClassName(), DownInstallationPackageService.class.getName() )) {
                        flag = true;
                        return flag;
                    }
                }
            }
        }

        return flag;
    }

    /**
     * Deletion is scheduled only when neither a download nor a patch is in progress, so files that
     * are still being written or applied are left alone. A null context or executor does nothing.
     */
    static void deleteTempFile(final Context context, Executor executor) {
        if (context != null && executor != null) {
            boolean flag = !UpdateControl.instance().isDownloading();
            flag = flag && !UpdateControl.instance().isPatching();
            if (flag) {
                Log.i( TAG, "执行删除操作，清除旧的下载包 以及中间文件" );
                executor.execute(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        // Runs on the given executor, off the caller's thread. It removes .patch
                        // and .apk files inside the download directory.
                        CommonTools.deleteDirSubFiles( CommonTools.getDownloadPath( context ), new String[]{
                                ".patch", ".apk"
                        }, null );
                    }
                });
            }
        }
    }
}
