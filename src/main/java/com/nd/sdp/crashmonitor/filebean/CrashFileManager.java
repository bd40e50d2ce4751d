/*
 * Manages crash issue folders on disk as a lazily created singleton over SceneFileManager. It
 * creates issue folders and writes static device data and crash strategy files into them. It
 * chooses the folders ready to upload, deleting those without crash content, and zips their
 * extends and native subfolders. A lock file in the cache directory, stamped by
 * createShortCrashLockFile and read by shouldStart, measures how recently the last crash happened.
 * Module name, type and core file name reach the base class through the overrides.
 */
package com.nd.sdp.crashmonitor.filebean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.apm.MafLog;
import com.nd.apm.QCType;
import com.nd.apm.utils.SceneFileManager;
import com.nd.apm.utils.ZipUtils;
import com.nd.pluto.apm.extend.strategy.UserStrategy;
import com.nd.pluto.apm.extend.strategy.UserStrategyManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CrashFileManager extends SceneFileManager {

    private static CrashFileManager instance;

    private CrashFileManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static CrashFileManager getInstance() {
        if (instance == null) {
            instance = new CrashFileManager();
        }

        return instance;
    }

    //静态相关信息文件名前缀
    private String C_STATIC_FN = "crash-static";

    /**
     * Kept in the app cache directory. Only its modification time matters.
     */
    private String CRASH_LOCK_FILE_NAME = "pluto_crash_lock";

    /**
     * Folder names are parsed as the millis when the folder was made. Names that are not numbers
     * throw and are skipped by the catch. The folder named currentFN is also skipped.
     */
    public boolean hasRecentCrash(Context ctx, String currentFN) {
        ArrayList<File> crashList = getIssueArray(ctx);
        for (File f : crashList) {
            MafLog.log("hasRecentCrash current = " + currentFN + "---->" + f.getAbsolutePath());
            String fn = f.getName();
            try {
                if (!TextUtils.isEmpty(currentFN) && currentFN.equals(fn)) {
                    continue;
                }
                long thisMakeMillis = Long.parseLong(fn);
                long thisCrashMillis = 0;


                //判断native crash
                File nativeFolder = new File(f, "native");
                // A non-empty native folder marks a native crash, and its time comes from the last
                // ".dmp" entry in list order. Otherwise the core ".txt" file's modification time
                // is used.
                if (nativeFolder != null && nativeFolder.list() != null
                        && nativeFolder.list().length > 0) {
                    //native crash
                    String[] nativeList = nativeFolder.list();
                    for (String s : nativeList) {
                        if (s.contains(".dmp")) {
                            thisCrashMillis = new File(nativeFolder, s).lastModified();
                        }
                    }
                } else {
                    //java crash
                    thisCrashMillis = new File(f, getCoreFileName() + ".txt").lastModified();
                }


                MafLog.log(f.getName() + " distance = " + (thisCrashMillis - thisMakeMillis));
                // A time of 0 means no crash file was found, so this folder cannot count as
                // recent.
                if (thisCrashMillis == 0) {
                    continue;
                }
                long distance = thisCrashMillis - thisMakeMillis;
                // For example, a folder named 10000 whose crash file was modified at 13000 gives a
                // distance of 3000, which is under 5000, so the result is true. A negative
                // distance is also under 5000 and returns true.
                if (distance < 5 * 1000) {
                    return true;
                }
            } catch (Throwable e) {
                MafLog.error("hasRecentCrash " + e.getMessage());
                e.printStackTrace();
            }
        }
        return false;
    }

    public File mkIssue(Context context) {
        // The base class supplies the folder, and it is created here with mkdirs if it does not
        // exist yet.
        File issueFolder = createNewIssue(context);
        if (!issueFolder.exists()) {
            issueFolder.mkdirs();
        }
        MafLog.log(getClass().getSimpleName() + " crash mkIssue" + issueFolder.getName());
        return issueFolder;
    }

    /**
     * 保存 Crash的静态信息到文件中
     */
    public void saveStaticData(Context context, File targetFolder) {

        //静态信息
        CrashStaticData crashStaticData = new CrashStaticData(context);
        // If serialization fails, the content stays null and is still handed to saveStaticInfo. A
        // failed write is only printed and never reaches the caller.
        String crashStaticContent = null;
        try {
            crashStaticContent = new Gson().toJson(crashStaticData);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            saveStaticInfo(context, targetFolder.getAbsolutePath(), crashStaticContent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only for the child named "native" when it exists and holds at least one entry.
     */
    private boolean isNativeCrash(File issue, String child) {
        boolean isNativeCrash = false;
        if ("native".equals(child)) {
            File f = new File(issue, child);
            if (f != null && f.exists()) {
                if (f.list().length > 0) {
                    isNativeCrash = true;
                }
            }
        }
        return isNativeCrash;
    }

    /**
     * 仅获取符合条件崩溃目录 (只有Crash内容才会放入上传列表，非Crash内容会被删除）
     *
     * @return 挑选过后的崩溃日志文件夹列表
     */
    public ArrayList<File> getUploadIssueArray(Context ctx, String currentFolder) {
        // Besides filtering, this deletes from disk every folder that holds neither a core file
        // nor a non-empty native folder.
        ArrayList<File> crashList = super.getIssueArray(ctx);
        ArrayList<File> results = new ArrayList<>();
        for (File f : crashList) {
            if (f == null) {
                continue;
            }
            // The folder named currentFolder is neither returned nor deleted.
            if (!TextUtils.isEmpty(currentFolder) && currentFolder.equals(f.getName())) {
                continue;
            }
            boolean isCrashFile = false;
            String[] children = f.list();
            for (String child : children) {
                // && binds tighter than ||, so this reads as (non-null name containing
                // "crash-running") or a non-empty native child. The match is by substring, not by
                // exact name.
                if (child != null && child.contains(getCoreFileName()) || isNativeCrash(f, child)) {
                    isCrashFile = true;
                    break;
                }
            }
            if (isCrashFile) {
                MafLog.log("getUploadIssueArray add issues: " + f.getAbsolutePath());
                results.add(f);
            } else {
                MafLog.log("getUploadIssueArray remove issues: " + f.getAbsolutePath());
                deleteFile(f);
            }
        }
        return results;
    }


    /**
     * True when there is no lock file, or when it was modified within the last 1000 ms. For
     * example, a lock modified 500 ms ago gives true and one modified 1500 ms ago gives false. A
     * lock time in the future also gives true.
     */
    public boolean shouldStart(Context ctx) {
        File lockFile = new File(ctx.getCacheDir(), CRASH_LOCK_FILE_NAME);
        if (!lockFile.exists()) {
            return true;
        }
        long distance = System.currentTimeMillis() - lockFile.lastModified();
        MafLog.log(getClass().getSimpleName() + " onCreate distance" + distance);
        if (distance > 1 * 1000) {
            return false;
        }
        return true;
    }

    public void createShortCrashLockFile(Context ctx) {
        MafLog.log(getClass().getSimpleName() +
                " createShortCrashLockFile");
        File f = new File(ctx.getCacheDir(), CRASH_LOCK_FILE_NAME);
        // Deleting first means the recreated file carries a fresh modification time for
        // shouldStart to measure against.
        deleteFile(f);
        try {
            createNewFile(ctx, f.getAbsolutePath(), "", "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursive. The return value reflects only the top-level delete, and a directory delete fails
     * while any child remains. Null or missing input returns false.
     */
    public boolean deleteFile(File dirFile) {
        boolean isDeleted = false;
        if (dirFile == null) {
            return isDeleted;
        }
        if (!dirFile.exists()) {
            return isDeleted;
        }

        if (dirFile.isFile()) {
            isDeleted = dirFile.delete();
        } else {
            for (File file : dirFile.listFiles()) {
                deleteFile(file);
            }
            isDeleted = dirFile.delete();
        }
        return isDeleted;
    }

    @Override
    protected String getModuleName() {
        return "apm_crash";
    }

    @Override
    protected QCType getType() {
        return QCType.CRASH;
    }

    @Override
    public String getCoreFileName() {
        return "crash-running";
    }


    /**
     * 统计策略数据并保存
     *
     * @throws IOException
     */
    public void collectStrategyAndSave(Context ctx, File saveFolder) throws IOException {
        // At most allowUserStrategySize() strategies are kept, taken from the start of the list,
        // and only the CRASH ones among them are written. With a cap of 3 and five strategies, a
        // CRASH strategy in position 5 is dropped.
        UserStrategyManager userStrategyManager = new UserStrategyManager();
        List<UserStrategy> userStrategies = userStrategyManager.getUserStrategy();
        if (userStrategies != null) {
            if (userStrategies.size() >= allowUserStrategySize()) {
                userStrategies = userStrategies.subList(0, allowUserStrategySize());
            }

            for (UserStrategy us : userStrategies) {
                if (us.getType() == QCType.CRASH) {
                    saveStrategyFile(ctx, saveFolder.getAbsolutePath(), us.getName(), us.getReportExtra(), us.getType());
                }
            }
        }

    }


    /**
     * 保存 crash 静态文件
     *
     * @throws IOException
     */
    public void saveStaticInfo(Context ctx, String targetPath, String content) throws IOException {
        // Turns a false result from write2File into an IOException so that callers can tell the
        // write failed.
        File file = createNewFile(ctx, targetPath, C_STATIC_FN, fileFormat());
        if (!write2File(file, content)) {
            throw new IOException("save static info failed");
        }
    }

    /**
     * 读取 C_STATIC_FN 静态内容
     */
    public String readStaticContent(File parentFolder) {
        // Reads the file that saveStaticInfo wrote, using the same prefix and fileFormat().
        File f = new File(parentFolder, C_STATIC_FN + fileFormat());
        return read2File(f);
    }

    /**
     * 获取 Crash创建的时间戳
     */
    public long getCrashCreateMillis(File parentFolder) {
        // File.lastModified returns 0 for a missing file, and CrashUploader's duration fallback
        // relies on that 0.
        File f = new File(parentFolder, getCoreFileName() + fileFormat());
        long millis = 0;
        if (f != null) {
            millis = f.lastModified();
        }
        return millis;
    }


    /**
     * 获取 C_STATIC_FN 创建的时间戳
     */
    public long getStaticCreateMillis(File parentFolder) {
        File f = new File(parentFolder, C_STATIC_FN + fileFormat());
        long millis = 0;
        if (f != null) {
            millis = f.lastModified();
        }
        return millis;
    }


    @Override
    public String zipExtends(File f) throws Exception {

        // Returns null for a missing or empty extends folder, so callers skip the upload.
        // Otherwise the base class does the zipping.
        final File file = new File(f, extendsFolderPath());
        if (file == null || !file.exists()) {
            return null;
        }
        final String[] list = file.list();
        if (list.length == 0) {
            return null;
        } else {
            return super.zipExtends(f);
        }
    }


    /**
     * Uses the same null rules as zipExtends. Any stale native.zip is deleted, then the native
     * folder is zipped into native.zip beside it and that absolute path is returned.
     */
    public String zipNative(File f) throws Exception {
        final File file = new File(f, nativeFolderPath());
        if (file == null || !file.exists()) {
            return null;
        }
        final String[] list = file.list();
        String destZipPath = null;
        if (list.length == 0) {
            return destZipPath;
        } else {
            // 压缩文件为 native.zip

            final File extendsFile = new File(f, nativeFileName());
            if (extendsFile.exists()) {
                extendsFile.delete();
            }

            ZipUtils.zipFiles(file.getAbsolutePath(), extendsFile.getAbsolutePath());

            destZipPath = extendsFile.getAbsolutePath();

            return destZipPath;
        }
    }

    public String nativeFolderPath() {
        return "native" + File.separator;
    }

    protected String nativeFileName() {
        return "native" + ".zip";
    }

    /**
     * The same path that zipNative writes to, rebuilt without zipping.
     */
    public File getNativeZip(File parentFolder) {
        return new File(parentFolder, nativeFileName());
    }

    /**
     * 获取 Native ZIP 上传文件名
     *
     * @param nativeZipFile //zip 包
     * @param uid           //user uid
     */
    public String getNativeZipX(File nativeZipFile, String uid) {

        // The name is the zip name's hashCode, then the uid if it is non-empty, then the current
        // millis and ".zip". For example, hash 123, uid "u1" and time 5000 give "123u15000.zip". A
        // negative hash adds a leading "-".
        StringBuffer sb = new StringBuffer();

        if (nativeZipFile != null) {
            sb.append(nativeZipFile.getName().hashCode());
        }
        if (!TextUtils.isEmpty(uid)) {
            sb.append(uid);
        }
        sb.append(System.currentTimeMillis()).append(".zip");

        return sb.toString();
    }
}
