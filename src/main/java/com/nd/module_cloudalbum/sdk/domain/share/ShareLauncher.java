/*
 * Packages share fields into a MapScriptable and fires the app-factory event that opens the social
 * share menu. isShareAvailable, which ShareHelper calls before sharing, asks the inherited
 * component check whether the share component is present.
 */
package com.nd.module_cloudalbum.sdk.domain.share;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.module_cloudalbum.sdk.util.ComponentChecker;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * Description : 一个用于触发调用分享组件的类
 */

public final class ShareLauncher extends ComponentChecker {

    /**
     *
     * @param context 用于地址跳转
     * @param imageDfsId 分享图片时的图片id, 不带文类型"dentry://",例："9bfedf93-f5a4-45da-95f1-523718ed627a"
     * @param title 分享的标题(不能为空)
     * @param content 分享的内容
     * @param webUrl web版的跳转地址
     * @param cmpUrl cmp组件的跳转地址
     */
    public static void share(@NonNull Context context, String imageDfsId, @NonNull String title, String content, String webUrl, String cmpUrl, Map<String, Object> shareExtendMap) {
        // The title is always put, but empty optional fields are left out of the map rather than
        // sent as empty strings; the business type is fixed.
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("shareTitle",title);
        if (!TextUtils.isEmpty(content)){
            mapScriptable.put("shareContent",content);
        }
        if (!TextUtils.isEmpty(imageDfsId)){
            mapScriptable.put("shareImgDentryId",imageDfsId);
        }
        if (!TextUtils.isEmpty(webUrl)){
            mapScriptable.put("shareJumpWebURL",webUrl);
        }
        if (!TextUtils.isEmpty(cmpUrl)){
            mapScriptable.put("shareJumpCmpURL",cmpUrl);
        }
        mapScriptable.put("shareBizType","com.nd.social.im");
        if (shareExtendMap != null) {
            mapScriptable.put("shareExtend",shareExtendMap);
        }

        // Nothing is returned, so this method gives callers no sign of whether the menu appeared;
        // ShareHelper checks isShareAvailable beforehand.
        AppFactory.instance().triggerEvent(context, "event_socialshare_present_component_menu", mapScriptable);
    }

    public static boolean isShareAvailable() {
        return isComponentAvailable("com.nd.social.socialShare");
    }

}
