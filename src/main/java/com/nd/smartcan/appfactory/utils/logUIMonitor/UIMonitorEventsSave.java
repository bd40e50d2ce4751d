/*
 * Persists UI monitor events as lines appended to a rolling set of files under
 * smartcan/logs/UIMonitor. The singleton is built from the Context of the first instance() call.
 * Its constructor picks the file to write, reusing the newest existing one or naming a new one
 * after the current time, then trims the directory. save, the EventSave callback, drains the queue
 * into text, trims again and appends the text to that file. Trimming removes the oldest files by
 * name until at most seven remain.
 */
package com.nd.smartcan.appfactory.utils.logUIMonitor;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.nd.android.smartcan.datacollection.EventSave;
import com.nd.android.smartcan.datacollection.help.EventInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.io.FileHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

public class UIMonitorEventsSave implements EventSave {
    private static final String TAG = UIMonitorEventsSave.class.getSimpleName();

    public static final String TRACE_NAME_CONSOLEMSG = "UIMonitor_Msg";
    public static final String EVENT_NAME_CONSOLEMSG = "saveUIMonitorMsg";

    public static final String LIGHTAPP_LOG_DIR_NAME = "logs/UIMonitor";

    /**
     * Fixed-width with the year first, so names sort in creation order; both the reuse of the
     * newest file and the pruning of the oldest rely on this.
     */
    private static final String NOW_TIME = "yyyy.MM.dd-HH.mm.ss.SSS";
    private static final int MAX_BACKUP_SIZE = 7;
    private static volatile UIMonitorEventsSave mInstance = null;
    private File logDir = null;
    /**
     * Null when storage is unmounted or the root is unavailable; save then discards what it
     * drains.
     */
    private String logFilePath = null;

    private static final String SMARTCAN_DIR_NAME = "smartcan";

    /**
     * The context only matters on the first call; later calls return the existing instance
     * whatever they pass.
     */
    public static UIMonitorEventsSave instance(Context context) {
        if (mInstance == null) {
            synchronized (UIMonitorEventsSave.class) {
                if (mInstance == null) {
                    mInstance = new UIMonitorEventsSave(context);
                }
            }
        }
        return mInstance;
    }

    private UIMonitorEventsSave(Context context) {
        try {
            logFilePath = initLogDir(context);
        } catch (Exception e) {
            Logger.e(TAG, "initLogDir error "+e.getMessage());
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private String initLogDir(Context context){
        String name = null;
        // Nothing is set up unless external storage is mounted, which leaves logDir and the path
        // null.
        if (context != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Logger.d("BootStorageUtil", "UIMonitorEventsSave initLogDir");
            File mSmartcanFileDir = Tools.getExternalFileOrBoot(context, SMARTCAN_DIR_NAME);
            if (mSmartcanFileDir != null) {
                logDir = new File(mSmartcanFileDir + File.separator + LIGHTAPP_LOG_DIR_NAME);
                if (!logDir.exists()) {
                    logDir.mkdirs();
                }
                String[] names = logDir.list();
                if (names != null ) {
                    if (names.length == 0)
                        name = getNewFilePath();
                    else{
                        // Keeps appending to the last entry in name order, rather than
                        // starting a new file each time.
                        Arrays.sort(names);
                        name = logDir.getPath()+File.separator + names[names.length-1];
                    }

                    // Trimming runs after the name is chosen; the reused file is the newest, so
                    // deleting oldest-first to seven never removes it.
                    if (checkLogDir(logDir)) {
                        dealLogDir(logDir);
                    }
                }
            }
        }
        return name;
    }

    private boolean checkLogDir(final File dir) {
        boolean flag = false;
        if (dir != null && dir.isDirectory()) {
            File[] files = dir.listFiles();
            // More than seven files means pruning is due.
            if (files != null && files.length > MAX_BACKUP_SIZE) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Deletes the oldest file by name, then calls itself on a fresh listing until seven or fewer
     * remain; for example, nine files go to eight, then seven, then stop. It returns false as soon
     * as a delete fails, leaving the rest in place.
     */
    private boolean dealLogDir(final File dir) {
        boolean flag = false;
        if (dir != null && dir.isDirectory()) {
            List<String> sortlist = new ArrayList<String>();
            File files[] = dir.listFiles();
            if (files != null && files.length != 0) {
                if (files.length > MAX_BACKUP_SIZE) {
                    for (File file : files) {
                        String name = file.getName();
                        sortlist.add(name);
                    }
                    Collections.sort(sortlist);
                    String del_filename = sortlist.get(0);
                    for (File file : files) {
                        if (TextUtils.equals(del_filename, file.getName())) {
                            if (!file.delete()) {
                                return false;
                            }
                            break;
                        }
                    }
                }
                if (files.length > MAX_BACKUP_SIZE) {
                    dealLogDir(dir);
                }
                flag = true;
            }
        }
        return flag;
    }

    /**
     * The queue is emptied first, even when there is no file to write to, so those events are lost
     * rather than kept for a later call. Entries without extend info are skipped.
     */
    @Override
    public void save(Deque<EventInfo> deque) {
        if (deque != null && !deque.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            while (!deque.isEmpty()){
                EventInfo data = deque.poll();
                if(data != null && !TextUtils.isEmpty(data.getExtendInfo())){
                    builder.append(data.getExtendInfo()).append("\n");
                }
            }

            if (TextUtils.isEmpty(logFilePath)) {
                Logger.e(TAG, "the path of logFile is null");
                return;
            }

            // Pruning before each write keeps the directory at seven or fewer files.
            if (checkLogDir(logDir)) {
                dealLogDir(logDir);
            }
            // true appends to the chosen file, so each save adds to the same file rather than
            // starting a new one.
            FileHelper.writeToFile(logFilePath, builder.toString(), true);
            Logger.i(TAG, "commit: write UIMonitor data to file successfully");
        }else {
            Logger.w(TAG, "dequ is null or empty");
        }
    }

    /**
     * Also replaces logFilePath, so later saves go to the new file; logDir must already be set.
     */
    public String getNewFilePath(){
        logFilePath = logDir.getPath() + File.separator + DateUtil.getDateString(new SimpleDateFormat(NOW_TIME));
        return logFilePath;
    }

}
