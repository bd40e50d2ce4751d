package utils;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * 用于调用分享组件的工具类
 */

public class SocialShareUtils {

    //分享组件id
    private static String SOCIALSHARE_COMPONENT_NAME = "com.nd.social.socialShare";

    public SocialShareUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 判断少当前分享sdk,是否开放分享按钮
     * @param context
     * @return
     */
    public static boolean showShareBtnAble(Context context){
        boolean result = false;
        //判断组件是否激活
        if (AppFactory.instance().getComponent(SOCIALSHARE_COMPONENT_NAME) != null){
            MapScriptable[] maps = AppFactory.instance().triggerEventSync(context,"event_socialshare_able",null);
            if (maps != null && maps.length > 0) {
                Object object = maps[0].get("result");
                if (object instanceof Boolean) {
                    result = (Boolean) object;
                }
            }
        }

        return result;
    }

    /**
     * 注册菜单
     * @param context
     * @param menuId 唯一标识
     * @param menuTitle title
     * @param menuIcon icon资源id
     * @param menuClickEventName menu的点击事件
     */
    public static void registerShareItem(Context context, String menuId,String menuTitle,int menuIcon,String menuClickEventName){
        //注册菜单
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("menu_id", menuId);
        mapScriptable.put("menu_title",menuTitle);
        mapScriptable.put("menu_icon",menuIcon);
        mapScriptable.put("menu_click_event_name",menuClickEventName);
        AppFactory.instance().triggerEvent(context, "event_socialshare_register_menu", mapScriptable);
    }

    /**
     * 注册菜单
     * @param context
     * @param menuId 唯一标识
     * @param menuTitleId title资源id
     * @param menuTitle title
     * @param menuIcon icon资源id
     * @param menuClickEventName menu的点击事件
     */
    public static void registerShareItem(Context context, String menuId,int menuTitleId,String menuTitle,int menuIcon,String menuClickEventName){
        //注册菜单
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("menu_id", menuId);
        mapScriptable.put("menu_title_id",menuTitleId);
        mapScriptable.put("menu_title",menuTitle);
        mapScriptable.put("menu_icon",menuIcon);
        mapScriptable.put("menu_click_event_name",menuClickEventName);
        AppFactory.instance().triggerEvent(context, "event_socialshare_register_menu", mapScriptable);
    }

    /**
     * 打开分享配置菜单
     * @param context
     * @param shareTitle 分享的标题
     * @param shareContent 分享的内容
     * @param shareImgURL 分享的图片URL
     * @param shareImgDentryId 分享的图片DentryID
     * @param shareJumpWebURL 分享的跳转WEB链接
     * @param shareJumpCmpURL 分享的跳转组件链接
     */
    public static void startShare(Context context, String shareTitle,String shareContent,
                                  String shareImgURL,
                                  String shareImgDentryId,
                                  String shareJumpWebURL,
                                  String shareJumpCmpURL){

        //打开分享配置菜单
        startShare(context,shareTitle,shareContent,shareImgURL,shareImgDentryId,shareJumpWebURL,shareJumpCmpURL,null);
    }

    /**
     * 打开分享配置菜单
     * @param context
     * @param shareTitle 分享的标题
     * @param shareContent 分享的内容
     * @param shareImgURL 分享的图片URL
     * @param shareImgDentryId 分享的图片DentryID
     * @param shareJumpWebURL 分享的跳转WEB链接
     * @param shareJumpCmpURL 分享的跳转组件链接
     */
    public static void startShare(Context context, String shareTitle, String shareContent,
                                  String shareImgURL,
                                  String shareImgDentryId,
                                  String shareJumpWebURL,
                                  String shareJumpCmpURL,
                                  Map addition){

        //打开分享配置菜单
        MapScriptable intent = new MapScriptable();
        intent.put("shareTitle",shareTitle);
        intent.put("shareContent",shareContent);
        intent.put("shareImgURL",shareImgURL);
        intent.put("shareImgDentryId",shareImgDentryId);
        intent.put("shareJumpWebURL",shareJumpWebURL);
        intent.put("shareJumpCmpURL",shareJumpCmpURL);
        intent.put("shareAddition", addition);
        AppFactory.instance().triggerEvent(context,"event_socialshare_present_menu",intent);
    }

    /**
     *
     * @param context
     * @param shareTitle 分享的标题
     * @param shareContent 分享的内容
     * @param shareImgURL  分享的图片URL
     * @param shareImgDentryId 分享的图片DentryID
     * @param shareImgResId 分享的图片资源id
     * @param shareJumpWebURL
     * @param shareJumpCmpURL
     */
    public static void startShare(Context context, String shareTitle, String shareContent,
                                  String shareImgURL,
                                  String shareImgDentryId, int shareImgResId,
                                  String shareJumpWebURL,
                                  String shareJumpCmpURL){

        //打开分享配置菜单
        MapScriptable intent = new MapScriptable();
        intent.put("shareTitle",shareTitle);
        intent.put("shareContent",shareContent);
        intent.put("shareImgURL",shareImgURL);
        intent.put("shareImgDentryId",shareImgDentryId);
        intent.put("shareImgResId",shareImgResId);
        intent.put("shareJumpWebURL",shareJumpWebURL);
        intent.put("shareJumpCmpURL",shareJumpCmpURL);
        AppFactory.instance().triggerEvent(context,"event_socialshare_present_menu",intent);
    }


}
