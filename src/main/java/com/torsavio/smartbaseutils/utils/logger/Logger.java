/*
 * Abstract Android logger: subclasses supply a LoggerConfig through getConfig, and every d, i, w
 * and e overload funnels into one private log method with the matching Log priority. That method
 * writes through android.util.Log only when a fresh getConfig() result has isDevelop false. It
 * formats the message with the varargs and adds the throwable's stack trace when one is given.
 * When no tag is passed, it uses the tag of the config stored at construction.
 */
package com.torsavio.smartbaseutils.utils.logger;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class Logger {
    /**
     * Puts the message on the first line and the stack trace after the newline.
     */
    private static final String LOG_FORMAT = "%1$s\n%2$s";
    /**
     * Per instance, so each Logger keeps the config set when it was constructed.
     */
    private LoggerConfig config;

    /**
     * getConfig runs here, before a subclass's own fields are initialised, so its result must not
     * rely on them.
     */
    public Logger() {
        config = getConfig();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void d(String tag, String msg, Object... args) {
        this.log(tag, Log.DEBUG, null, msg, args);
    }

    public void d(String msg, Object... args) {
        this.log(null, Log.DEBUG, null, msg, args);
    }

    public void i(String tag, String msg, Object... args) {
        this.log(tag, Log.INFO, null, msg, args);
    }

    public void i(String msg, Object... args) {
        this.log(null, Log.INFO, null, msg, args);
    }

    public void w(String tag, String msg, Object... args) {
        this.log(tag, Log.WARN, null, msg, args);
    }

    public void w(String msg, Object... args) {
        this.log(null, Log.WARN, null, msg, args);
    }

    /**
     * No message and no args are passed, so log falls back to the throwable's own message as the
     * first line.
     */
    public void e(String tag, Throwable throwable) {
        this.log(tag, Log.ERROR, throwable, null);
    }

    public void e(Throwable throwable) {
        this.log(null, Log.ERROR, throwable, null);
    }

    public void e(String tag, String msg, Object... args) {
        this.log(tag, Log.ERROR, null, msg, args);
    }

    public void e(String msg, Object... args) {
        this.log(null, Log.ERROR, null, msg, args);
    }

    public void e(String tag, Throwable throwable, String msg, Object... args) {
        this.log(tag, Log.ERROR, throwable, msg, args);
    }

    public void e(Throwable throwable, String msg, Object... args) {
        this.log(null, Log.ERROR, throwable, msg, args);
    }

    private void log(String tag, int priority, Throwable throwable, String msg, Object... args) {
        // getConfig() is called again on every log call, so a subclass returning a different
        // config can change whether anything is written, while the tag stays the one stored at
        // construction.
        if (!getConfig().isDevelop) {
            // Formats only when args are given, so a message with a literal % and no args is
            // printed as is; e.g. ("x=%d", 5) gives "x=5".
            if (args.length > 0) {
                msg = String.format(msg, args);
            }

            String logBody;

            if (throwable == null) {
                logBody = msg;
            } else {
                // e.g. e(new IOException("boom")) logs "boom", a newline, then the stack trace
                // text.
                msg = msg == null ? throwable.getMessage() : msg;
                logBody = Log.getStackTraceString(throwable);
                logBody = String.format(LOG_FORMAT, msg, logBody);
            }
            // A null tag falls back to the tag of this logger's stored config, not to a fresh
            // getConfig() call.
            Log.println(priority, tag == null ? config.tag : tag, logBody);
        }
    }

    /**
     * Called once by the constructor, where its tag is kept, and again on each log call for the
     * isDevelop check.
     */
    public abstract LoggerConfig getConfig();

    /**
     * Inner, non-static class, so creating one needs an enclosing Logger instance; the defaults
     * false and "Mars" are always overwritten by the constructor.
     */
    public class LoggerConfig {
        public boolean isDevelop = false;
        public String tag = "Mars";

        public LoggerConfig(boolean isDevelop, String TAG) {
            this.isDevelop = isDevelop;
            this.tag = TAG;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
