/*
 * Adds the group permission check and denial handling to PermissionCheckedItem and leaves the
 * granted action to subclasses. A failed check still falls through to the granted action, by the
 * base class default.
 */
package com.nd.module_im.viewInterface.b.a;

import android.app.Activity;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.permissionCheck.UserPermissionChecker;

import rx.Observable;

/**
 * 用于入口权限验证
 */
public abstract class GroupPermissionCheckedItem extends PermissionCheckedItem {
    public GroupPermissionCheckedItem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onPermissionDenied(Activity context) {
        // On denial, only a toast is shown, and the target screen is not opened.
        UserPermissionChecker.getInstance().showToastInUIThread();
    }

    @Override
    protected Observable<Boolean> checkPermission(Activity context) {
        return UserPermissionChecker.getInstance().checkForGroupPermission();
    }
}
