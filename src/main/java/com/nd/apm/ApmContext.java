/*
 * Picks the Context the monitoring code should use. It returns device-protected storage when
 * direct boot is enabled on API 24 or later, and otherwise the application context when one
 * exists.
 */
package com.nd.apm;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Keep;

@Keep
public class ApmContext {
    /**
     * Global flag, set by the PlutoApmConfig Builder constructor each time a config is built.
     */
    private static boolean directBoot = false;

    public static void setDirectBoot(boolean dbm){
        directBoot = dbm;
    }
    public static Context adapter(Context ctx){
        // createDeviceProtectedStorageContext exists only from Android N, so on older devices the
        // direct-boot flag is ignored.
        if (directBoot && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            ctx = ctx.createDeviceProtectedStorageContext();
        } else if (ctx.getApplicationContext() != null){
            ctx = ctx.getApplicationContext();
        }
        return ctx;
    }
}
