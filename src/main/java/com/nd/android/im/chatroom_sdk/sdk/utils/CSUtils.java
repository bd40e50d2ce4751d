/*
 * Builds cloud-storage URLs for user avatars and chat-room covers from the server name that
 * ServerUrl returns. Cover URLs end with a version suffix taken from a static timestamp. That
 * timestamp is set on first use and cleared by resetTimeStamp, so the next cover URL after a reset
 * carries a new stamp and differs from earlier ones.
 */
package com.nd.android.im.chatroom_sdk.sdk.utils;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;

/**
 * 云存储服务获取链接辅助类
 */
public class CSUtils {

    /**
     * Zero means unset. Every cover URL built before the next resetTimeStamp call shares this
     * value.
     */
    private static long mRoomAvatarTimeStamp = 0;

    public CSUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 返回用户头像地址
     */
    public static String getUserAvatarUrl(String uid) {
        return ServerUrl.getCsServerName() + "/user/" + uid + ".png";
    }

    /**
     * 拼装聊天室封面地址，并带上时间戳
     *
     * @param roomId 聊天室id
     * @return 封面地址
     */
    public static String getRoomCoverUrl(String roomId, CsManager.CS_FILE_SIZE fileSize) {
        String path = String.format(ServerUrl.getCsServerName() + "/room/%s.png", roomId);
        //当静态变量时间戳为0,赋值一个时间戳
        if (mRoomAvatarTimeStamp == 0) {
            // Later calls reuse this value, so covers for every room share one version until a
            // reset.
            mRoomAvatarTimeStamp = System.currentTimeMillis();
        }
        final String finalAppendPath = "&version=" + mRoomAvatarTimeStamp;

        // With no size given, the URL is built without a size option.
        if (fileSize == null) {
            String url = ImageUrlFactory.staticUrl().path(path).url();
            return url + finalAppendPath;
        }
        String url = ImageUrlFactory.staticUrl().path(path).size(fileSize.getSize()).url();
        return url + finalAppendPath;
    }

    /**
     * 拼装默认的聊天室封面地址
     *
     * @return 封面地址
     */
    public static String getDefaultCoverUrl(CsManager.CS_FILE_SIZE fileSize) {
        String path = ServerUrl.getCsServerName() + "/room/room1.jpg";

        if (fileSize == null) {
            return ImageUrlFactory.staticUrl().path(path).url();
        }
        return ImageUrlFactory.staticUrl().path(path).size(fileSize.getSize()).url();
    }
    private static String getAvatarPath(String roomId) {
        String avatar = "/%s/%s/avatar/%s.png";
        return String.format(avatar, ServerUrl.getCsServerName(), roomId, roomId);
    }

    /**
     * 重置封面时间戳
     */
    public static void resetTimeStamp() {
        // Zeroing makes the next getRoomCoverUrl call take a fresh time, so cover URLs built after
        // this point no longer match earlier ones.
        mRoomAvatarTimeStamp = 0;
    }
}
