/*
 * Static helpers for the app updater: locating and verifying a downloaded update package, parsing
 * server size strings, checking the network, converting dp and px, building the message shown
 * before a non-WiFi download, querying storage, posting to the UI thread, and deleting old files.
 * getLocalFilePath derives the expected package path from getDownloadPath plus the download URL's
 * file name, and isUpdateFileExist and getToastMessage both inspect that path. Server sizes arrive
 * as strings and pass through toLong or Long.valueOf before use. The only shared state is a lazily
 * created Handler bound to the main looper.
 */
package com.nd.apf.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.apf.update.version.interfaces.IVersionInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>
 * 通用方法
 * <ol>
 * <li>1.文件操作</li>
 * <li>2.网络状态</li>
 * </ol>
 *
 */
public final class CommonTools {
    private static final String TAG = CommonTools.class.getSimpleName();
    //默认值
    public static final int INT_DEFAULT = 0;

    public CommonTools() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * <p>
     * 检查文件是否已经在本地
     *
     * @param path
     * @param info
     * @return
     */
    public static boolean isUpdateFileExist(String path, IVersionInfo info, boolean isPatch) {
        if (info == null) {
            return false;
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // 判断文件是否存在
        if (!file.exists()) {
            Log.w(TAG, "文件不存在");
            return false;
        }
        // Patch mode compares against the patch size, otherwise the full size. A size string that
        // does not parse becomes 0, so any non-empty local file then fails the length check.
        long size = isPatch ? CommonTools.toLong(info.getPatchSize()) : CommonTools.toLong(info.getSize());//取服务端给出的长度
        // 判断文件的长度是否匹配，如果不匹配（包括文件损坏的可能），则重新下载
        if (file.length() != size) {
            Log.w(TAG, "文件长度不匹配，本地文件长度=" + file.length() + ",服务端给出的长度=" + size);
            return false;
        } else {

            // The MD5 is computed only after the lengths match, so a truncated or oversized file
            // is rejected without reading it fully.
            String fileMD5 = MD5.getFileMD5(file);
            return isPatch ? MD5.isMd5Match(fileMD5, info.getPatchChecksum()) : MD5.isMd5Match(fileMD5, info.getChecksum());//判断MD5是否匹配

        }

    }


    /**
     * <p>
     * 字符串转换long
     *
     * @param strValue
     * @return long
     */
    public static long toLong(String strValue) {

        long lValue = 0;
        try {
            // Drops any fractional part, so "123.45" becomes 123. Because the test is indexOf > 0,
            // ".5" is left whole and fails to parse. Null, blank or overflowing input is caught
            // and returns 0.
            String value = strValue.indexOf(".") > 0 ? strValue.substring(0, strValue.indexOf(".")) : strValue;
            lValue = Long.valueOf(value.toString());
        } catch (Exception e) {
            Log.w(TAG, "" + e.getMessage());
        }

        return lValue;
    }


    /**
     * <p>
     * 从网络Url中获取文件名
     *
     * @param strURL
     * @return
     */
    public static String getFileNameFromURL(String strURL) {
        String strResult = "";
        // Null or empty input returns an empty name.
        if (TextUtils.isEmpty(strURL)) {
            return strResult;
        }
        // 没有/时返回原始Url
        strResult = strURL;

        // 将\换成/
        strURL = strURL.replace("\\", "/");
        // 转成小写
        strURL = strURL.toLowerCase().trim();
        // 查找/的位置
        int nIndex = strURL.lastIndexOf("/");
        if (nIndex >= 0) {
            strResult = strURL.substring(nIndex + 1);
        }
        return strResult;
    }

    /**
     * <p>
     * 获取本地文件路径
     *
     * @param context
     * @param versionInfo
     * @return
     */
    public static String getLocalFilePath(Context context, IVersionInfo versionInfo, boolean isPatch) {
        String localFilePath = "";
        if (versionInfo == null || context == null) {
            return localFilePath;
        }

        String localFilePre = getDownloadPath(context);
        String serverFileName = getFileNameFromURL(isPatch ? versionInfo.getPatchDownloadUrl() : versionInfo.getDownloadUrl());

        String versionName = versionInfo.getVersionName();
        String versionCode = versionInfo.getVersionCode();

        String filePre = "";
        String fileExtend = "";
        // Example: "app.apk" with versionName "2.1" and versionCode "30" gives "app_V2.1_30.apk".
        // A name without a dot loses its base entirely and becomes "_V2.1_30".
        int nIndex = serverFileName.lastIndexOf(".");
        if (nIndex >= 0) {
            filePre = serverFileName.substring(0, nIndex);
            fileExtend = serverFileName.substring(nIndex);
        }
        serverFileName = filePre + "_V" + versionName + "_" + versionCode + fileExtend;
        // getDownloadPath returns "" when external storage is unavailable, and the result is then
        // just a bare file name.
        localFilePath = localFilePre + serverFileName;

        return localFilePath;
    }


    /**
     * <p>
     * 网络检测
     *
     * @param checkUrl
     * @return
     */
    public static boolean checkNetwork(String checkUrl) {
        // A null or empty argument falls back to a fixed default URL.
        if (TextUtils.isEmpty(checkUrl)) {
            checkUrl = "https://www.baidu.com";
        }
        boolean ret = false;
        try {
            // 创建 OkHttpClient 对象
            OkHttpClient client = new OkHttpClient.Builder().
                    connectTimeout(2000, TimeUnit.MILLISECONDS).
                    build();

            Request request = new Request.Builder().url(checkUrl).build();
            Response response = client.newCall(request).execute();
            // Only a 2xx status counts as reachable; an IOException leaves ret false.
            ret = response.isSuccessful();
            // Closing the body releases the underlying connection back to the client.
            response.body().close();
        } catch (IOException e) {
            Log.w(TAG, e.getMessage());
        }
        return ret;
    }


    /**
     * <p>
     * 检查网络是否可以用
     *
     * @param context 上下文对象
     * @return boolean
     */
    public static boolean isNetworkAvailable(Context context) {
        if (null != context && null != context.getApplicationContext()) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (null == cm) {
                    return false;
                }
                // No active network at all falls through and returns false.
                NetworkInfo network = cm.getActiveNetworkInfo();
                if (null != network) {
                    return network.isAvailable();
                }
            } catch (Exception e) {
                Log.e(TAG, "isNetworkAvailable " + e.getMessage());
                return false;
            }
        } else {
            Log.w(TAG, "null == context || null == context.getApplicationContext()");
        }
        return false;
    }

    /**
     * Dip转换成为Px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dipToPx(Context context, float dpValue) {
        // Adding 0.5 before intValue rounds positive values to the nearest pixel. Example: 10 dp
        // at density 2.0 gives 20.5, which becomes 20.
        final float scale = context.getResources().getDisplayMetrics().density;
        BigDecimal b1 = BigDecimal.valueOf(dpValue);
        BigDecimal b2 = BigDecimal.valueOf(scale);
        BigDecimal b3 = BigDecimal.valueOf(0.5);
        return b1.multiply(b2).add(b3).intValue();
    }

    /**
     * Px转换成为Dip
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int pxToDip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        BigDecimal b1 = BigDecimal.valueOf(pxValue);
        BigDecimal b2 = BigDecimal.valueOf(scale);
        BigDecimal b3 = BigDecimal.valueOf(0.5);
        // The division keeps four decimals before the half is added. Example: 25 px at density 2.0
        // gives 12.5000 + 0.5 = 13.0, which becomes 13.
        return b1.divide(b2, 4, BigDecimal.ROUND_HALF_UP).add(b3).intValue();
    }



    /**
     * <p>
     * 获取网络类型：<br>
     * null->不能识别(如果有网络)
     *
     * @param pContext
     *            安卓上下文
     * @return String
     */
    public static String getNetworkType(Context pContext) {
        String strNetworkType = "";
        if (null == pContext || null == pContext.getApplicationContext()) {
            Log.w(TAG, "null == context || null == context.getApplicationContext()");
            return strNetworkType;
        }

        ConnectivityManager connManager = (ConnectivityManager) pContext.getApplicationContext().getSystemService
                (Context.CONNECTIVITY_SERVICE);
        @SuppressWarnings("deprecation")
		NetworkInfo networkinfo = connManager.getActiveNetworkInfo();
        if (null != networkinfo) {
            // Returns the platform type name of the active network, or "" when there is none.
            strNetworkType = networkinfo.getTypeName();
        }

        return strNetworkType;
    }

    /**
     * <p>
     * WiFi 是否连接
     *
     * @param pContext
     *            安卓上下文
     * @return boolean
     */
    public static boolean isWifiConnected(Context pContext) {
        if (null == pContext || null == pContext.getApplicationContext()) {
            Log.w(TAG, "null == context || null == context.getApplicationContext()");
            return false;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) pContext.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only the WiFi network type is queried, so other connection types report false here.
            NetworkInfo mWiFiNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (null != mWiFiNetworkInfo && mWiFiNetworkInfo.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "isNetworkAvailable " + e.getMessage());
            return false;
        }
        return false;
    }

    /**
     * <p>
     * 获取 Toast 描述
     *
     * @return String
     */
    public static String getToastMessage(IVersionInfo versionInfo, Context context) {
        if (versionInfo == null || context == null) {
            return null;
        }
        String msg = null;
        // Only the full-package path is checked, never the patch file.
        String apkPath = getLocalFilePath(context, versionInfo, false);
        File file = new File(apkPath);
        // An already downloaded .apk is shown with size "0" and the download-success text. An
        // existing file with any other extension leaves msg null.
        if (file.exists() && file.isFile()) {// 判断本地是否已经下载了文件
            if (file.getName().endsWith(".apk")) {//如果是 Apk 包
                msg = context.getString(R.string.new_common_update_not_wifi_download_tip) +
                        String.format(
                                context.getString(R.string.new_common_update_not_wifi_download_tip_toast), "0",
                                context.getString(R.string.new_common_update_download_suceess) + (versionInfo.getPatchDownloadUrl() == null ? "." : "。")
                        );
            }
        } else {
            // Zero size, meaning no usable size string, gives the bare tip. Otherwise the size is
            // shown to one decimal, with an ASCII period when there is no patch URL and a
            // full-width one when there is.
            float size = getUpdatePackageSize(versionInfo);
            msg = BigDecimal.valueOf(size).compareTo(BigDecimal.valueOf(0)) == 0 ? context.getString(R.string.new_common_update_not_wifi_download_tip) :
                    context.getString(R.string.new_common_update_not_wifi_download_tip) +
                    String.format(
                            context.getString(R.string.new_common_update_not_wifi_download_tip_toast),
                            String.format("%.1f",size),
                            versionInfo.getPatchDownloadUrl() == null ? "." : "。"
                    );
        }
        return msg;
    }


    @NonNull
    public static String getDownloadPath(Context context) {
        String localFilePre = "";

        // Uses the app's external files directory with a trailing slash; "" when storage is not
        // mounted or the directory is unavailable.
        if (isSDCardExist() && null != context) {
            File pathFile = context.getExternalFilesDir(null);
            if (pathFile != null) {
                localFilePre = pathFile.getAbsolutePath() + "/";
            }
        }
        return localFilePre;
    }

    /**
     * <p>
     * SDCard 是否存在
     *
     * @return boolean
     *         <ol>
     *         <li>true： 存在</li>
     *         <li>false：不存在</li>
     *         </ol>
     */
    public static boolean isSDCardExist() {
        boolean sdCardExist = false;
        try {
            // Only the MEDIA_MOUNTED state counts; read-only or other states give false.
            sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception ex) {
            Log.e(TAG, "getExternalStorageState occurs an error " + ex.getMessage());
        }
        return sdCardExist;
    }

    /**
     * <p>
     * 获取指定 SDCard 可用空间
     *
     * @return long
     *         <ol>
     *         <li>>0：有可用空间</li>
     *         <li>=0：无可用空间</li>
     *         </ol>
     */
    @SuppressWarnings("deprecation")
	public static long getSdCardAvailableSize() {
        long availableSize = 0L;
        boolean isMounted = CommonTools.isSDCardExist();
        File path = Environment.getExternalStorageDirectory();
        if (isMounted && path.exists()) {
            long blockSize = 0L;
            long availableBlocks = 0L;
            try {
                StatFs stat = new StatFs(path.getPath());
                // API 18 and later provide long getters, and older versions use the int ones.
                // Example: 4096-byte blocks × 1000 available gives 4,096,000 bytes. If StatFs
                // throws, both stay 0 and the result is 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    blockSize = stat.getBlockSizeLong();
                    availableBlocks = stat.getAvailableBlocksLong();
                } else {
                    blockSize = stat.getBlockSize();
                    availableBlocks = stat.getAvailableBlocks();
                }
            } catch (IllegalArgumentException ie) {
                Log.e(TAG, "getSdCardAvailableSize read error " + ie.getMessage());
            }
            Log.d(TAG, "blockSize =  " + blockSize + ", " + "availableBlocks = " + availableBlocks);
            availableSize = blockSize * availableBlocks;
        } else {
            Log.e(TAG, "path : " + path + "isn't exist");
            availableSize = 0L;
        }

        return availableSize;
    }

    /**
     * <p>
     * 获取更新包大小
     *
     * @param versionInfo
     * @return float
     *         <ol>
     *         <li>>0：有最新版本（存在差分包用差分包大小）</li>
     *         <li>=0：无最新版本</li>
     *         </ol>
     */
    public static float getUpdatePackageSize(IVersionInfo versionInfo) {
        float sizeM = 0;
        if (versionInfo == null) {
            return sizeM;
        }

        // A non-null patch URL means the patch size is reported instead of the full size.
        String update_size = versionInfo.getPatchDownloadUrl() == null ? versionInfo.getSize() : versionInfo.getPatchSize();
        long tempSize = 0;
        try {
            tempSize = Long.valueOf(update_size);
            if (tempSize <= 0) {
                return sizeM;
            }
        } catch (NumberFormatException ne) {
            Log.e(TAG, "转换错误 " + ne.getMessage());
            return sizeM;
        }

        // The first division is integer division. Example: 5,242,880 bytes gives 5120 / 1024.0 =
        // 5.0 MB. For 50,000 bytes, 48 / 1024.0 ≈ 0.047 is raised to 0.1 by the check below, so
        // any positive size shows at least 0.1.
        sizeM = (float) (tempSize / 1024 / 1024.0);
        BigDecimal b1 = BigDecimal.valueOf(sizeM);
        BigDecimal b2 = BigDecimal.valueOf(10);
        BigDecimal b3 = BigDecimal.valueOf(1);
        if (b1.multiply(b2).compareTo(b3) < 0) {
            sizeM = (float) 0.1;
        }
        return sizeM;
    }

    /**
     * <p>
     * 是否在主线程执行
     *
     * @return boolean
     */
    public static boolean isOnUiThread() {
        // Compares the main looper's thread with the calling thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }


    /**
     * Created once under the class lock, then shared. post() always queues the action, even when
     * called from the UI thread, so it never runs inline.
     */
    private static Handler sMainHandler;
    public static void runOnUiThread(Runnable action) {
        synchronized (CommonTools.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        sMainHandler.post(action);
    }


    /**
     * 描述：字符串转换int.
     *
     * @param strValue string value
     * @return int value
     */
    public static int toInt(String strValue) {

        int iValue = 0;
        try {
            // Same truncation as toLong. Values outside int range, such as "3000000000", throw and
            // return 0.
            String value = strValue.indexOf(".") > 0 ? strValue.substring(0, strValue.indexOf(".")) : strValue;
            iValue = Integer.parseInt(value);
        } catch (Exception e) {
            Log.w(TAG, "" + e.getMessage());
        }

        return iValue;
    }



    /**
     * 删除目录下以 exts 中任一后缀结尾的文件，excludeFileNames 中的文件除外
     */
    public static void deleteDirSubFiles(String delDirPath, final String []exts,final String [] excludeFileNames) {
        if ( delDirPath == null) {
            Log.w(TAG, "deleteDirSubFiles  -- dirPath == null");
            return;
        }
        File dirPath = new File(delDirPath);
        if (dirPath.exists()) {

            File [] files = dirPath.listFiles(new FilenameFilter() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public boolean accept(File dir, String filename) {
                // Only the file name is lower-cased, so exts must be given in lower case; ".APK"
                // would never match. Null or empty exts match nothing, so nothing is deleted.
                String fileNameLowerCase = filename.toLowerCase();
                boolean isDel = false;
                if(exts != null && exts.length >= 1){
                    for(String ext : exts){
                        if(fileNameLowerCase.endsWith(ext)){
                            isDel = true;
                            break;
                        }
                    }
                }
                return isDel;
            }});
            if(files != null){
                for(File file : files){
                    // Directories are skipped. Exclusions compare the exact, case-sensitive file
                    // name.
                    if(file.isFile()){
                        boolean isDelete = true;
                        if(excludeFileNames != null && excludeFileNames.length >=1 ){
                            for(String excludeItem:excludeFileNames){
                                if(TextUtils.equals(file.getName(),excludeItem)){
                                    isDelete = false;
                                    break;
                                }
                            }
                        }
                        if(isDelete){

                            try {
                                // The boolean result of delete() is ignored; only thrown
                                // exceptions are logged.
                                file.delete();
                            } catch (Exception ex) {
                                Log.w(TAG, "deleteDirSubFiles:" + ex.getMessage());
                            }
                        }
                    }
                }
            }

        }
    }
}
