/*
 * Checks whether a given service class from the calling app's own package is among the services
 * the system reports as running. It also builds an explicit intent for a notification service
 * class in that same package.
 */
package com.nd.sdp.im.transportlayer.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 这里存放一些与app相关的属性
 *
 */
public class AppUtils {

	public AppUtils() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Passes CoreService's fully qualified class name, so only that service class is looked for.
	 */
	public static boolean isCoreServiceRunning(Context context) {
		return isTargetServiceRunning(context, CoreService.class.getName());
	}
	//判断是否有某个服务已经启动
	public static boolean isTargetServiceRunning(Context context, String targetName) {
		boolean isWorking = false;
		// A null context gives false without asking the system.
		if (context != null) {
			ActivityManager myManager = (ActivityManager) context.getApplicationContext().getSystemService(
					Context.ACTIVITY_SERVICE);
			// Integer.MAX_VALUE asks for every running service the system will list.
			List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);

			if (runningService.size() > 0) {
				long tmp = System.currentTimeMillis();
				for (int i = 0; i < runningService.size(); i++) {
					String serviceClassName = runningService.get(i).service.getClassName().toString();
					String packageName = runningService.get(i).service.getPackageName().toString();
					// Class name and package must both match, case-insensitively, so the same
					// class name under another app's package does not count; the loop stops at the
					// first match.
					if (serviceClassName.equalsIgnoreCase(targetName)
							&& packageName.equalsIgnoreCase(context.getPackageName())) {
						isWorking = true;
						break;
					}
				}
			}
		}

		return isWorking;

	}

    public static Intent genNotifyServiceIntent(Context ctx) {
        Intent intent = new Intent();
        // The class is named by a string, and setPackage keeps the intent inside this app's
        // package.
        intent.setClassName(ctx, "com.nd.sdp.im.imcore.connect.NotifyService");
        intent.setPackage(ctx.getPackageName());
        return intent;
    }
}
