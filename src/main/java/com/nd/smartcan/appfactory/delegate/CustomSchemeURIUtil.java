/*
 * Checks whether the activity was opened by a VIEW deep link addressed to this app and turns its
 * _maf_next_page query parameter into a page url. getSchemeUri checks, in order, the intent
 * action, the data uri, a scheme built by getScheme from the package name, a host equal to the
 * package name and the path PATH. It then resolves the next page through the app's route map and
 * accepts it only when the protocol is allowed and the page is known. An empty string means no
 * target page, while null means a VIEW link that failed a check.
 */
package com.nd.smartcan.appfactory.delegate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.RouteBean;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

/**
 * Scheme Uri 工具类
 *
 */

public final class CustomSchemeURIUtil {
    /**
     * 文件访问路径
     */
    public static final String PATH = "/localpath";

    private static final String TAG = "CustomSchemeURIUtil";
    /**
     * 解析Uri参数编码方式
     */
    private static final String UTF_8 = "utf-8";
    /**
     * 默认拼装page url
     */
    private static final String DEFAULT_VALID_PATH = "";
    /**
     * 子应用启动页下一页
     */
    private static final String MAF_NEXT_PATH = "_maf_next_page";

    public CustomSchemeURIUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 从agv中获取_maf_next_page，并拼装为正确的page url
     *
     * @param activity
     * @return
     */
    public static String getSchemeUri(Activity activity) {
        // A null activity counts as an ordinary start rather than a rejected link.
        if (activity == null) {
            Logger.w(TAG, "isValidSchemeUri param activity is null!");
            return DEFAULT_VALID_PATH;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            return DEFAULT_VALID_PATH;
        }
        // A launcher tap or any non-VIEW intent returns "" here, so only VIEW intents go through
        // the checks below.
        if (!Intent.ACTION_VIEW.equals(intent.getAction())) {
            return DEFAULT_VALID_PATH;
        }

        final Uri intentData = intent.getData();
        // From this check on, each failure returns null.
        if (null == intentData) {
            Logger.w(TAG, "action view,but uri is null!");
            return null;
        }

        String packageName = activity.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            Logger.w(TAG, "packageName is empty!");
            return null;
        }

        String scheme = intentData.getScheme();
        Logger.d(TAG, "scheme:" + scheme);

        String schemeXML = getScheme(packageName);
        if (!TextUtils.equals(scheme, schemeXML)) {
            Logger.w(TAG, "scheme is not match!");
            return null;
        }


        String host = intentData.getHost();
        Logger.d(TAG, "host:" + host);

        if (!TextUtils.equals(host, packageName)) {
            Logger.w(TAG, "host is not package name!");
            return null;
        }

        String path = intentData.getPath();

        // Exact comparison, so "/localpath/" or "/LocalPath" is rejected.
        if (!TextUtils.equals(path, PATH)) {
            Logger.w(TAG, "path is not match!");
            return null;
        }

        String nextPath = intentData.getQueryParameter(MAF_NEXT_PATH);
        // A missing or blank next page still counts as a valid link and yields "", not null.
        if (nextPath == null || TextUtils.isEmpty(nextPath.trim())) {
            return "";
        }

        Map<String, RouteBean> routeMap = AppFactory.instance().getRouteMap();
        // The raw value is mapped through the route table before it is checked, so a route alias
        // can stand in for a page.
        PageUri pageUri = ProtocolUtils.goPageRoute(new PageUri(nextPath), routeMap, "get_scheme_uri");
        // Only cmp, plugin and react pages are accepted; a null route result is rejected the same
        // way.
        if (pageUri == null || !(TextUtils.equals(pageUri.getProtocol(), "cmp")
                || TextUtils.equals(pageUri.getProtocol(), "plugin")
                || TextUtils.equals(pageUri.getProtocol(), "react"))) {
            Logger.w(TAG, MAF_NEXT_PATH + " shoule be cmp,react,plugin!");
            return null;
        }

        // The page must also be registered with the page service, or the link is rejected.
        if (!AppFactory.instance().getIApfPage().isValidPageUrl(pageUri)) {
            Logger.w(TAG, MAF_NEXT_PATH + " can not be found!");
            return null;
        }

        return pageUri.getPageUrl();
    }

    /**
     * 拼接page url
     *
     * @param uriString page url
     * @param nextPage  指定page
     * @return
     */
    public static String addNextPage(String uriString, String nextPage) {
        return uriString;
    }

    /**
     * 获取page url中指定_maf_next_page的值
     * @param uriString page url string
     * @return
     */
    public static String getNextPage(String uriString) {
        return "";
    }


    /**
     * 根据包名得到正确的scheme
     *
     * @param packageName 包名
     * @return scheme
     */
    public static String getScheme(String packageName) {
        // Keeps only ASCII digits and letters, with their case and order; for example
        // "com.example.demo" gives "comexampledemo" and "my_app.V2" gives "myappV2". Empty or null
        // input gives "".
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(packageName)) {
            Logger.w(TAG, "packageName is empty!");
            return sb.toString();
        }
        for (int i = 0; i < packageName.length(); i++) {
            char charAt = packageName.charAt(i);
            if ((charAt >= '0' && charAt <= '9')
                    || (charAt >= 'a' && charAt <= 'z')
                    || (charAt >= 'A' && charAt <= 'Z')) {
                sb.append(charAt);
            }
        }
        return sb.toString();
    }


}
