/*
 * Writes a crash report for an uncaught exception and then ends the process. uncaughtException
 * gathers thread details, app version, an exception type and a source location parsed from the
 * stack trace text, and the full trace. It saves this as a millisecond-named file under the
 * errorLog cache dir, runs the subclass hook, shows a toast on a helper thread, and exits after a
 * wait. reportError later reads every saved file and passes it to submitError, deleting each file
 * that call accepts.
 */
package com.torsavio.smartbaseutils.app;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.torsavio.smartbaseutils.utils.ApkHelper;
import com.torsavio.smartbaseutils.utils.FileUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Milliseconds exitApp sleeps before exiting, which leaves the toast thread time to show.
     */
    public static final int TIME_WAIT = 3000;
    /**
     * Used for version lookup, the cache dir and the toast; saveErrorLog writes nothing when it is
     * null.
     */
    private Context ctx;

    public CrashHandler(Context ctx) {
        this.ctx = ctx;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any exception here is swallowed, and the steps after the failing one are skipped; if the
        // subclass hook throws, for example, no toast appears and exitApp never runs.
        try {
            StringBuilder log = new StringBuilder();
            log.append("ThreadId:" + thread.getId()).append("\n");
            log.append("ThreadName:" + thread.getName()).append("\n");
            log.append("VersionName:" + ApkHelper.getInstance().getVersionName(this.ctx)).append("\n");
            log.append("VersionCode:" + ApkHelper.getInstance().getVersionCode(this.ctx)).append("\n");
            String errorString = this.getThrowableMsg(ex);


            log.append("Exception Type:").append(getExceptioinType(errorString)).append("\n");
            log.append("Exception Location:").append(getExceptionLocation(errorString)).append("\n");

            log.append("Detail:").append(errorString);
            // The log is saved before the subclass hook, so it is on disk even if appColosUponDeal
            // throws.
            this.saveErrorLog(log.toString());
            this.appColosUponDeal();

            this.showToast();
            this.exitApp();
        } catch (Exception e) {

        }
    }


    /**
     * Prints the full trace, including causes, into memory and decodes it with the platform
     * charset; it returns an empty string if printing fails.
     */
    private String getThrowableMsg(Throwable ex) {
        ByteArrayOutputStream baos = null;
        PrintStream printStream = null;
        String msg = "";
        try {
            baos = new ByteArrayOutputStream();
            printStream = new PrintStream(baos);
            ex.printStackTrace(printStream);
            byte[] bytes = baos.toByteArray();
            msg = new String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (printStream != null) {
                    printStream.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return msg;
    }

    /**
     * A toast needs a thread with a Looper, and the crashing thread is busy here, so a new thread
     * prepares one and loops; only the process exit ends that loop.
     */
    private void showToast() {

        new Thread() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                Looper.prepare();
                try {
                    Toast.makeText(ctx, "crash", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }
                Looper.loop();
            }
        }.start();

    }

    /**
     * System.exit does not return normally, so killProcess runs only if exit somehow comes back.
     */
    private void exitApp() {
        try {
            Thread.sleep(TIME_WAIT);
        } catch (Exception e) {

        } finally {

            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());

        }
    }

    private void saveErrorLog(String log) {
        if (this.ctx != null) {
            File dir = FileUtil.initDiskCacheDir(this.ctx, "/errorLog");
            File file = new File(dir, System.currentTimeMillis() + ".log");
            try {
                // A name clash deletes the old file and leaves write2File to create it again;
                // otherwise the parent dirs and an empty file are made first.
                if (file.exists()) {
                    file.delete();
                } else {

                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileUtil.write2File(file, log);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends stored logs one by one. A file is deleted only when submitError returns true, so
     * rejected or failing logs stay for the next call.
     */
    public void reportError() {
        File dir = FileUtil.initDiskCacheDir(this.ctx, "/errorLog" + File.separator);
        File[] files = dir.listFiles();
        String crashLog = "";
        for (File file : files) {
            try {
                crashLog = FileUtil.read2File(file);
                if (this.submitError(crashLog)) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Example: for "java.lang.NullPointerException: ..." the match is at 21, within 40, so the
     * prefix up to 30 is cut after its last dot, giving NullPointerException. A match past 40 or
     * none at all switches to OutOfMemoryError, and a miss there too gives unknow.
     */
    private static String getExceptioinType(String errorString) {
        String exceptionType = "unknow";
        try {
            String regexp = "Exception";
            int index2Move = regexp.length();
            int indexofException = errorString.indexOf(regexp);
            if (indexofException > 40 || indexofException == -1) {
                regexp = "OutOfMemoryError";
                indexofException = errorString.indexOf(regexp);
                index2Move = regexp.length();
            }
            if (indexofException == -1) {
                exceptionType = "unknow";
            } else {
                exceptionType = errorString.substring(0, indexofException + index2Move);
                indexofException =
                        exceptionType.lastIndexOf(".");
                exceptionType = exceptionType.substring(indexofException + 1);
            }

        } catch (Exception e) {

        }
        return exceptionType;
    }


    /**
     * The search starts at the first occurrence of a fixed package prefix, and unknow is returned
     * when the prefix is absent. The first "(Name.java:N)" after it is kept without its
     * parentheses, so "(Foo.java:42)" yields Foo.java:42.
     */
    private static String getExceptionLocation(String errorString) {
        String exceptionLocation = "unknow";

        try {

            String regexp = "\\(([a-zA-Z0-9_]+)\\.java:([0-9]+)\\)";
            int locationIndex = errorString.indexOf("com.igg.pokerdeluxe");
            if (locationIndex == -1) {
                exceptionLocation = "unknow";
            } else {
                errorString = errorString.substring(locationIndex);
                Pattern pattern = Pattern.compile(regexp);
                Matcher m = pattern.matcher(errorString);
                if (m.find()) {
                    String temp = m.group();

                    exceptionLocation = temp.substring(1, temp.length() - 1);
                } else {
                    exceptionLocation = "unknow";
                }
            }

        } catch (Exception e) {

        }
        return exceptionLocation;


    }

    /**
     * 子类实现真正的上报逻辑。返回true删除本地日志
     */
    public abstract boolean submitError(String log);

    /**
     * 处理app将要奔溃时候的后续工作
     */
    public abstract void appColosUponDeal();
}
