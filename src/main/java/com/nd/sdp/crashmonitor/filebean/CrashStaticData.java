/*
 * Device and app facts saved once per crash folder as JSON and read back when reporting. Gson uses
 * the no-argument constructor when reading, while the Context constructor fills the values from
 * Build and the helper classes when saving.
 */
package com.nd.sdp.crashmonitor.filebean;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Keep;

import com.nd.apm.utils.AppUtils;
import com.nd.apm.utils.DeviceUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
public class CrashStaticData {
    private String system_version;
    private String app_version;
    private String build_version;
    private String arch;//处理器
    private int is_root;

    public CrashStaticData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public CrashStaticData(Context ctx) {
        system_version = Build.VERSION.RELEASE;
        app_version = AppUtils.getAppVersionName(ctx);
        build_version = AppUtils.getAppVersion(ctx);
        // Stored as 1 or 0 instead of a boolean, and this is the form the JSON carries.
        is_root = DeviceUtils.isRoot() ? 1 : 0;
        // Build.CPU_ABI is the device's primary ABI string.
        arch =Build.CPU_ABI;
    }

    public String getSystem_version() {
        return system_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getBuild_version() {
        return build_version;
    }

    public String getArch() {
        return arch;
    }

    public int getIs_root() {
        return is_root;
    }
}
