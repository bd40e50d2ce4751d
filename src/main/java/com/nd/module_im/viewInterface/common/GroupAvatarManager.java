/*
 * Avatar manager for groups. The URI is read as a numeric group id, display URIs are built from
 * the group avatar service path, and a click opens the group settings screen. Its default size is
 * SIZE_120 rather than the base class's SIZE_80.
 */
package com.nd.module_im.viewInterface.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;

import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.setting.activity.GroupSettingNavigator;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.android.common.urlfactory.image.csclient.ClientImageUrl;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.EnvironmentConfig;

@Keep
public class GroupAvatarManager extends AbstractAvatarManager {

    public GroupAvatarManager(int pAvatarRes) {
        super(pAvatarRes);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void clickAvatar(Context pContext, String pUri, Bundle pBundle) {
        // A gid of 0 stops here with a toast showing the raw URI, and the settings screen does not
        // open.
        long gid = StringUtils.getLong(pUri);
        if (gid == 0) {
            ToastUtils.display(pContext, "error gid:" + pUri);
            return;
        }
        GroupSettingNavigator.openGroupSetting(StyleUtils.contextThemeWrapperToActivity(pContext), gid);
    }

    @Override
    public String getDisplayUri(String pUri) {
        // The one-argument form always asks for SIZE_120, so the origin-size URL is reached only
        // by passing null explicitly.
        return getDisplayUri(pUri, CsManager.CS_FILE_SIZE.SIZE_120);
    }

    @Override
    public String getDisplayUri(String pUri, CsManager.CS_FILE_SIZE pSize) {
        String groupAvatarPath = GroupFactory.getGroupAvatarPath(pUri);
        // A null size requests the original image via downOriginUrl; any other size adds that size
        // to a downUrl request.
        if (pSize == null) {
            return ClientImageUrl.downOriginUrl(EnvironmentConfig.getGroupAvatarService()).path(groupAvatarPath).url();
        } else {
            return ClientImageUrl.downUrl(EnvironmentConfig.getGroupAvatarService()).path(groupAvatarPath).size(pSize.getSize()).url();
        }
    }

    @Override
    protected CsManager.CS_FILE_SIZE getDefaultAvatarSize() {
        return CsManager.CS_FILE_SIZE.SIZE_120;
    }

    @Override
    protected UrlFactory getUrlFactory() {
        return new UrlFactory() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String getUrl(final String uid, final int size) {
                // Loader sizes that match no enum value fall back to SIZE_120 through the
                // getDefaultAvatarSize override.
                return GroupAvatarManager.this.getDisplayUri(uid, getCSFileSize(size));
            }

            @Override
            public String getId() {
                return "com.nd.android.sdp.im.module_im.avatar.group";
            }
        };
    }
}
