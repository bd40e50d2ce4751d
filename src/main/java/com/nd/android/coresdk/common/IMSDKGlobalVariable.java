/*
 * Process-wide static state for the IM SDK: the current user id, an application Context, a
 * database-error flag and an event-dispatch toast flag. The user id is loaded lazily from the
 * user-center proxy while it is zero. It is the basis of the current uri and of the per-user
 * database name.
 */
package com.nd.android.coresdk.common;

import android.content.Context;

import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * IM SDK 的全局变量
 * 
 */

public final class IMSDKGlobalVariable {

    private IMSDKGlobalVariable(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private static long currentUid;
    private static boolean dbError = false;
    private static boolean eventDispatchToast = false;
    private static Context context;

    /**
     * 获得当前登陆用户ID
     * @return
     */
    public static long getCurrentUid() {
        // Zero means the id is not yet known, so each call retries the lookup until a nonzero id
        // is stored.
        if(currentUid == 0){
            try {
                // Any exception from the lookup or the conversion is only printed, and the method
                // then returns the current value, possibly 0.
                currentUid = StringUtils.getLong(UCProxy.getCurrentUser().getUri());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return currentUid;
    }

    /**
     * 获得当前登陆用户Uri
     * @return
     */
    public static String getCurrentUri() {
        // Concatenating with "" gives the decimal string; for example, 12345 becomes "12345".
        return getCurrentUid() + "";
    }

    public static Context getContext() {
        // Falls back to the environment proxy's context until setContext has stored one.
        return context == null ? EnvironmentProxy.getContext():context;
    }

    public static void setUid(long uid) {
        Logger.d("IMSDKGlobalVariable","setUid uid="+uid+",olduid="+currentUid);
        currentUid = uid;
    }

    public static void setContext(Context context) {
        // Only the first non-null context is kept; later calls are ignored.
        if(IMSDKGlobalVariable.context == null){
            IMSDKGlobalVariable.context = context;
        }
    }

    /**
     * 获取数据库名称
     * @return
     */
    public static String getDefaultDbName() {
        // For example, user 12345 gives "im_msg_12345". While the id is unknown, this gives
        // "im_msg_0".
        return "im_msg_" + getCurrentUri();
    }

    /**
     * 数据库是否有错
     * @return
     */
    public static boolean isDbError() {
        return dbError;
    }

    public static void setDbError(boolean db) {
        IMSDKGlobalVariable.dbError = db;
    }

    public static void setEventDispatchToast(boolean eventDispatchToast) {
        IMSDKGlobalVariable.eventDispatchToast = eventDispatchToast;
    }

    public static boolean getEventDispatchToast(){
        return eventDispatchToast;
    }
}
