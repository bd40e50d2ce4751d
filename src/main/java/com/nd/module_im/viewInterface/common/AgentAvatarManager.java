/*
 * Avatar manager for agent ids. Display URIs come from AvatarUrlHelper, an empty id falls back to
 * the placeholder URI, and a click opens the agent info screen.
 */
package com.nd.module_im.viewInterface.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.module_im.agent.activity.AgentInfoActivity;
import com.nd.module_im.common.helper.AvatarUrlHelper;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;

public class AgentAvatarManager extends AbstractAvatarManager {

    public AgentAvatarManager(int pAvatarRes) {
        super(pAvatarRes);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void clickAvatar(Context pContext, String pUri, Bundle pBundle) {
        // One fixed id is excluded, so clicking its avatar does nothing; every other id, including
        // null, opens AgentInfoActivity.
        if (!"281474976720003".equals(pUri)) {
            AgentInfoActivity.start(pContext, pUri);
        }
    }

    @Override
    public String getDisplayUri(String pUri) {
        return getDisplayUri(pUri, null);
    }

    @Override
    public String getDisplayUri(String pUri, CsManager.CS_FILE_SIZE pSize) {
        return TextUtils.isEmpty(pUri) ? getDefaultDisplayUri() : AvatarUrlHelper.INSTANCE.getAvatarUrl(pUri, pSize);
    }

    @Override
    protected UrlFactory getUrlFactory() {
        // A new factory is built on each call. Its getUrl turns the loader's integer size into a
        // CS_FILE_SIZE, falling back to SIZE_80, and then reuses getDisplayUri.
        return new UrlFactory() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String getUrl(final String uid, final int size) {
                return AgentAvatarManager.this.getDisplayUri(uid, getCSFileSize(size));
            }

            @Override
            public String getId() {
                return "com.nd.android.sdp.im.module_im.avatar.agent";
            }
        };
    }
}
