/*
 * Base class for launch strategies. The public launch method rejects a null context or item, then
 * hands off to the subclass's doLaunch, which decides how to open the target. Subclasses may call
 * replaceUrlParams to fill URL macros with the current user's uid and the author's display name
 * before navigating.
 */
package com.nd.android.square.business;

import android.content.Context;

import com.nd.android.pagesdk.bean.PageCategoryItem;
import com.nd.android.square.ui.util.SquareUtil2;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.UserInfo;

import utils.urlParam.UrlMacroparameterUtils;
import utils.urlParam.UrlMacroparameterUtils.UrlParamValue;

/**
 * 广场应用启动处理基类
 */
public abstract class AppLaunchHandler {

    public AppLaunchHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Declared final so every subclass keeps this null guard; author is not checked and is passed
     * through as given.
     */
    public final boolean launch(Context context, PageCategoryItem app, UserInfo author) {
        if (context == null || app == null) {
            return false;
        }
        return this.doLaunch(context, app, author);
    }

    protected abstract boolean doLaunch(Context context, PageCategoryItem app, UserInfo author);

    /**
     * In guest mode the URL comes back unchanged; otherwise macros are filled with toUid set to
     * the current user's uid and displayName taken from SquareUtil2 for the author and that uid.
     */
    protected final String replaceUrlParams(String url, UserInfo author) {
        // 使用宏参数替换
        if (!UserAdapterHelper.isGuestMode()) {
            UrlParamValue urlParamValue = new UrlParamValue();
            urlParamValue.toUid = UserAdapterHelper.getCurrentUserUid();
            String nickname = SquareUtil2.getUserDisplayName(author, UserAdapterHelper.getCurrentUserUid());
            urlParamValue.displayName = nickname;

            url = UrlMacroparameterUtils.replaceUrlParam(url, urlParamValue);
        }
        return url;
    }
}
