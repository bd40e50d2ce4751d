/*
 * Keeps WebView console messages in size-rotated text files under a "webviewLog" folder in the
 * app's log directory. A single instance is shared, and its constructor picks the file to append
 * to: the newest existing file, or a new timestamp-named one. Each save drains the queued events
 * into one newline-separated block. Before appending, it starts a new file if the current one is
 * over 512 KB and deletes the oldest files while more than 12 remain. The current path and folder
 * are held in fields that both steps share.
 */
package com.nd.smartcan.webview.utils.consoleMessage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.nd.android.smartcan.datacollection.EventSave;
import com.nd.android.smartcan.datacollection.help.EventInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SDCardUtils;
import com.nd.smartcan.commons.util.system.io.FileHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * 按大小分割log
 */
public class ConsoleMsgEventSave implements EventSave {
    public static final String EVENT_NAME_CONSOLEMSG = "saveConsoleMsg";
    public static final String TRACE_NAME_CONSOLEMSG = "webview_consoleMsg";

    private static final String TAG = ConsoleMsgEventSave.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in instance() never hands out a partly built object.
     */
    private static volatile ConsoleMsgEventSave mInstance;

    /**
     * Set only when a context is given and external storage is mounted; otherwise it stays null
     * and getNewFilePath() cannot be used.
     */
    private File logDir = null;
    /**
     * Path that save() appends to. save() replaces it once the file grows past the size limit, and
     * it stays null if setup failed.
     */
    private String logFilePath = null;

    private static final String LIGHTAPP_LOG_DIR_NAME = "webviewLog";
    /**
     * 512 * 1024 = 524288 bytes; a file must be strictly larger than this to count as full.
     */
    private static final long MAX_FILE_SIZE = 512 * 1024L;//512k
    /**
     * Trimming starts only when the folder holds more than this many entries, so 12 files are kept
     * after trimming.
     */
    private static final int MAX_BACKUP_SIZE = 12;
    /**
     * Fixed-width fields ordered from year down to milliseconds, so sorting names as text sorts
     * them by creation time.
     */
    private static final String NOW_TIME = "yyyy.MM.dd-HH.mm.ss.SSS";

    /**
     * Any exception from setup is logged and leaves logFilePath null, so later saves only log an
     * error.
     */
    private ConsoleMsgEventSave(Context context) {
        try {
            logFilePath = initLogDir(context);
        } catch (Exception exception) {
            Logger.e(TAG, "initLogDir error " + exception.getMessage());
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Only the context passed on the first call is used; later calls return the same object
     * whatever context they pass.
     */
    public static ConsoleMsgEventSave instance(Context context) {
        if (mInstance == null) {
            synchronized (ConsoleMsgEventSave.class) {
                if (mInstance == null) {
                    mInstance = new ConsoleMsgEventSave(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 检查是否有sdcard，和建立logDir
     */
    private String initLogDir(Context context) {
        String filepath = null;
        // Without a context or mounted external storage, the method returns null and logDir stays
        // null.
        if (context != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String smartcanFileDir = SDCardUtils.getLogDirPath(context);
            logDir = new File(smartcanFileDir + File.separator + LIGHTAPP_LOG_DIR_NAME);
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            String[] names = logDir.list();
            // File.list() returns null when the path is not a readable directory, for example if
            // mkdirs failed, and the method then gives up with a null path.
            if (null == names) {
                return filepath;
            }
            if (names.length == 0) { //如果目录是空的

                filepath = getNewFilePath();
            } else {
                // Names start with a timestamp, so the last one in name order is the newest file.
                Arrays.sort(names);
                filepath = logDir.getPath() + File.separator + names[names.length - 1];
                File currentFile = new File(filepath);
                // The newest file is reused across restarts until it passes 524288 bytes.
                if (isFileFull(currentFile)) {
                    filepath = getNewFilePath();
                }
            }
            // Trimming runs after a new path is chosen; the new file does not exist yet, so it is
            // not counted.
            if (checkLogDir(logDir)) {
                dealLogDir(logDir);
            }
        }
        return filepath;
    }

    /**
     * 检查logDir大小是否大于MaxCount
     *
     * @param logDir {@link #LIGHTAPP_LOG_DIR_NAME}
     * @return 如果大于MaxCount返回true,否则返回false
     */
    public boolean checkLogDir(File logDir) {
        if (logDir != null && logDir.isDirectory()) {
            File[] files = logDir.listFiles();
            // Counts every entry in the folder, subfolders included.
            if (files != null && files.length > MAX_BACKUP_SIZE) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查file大小是否大于MaxSize
     *
     * @param file {@link #LIGHTAPP_LOG_DIR_NAME}下的logFile,如果是当前日志文件是log
     * @return 如果大于MaxSize返回true,否则返回false
     */
    public boolean isFileFull(File file) {
        // A path that does not exist yet, such as a freshly generated name, is never full.
        if (file != null && file.isFile()) {
            if (file.length() > MAX_FILE_SIZE) {
                return true;
            }
        }
        return false;
    }

    /**
     * 如果文件夹内部文件个数大于MaxCount 则删除最旧的文件
     *
     * @param logDir {@link #LIGHTAPP_LOG_DIR_NAME}
     */
    private boolean dealLogDir(File logDir) {
        if (logDir != null && logDir.isDirectory()) {
            List<String> list = new ArrayList<>();
            File[] file = logDir.listFiles();
            if (file != null) {
                //文件数量大于规定的12
                if (file.length > MAX_BACKUP_SIZE) {
                    for (File f : file) {
                        String name = f.getName();
                        list.add(name);
                    }
                    Collections.sort(list);//文件名，按照时间从小到大排序
                    // The smallest name is the oldest, because names are fixed-width timestamps.
                    String filename = list.get(0);//排序后的文件名最小的重点，会被删除
                    for (File f : file) {
                        if (TextUtils.equals(f.getName(), filename)) {
                            // If a delete fails, the method stops at once and returns false, so no
                            // further files are trimmed.
                            if (!f.delete()) {
                                return false;
                            }
                            break;
                        }
                    }
                }
                //递归调用
                if (file.length > MAX_BACKUP_SIZE) {
                    dealLogDir(logDir);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void save(Deque<EventInfo> deque) {
        // An empty or null batch writes nothing and leaves the file untouched.
        if (deque == null || deque.isEmpty()) {
            Logger.w(TAG, "dequ is null or empty");
            return;
        }

        StringBuilder sb = new StringBuilder();
        // poll() empties the caller's deque, so events are consumed even if no file path is
        // available.
        while (!deque.isEmpty()) {
            EventInfo ei = deque.poll();
            // Events without extend info are skipped, so they add no blank lines.
            if (ei != null && !TextUtils.isEmpty(ei.getExtendInfo())) {
                String item = ei.getExtendInfo();
                sb.append(item).append("\n");
            }
        }

        if (TextUtils.isEmpty(logFilePath)) {
            Logger.e(TAG, "the path of logFile is null");
        } else {
            File currentFile = new File(logFilePath);
            // Rotation is checked before writing, so one batch can push a file past 512 KB; the
            // next save then moves to a new file.
            if (isFileFull(currentFile)) {
                logFilePath = getNewFilePath();
            }

            if (checkLogDir(logDir)) {
                dealLogDir(logDir);
            }

            // Appends with the append flag true; FileHelper creates the new timestamp-named file
            // on first write.
            FileHelper.writeToFile(logFilePath, sb.toString(), true);
            Logger.i(TAG, "commit: write consolemessage to file successfully");
        }
    }

    /**
     * 获得新的log的全路径的文件名
     *
     * @return 新的log文件全路径
     */
    private String getNewFilePath() {
        // The name is the current time at millisecond resolution; two rotations within the same
        // millisecond would produce the same path.
        SimpleDateFormat filesdf = new SimpleDateFormat(NOW_TIME);
        String fileName = DateUtil.getDateString(filesdf);
        return logDir.getPath() + File.separator + fileName;
    }
}
