package com.nd.sdp.android.im.push;

import android.content.Context;
import android.text.TextUtils;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.im.push.util.RequestUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

public class CommonUtil {
    public CommonUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean handleUrlEventAndCMP(Context context, String uri) {
        boolean result;
        // A null context or an empty uri returns false and shows the user nothing.
        if (context == null || TextUtils.isEmpty(uri)) {
            return false;
        }
        PageUri tmp = new PageUri(uri);
        if (TextUtils.isEmpty(tmp.getProtocol())) {
            uri = "http://" + uri;
        }
        if (uri.startsWith("event://")) {
            String action = RequestUtils.getHostPath(uri);
            Map<String, String> paramsMap = RequestUtils.getUriParams(uri);
            MapScriptable mapScriptable = new MapScriptable<>();
            mapScriptable.putAll(paramsMap);
            AppFactory.instance().triggerEvent(context, action, mapScriptable);
            result = true;
        } else {
            result = AppFactory.instance().urlAvailable(uri);
            if (result) {
                AppFactory.instance().goPage(context, uri);
            } else {
                Logger.w("CommonUtils", "handleUrlEventAndCMP uri is not valid, uri=" + uri);
                RemindUtils.instance.showMessage(context, R.string.im_push_fun_not_support);
            }
        }
        // true means an event was fired or a page was opened.
        return result;
    }
}
