/*
 * Resolves avatar image URIs for anonymous chat room users and displays them, refilling a view
 * once a missing user's info arrives. An avatar string is either JSON carrying an
 * avatar_dentry_id, as produced by buildAvatarJson, or a plain user id that is looked up in the
 * anonymous room's user cache. Either kind of dentry id becomes a sized image URL through
 * ImageUrlFactory, and with no dentry id a bundled default drawable is picked from a hash of the
 * string. displayAvatar first shows whatever getDisplayUri can resolve now. For an uncached plain
 * id it then fetches the user asynchronously and redisplays if the view still shows that id.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.viewInterface.common.AbstractAvatarManager;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.smartcan.content.CsManager.CS_FILE_SIZE;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import lombok.SneakyThrows;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * desc:匿名聊天头像管理器
 */

public class AnonymousAvatarManager extends AbstractAvatarManager{
    public AnonymousAvatarManager(int pResId) {
        super(pResId);
    }

    @Override
    public String getDisplayUri(String pAvatarInfo) {
        // Uses SIZE_120, the same size getDefaultAvatarSize reports.
        return getDisplayUri(pAvatarInfo, CS_FILE_SIZE.SIZE_120);
    }

    @Override
    public String getDisplayUri(String pAvatarInfo, CS_FILE_SIZE pSize) {
        if (pAvatarInfo == null) {
            return "";
        }

        if (pSize == null) {
            pSize = CS_FILE_SIZE.SIZE_120;
        }
        String avatarDentry = null;
        try {
            JSONObject jsonObject = new JSONObject(pAvatarInfo);
            // getString throws JSONException both for non-JSON text and for JSON without
            // avatar_dentry_id, so in either case the whole string is then tried as a user id in
            // the cache.
            avatarDentry = jsonObject.getString("avatar_dentry_id");
        } catch (JSONException e) {
            IChatUser chatUser = getCachedUser(pAvatarInfo);
            if (chatUser != null && !TextUtils.isEmpty(chatUser.getAvatar())) {
                avatarDentry = chatUser.getAvatar();
            }
        }

        if (TextUtils.isEmpty(avatarDentry)) {
            return getDefaultAvatarUri(pAvatarInfo);
        }

        return ImageUrlFactory
                .realUrl()
                .dentryId(avatarDentry)
                .size(pSize.getSize())
                .url();
    }


    private IChatUser getCachedUser(String pAvatarInfo) {
        return ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS).getCache().getChatUserFromCache(pAvatarInfo);
    }

    @Override
    public void displayAvatar(final String pAvatarInfo, final ImageView pImageView, final boolean isCircle, final CS_FILE_SIZE pSize, final DisplayImageOptions pOptions) {
        // Shows the best URI known now; for an uncached plain id that is the hashed default
        // avatar, which the fetch below may later replace.
        super.displayAvatar(pAvatarInfo, pImageView, isCircle, pSize, pOptions);
        if (pAvatarInfo == null) {
            return;
        }
        try {
            // Parsing only classifies the string: JSON avatar info needs no user lookup, so
            // nothing more happens for it.
            new JSONObject(pAvatarInfo);
        } catch (JSONException e) {
            if(getCachedUser(pAvatarInfo) == null){
                List<String> userIds = new ArrayList<>();
                userIds.add(pAvatarInfo);
                // The tag records which user this view is waiting for; the callback below redraws
                // only if the tag still holds the returned user's id.
                pImageView.setTag(pAvatarInfo);
                ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS).getChatRoomUserOperator().getUserInfo(userIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<IChatUser>>() {
                            @Override
                            public void onCompleted() {

                            }

                            // Errors are ignored, so the default avatar shown by the first pass
                            // stays in place.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(List<IChatUser> pIChatUsers) {
                                onUsersLoaded(pIChatUsers);
                            }

                            public void onUsersLoaded(List<IChatUser> pIChatUsers) {
                                // 视图仍对应该用户时重新显示头像
                                if (!ArrayUtils.isEmpty(pIChatUsers)) {
                                    String viewUserID = (String) pImageView.getTag();
                                    // Only the first returned user is checked; if the view now
                                    // carries another id or a cleared tag, equals fails and
                                    // nothing is redrawn.
                                    if(pIChatUsers.get(0).getId().equals(viewUserID)){
                                        // Redisplaying goes back through getDisplayUri, which
                                        // looks the user up in the cache again to find its avatar.
                                        AnonymousAvatarManager.this.displayAvatar(viewUserID, pImageView, isCircle, pSize, pOptions);
                                    }
                                }
                            }
                        });

            }else
            {
                // Clearing the tag makes any fetch still pending for an earlier id on this view
                // fail its tag check, so it cannot overwrite this avatar.
                pImageView.setTag(null);
            }
        }
    }

    @Override
    protected CS_FILE_SIZE getDefaultAvatarSize() {
        return CS_FILE_SIZE.SIZE_120;
    }

    @Override
    protected UrlFactory getUrlFactory() {
        return new UrlFactory() {
            @Override
            public String getUrl(String pAvatarInfo, int pSizeCode) {
                // Converts the integer size code through the inherited getCSFileSize and resolves
                // as getDisplayUri does, so URLs built through this factory match the ones
                // displayed here.
                CS_FILE_SIZE csFileSize = getCSFileSize(pSizeCode);
                return getDisplayUri(pAvatarInfo, csFileSize);
            }

            @Override
            public String getId() {
                return "com.nd.im.chatroom_ui.im_chatroom_ui.anonymoususer";
            }
        };
    }

    //默认头像
    private String getDefaultAvatarUri(String pAvatarInfo) {
        // The remainder lies in -9..9 and abs maps it to 0..9, always a valid index into the ten
        // drawables; a string whose hashCode is -23 gives -3, then 3, so chatroom_icon_head_4. The
        // same string always gets the same default.
        int hashCode = Math.abs(pAvatarInfo.hashCode() % 10);
        final int[] DEFAULT_AVATARS = new int[]{
                R.drawable.chatroom_icon_head_1,
                R.drawable.chatroom_icon_head_2,
                R.drawable.chatroom_icon_head_3,
                R.drawable.chatroom_icon_head_4,
                R.drawable.chatroom_icon_head_5,
                R.drawable.chatroom_icon_head_6,
                R.drawable.chatroom_icon_head_7,
                R.drawable.chatroom_icon_head_8,
                R.drawable.chatroom_icon_head_9,
                R.drawable.chatroom_icon_head_10};
        int defaultId = DEFAULT_AVATARS[hashCode];
        return "drawable://" + defaultId;
    }

    @SneakyThrows
    public static String buildAvatarJson(String pId, String pAvatarId){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("avatar_dentry_id", pAvatarId);
        jsonObject.put("sendID", pId);
        return jsonObject.toString();
    }
}
