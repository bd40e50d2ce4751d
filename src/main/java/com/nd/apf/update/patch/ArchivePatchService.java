/*
 * An IntentService that rebuilds a new APK from an old APK plus a file-by-file archive patch,
 * checks its MD5, and reports the outcome through PatchHelper.sendBroadcast. onCreate posts a
 * notification and, on Android 8.0+, moves the service to the foreground. onHandleIntent validates
 * the extras, calls patch to write the new file, and calls verify to check it. onDestroy cancels
 * the notification. A success broadcast carries the new APK's absolute path; a failure broadcast
 * carries null.
 */
package com.nd.apf.update.patch;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.google.archivepatcher.applier.FileByFileV1DeltaApplier;
import com.google.archivepatcher.shared.DefaultDeflateCompatibilityWindow;
import com.nd.apf.update.MD5;
import com.nd.apf.update.notification.NotificationMgr;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * google archive patch 差分升级
 */
public class ArchivePatchService extends IntentService {
    private static final String TAG = ArchivePatchService.class.getSimpleName();
    /**
     * Created in onCreate and cleared in onDestroy. Its channel id is this class's name, so the
     * notification id stays the same across runs.
     */
    private NotificationMgr mNotificationMgr;

    public ArchivePatchService() {
        super(TAG);
        if(Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ArchivePatchService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationMgr = new NotificationMgr(this, ArchivePatchService.class.getName(), R.string.new_common_update_archive_patch_notify);
        mNotificationMgr.createNotification(getString(R.string.new_common_update_archive_patch_notify));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.i(TAG, "above android 8.0 use startForeground");
            // Using the manager's own id and notification here means the cancel in onDestroy
            // removes the same notification that keeps the service in the foreground.
            startForeground(mNotificationMgr.getNotificationId(), mNotificationMgr.getNotification());
        }
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        if(mNotificationMgr != null) {
            mNotificationMgr.cancelNotification();
            mNotificationMgr = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * google archive patch 差分升级
     *
     * @param intent 参数
     *               checksum：APK包的MD5
     *               old_apk_file_path：旧的APK文件路径
     *               patch_file_path：差分包文件路径
     *               new_apk_file_path：新的APK路径
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Log.i(TAG, "onHandleIntent");
        // The applier recompresses entries with the device's deflate implementation. If that
        // implementation cannot reproduce the expected output, the patch cannot succeed, so
        // failure is broadcast before any extras are read.
        if (new DefaultDeflateCompatibilityWindow().isCompatible() == false) {
            Log.w(TAG, "google archive patch not compatible on this system");
            PatchHelper.sendBroadcast(this, false, null);
            return;
        }
        if(null == intent) {
            return;
        }
        String checksum = intent.getStringExtra("checksum");
        String oldApkFilePath = intent.getStringExtra("old_apk_file_path");
        String patchFilePath = intent.getStringExtra("patch_file_path");
        String newApkFilePath = intent.getStringExtra("new_apk_file_path");
        if(TextUtils.isEmpty(oldApkFilePath) || TextUtils.isEmpty(patchFilePath) || TextUtils.isEmpty(newApkFilePath)) {
            Log.w(TAG, "file path is null");
            PatchHelper.sendBroadcast(this, false, null);
        } else {
            // patch returns null only after it has already broadcast the failure, so returning
            // here avoids a second broadcast.
            File newApkFile = patch(oldApkFilePath, patchFilePath, newApkFilePath);
            if (newApkFile == null) {
                return;
            }
            // MD5 验证
            if (verify(newApkFile, checksum)) {
                Log.i(TAG, "增量包合并成功！");
                // 发送广播
                PatchHelper.sendBroadcast(this, true, newApkFile.getAbsolutePath());
            } else {
                // The output that fails the MD5 check is deleted before the failure broadcast, so
                // no unverified APK remains at the new path.
                newApkFile.delete();
                Log.w(TAG, "patch error : 合并包的MD5验证失败!");
                // 发送广播
                PatchHelper.sendBroadcast(this, false, null);
            }
        }
    }

    /**
     * Returns the written file on success, or null after an IOException. In both cases the finally
     * block closes the streams, frees the inflater's native memory, and deletes the patch file and
     * the old APK. Those inputs are therefore gone even when applying fails.
     */
    private File patch(String oldApkFilePath, String patchFilePath, String newApkFilePath) {
        File oldApkFile = new File(oldApkFilePath);
        File patchFile = new File(patchFilePath);
        File newApkFile = new File(newApkFilePath);

        // nowrap=true reads raw deflate data without a zlib header, so the patch file is expected
        // in that form. The stream below uses a 32768-byte buffer.
        Inflater uncompressor = new Inflater(true);
        FileInputStream compressedPatchIn = null;
        InflaterInputStream patchIn = null;
        FileOutputStream newFileOut = null;

        try {
            compressedPatchIn = new FileInputStream(patchFile);
            patchIn = new InflaterInputStream(compressedPatchIn, uncompressor, 32768);
            newFileOut = new FileOutputStream(newApkFile);

            FileByFileV1DeltaApplier applier = new FileByFileV1DeltaApplier();
            applier.applyDelta(oldApkFile, patchIn, newFileOut);

            return newApkFile;
        } catch (IOException e) {
            Log.w(TAG, "archive patch catch Exception: " + e.getMessage());
            PatchHelper.sendBroadcast(this, false, null);
        } finally {
            try {
                if(compressedPatchIn != null) {
                    compressedPatchIn.close();
                }
                if(patchIn != null) {
                    patchIn.close();
                }
                if(newFileOut != null) {
                    newFileOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            uncompressor.end();
            patchFile.delete();
            oldApkFile.delete();
        }
        // Reached only after an IOException, so the partly written output is deleted as well.
        newApkFile.delete();
        return null;
    }

    private boolean verify(File apkFile, String checksum) {
        String fileMd5 = MD5.getFileMD5(apkFile);
        return MD5.isMd5Match(fileMd5, checksum);
    }
}
