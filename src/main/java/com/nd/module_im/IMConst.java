/*
 * Gathers constants for the IM module: a content-service directory name, a local skin package
 * path, image sizes taken from the content service, refresh and length limits, broadcast action
 * names, URL scheme prefixes, user-info field keys and list display codes, byte thresholds for
 * media prompts, and keys and values for text-effect and message-animation playback settings. The
 * class holds no state and cannot be instantiated from outside.
 */
package com.nd.module_im;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;

@Keep
/**
 * IM全局常量
 */
public final class IMConst {
    //smartcan 文件系统default公有权限目录
    public static final String DEFAULT_UNKNOWN_CS_SERVICE_NAME = "fake_share";

    /** 独立皮肤程序，下载到本地文件的路径 */
    public static final String SKIN_APK_PATH = "/sdcard/im-skin.apk";
    public static final int DEFAULT_FULL_SIZE = 0;
    /**
     * Unlike the literal constants, these three sizes are read from the CsManager.CS_FILE_SIZE
     * enum when IMConst is initialized, so they are not compile-time constants and are not inlined
     * into callers.
     */
    public static final int DEFAULT_AVATAR_SIZE = CsManager.CS_FILE_SIZE.SIZE_80.getSize();
    public static final int DEFAULT_THUMB_SIZE = CsManager.CS_FILE_SIZE.SIZE_160.getSize();
    public static final int DEFAULT_BIG_SIZE = CsManager.CS_FILE_SIZE.SIZE_960.getSize();
    public static final int MESSAGE_REFRESH_DELAY = 300;
    public static final int MAX_TEXT_MESSAGE_LENGH = 1000;

    /**
     * Private so the class is used only through its static members.
     */
    private IMConst() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static final String IM_INTENT_SUCCESS_LOGIN = "IM_INTENT_SUCCESS_LOGIN";
    public static final String IM_INTENT_REFRESH_RECENT_CONTACT = "IM_INTENT_REFRESH_RECENT_CONTACT"; // 发送广播，更新最近联系人列表

    // CmpUrl
    public static final String PRE_HTTP = "http://";
    public static final String PRE_HTTPS = "https://";
    public static final String PRE_CMP = "cmp://";
    public static final String PRE_EVENT = "event://";

    // 用户属性相关
    // 姓名
    public static final String USER_INFO_NAME = "NAME";
    // UC中的昵称
    public static final String USER_INFO_UC_NICKNAME = "UC_NICKNAME";
    // 沟通备注
    public static final String USER_INFO_IM_REMARK = "IM_REMARK";

    // region 用户列表显示项相关
    public static final String USER_INFO_CONFIG_FRIENDLIST = "A01";
    /**
     * Each display area has its own code, A01 through A07; the two COUNT values below sit beside
     * the chat-list and person-chat codes they pair with.
     */
    public static final String USER_INFO_CONFIG_ORGTREE = "A02";
    public static final String USER_INFO_CONFIG_PERSON_SEARCH = "A03";
    public static final String USER_INFO_CONFIG_CHATLIST = "A04";
    public static final int USER_INFO_CONFIG_CHATLIST_COUNT = 3;
    public static final String USER_INFO_CONFIG_PERSON_CHAT = "A05";
    public static final int USER_INFO_CONFIG_PERSON_CHAT_COUNT = 3;
    public static final String USER_INFO_CONFIG_GROUPCHAT = "A06";
    public static final String USER_INFO_CONFIG_GROUPMEMBERLIST = "A07";

    // endregion

    /** 插入视频消息的提示大小100MB */
    public static final long CONTAIN_VIDEO_TIP_SIZE = 100L * 1024 * 1024;
    /** 播放GIF的最大值1M */
    public static final int GIF_CAN_DOWNLOAD_AND_DISPLAY_SIZE = 1024 * 1024;
    /** 下载流媒体[音频、视频、短视频]的提示大小:默认无限制，给出UI提示 */
    public static final int DOWNLOAD_TIP_SIZE = 100 * 1024 * 1024;
    /** 视频切换到2G,3G网络显示提示的大小:10MB */
    public static final long VIDEO_TIP_SIZE = 10L * 1024 * 1024;

    //文本飞角效果配置
    public static final String KEY_EFFECT_TEXT_AUTO_PLAY = "KEY_EFFECT_TEXT_AUTO_PLAY";
    /**
     * These values are the same strings as the message-animation values below, so a stored value
     * only has meaning together with the key it was saved under.
     */
    public static final String EFFECT_TEXT_AUTO_PLAY = "AutoPlay";
    public static final String EFFECT_TEXT_NO_PLAY = "NoPlay";

    //消息动画效果配置
    public static final String KEY_MSG_ANIMATION_AUTO_PLAY = "KEY_MSG_ANIMATION_AUTO_PLAY";
    public static final String MSG_ANIMATION_AUTO_PLAY = "AutoPlay";
    public static final String MSG_ANIMATION_NO_PLAY = "NoPlay";

    //文件分类
    public static final String AUDIO = "audio";
    public static final String FUNCTION = "FUNCTION";
    public static final String CAMERA = "camera";
    public static final String SHORT_VIDEO = "shortVideo";

}
