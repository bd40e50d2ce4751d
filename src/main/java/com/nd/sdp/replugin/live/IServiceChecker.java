package com.nd.sdp.replugin.live;

import android.content.Context;

/**
 * plugin service checker
 */

public abstract class IServiceChecker {

    /**
     * 检测并启动指定的服务
     *
     * @param context context
     */
    public abstract void checkAndStartService(Context context);
}
