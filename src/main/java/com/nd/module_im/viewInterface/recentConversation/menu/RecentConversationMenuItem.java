package com.nd.module_im.viewInterface.recentConversation.menu;

import android.content.Context;
import android.view.MenuItem;

import nd.sdp.android.im.permissionCheck.UserPermissionChecker;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * An item of the chat list's "more" menu (scan, start a group chat, ...), known by its tag. A
 * click runs the item only when its check passes; otherwise the permission notice shows.
 */
public abstract class RecentConversationMenuItem implements ConversationMenuItem {

    public abstract String getLabel(Context context);

    public abstract void onItemClick(Context context);

    public abstract String getTag();

    public abstract int getIconRes();

    /**
     * Whether the user may use this item; every user may, unless the item says otherwise.
     */
    protected Observable<Boolean> checkCanCreateGroup(Context context) {
        return Observable.just(true);
    }

    @Override
    public int getItemId() {
        return getTag().hashCode();
    }

    @Override
    public String getTitle(Context context) {
        return getLabel(context);
    }

    @Override
    public int getShowAsAction() {
        return MenuItem.SHOW_AS_ACTION_NEVER;
    }

    @Override
    public int getIconResId() {
        return getIconRes();
    }

    @Override
    public void onClick(final Context context) {
        checkCanCreateGroup(context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean allowed) {
                        if (Boolean.TRUE.equals(allowed)) {
                            onItemClick(context);
                        } else {
                            UserPermissionChecker.getInstance().showToastInUIThread();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RecentConversationMenuItem
                && getTag().equals(((RecentConversationMenuItem) obj).getTag());
    }

    @Override
    public int hashCode() {
        return getTag().hashCode();
    }
}
