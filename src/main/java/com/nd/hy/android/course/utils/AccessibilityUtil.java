/*
 * Reports whether the TalkBack screen reader is active by reading two secure system settings: the
 * global accessibility switch and the colon-separated list of enabled accessibility services. The
 * list is scanned only when the switch reads 1. A null context, a missing setting, or a list with
 * no entry containing "TalkBackService" all give false.
 */
package com.nd.hy.android.course.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

public class AccessibilityUtil {

    public AccessibilityUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 检测 TalkBack 无障碍服务是否开启
     */
    public static boolean isAccessibilitySettingsOn(Context mContext) {
        // Stays false, so the only way to get true is the early return inside the scan loop.
        boolean isOpen = false;
        int accessibilityEnabled = 0;
        if (null != mContext) {
            final String TAG = AccessibilityUtil.class.getSimpleName();
            try {
                // If the setting does not exist, the exception is caught and accessibilityEnabled
                // stays 0, which sends control to the disabled branch.
                accessibilityEnabled = Settings.Secure.getInt(
                        mContext.getApplicationContext().getContentResolver(),
                        Settings.Secure.ACCESSIBILITY_ENABLED);
                Log.v(TAG, "accessibilityEnabled = " + accessibilityEnabled);
            }
            catch (Settings.SettingNotFoundException e) {
                Log.e(TAG,
                        "Error finding setting, default accessibility to not found: "
                                + e.getMessage());
            }
            TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

            if (accessibilityEnabled == 1) {
                Log.v(TAG, "***ACCESSIBILIY IS ENABLED*** -----------------");
                String settingValue = Settings.Secure.getString(mContext.getApplicationContext()
                                .getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                // The list can be null when no service has ever been enabled; the scan is then
                // skipped and the method returns false.
                if (settingValue != null) {
                    mStringColonSplitter.setString(settingValue);
                    // For example "x/.SvcA:y/.TalkBackService" splits into two entries, and the
                    // second one matches.
                    while (mStringColonSplitter.hasNext()) {
                        String accessabilityService = mStringColonSplitter.next();

                        Log.v(TAG, "-------------- > accessabilityService :: " + accessabilityService);
                        // This is a case-sensitive substring test, so any service whose name
                        // contains this text counts.
                        if (accessabilityService.contains("TalkBackService")) {
                            Log.v(TAG,
                                    "We've found the correct setting - accessibility is switched on!");
                            return true;
                        }
                    }
                }
            }
            else {
                Log.v(TAG, "***ACCESSIBILIY IS DISABLED***");
            }
        }
        return isOpen;
    }
}
