/*
 * Opens a component page. doLaunch checks registration through the matcher stored as the item's
 * extra object and refuses, with a toast, a cmp URI whose component is unregistered. It then fills
 * URL macros, resolves the URI through UrlMacroparameterUtils and navigates with
 * AppFactory.goPage. The static helpers are shared with UriMatcherFactory.
 */
package com.nd.android.square.business.launch;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.pagesdk.bean.PageCategoryItem;
import com.nd.android.square.business.AppLaunchHandler;
import com.nd.android.square.business.UriMatcherFactory.UriMatcher2;
import com.nd.android.square.ui.util.SquareUtil2;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social3.org.UserInfo;

import java.util.Locale;

import utils.urlParam.UrlMacroparameterUtils;

/**
 * 组件启动处理类
 */
public class ComponentLaunch extends AppLaunchHandler {

    public ComponentLaunch() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected boolean doLaunch(Context context, PageCategoryItem app, UserInfo author) {
        String url = app.getTargetUri();

        boolean isComponent = false;
        // With no extra object isComponent stays false, so every cmp URI is rejected; the object
        // must be a UriMatcher2 or the cast throws.
        if (app.getExtObj() != null) {
            UriMatcher2 matcher = (UriMatcher2) app.getExtObj();
            isComponent = matcher.matches(url);
        }
        // Non-cmp URIs skip the registration check and are navigated to whatever the matcher
        // returned.
        if (isCmpUri(url) && !isComponent) {
            // CMP跳转，若组件还未注册
            SquareUtil2.showToast(context, R.string.square_cmp_unregister);
            return false;
        }

        // 使用宏参数替换
        url = replaceUrlParams(url, author);

        // 获取统一资源入口URI
        url = UrlMacroparameterUtils.getUrlReplaceResultFromComponent(context, url);

        // 使用AppFactory进行CMP跳转
        AppFactory.instance().goPage(context, url);

        return true;
    }

    /**
     * 判断Uri是否是CMP组件Uri
     */
    public static boolean isCmpUri(String uri) {
        return !TextUtils.isEmpty(uri) && uri.toLowerCase(Locale.ENGLISH).startsWith("cmp://");
    }

    /**
     * 检查组件是否已经注册
     * 
     * @param key
     *            组件Key
     */
    public static boolean isComponentRegistered(String key) {
        // A null or empty key counts as unregistered without asking AppFactory.
        return !TextUtils.isEmpty(key) && AppFactory.instance().getComponent(key) != null;
    }

    /**
     * 提取CMP组件key值，Uri需包含“cmp://”及其后的“/”，否则结果无效或报错！
     * 
     * @param uri
     *            Uri
     * @return 组件key
     */
    public static String extractComponentKey(String uri) {
        String low = uri.toLowerCase();
        int keyStart = low.indexOf("cmp://") + "cmp://".length();
        int keyEnd = low.indexOf('/', keyStart);
        return low.substring(keyStart, keyEnd);
    }
}
