/*
 * Routes log calls either to a pluggable CustomLogger or, when none is set, to Android's Log.
 * Every call is tagged with the calling class, method and line, read from the current thread's
 * stack. Each public level method builds that tag through getCallerStackTraceElement and
 * formatCaller before it dispatches, so those two helpers must stay called directly from the level
 * methods for the stack position to hold. The logger is one static slot shared by every caller in
 * the process. printInvokeStack is separate: it dumps the current call stack at warning level and
 * returns the same text.
 */
package com.nd.im.friend.sdk.util;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 对log接口做封装，并根据配置使外面不同的条件输出log
 */
public class LogUtils {
	
	/**
	 * Receives every call once it is installed. The tag it is handed is always the computed caller
	 * tag, never the tag argument of the two-string overloads.
	 */
	public interface CustomLogger {
		void v(String tag, String msg);
		void d(String tag, String msg);
		void i(String tag, String msg);
		void w(String tag, String msg);
		void e(String tag, String msg);
		void v(String tag, String msg, Throwable tr);
		void d(String tag, String msg, Throwable tr);
		void i(String tag, String msg, Throwable tr);
		void w(String tag, String msg, Throwable tr);
		void e(String tag, String msg, Throwable tr);
		void w(String tag, Throwable t);
	}
	
	/**
	 * While this is null, every message goes to Android Log.
	 */
	private static CustomLogger customLogger;
	
	public final static boolean allowWtf = true;
	
	private LogUtils() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	private static String formatCaller(StackTraceElement stackTraceElement) {
		String result = "%s.%s(L:%d)";
		try {
			String className = stackTraceElement.getClassName();
			className = className.substring(className.lastIndexOf(".") + 1);

			result = String.format(result, className, stackTraceElement.getMethodName(), stackTraceElement.getLineNumber());

			String addPrefix = "";
			if (!TextUtils.isEmpty(addPrefix)) {
				result = ":" + result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Passing null sends output back to Android Log.
	 */
	public static void setCustomLogger(CustomLogger customLogger) {
	    LogUtils.customLogger = customLogger;
	}

	public static void d(String msg) {
		String tag = formatCaller(getCallerStackTraceElement());

		if (customLogger != null) {
            customLogger.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
	}

	/**
	 * The tag argument is not used as the Android tag. Without a custom logger it is prefixed to
	 * the message with a space (a comma in the e, i and v variants). With a custom logger it is
	 * dropped.
	 */
	public static void d(String tag, String msg) {
		String callerTag = formatCaller(getCallerStackTraceElement());

		if (customLogger != null) {
            customLogger.d(callerTag, msg);
        } else {
            Log.d(callerTag, tag + " " + msg);
        }
	}

	public static void d(String msg, Throwable t) {
		String tag = formatCaller(getCallerStackTraceElement());

		if (customLogger != null) {
            customLogger.d(tag, msg, t);
        } else {
            Log.d(tag, msg, t);
        }
	}

	public static void e(String msg) {
		String tag = formatCaller(getCallerStackTraceElement());

		if (customLogger != null) {
            customLogger.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
	}

	public static void e(String tag, String msg) {
		String callerTag = formatCaller(getCallerStackTraceElement());

		if (customLogger != null) {
            customLogger.e(callerTag, msg);
        } else {
            Log.e(callerTag, tag + "," + msg);
        }
	}

	public static void e(String msg, Throwable t) {
		String tag = formatCaller(getCallerStackTraceElement());

		if (customLogger != null) {
            customLogger.e(tag, msg, t);
        } else {
            Log.e(tag, msg, t);
        }
	}

	public static void i(String msg) {
		String tag = formatCaller(getCallerStackTraceElement());

		if (customLogger != null) {
            customLogger.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
	}

	public static void i(String tag, String msg) {
		String callerTag = formatCaller(getCallerStackTraceElement());

		if (customLogger != null) {
            customLogger.i(callerTag, msg);
        } else {
            Log.i(callerTag, tag + "," + msg);
        }
	}

	public static void i(String msg, Throwable t) {
		String tag = formatCaller(getCallerStackTraceElement());

		if (customLogger != null) {
            customLogger.i(tag, msg, t);
        } else {
            Log.i(tag, msg, t);
        }
	}

	public static void v(String msg) {
		String tag = formatCaller(getCallerStackTraceElement());

		if (customLogger != null) {
            customLogger.v(tag, msg);
        } else {
            Log.v(tag, msg);
        }
	}

	public static void v(String tag, String msg) {
		String callerTag = formatCaller(getCallerStackTraceElement());

		if (customLogger != null) {
            customLogger.v(callerTag, msg);
        } else {
            Log.v(callerTag, tag + "," + msg);
        }
	}

	public static void v(String msg, Throwable t) {
		String tag = formatCaller(getCallerStackTraceElement());

		if (customLogger != null) {
            customLogger.v(tag, msg, t);
        } else {
            Log.v(tag, msg, t);
        }
	}

	public static void w(String msg) {
		String tag = formatCaller(getCallerStackTraceElement());

		if (customLogger != null) {
            customLogger.w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
	}

	public static void w(String tag, String msg) {
		String callerTag = formatCaller(getCallerStackTraceElement());

		if (customLogger != null) {
            customLogger.w(callerTag, msg);
        } else {
            Log.w(callerTag, tag + " " + msg);
        }
	}

	public static void w(String msg, Throwable t) {
		String tag = formatCaller(getCallerStackTraceElement());

		if (customLogger != null) {
            customLogger.w(tag, msg, t);
        } else {
            Log.w(tag, msg, t);
        }
	}

	/**
	 * Logs only the throwable, through the CustomLogger.w(tag, Throwable) method.
	 */
	public static void w(Throwable t) {
		String tag = formatCaller(getCallerStackTraceElement());

		if (customLogger != null) {
            customLogger.w(tag, t);
        } else {
            Log.w(tag, t);
        }
	}
	
	/**
	 * The fixed index 4 assumes this method is invoked directly from one of the level methods
	 * above, so that the chosen frame is the code that called the logging method. Calling it from
	 * anywhere else, or through an extra wrapper, returns a different frame.
	 */
	public static StackTraceElement getCallerStackTraceElement() {
		return Thread.currentThread().getStackTrace()[4];
	}

	/**
	 * Frame 0 of the throwaway exception is this method itself, so the dump starts here. A depth
	 * of 0 or below, or one larger than the stack, prints every frame. For example, depth 3 on a
	 * 20-frame stack prints the first three, each as a " frame\n" line.
	 */
	public static String printInvokeStack(String tag, int depth) {
		StringBuilder sb = new StringBuilder("");
		Exception ex = new Exception("hhhhhhhhhhhhhhhhhhh");
		StackTraceElement[] elements = ex.getStackTrace();
		int loopCount = depth;
		if (depth <= 0) {
			loopCount = elements.length;
		} else if (elements.length < depth) {
			loopCount = elements.length;
		}
		for (int i = 0; i < loopCount; i++) {
			sb.append(" " + elements[i] + "\n");
		}

		// Always writes to Android Log directly, bypassing any custom logger.
		Log.w(tag, sb.toString());

		return sb.toString();
	}
}
