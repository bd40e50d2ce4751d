/*
 * Pre-check layer that allows a menu action only when UserPermissionChecker grants message
 * permission, and shows that checker's toast on the UI thread when it refuses.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.permissionCheck.UserPermissionChecker;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

public abstract class MenuItemQuitUserCheck extends MenuItemPreCheck {
    public MenuItemQuitUserCheck() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Observable<Boolean> preCheck(Context context, ISDPMessage message) {
        // Replaces the default always-true check; errors from this observable reach
        // onPreCheckError.
        return UserPermissionChecker.getInstance().checkForMessagePermission();
    }

    @Override
    protected void doOnNotAllowClick(Context context, ISDPMessage message) {
        UserPermissionChecker.getInstance().showToastInUIThread();
    }
}
