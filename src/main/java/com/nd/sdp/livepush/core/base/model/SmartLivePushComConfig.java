/*
 * Holds the live component's settings as static fields with built-in defaults, which initConfig
 * overwrites from the component's configuration bean and static getters read afterwards. While
 * copying values it enforces a minimum member-account request interval and turns the chat room off
 * when the app has no IM component. It also keeps fixed constants such as page size and the server
 * time format. One shared set of image-loading options for live banners is built on first use.
 */
package com.nd.sdp.livepush.core.base.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class SmartLivePushComConfig {

    public static String sSmartLiveServerVersion="v1.0";

    //聊天输入文本的最大长度,默认20
    private static int sSmartLiveChatMaxInput=20;
    //聊天消息条数上限
    private static int sSmartLiveChatMessageLimit=800;

    //视云聊天室功能是否可用
    private static boolean sSmartLiveChatRoomEnable = true;

    //请求成员账户信息的间隔，单位是毫秒
    private static int sSmartLiveMemberAccountRequestInterval = 120000;

    //允许的最小请求间隔，单位是毫秒
    private static int sMinSmartLiveMemberAccountRequestInterval = 60000;

    //是否打印debug日志
    private static boolean sSmartLiveDebug = false;

    // 视云聊天室相关配置
    private final static String PROPERTY_VLPC_CHATROOM_ENABLE = "vlpc_chatroom_enable";

    //是否打印debug日志的key
    private final static String PROPERTY_VLPC_DEBUG = "vlpc_debug";

    //视云SDP服务端版本
    public final static String PROPERTY_VLC_SERVER_VERSION = "component_version";

    //聊天框的最大文本长度
    private final static String PROPERTY_VLPC_MAX_TEXT_NUMBER = "vlpc_max_text_number";

    //视云聊天室最大消息数量
    private final static String PROPERTY_VLPC_MESSAGE_COUNT_LIMIT = "vlpc_chatroom_message_count_limit";

    //是否允许分享的key
    private final static String PROPERTY_VLPC_SHARE_ENABLE = "vlpc_share_enable";

    /**
     * Sharing stays off unless the configuration turns it on.
     */
    private static boolean sShareEnable = false;

    // IM组件的key
    private final static String COMPONENT_KEY_IM = "com.nd.social.im";

    public static final int PAGE_LIMIT = 10;

    public static final String PROPERTY_VLPC_VISITOR_NICKNAME_PREFIX = "vlpc_visitor_nickname_prefix";

    /**
     * Stays empty until initConfig reads a prefix, and is empty again if the key is absent then.
     */
    private static String sSmartLiveVisitorNicknamePrefix = "";

    public static final int LIVE_HEART_RANGE=1000*60;

    //服务器时间格式 "yyyy-MM-dd'T'HH:mm:ss.SSSz"
    public static final String SERVER_TIME_FORMAT="yyyy-MM-dd'T'HH:mm:ss.SSSz";

    //24小时，单位是毫秒
    public static final long LIVE_VALIDITY_DURING=1000*60*60*24;

    private static final String PROPERTY_VLPC_MEMBER_ACCOUNT_REQUEST_INTERVAL = "vlpc_chatroom_member_account_interval";

    //直播间支持学校隔离组
    public static final String PROPERTY_VLPC_SUPPORT_ORG_QUARANTINE="vlpc_support_org_quarantine";
    /**
     * Off by default and when the configuration omits the key.
     */
    private static boolean sSmartLivePushSupportOrgQuarantine=false;

    public static final int ApplyImageMaxSelect = 5;

    /**
     * 直播间banner参数设置
     */
    private static DisplayImageOptions defaultLiveBannerOptions;
    /**
     * Built on the first call from that call's context and placeholder drawable, then shared, so
     * contexts passed later are ignored. The same placeholder shows while loading, for an empty
     * URI and on failure, and images are cached in memory and on disk.
     */
    public static DisplayImageOptions getDefaultLiveOptions(Context mContext){
        if(defaultLiveBannerOptions==null){
            Drawable placeDrawable = mContext.getResources().getDrawable(R.drawable.live_list_picture_default);
            defaultLiveBannerOptions =new DisplayImageOptions.Builder()
                    .showImageOnLoading(placeDrawable)
                    .showImageForEmptyUri(placeDrawable)
                    .showImageOnFail(placeDrawable)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .resetViewBeforeLoading(false)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();

        }
        return defaultLiveBannerOptions;
    }

    /**
     * A null bean leaves every value as it was; otherwise each missing key falls back to the
     * default given in its read.
     */
    public static void initConfig(IConfigBean mConfigBean){

        if(mConfigBean!=null){

            sSmartLiveChatMaxInput = mConfigBean.getPropertyInt(PROPERTY_VLPC_MAX_TEXT_NUMBER,20);
            sSmartLiveChatMessageLimit = mConfigBean.getPropertyInt(PROPERTY_VLPC_MESSAGE_COUNT_LIMIT,800);
            // A missing interval key falls back to the 60,000 minimum, not the field's starting
            // 120,000, which only holds while initConfig has not read a bean.
            sSmartLiveMemberAccountRequestInterval = mConfigBean.getPropertyInt(PROPERTY_VLPC_MEMBER_ACCOUNT_REQUEST_INTERVAL, sMinSmartLiveMemberAccountRequestInterval);
            // Clamps values below the minimum, e.g. a configured 30,000 becomes 60,000 while
            // 90,000 stays.
            if (sSmartLiveMemberAccountRequestInterval < sMinSmartLiveMemberAccountRequestInterval) {
                sSmartLiveMemberAccountRequestInterval = sMinSmartLiveMemberAccountRequestInterval;
            }

            sShareEnable = mConfigBean.getPropertyBool(PROPERTY_VLPC_SHARE_ENABLE, false);

            sSmartLiveVisitorNicknamePrefix = mConfigBean.getProperty(PROPERTY_VLPC_VISITOR_NICKNAME_PREFIX, "");

            sSmartLiveDebug = mConfigBean.getPropertyBool(PROPERTY_VLPC_DEBUG,false);

            sSmartLiveChatRoomEnable=mConfigBean.getPropertyBool(PROPERTY_VLPC_CHATROOM_ENABLE,true);

            sSmartLivePushSupportOrgQuarantine=mConfigBean.getPropertyBool(PROPERTY_VLPC_SUPPORT_ORG_QUARANTINE,false);

            // Runs after the chat-room flag is read, so a missing IM component overrides a
            // configured true.
            if (!checkIM()) {
                sSmartLiveChatRoomEnable = false;
            }
        }
    }

    public static int getSmartLiveChatMaxInput() {
        return sSmartLiveChatMaxInput;
    }

    public static int getSmartliveChatMessageLimit(){
        return sSmartLiveChatMessageLimit;
    }

    /**
     * After initConfig with a bean this is never below 60,000 because of the clamp.
     */
    public static int getsSmartLiveMemberAccountRequestInterval() {
        return sSmartLiveMemberAccountRequestInterval;
    }

    public static boolean isSmartLiveDebug() {
        return sSmartLiveDebug;
    }

    public static boolean isSmartLiveChatRoomEnable(){
        return sSmartLiveChatRoomEnable;
    }

    /**
     * app的配置里面，检查IM，只有有IM的APP，才可以有聊天室
     * @return 是否有IM
     */
    private static boolean checkIM(){
        return AppFactory.instance().getComponent(COMPONENT_KEY_IM) != null;
    }

    public static boolean isShareEnable() {
        return sShareEnable;
    }

    public static String getsSmartLiveVisitorNicknamePrefix() {
        return sSmartLiveVisitorNicknamePrefix;
    }

    public static boolean issSmartLiveSupportOrgQuarantine(){return sSmartLivePushSupportOrgQuarantine;}
}
