/*
 * Installs one process-wide default uncaught-exception handler. It reports each crash to the
 * transport notification operator as a TCrashException and then passes the crash to whichever
 * handler was installed before it. getInstance creates the single instance lazily without locking,
 * and init installs it.
 */
package com.nd.sdp.im.transportlayer.core;

import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.businessException.TCrashException;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * CrashHandler 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;
	private Thread.UncaughtExceptionHandler defaultHandler;
	public static final boolean DEBUG = true;
	private CrashHandler() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static CrashHandler getInstance() {
		if (null == instance) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init() {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// The instanceof check makes repeated init calls harmless; otherwise defaultHandler could
		// point back at this object and uncaughtException would call itself.
		if (!(current instanceof CrashHandler)) {
			defaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}


	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		handleException(ex);
		// When no earlier handler existed, the exception ends here after being reported.
		if (null != defaultHandler) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	/*
	 * 返回值true 表示异常已经捕获
	 */
	private boolean handleException(Throwable ex) {
		if (ex != null) {
			IMLogger.e(CrashHandler.class.getSimpleName(),  "handleException error=" + ex.getMessage());
			TCrashException innerException = null;
			// The message always comes from the outer exception, but the stack trace comes from
			// its direct cause when one exists and from the exception itself otherwise.
			if(ex.getCause() == null) {
				innerException = new TCrashException(ex.getMessage(), ex.getStackTrace());
			}else {
				innerException = new TCrashException(ex.getMessage(), ex.getCause().getStackTrace());
			}

			TransportLayerFactory
					.getInstance()
					.getNotificationOperator()
					.onExceptionHappened(innerException);

		}
		// Always false; uncaughtException ignores the result.
		return false;
	}
	
	

}
