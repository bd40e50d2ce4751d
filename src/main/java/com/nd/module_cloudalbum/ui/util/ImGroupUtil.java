package com.nd.module_cloudalbum.ui.util;

import android.content.Context;
import android.widget.ImageView;

import com.nd.sdp.android.common.urlfactory.image.csclient.ClientImageUrl;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.sdk.EnvironmentConfig;

/**
 * The IM group's parts the album pages show: the group's avatar (from the group avatar service of the
 * content service).
 */
public final class ImGroupUtil {

    private ImGroupUtil() {
    }

    public static void displayGroupAvatar(Context context, String groupId, ImageView view, String bizContextId) {
        String url = ClientImageUrl.downUrl(EnvironmentConfig.getGroupAvatarService())
                .path(GroupFactory.getGroupAvatarPath(groupId)).size(CsManager.CS_FILE_SIZE.SIZE_80.getSize()).url();
        ImageLoader.getInstance().displayImage(url, view);
    }
}
