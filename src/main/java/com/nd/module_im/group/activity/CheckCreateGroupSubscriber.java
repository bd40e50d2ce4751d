/*
 * Receives the result of a create-group permission check. True opens member selection with the
 * current user preselected and a limit of 500, false shows the permission-failure toast, and an
 * error shows a generic failure toast. The activity is held weakly, so each use first checks that
 * it still exists.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.roles.select.RoleTemplateSelectAction;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import nd.sdp.android.im.permissionCheck.UserPermissionChecker;

import rx.Subscriber;

public class CheckCreateGroupSubscriber extends Subscriber<Boolean> {
    // 防止内存泄漏
    private WeakReference<Activity> mActivityWeakReference;

    public CheckCreateGroupSubscriber(Activity activity) {
        mActivityWeakReference = new WeakReference<>(activity);
    }


    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The activity may already have been collected, in which case the toast is skipped.
        Activity activity = mActivityWeakReference.get();
        if (null != activity) {
            ToastUtils.display(activity, R.string.im_chat_failed);
        }
    }

    @Override
    public void onNext(Boolean aBoolean) {
        if (aBoolean) {
            doCreateGroup();
        } else {
            // 显示权限校验失败提示
            UserPermissionChecker.getInstance().showToastInUIThread();
        }
    }

    private void doCreateGroup() {
        Activity activity = mActivityWeakReference.get();
        if (activity == null) {
            return;
        }
        EventAspect.triggerEvent("IM_group_home", "发起群聊");
        ArrayList<String> selectedMembers = new ArrayList<>();
        // The current user is preselected, so that entry counts toward the limit.
        selectedMembers.add(IMGlobalVariable.getCurrentUri());
        // The "500" shown in the error text must match the numeric limit passed on the next line.
        String strErrorInfo = activity.getString(R.string.im_chat_select_user_reach_limit, "500");
        SelectMemberActivity.start(activity, selectedMembers, new RoleTemplateSelectAction(), 500, strErrorInfo);
    }
}
