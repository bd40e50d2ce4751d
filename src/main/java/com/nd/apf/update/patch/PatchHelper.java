/*
 * Rebuilds a new APK from the installed APK plus a downloaded incremental patch, and reports the
 * outcome as a local broadcast that DownloadBroadcastReceiver handles. patch() checks storage,
 * whether a patch engine is usable, whether the patch exists and whether its MD5 matches. It then
 * copies the installed APK next to the patch and hands off to one of two engines: the in-process
 * xdelta3 path, or ArchivePatchService, which receives file paths as extras. Each failed check in
 * patch() sends a failure broadcast with a null path. A verified xdelta3 result sends success with
 * the new APK's absolute path.
 */
package com.nd.apf.update.patch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.nd.apf.update.CommonTools;
import com.nd.apf.update.MD5;
import com.nd.apf.update.UpdateControl;
import com.nd.apf.update.receiver.DownloadBroadcastReceiver;
import com.nd.apf.update.version.interfaces.IVersionInfo;
import com.nd.sdp.android.increment.AppFactoryApplyPatch;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public final class PatchHelper {

    private static final String TAG = PatchHelper.class.getSimpleName();
    public static final String INCREMENTAL_UPDATES_APP_FACTORY = "IncrementalUpdatesAppFactoryXdelta3";
    /**
     * Set once at class load. It is true only if System.loadLibrary succeeded; both Exception and
     * UnsatisfiedLinkError leave it false, so a missing native library turns off the xdelta3 path
     * instead of failing class initialisation.
     */
    private static final boolean sCanUseXdelta3Native;

    static {
        boolean canUseXdelta3Native = false;
        try {
            System.loadLibrary(INCREMENTAL_UPDATES_APP_FACTORY);
            canUseXdelta3Native = true;
        } catch (Exception | UnsatisfiedLinkError ignore) {
        }
        sCanUseXdelta3Native = canUseXdelta3Native;
    }

    public PatchHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean canUseNative() {
        return sCanUseXdelta3Native;
    }

    /**
     * 合并增量包
     */
    public static void patch(@NonNull Context context, @NonNull IVersionInfo info) {
        if (null == context || null == info) {
            Log.w(TAG, "param is null");
            sendBroadcast(context, false, null);
            return;
        }

        //1.判断SD卡是否存在
        if (!CommonTools.isSDCardExist()) {
            Log.w(TAG, "sdcard can not write");
            sendBroadcast(context, false, null);
            return;
        }

        //2.判断是否可以使用AppFactoryApplyPatch合并增量包
        if (!UpdateControl.instance().isArchivePatchAvailable() && !canUseNative()) {
            Log.w(TAG, "can not use AppFactoryApplyPatch!!!");
            sendBroadcast(context, false, null);
            return;
        }

        //3.判断增量包是否存在
        String patchLocalPath = CommonTools.getLocalFilePath(context, info, true);
        File patchFile = new File(patchLocalPath);
        if (!patchFile.exists()) {
            Log.w(TAG, "patch error : 补丁包不存在!");
            sendBroadcast(context, false, null);
            return;
        }

        //4.判断增量包Md5是否正确
        String patch_md5 = MD5.getFileMD5(patchFile);
        // A patch with a wrong MD5 is deleted so a later attempt cannot reuse the corrupt file.
        if (!MD5.isMd5Match(patch_md5, info.getPatchChecksum())) {
            Log.w(TAG, "patch error : 补丁包Md5验证失败!");
            patchFile.delete();
            sendBroadcast(context, false, null);
            return;
        }

        //5.获取本地已安装的apk的路径，并拷贝到增量包所在目录
        String newApkPath = CommonTools.getLocalFilePath(context, info, false);//新包路径
        String oldApkPath = getInstalledApkPath(context);//老包路径
        // An empty path means the package was not in the installed list, or its sourceDir file
        // does not exist.
        if (TextUtils.isEmpty(oldApkPath)) {
            Log.w(TAG, "patch error : 获取系统安装包失败!");
            sendBroadcast(context, false, null);
            return;
        }
        File oldInstallApk = new File(oldApkPath);
        // The installed APK is copied under its own file name into the patch's directory, so the
        // engine works on a private copy. The xdelta3 path deletes both this copy and the patch
        // once the merge ends.
        File oldApkFile = new File(patchFile.getParent(), oldInstallApk.getName());
        if (oldApkFile.exists()) {
            oldApkFile.delete();
        }
        try {
            copyFile(oldInstallApk, oldApkFile, true);
        } catch (IOException e) {
            Log.w(TAG, "patch error : " + e.getMessage());
            sendBroadcast(context, false, null);
            return;
        }

        //6.删除已存在的合并生成的Apk
        File newApkFile = new File(newApkPath);
        // Output from an earlier merge is removed so that the MD5 check after merging can only see
        // the file produced now.
        if (newApkFile.exists()) {
            newApkFile.delete();
        }

        //7.执行合并操作
        if (UpdateControl.instance().isArchivePatchAvailable()) {
            Log.i(TAG, "使用 archive-patcher 差分合并算法");
            applyArchivePatch(context, oldApkFile, patchFile, newApkFile, info.getChecksum());
        } else {
            Log.i(TAG, "使用 xdelta3 差分合并算法");
            applyXdelta3Patch(context, oldApkFile, patchFile, newApkFile, info.getChecksum());
        }
    }

    /**
     * 发送广播 通知合并结果
     * @param context 上下文
     * @param isPatchSuccess 是否成功
     * @param newApkPath 新的apk路径
     */
    public static void sendBroadcast(Context context, boolean isPatchSuccess, String newApkPath) {
        // The receiver reads these exact action and extra keys, so renaming any of them breaks the
        // patch branch of DownloadBroadcastReceiver.
        Intent intent = new Intent(context, DownloadBroadcastReceiver.class);
        intent.setAction("intent.action.patch.broadcast");
        intent.putExtra("is_patch_success", isPatchSuccess);
        intent.putExtra(".KEY_NEW_APK_PATH", newApkPath);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 拷贝旧apk文件到新文件路径下
     * @param fromFile 旧apk源文件
     * @param toFile 拷贝后的新apk文件
     * @param rewrite 新路径下如果已有同名文件，先删除再拷贝
     * @throws IOException
     */
    private static void copyFile(File fromFile, File toFile, boolean rewrite) throws IOException {
        // Creates the destination directory if it is missing, so the output stream can be opened.
        if(!toFile.getParentFile().exists()){
            toFile.getParentFile().mkdirs();
        }
        if (toFile.exists() && rewrite) {
            toFile.delete();
        }

        FileInputStream fisfrom = new FileInputStream(fromFile);
        try {
            FileOutputStream fosto = new FileOutputStream(toFile);
            try {
                // Copies in 4 KB chunks; the loop ends when read returns 0 or -1 at end of stream.
                byte bt[] = new byte[1024 * 4];
                int c;
                while ((c = fisfrom.read(bt)) > 0) {
                    fosto.write(bt, 0, c);
                }
            } finally {
                // The streams are closed on every path, including when an IOException is thrown
                // while copying.
                fosto.close();
            }
        } finally {
            fisfrom.close();
        }
    }

    /**
     * 获取已安装的apk
     * @param ctx 上下文
     * @return 已安装apk的路径，获取不到时为空串
     */
    private static String getInstalledApkPath(Context ctx) {
        String packageName = ctx.getPackageName();
        // Scans all installed applications for the entry whose packageName equals this app's. It
        // returns that entry's sourceDir only if the file exists, and an empty string in every
        // other case.
        List<ApplicationInfo> packages = ctx.getPackageManager().
                getInstalledApplications(PackageManager.GET_META_DATA);
        if (null == packages) {
            return "";
        }
        for (ApplicationInfo packageInfo : packages) {
            if (packageName.equals(packageInfo.packageName)) {
                String systemApkPath = packageInfo.sourceDir;
                File apkFile = new File(systemApkPath);
                //apk文件不存在
                if (!apkFile.exists()) {
                    systemApkPath = "";
                }
                return systemApkPath;
            }
        }
        return "";
    }

    /**
     * 利用增量算法合并增量包
     * @param context 上下文
     * @param oldApkFile 旧安装包
     * @param patchFile 增量包
     * @param newApkFile 新apk
     * @param checksum 新apk文件md5
     */
    private static void applyXdelta3Patch(Context context, final File oldApkFile, final File patchFile,
                                          File newApkFile, String checksum) {
        // Every file argument must be non-null and the checksum non-empty before the native merge
        // runs.
        if (null == context || null == oldApkFile || null == patchFile || null == newApkFile || TextUtils.isEmpty(checksum)) {
            return;
        }
        try {
            AppFactoryApplyPatch.applyPatch(oldApkFile.getAbsolutePath(),
                    patchFile.getAbsolutePath(),
                    newApkFile.getAbsolutePath());
        } catch (Exception e) {
            // On failure the patch and the copied old APK are removed, so a later attempt starts
            // from fresh files.
            patchFile.delete();
            oldApkFile.delete();
            Log.w(TAG, "patch error : returnCode " + 0 + " " + e.getMessage());
            //合并失败
            sendBroadcast(context, false, null);
            return;
        }
        // The inputs are deleted on success too, leaving only the merged APK.
        patchFile.delete();
        oldApkFile.delete();
        //合并成功

        //1，md5判断
        String newFileMd5 = MD5.getFileMD5(newApkFile);
        // The merged APK is compared against the full package's checksum. On a mismatch the file
        // is deleted and failure is broadcast, and the receiver then falls back to a full
        // download.
        if (!MD5.isMd5Match(newFileMd5, checksum)) {
            newApkFile.delete();
            Log.w(TAG, "patch error : 合并包的MD5验证失败!");
            sendBroadcast(context, false, null);
            return;
        }
        Log.d(TAG, "增量包合并成功！");
        sendBroadcast(context, true, newApkFile.getAbsolutePath());
    }

    /**
     * 利用archive-patcher差分算法合并差分包生成新Apk
     * @param context 上下文
     * @param oldApkFile 旧apk文件
     * @param patchFile 差分文件
     * @param newApkFile 新apk
     * @param checksum 新apk的md5
     */
    private static void applyArchivePatch(Context context, File oldApkFile, File patchFile,
                                          File newApkFile, String checksum) {
        if (null == context || null == oldApkFile || null == patchFile || null == newApkFile || TextUtils.isEmpty(checksum)) {
            return;
        }

        // 1, 开启合并服务
        Intent intent = new Intent(context, ArchivePatchService.class);
        intent.putExtra("old_apk_file_path", oldApkFile.getAbsolutePath());
        intent.putExtra("patch_file_path", patchFile.getAbsolutePath());
        intent.putExtra("new_apk_file_path", newApkFile.getAbsolutePath());
        intent.putExtra("checksum", checksum);
        context.startService(intent);
    }
}
