/*
 * Reads and creates business contexts kept by BizContextManager. Each context is identified by an
 * id and carries an "sdp-biz-type" value flagged to be added as an HTTP header. Page parameters or
 * script data supply the context id, and when a page has only a biz type, a new context is created
 * around it and its id returned. The isActivityDestroy pair tells callers whether an Activity, or
 * the Activity behind a View, should be treated as gone.
 */
package com.nd.sdp.android.ndvote.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.dataRelay.BizConstant;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.Map;

public class NDAppFactoryUtil {
    private static final String TAG = "NDAppFactory";

    public NDAppFactoryUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     *  获取上下文ID
     */
    public static String getBizContextId(PageUri pageUri) {
        Map<String, String> params = pageUri.getParam();
        if (params == null) {
            return null;
        }

        // An explicit bizContextId takes priority; the biz type parameter is used only when it is
        // empty.
        String contextId = params.get("bizContextId");
        if (StringUtils.isEmpty(contextId)) {
            String bizType = params.get("sdp-biz-type");
            if (!StringUtils.isEmpty(bizType)) {
                // Each call that lacks a bizContextId but has a biz type creates a new context, so
                // repeated calls return different ids.
                IBizContext context = BizContextManager.getInstance().createBizContext();
                context.putValue("sdp-biz-type", bizType, BizConstant.BizFlag.ADD_HTTP_HEADER);
                contextId = context.getId();
            } else {
                // Neither parameter is present, so the result is null.
                contextId = null;
            }
        }
        return contextId;
    }

    /**
     *  获取上下文ID
     */
    public static String getBizContextId(MapScriptable data) {
        // A non-String value under "bizContextId" would throw ClassCastException at this cast.
        return data != null ? (String) data.get("bizContextId") : null;
    }

    /**
     *  获取上下文中的biz type值
     */
    public static String getBizType(String contextId) {
        IBizContext context = BizContextManager.getInstance().getBizContext(contextId);
        // Null when no context exists for the id.
        return context != null ? context.getValue("sdp-biz-type") : null;
    }

    /**
     *  创建一个上下文，并加入biz type.
     */
    public static IBizContext createBizContext(String bizType) {
        IBizContext context = BizContextManager.getInstance().createBizContext();
        // An empty biz type still yields a new context, just without the header value.
        if (!TextUtils.isEmpty(bizType)) {
            context.putValue("sdp-biz-type", bizType, BizConstant.BizFlag.ADD_HTTP_HEADER);
        }
        return context;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isActivityDestroy(View view) {
        // Starts as true, so a null view or a view whose context is not an Activity counts as
        // destroyed.
        boolean result = true;
        if(view != null) {
            Context context = view.getContext();
            if(null != context && context instanceof Activity) {
                Activity activity = (Activity) context;
                result = isActivityDestroy(activity);
            }
        }
        return result;
    }

    public static boolean isActivityDestroy(Activity activity) {
        boolean result = true;
        if(activity != null) {
            // isDestroyed exists only from API 17; on older releases a non-null activity is always
            // reported as alive.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                Log.e(TAG, "Activity is destroy. ");
            } else {
                result = false;
            }
        }
        return result;
    }
}
