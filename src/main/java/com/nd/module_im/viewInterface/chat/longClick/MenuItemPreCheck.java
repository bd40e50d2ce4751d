/*
 * Base for menu items whose click must pass an asynchronous check first. onClick subscribes to
 * preCheck, moves the result to the main thread and composes it with the activity lifecycle. A
 * true result runs doOnAllowClick, false runs doOnNotAllowClick, and an error runs
 * onPreCheckError. Subclasses override preCheck to add checks; by default every click is allowed.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public abstract class MenuItemPreCheck implements IChatListLongClickMenu {
    public MenuItemPreCheck() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onClick(@NonNull final Context context, @NonNull final ISDPMessage message) {
        // The click context may be a theme wrapper, so it is unwrapped to the Activity that the
        // lifecycle composer needs.
        Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        preCheck(context, message)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<Activity, Boolean>getActivityLifeCycleComposerOnDestory(activity))
                .subscribe(new Observer<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onPreCheckError(context, message, e);
                    }

                    @Override
                    public void onNext(Boolean allow) {
                        // Runs once per emitted value; a preCheck that emits several values would
                        // repeat the action.
                        if (allow) {
                            doOnAllowClick(context, message);
                        } else {
                            doOnNotAllowClick(context, message);
                        }
                    }
                });
    }

    protected abstract void doOnAllowClick(Context context, ISDPMessage message);

    /**
     * The default does nothing on refusal; subclasses add feedback.
     */
    protected void doOnNotAllowClick(Context context, ISDPMessage message) {

    }

    /**
     * The default allows every click, emitting a single true.
     */
    protected Observable<Boolean> preCheck(Context context, ISDPMessage message) {
        return Observable.just(true);
    }

    protected void onPreCheckError(Context context, ISDPMessage message, Throwable e) {
        // By default a failing check still runs the action, so errors do not block it; subclasses
        // that must block override this, as MenuItemFileForwardBase does.
        doOnAllowClick(context, message);
    }
}
