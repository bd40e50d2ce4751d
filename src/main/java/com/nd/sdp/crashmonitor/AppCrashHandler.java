/*
 * Catches uncaught exceptions for the whole process and writes crash files into a target folder
 * before passing the exception on. init must run first: it records the context, the folder and a
 * start time, and it chains the previous default handler. On a crash, four collection steps run in
 * order: core info as JSON, the stacks of the other threads, logcat, and strategy. Each step is
 * guarded on its own, so a failure is reported through ExceptionSenderManager and the next step
 * still runs. The previous handler then receives the exception; if there is none, the process ends
 * itself.
 */
package com.nd.sdp.crashmonitor;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.apm.MafLog;
import com.nd.apm.bridge.ILoaderShareBlock;
import com.nd.apm.utils.AppUtils;
import com.nd.pluto.apm.extend.strategy.ExceptionSenderManager;
import com.nd.sdp.crashmonitor.filebean.CrashFileManager;
import com.nd.sdp.crashmonitor.filebean.CrashRunningData;
import com.nd.sdp.crashmonitor.utils.MemUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 崩溃异常捕获,保存接口
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";

    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    // CrashHandler实例
    private static AppCrashHandler INSTANCE = new AppCrashHandler();
    // 程序的Context对象
    private Context mContext;

    /**
     * This is the elapsedRealtime reading at init. Run duration is the crash-time reading minus
     * this one: init at 10000 ms and a crash at 70000 ms give 60000.
     */
    private long startMillis;

    /**
     * All crash files go in this folder. uncaughtException dereferences it, so init must run
     * before any crash reaches this handler.
     */
    private File targetFolder;


    private AppCrashHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static AppCrashHandler getInstance() {
        return INSTANCE;
    }


    /**
     * 初始化,注册Context对象, 获取系统默认的UncaughtException处理器, 设置该CrashHandler为程序的默认处理器
     */
    public void init(Context context, File tf) {
        this.targetFolder = tf;

        startMillis = SystemClock.elapsedRealtime();

        mContext = context;
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Class names are compared, not instances, so a repeated init never chains the handler to
        // itself, which would make uncaughtException call itself without end. A repeated init
        // still updates the folder, the context and the start time.
        if (null == currentHandler || !currentHandler.getClass().getName().equals(this.getClass().getName())) {
            mDefaultHandler = currentHandler;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        MafLog.error("uncaughtException");

        // Each step has its own try, so one failing step cannot skip the later steps or stop the
        // hand-off to the previous handler.
        try {
            collectCrashInfoAndSave(mContext, ex, targetFolder);
        } catch (Throwable e) {
            ExceptionSenderManager.send("apm-crash", 1000, "collectCrashInfoAndSave", e, 1, null);
        }

        try {
            collectThreadsAndSave(mContext, targetFolder);
        } catch (Throwable e) {
            ExceptionSenderManager.send("apm-crash", 1000, "collectThreadsAndSave", e, 1, null);
        }

        try {
            CrashFileManager.getInstance().saveLogcat(mContext, targetFolder.getAbsolutePath());
        } catch (Throwable e) {
            ExceptionSenderManager.send("apm-crash", 1000, "saveLogcat", e, 1, null);
        }

        try {
            CrashFileManager.getInstance().collectStrategyAndSave(mContext, targetFolder);
        } catch (Throwable e) {
            ExceptionSenderManager.send("apm-crash", 1000, "collectStrategyAndSave", e, 1, null);
        }


        // Handing on to the previous handler keeps its usual crash behaviour. With no previous
        // handler, the process is killed, and System.exit follows as a second way out.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    private static final String APM_CRASH = "apm-crash";

    /**
     * 收集程序crash的设备信息
     */
    private void collectCrashInfoAndSave(Context ctx, Throwable throwable, File targetFolder) throws IOException {
        if (null == ctx || null == throwable) {
            MafLog.log("get crash stack fail ,context or throwable is null");
        }
        CrashRunningData crashRunningData = new CrashRunningData();
        BatteryManager batteryManager = (BatteryManager) ctx.getSystemService(Context.BATTERY_SERVICE);
        // getIntProperty needs API 21, so on older devices the battery field stays unset.
        if (null != batteryManager && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int prop = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            crashRunningData.setBattery(String.valueOf(prop));
        }
        // The shared "behavior" block holds logcat text, which is split into one list entry per
        // line for the behaviour path. If the "logcat" key is missing, a JSONException leaves the
        // path unset.
        ILoaderShareBlock iShareBlock = JavaCrashPlugin.getBridge().getShareBlock("behavior");
        if (null != iShareBlock) {
            JSONObject jsonObject = iShareBlock.getValue("logcat");
            try {
                String s = jsonObject.getString("logcat");
                String[] sArray = s.split("\n");
                ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(sArray));
                crashRunningData.setBehavior_path(arrayList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String crashStack = null;
        Writer writer = null;
        PrintWriter printWriter = null;
        try {
            writer = new StringWriter();
            printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            // The loop walks the cause chain down to the root and prints each cause's trace into
            // the same writer.
            Throwable cause = throwable.getCause();
            // 循环着把所有的异常信息写入writer中
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            // Closing the PrintWriter flushes it into the StringWriter before toString reads it.
            printWriter.close();
            crashStack = writer.toString();
        } catch (Exception e) {
            MafLog.error("CrashHandler" + "an error while writing file..." + e.getMessage());
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
        // The stack is null if writing the trace threw.
        crashRunningData.setStack(crashStack);
        crashRunningData.setFree_disk_space(String.valueOf(AppUtils.getFreeSpace(ctx)));
        crashRunningData.setOccur_time(System.currentTimeMillis());
        crashRunningData.setFree_memory(String.valueOf(MemUtils.getFreeMem()));
        String networkType = AppUtils.isWifi(ctx) ? "Wifi" : "Mobile";
        crashRunningData.setNetwork_type(networkType);
        crashRunningData.setRun_duration(SystemClock.elapsedRealtime() - startMillis);

        // The uid is set only when the bridge and its config both exist.
        if (null != JavaCrashPlugin.getBridge()
                && JavaCrashPlugin.getBridge().getPlutoApmConfig() != null) {
            crashRunningData.setUid(JavaCrashPlugin.getBridge().getPlutoApmConfig().getUid());
        }
        // The whole record is serialized with Gson and saved as the core-info file under the
        // target folder.
        String crashContent = new Gson().toJson(crashRunningData);
        CrashFileManager.getInstance().saveCoreInfo(mContext, targetFolder.getAbsolutePath(), crashContent);
    }

    /**
     * Writes every live thread's stack to a new thread file, skipping the main looper's thread.
     * Each thread gets a header such as "# worker (id = 12 , priority = 5)", followed by one line
     * per frame.
     */
    private void collectThreadsAndSave(Context context, File targetFolder) throws IOException {
        File crashFile = CrashFileManager.getInstance().createThreadFile(context, targetFolder.getAbsolutePath());
        Map<Thread, StackTraceElement[]> stackTraceElements = Thread.getAllStackTraces();
        Set<Map.Entry<Thread, StackTraceElement[]>> entrySet = stackTraceElements.entrySet();
        for (Map.Entry<Thread, StackTraceElement[]> entity : entrySet) {
            Thread thread = entity.getKey();
            if (Looper.getMainLooper().getThread().getId() == thread.getId()) {
                continue;
            }

            String threadName = "# " + thread.getName() + " (id = " + thread.getId() + " , priority = " + thread.getPriority() + ")";
            // Each write2Append call opens and closes the file, so every line costs one open.
            write2Append(crashFile.getAbsolutePath(), "\n\n" + threadName);
            StackTraceElement[] elements = entity.getValue();
            for (StackTraceElement e : elements) {
                String s = e.toString();
                // Frames whose text is empty are skipped.
                if (!TextUtils.isEmpty(s)) {
                    write2Append(crashFile.getAbsolutePath(), "\n" + s);
                }
            }
        }
    }

    /**
     * 同步文件处理，先打开文件，然后往末尾追加数据，然后关闭
     *
     * @param filePathname 文件路径名称
     * @param str          追加的数据
     */
    public static void write2Append(String filePathname, String str) {
        // A null or empty string does nothing. Otherwise the file is opened read-write, which
        // creates it if missing, and the string's default-charset bytes are written at the end. IO
        // errors are printed and swallowed, so the caller never sees them.
        if (!TextUtils.isEmpty(str)) {
            RandomAccessFile rf = null;
            try {
                rf = new RandomAccessFile(filePathname, "rw");
                long fileLength = rf.length();
                rf.seek(fileLength);
                rf.write(str.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (rf != null) {
                    try {
                        rf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
