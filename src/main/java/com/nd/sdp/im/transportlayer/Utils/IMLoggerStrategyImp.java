/*
 * Logging strategy that sends each message passing the level filter both to logcat and to a
 * background writer thread that saves formatted lines under an imlog folder in the app's log
 * directory. All five level methods route through write, so filtering and formatting happen in one
 * place. The writer is built once in the constructor from a config whose storage name includes the
 * current process name, so each process gets its own storage name. refreshBuffer asks that writer
 * to flush.
 */
package com.nd.sdp.im.transportlayer.Utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.asynLog.LogBuffer;
import com.nd.smartcan.commons.util.logger.asynLog.LogSaveImp;
import com.nd.smartcan.commons.util.logger.asynLog.LogUtil;
import com.nd.smartcan.commons.util.logger.asynLog.PrinterLogHelper;
import com.nd.smartcan.commons.util.looperThread.AsyCycleThread;
import com.nd.smartcan.commons.util.looperThread.AsyCycleThreadConfig;
import com.nd.smartcan.commons.util.system.SDCardUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class IMLoggerStrategyImp implements ILoggerStrategyEx {
	private AsyCycleThread cycleThread = null;
	private Class<?> logClass = null;
	private Method printlnMethod = null;
	private String packageName = null;

	public IMLoggerStrategyImp(Context context) {
		// Creates the imlog directory when it is absent, before its path goes into the writer
		// config.
		File file = new File(SDCardUtils.getLogDirPath(context) + File.separator + "imlog");
		if (file.exists() == false) {
			file.mkdirs();
		}
		String path = file.getAbsolutePath();
		// Builder values: cacheSize 10*1024 = 10240, singleStorageSize 2*1024*1024 = 2097152,
		// singleStorageNumber 10; two separate LogBuffer instances are given for pendingPost and
		// pendingPostBuff.
		AsyCycleThreadConfig config = new AsyCycleThreadConfig.Builder<String>(context).cacheSize(10*1024)
				.storagePath(path)
				.singleStorageNumber(10)
				.singleStorageSize(2*1024*1024)
				.pendingPost(new LogBuffer())
				.pendingPostBuff(new LogBuffer())
				.dataSave(new LogSaveImp())
				.storageName("im.log_" + getProcessName(context))
				.threadName("log_printer_thread_im").build();
		packageName = context.getPackageName();

		cycleThread = new AsyCycleThread<String>(config);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void v(String tag, String msg) {
		write(Log.VERBOSE, tag, msg);
	}

	@Override
	public void d(String tag, String msg) {
		write(Log.DEBUG, tag, msg);
	}

	@Override
	public void i(String tag, String msg) {
		write(Log.INFO, tag, msg);
	}

	@Override
	public void w(String tag, String msg) {
		write(Log.WARN, tag, msg);
	}

	@Override
	public void e(String tag, String msg) {
		write(Log.ERROR, tag, msg);
	}
	
	@Override
	public void write(int level, String tag, String msg) {
		// When PrinterLogHelper rejects the level, the message reaches neither logcat nor the
		// writer thread.
		if (PrinterLogHelper.shouldPrinter(level)) {

			//打印到logecat中
			printToLogcat(level,tag,msg);

			if (cycleThread != null) {
				// The line is formatted with the package name, level and tag before it is queued
				// to the writer thread.
				String newMessage = LogUtil.getFormatLog(packageName, level, tag, msg);
				cycleThread.sentMessage(newMessage);
			}
		}
	}

	/**
	 * 通过反射调用 Log.println(int priority, String tag, String msg) 把日志打印到logcat
	 * @param level
	 * @param tag
	 * @param msg
     */
	private void printToLogcat(int level,String tag,String msg){
		try{
			// The Class and Method lookups are cached in fields after the first successful call,
			// so later calls only pay for invoke.
			if(logClass == null){
				logClass = Class.forName("android.util.Log");
			}

			if(printlnMethod == null){
				printlnMethod = logClass.getMethod("println",int.class,String.class,String.class);
			}

			// println is static, so the receiver is null; every failure below is printed and
			// swallowed, so logging never throws to the caller.
			printlnMethod.invoke(null,level,tag,msg);

		}catch (ClassNotFoundException e) {
			e.printStackTrace();
		}catch(NoSuchMethodException e){
			e.printStackTrace();
		}catch (IllegalAccessException e){
			e.printStackTrace();
		}catch (InvocationTargetException e){
			e.printStackTrace();
		}catch (Throwable throwable){
			throwable.printStackTrace();
		}
	}

	/**
	 * 立即刷新日志
	 */
	@Override
	public void refreshBuffer() {
		if(cycleThread != null){
			cycleThread.refreshBuffer();
		}
	}
	
	/**
	 * Finds the name of the running app process whose pid matches this one. Returns null when the
	 * process list is null, when no entry matches, or when the lookup throws; the constructor then
	 * concatenates that null, giving the storage name im.log_null.
	 */
	private static String getProcessName(Context context) {
		try {
			int pid = android.os.Process.myPid();
			ActivityManager mActivityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> appProcessList = mActivityManager
					.getRunningAppProcesses();
			if (appProcessList == null) {
				return null;
			}
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
				if (appProcess.pid == pid) {
					return appProcess.processName;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
