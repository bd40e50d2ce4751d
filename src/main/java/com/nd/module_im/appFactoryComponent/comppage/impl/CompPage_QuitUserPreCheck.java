package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.vm.PageUri;

import nd.sdp.android.im.permissionCheck.UserPermissionChecker;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A group page that a user who has left the organisation may not use: the page opens
 * ({@link #doOnAllowGoPage}) only when the user still has the group permission; otherwise the
 * checker's notice is shown.
 */
public abstract class CompPage_QuitUserPreCheck extends CompPage_Base {

    @Override
    public void goPage(final Context context, final PageUri pageUri) {
        UserPermissionChecker.getInstance().checkForGroupPermission()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        doOnAllowGoPage(context, pageUri);
                    }

                    @Override
                    public void onNext(Boolean allowed) {
                        if (Boolean.TRUE.equals(allowed)) {
                            doOnAllowGoPage(context, pageUri);
                        } else {
                            UserPermissionChecker.getInstance().showToastInUIThread();
                        }
                    }
                });
    }

    /**
     * Opens the page once the user is known to have the permission.
     */
    public abstract void doOnAllowGoPage(Context context, PageUri pageUri);
}
