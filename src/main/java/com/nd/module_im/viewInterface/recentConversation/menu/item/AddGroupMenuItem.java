/*
 * Menu entry that starts group creation. A click loads the group tag's MEMBER_MAX_NUM config on
 * the network scheduler. On the main thread it then opens SelectMemberActivity with the current
 * user preselected and a member limit derived from that config. The subscription field blocks
 * repeat clicks while loading, and checkCanCreateGroup gates the entry on two permission checks.
 */
package com.nd.module_im.viewInterface.recentConversation.menu.item;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.activity.SelectMemberActivity;
import com.nd.module_im.group.roles.select.RoleTemplateSelectAction;
import com.nd.module_im.viewInterface.recentConversation.menu.RecentConversationMenuItem;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.string.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import nd.sdp.android.im.group_tag.GroupTagManager;
import nd.sdp.android.im.permissionCheck.UserPermissionChecker;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class AddGroupMenuItem extends RecentConversationMenuItem {

    /**
     * Non-null only while the limit is loading; onCompleted and onError reset it to null.
     */
    private Subscription subscription;

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_add_group);
    }

    @Override
    public void onItemClick(Context context) {
        if (subscription != null) {
            // A second click during loading only shows a wait toast.
            ToastUtils.display(context, R.string.im_chat_dealing_wait_moment);
        } else {
            // The weak reference lets the pending load finish without keeping the context
            // reachable; if the context has been collected, the UI work is skipped.
            final WeakReference<Context> contextRef = new WeakReference<>(context);
            subscription = Observable.create(new Observable.OnSubscribe<Integer>() {
                        @Override
                        public void call(Subscriber<? super Integer> subscriber) {
                            // Reads the config through GroupTagManager off the main thread and
                            // parses it with StringUtils.getInt.
                            subscriber.onNext(StringUtils.getInt(
                                    GroupTagManager.getInstance()
                                            .getGroupTagById(GroupTag.GROUP.getValue())
                                            .getConfig("MEMBER_MAX_NUM")
                                    )
                            );
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            subscription = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Clearing the field first lets the user retry after a failure.
                            subscription = null;
                            e.printStackTrace();
                            Context context = contextRef.get();
                            if (context != null) {
                                // Shows the error message only if the context is still alive.
                                ToastUtils.display(context, e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(Integer integer) {
                            Context context = contextRef.get();
                            // The event fires even when the context is gone.
                            EventAspect.triggerEvent("IM_home_more", "发起群聊");
                            if (context != null) {
                                ArrayList<String> ar = new ArrayList<>();
                                // Preselects the current user, who counts toward the group's size.
                                ar.add(IMGlobalVariable.getCurrentUri());
                                // 默认使用500上限
                                int max = 500;
                                // A config of 0 keeps the default, and only a smaller limit
                                // replaces it: 200 gives 200, while 800 stays 500.
                                if (integer != 0 && max > integer) {
                                    max = integer;
                                }
                                // Subtracts the preselected current user: 200 becomes 199
                                // selectable members, and the default becomes 499.
                                max = max - 1;//由于要去掉自己,所以最大数要减一!
                                String hint = context.getString(R.string.im_chat_max_select_member_count_per, max);
                                SelectMemberActivity.start(context, ar, new RoleTemplateSelectAction(), max, hint);
                            }
                        }
                    });
        }
    }

    @Override
    protected Observable<Boolean> checkCanCreateGroup(final Context context) {
        // Requires the general group permission first. The create-group permission is checked only
        // when that is true; otherwise false is emitted without the second call.
        return UserPermissionChecker
                .getInstance()
                .checkForGroupPermission()
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean can) {
                        return !can
                                ? Observable.just(false)
                                : UserPermissionChecker
                                .getInstance()
                                .checkForCreateGroupPermission();
                    }
                });
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String getTag() {
        return "group";
    }

    @Override
    public int getIconRes() {
        return R.drawable.chat_list_icon_group;
    }
}
