package com.nd.sdp.live.core.base.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * What the live pages take from the platform: the signed-in user and the user's organisation,
 * images, the social share menu, the reward panel and red packets.
 */
public final class SmartLiveSDPManager {

    public static final SmartLiveSDPManager instance = new SmartLiveSDPManager();

    private SmartLiveSDPManager() {
    }

    /** The signed-in user's id, 0 when nobody is signed in. */
    public long getCurrentUserID() {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        return user == null ? 0 : user.getUserId();
    }

    /** The signed-in user's organisation id, 0 when there is none. */
    public long getOrgID() {
        Organization org = organization();
        return org == null ? 0 : org.getOrgId();
    }

    /** The signed-in user's organisation name, "" when there is none. */
    public String getOrgName() {
        Organization org = organization();
        return org == null || org.getOrgName() == null ? "" : org.getOrgName();
    }

    private static Organization organization() {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        User info = user == null ? null : user.getUser();
        try {
            return info == null ? null : info.getOrganization();
        } catch (DaoException e) {
            return null;
        }
    }

    /** Shows the image at the address, the given picture while it loads or when there is none. */
    public static void displayImage(ImageView view, String url, int defaultRes) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defaultRes);
            return;
        }
        Glide.with(view.getContext()).load(url).placeholder(defaultRes).error(defaultRes).into(view);
    }

    /** Opens the social share menu for a page: its title, text, picture, web address and page. */
    public static void sendSocialTriggerEvent(Context context, String title, String content, String imageUrl,
                                              String webUrl, String cmpUrl) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("shareTitle", title);
        param.put("shareContent", content);
        param.put("shareImgURL", imageUrl);
        param.put("shareJumpWebURL", webUrl);
        param.put("shareJumpCmpURL", cmpUrl);
        AppFactory.instance().getIApfEvent().triggerEvent(context, "event_socialshare_present_menu", param);
    }

    /**
     * Opens the playing reward component's panel to reward a user (the anchor) for a business
     * object (the live), the listener hearing its result.
     */
    public static void startReward(String rewardType, String rewardId, String recvUserId, String recvUserName,
                                   String isShowUserInfo, String extra, String bizId, String summary, String bizType,
                                   ICallBackListener listener) {
        String uri = "cmp://com.nd.social.playingreward/rewardPanel?reward_biz_type=" + bizType
                + "&reward_id=" + (TextUtils.isEmpty(rewardId) ? bizId : rewardId)
                + "&reward_isShow_userInfo=" + isShowUserInfo
                + "&reward_recv_user_id=" + recvUserId
                + "&reward_recv_user_name=" + Uri.encode(recvUserName)
                + "&reward_summary=" + Uri.encode(summary)
                + "&reward_type=" + rewardType;
        AppFactory.instance().getIApfPage().goPageForResult(new PageUri(uri), listener);
    }

    /** Opens the red packet page of a chat room for sending to (at most) its members. */
    public static void sendRedpacket(Context context, String convId, String roomId, String memberCount) {
        AppFactory.instance().getIApfPage().goPage(context, "cmp://com.nd.social.redenvelope/redenvelope_room_page?convid="
                + convId + "&room_id=" + roomId + "&member_count=" + memberCount);
    }
}
