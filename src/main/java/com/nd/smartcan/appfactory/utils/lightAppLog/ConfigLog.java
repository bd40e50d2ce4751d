/*
 * Sets up the file that light-app log text is appended to, under smartcan/logs/lightapp in the
 * external-or-boot storage root returned by Tools. The lazily built singleton does all its work in
 * the constructor. It makes the directory, names a new file after the current time, prunes old
 * files if the directory is full, and only then hands the path to LightAppLog.init. If the root
 * cannot be found or the listing fails, LightAppLog keeps a null file name and drops every line it
 * is given.
 */
package com.nd.smartcan.appfactory.utils.lightAppLog;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigLog {

    private static final String TAG = ConfigLog.class.getSimpleName();
    /**
     * The format is fixed-width with the most significant field first, so file names sort in
     * creation order; the pruning in dealLogDir relies on that.
     */
    private static final String NOW_TIME = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final String SMARTCAN_DIR_NAME = "smartcan";
    private static final String LIGHTAPP_LOG_DIR_NAME = "logs/lightapp";
    private static volatile ConfigLog mInstance = null;
    /**
     * Upper bound on files kept in the log directory, counting the one about to be written.
     */
    private static final int MAXBACKUP_SIZE = 12;


    /**
     * Double-checked locking on the volatile field, so the constructor and its directory work run
     * once per process.
     */
    public static ConfigLog instance() {
        if (mInstance == null) {
            synchronized (ConfigLog.class) {
                if (mInstance == null) {
                    mInstance = new ConfigLog();
                }
            }
        }
        return mInstance;
    }

    private ConfigLog() {
        try {
            Logger.d("BootStorageUtil","ConfigLog ConfigLog");
            File smartCanFile = Tools.getExternalFileOrBoot(AppFactory.instance().getApplicationContext(),SMARTCAN_DIR_NAME);
            if (smartCanFile != null) {
                File lightAppLogDir = new File(smartCanFile + File.separator + LIGHTAPP_LOG_DIR_NAME);
                if (!lightAppLogDir.exists()) {
                    lightAppLogDir.mkdirs();
                }
                // Only a path is formed here; the file itself appears when LightAppLog.commit
                // first appends to it.
                String logFileName = lightAppLogDir.getAbsolutePath() + File.separator + DateUtil.getDateString(new SimpleDateFormat(NOW_TIME));
                // Fewer than twelve entries leaves room for one more; otherwise old files are
                // removed first, and init is skipped if that listing fails.
                if (checkLogDir(lightAppLogDir)) {
                    LightAppLog.init(logFileName);
                } else {
                    if (dealLogDir(lightAppLogDir)) {
                        LightAppLog.init(logFileName);
                    }
                }

                Logger.i(TAG,  "轻应用日志初始化结束 " + logFileName);
            } else {
                Logger.d(TAG, "ConfigLog 路径获取失败");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private boolean checkLogDir(final File lightAppLogDir) {
        boolean flag = false;
        if (lightAppLogDir != null && lightAppLogDir.isDirectory()) {
            File[] files = lightAppLogDir.listFiles();
            if (files != null && files.length < MAXBACKUP_SIZE) {
                flag = true;
            }
        }
        return flag;
    }

    public boolean dealLogDir(final File lightAppLogDir) {
        boolean flag = false;
        try {
            File[] files = lightAppLogDir.listFiles();
            if (files != null) {
                // This is the number to delete so that, with the new file, at most twelve remain.
                // For example, 14 existing files give 14 - 12 + 1 = 3 deletions, leaving 11 plus
                // the new one.
                int overnumber = files.length - MAXBACKUP_SIZE + 1;
                if (overnumber <= 0) {
                    flag = true;
                } else {
                    List<String> sortlist = new ArrayList<>();
                    for (File file : files) {
                        sortlist.add(file.getName());
                    }
                    // Name order matches age order for the timestamp names, so the first
                    // overnumber entries are the oldest. The true result does not depend on
                    // whether each delete succeeded.
                    Collections.sort(sortlist);
                    for (int i = 0; i < overnumber; i++) {
                        String del_filename = sortlist.get(i);
                        for (File file : files) {
                            if (TextUtils.equals(del_filename, file.getName())) {
                                file.delete();
                                break;
                            }
                        }
                    }
                    flag = true;
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
        return flag;
    }


}
