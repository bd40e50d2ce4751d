/*
 * Picks a launch handler from the item's target type and delegates to it: WEB goes to WebLaunch,
 * CMP to ComponentLaunch, and SELF to UnknownLaunch, which only shows an error toast. A null
 * context or item, or any other type, returns false without launching. A new handler is created
 * for each call.
 */
package com.nd.android.square.business;

import android.content.Context;

import com.nd.android.pagesdk.bean.PageCategoryItem;
import com.nd.android.square.business.launch.ComponentLaunch;
import com.nd.android.square.business.launch.UnknownLaunch;
import com.nd.android.square.business.launch.WebLaunch;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social3.org.UserInfo;

/**
 * 应用启动代理类
 */
public class AppLauncher {

    /**
     * Log tag used only for the unsupported-type error.
     */
    private static String tag = "AppLaunchAgency";

    static {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean launch(Context context, PageCategoryItem app, UserInfo author) {
        if (context == null || app == null) {
            return false;
        }

        // 获取对应的跳转处理对象
        AppLaunchHandler appLaunch = null;
        PageCategoryItem.TargetType type = app.getTargetType();
        // A null target type throws here, since switching on an enum dereferences it.
        switch (type) {
            case WEB:
                appLaunch = new WebLaunch();
                break;
            case CMP:
                appLaunch = new ComponentLaunch();
                break;
            case SELF:
                appLaunch = new UnknownLaunch();
                break;
            default:
                Logger.e(tag, "launchApp 暂不支持的跳转类型：" + type.getType());
                return false;
        }

        // 进行跳转处理
        return appLaunch.launch(context, app, author);
    }
}
