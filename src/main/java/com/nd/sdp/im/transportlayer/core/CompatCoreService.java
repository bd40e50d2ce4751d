/*
 * Sends the bind, unbind, start and stop calls of the core service to one of two back ends chosen
 * by platform version. Before Android O they go to the static CoreService methods. From Android O
 * on they go to the process-wide CoreHighService singleton, a plain object in the caller's process
 * rather than an Android service. The version check is repeated on every call and gives the same
 * answer on a given device, so a connection bound through here is unbound by the same back end.
 */
package com.nd.sdp.im.transportlayer.core;

import android.content.Context;

import com.nd.sdp.im.SdkVersionChecker;
import com.nd.sdp.im.imcore.connect.CoreServiceConnection;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 此类用来区分android O和以前到底使用前台服务还是后台服务。
 *
 */
public class CompatCoreService {

	public CompatCoreService() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static void bind(Context context, CoreServiceConnection connection) {
		if(SdkVersionChecker.isBeforeAndroidO()) {
			IMLogger.w("CompatCoreService", "current is low than Android O , bind by CoreService");
			// Before Android O the connection is bound to the CoreService class.
			CoreService.bind(context, connection);
		}else {
			IMLogger.w("CompatCoreService", "current is below than Android O , bind by CoreHighService");
			// getInstance creates the singleton on first use, so this first bind also creates its
			// shared state.
			CoreHighService.getInstance().bind(context, connection);
		}
	}
	
	public static void unBind(Context context, CoreServiceConnection connection) {
		if(SdkVersionChecker.isBeforeAndroidO()) {
			IMLogger.w("CompatCoreService", "current is low than Android O , unBind by CoreService");
			// Goes to the same back end that bind chose, so the connection is released where it
			// was attached.
			CoreService.unBind(context, connection);
		}else {
			IMLogger.w("CompatCoreService", "current is below than Android O , unBind by CoreHighService");
			CoreHighService.getInstance().unBind(context, connection);
		}
	}
	
	
	
	public static void stop(Context context) {
		if(SdkVersionChecker.isBeforeAndroidO()) {
			IMLogger.w("CompatCoreService", "current is low than Android O , stop by CoreService");
			CoreService.stop(context);
		}else {
			IMLogger.w("CompatCoreService", "current is below than Android O , stop by CoreHighService");
			CoreHighService.getInstance().stop(context);
		}
	}
	
	public static void start(Context context) {
		if(SdkVersionChecker.isBeforeAndroidO()) {
			IMLogger.w("CompatCoreService", "current is low than Android O , start by CoreService");
			CoreService.start(context);
		}else {
			IMLogger.w("CompatCoreService", "current is below than Android O , start by CoreHighService");
			CoreHighService.getInstance().start(context);
		}
	}
}
