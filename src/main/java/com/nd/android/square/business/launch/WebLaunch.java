/*
 * Opens web-type items. doLaunch first requires network access, then fills URL macros and resolves
 * the URI through UrlMacroparameterUtils. Http and https results open in AfWebView, and any other
 * scheme goes to AppFactory.goPage. With no network it shows a toast and returns false; otherwise
 * it returns true whether or not navigation worked.
 */
package com.nd.android.square.business.launch;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.pagesdk.bean.PageCategoryItem;
import com.nd.android.square.business.AppLaunchHandler;
import com.nd.android.square.ui.util.SquareUtil2;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.social3.org.UserInfo;

import java.util.Locale;

import utils.AfWebViewUtils;
import utils.urlParam.UrlMacroparameterUtils;

/**
 * web类型应用启动
 */
public class WebLaunch extends AppLaunchHandler {

    public WebLaunch() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected boolean doLaunch(Context context, PageCategoryItem app, UserInfo author) {
        // 检查网络
        if (!Tools.isNetworkAvailable(context)) {
            SquareUtil2.showToast(context, R.string.square_network_not_available);
            return false;
        }

        // 获取URI
        String url = app.getTargetUri();

        // 使用宏参数替换
        url = replaceUrlParams(url, author);

        // 获取统一资源入口URI
        url = UrlMacroparameterUtils.getUrlReplaceResultFromComponent(context, url);

        // 启动AfWebView
        if (isHttpUrl(url)) {
            AfWebViewUtils.startAfWebView(context, url);
        } else {
            // 非http地址，交给AppFactory跳转
            AppFactory.instance().goPage(context, url);
        }

        return true;
    }
    
    public static boolean isHttpUrl(String url) {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            String low = url.toLowerCase(Locale.ENGLISH);
            if (low.startsWith("http://") || low.startsWith("https://")) {
                result = true;
            }
        }
        return result;
    }
}
