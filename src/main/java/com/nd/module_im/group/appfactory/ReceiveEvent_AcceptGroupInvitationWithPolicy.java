/*
 * Handles the im_event_accept_group_invitation_policy event. It first checks whether the target
 * group allows policy-based joining and only then sends a join request. onRecieveEvent passes the
 * gid to acceptWithJoinPolicy, which searches for the group on the network scheduler and continues
 * on the main thread. If the group is found and its tag passes GroupCore.isBusinessValid for
 * ENABLE_GROUP_REQUEST_POLICY, accept runs the JoinRequstManager flow, with a progress dialog, a
 * redirect to chat on a duplicate member, and a failure toast. A missing group, a disabled policy
 * or a search exception all end in a logged error and a toast of its message.
 */
package com.nd.module_im.group.appfactory;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_Base;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.group.interfaces.JoinRequstManager;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.display.ToastUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.enumConst.GroupSearchType;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 对象接收事件 im_event_accept_group_invitation_policy
 * 
 */
public class ReceiveEvent_AcceptGroupInvitationWithPolicy extends ReceiveEvent_Base {

    private static final String EVENT_ACCEPT_INVITATION = "im_event_accept_group_invitation_policy";
    /**
     * Exactly 23 characters, the longest tag Android's Log accepts on older API levels.
     */
    private static final String TAG = "ReceiveEvent_AcceptGrou";
    private static final String KEY_GID = "gid";

    public ReceiveEvent_AcceptGroupInvitationWithPolicy() {
        super(EVENT_ACCEPT_INVITATION, EVENT_ACCEPT_INVITATION, true);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void acceptWithJoinPolicy(final Context context, final String gid) {
        Log.d(TAG, "acceptWithJoinPolicy: " + gid);

        // The search runs off the main thread, on the IM network scheduler, and the result is
        // handled on the main thread, where the toasts and the join flow's dialog are shown.
        Observable.create(new Observable.OnSubscribe<Group>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Group> pSubscriber) {
                try {
                    Log.d(TAG, "search group info: " + gid);
                    // The gid text is used as the group number for the search, and only the first
                    // match is used when several groups come back.
                    List<Group> groups = MyGroupsProxy.getInstance().searchGroup(GroupSearchType.GroupSearchByGroupNumber, gid, 0, 0);
                    if (groups.size() > 0) {
                        pSubscriber.onNext(groups.get(0));
                    } else {
                        // An empty result is emitted as null rather than as an error, so onNext
                        // decides how to report it.
                        pSubscriber.onNext(null);
                    }
                    pSubscriber.onCompleted();

                } catch (Exception pE) {
                    // Any exception from the search goes to onError, which logs it and shows its
                    // message as a toast.
                    pSubscriber.onError(pE);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Group>() {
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
                        Logger.e(TAG, e.getMessage());
                        ToastUtils.toast(context, e.getMessage());
                    }

                    @Override
                    public void onNext(Group group) {
                        if (group == null) {
                            // Calling onError directly reuses its log-and-toast path. For example,
                            // gid "1001" with no match shows "can't get group info:1001".
                            onError(new Exception("can't get group info:" + gid));
                        } else {
                            // The group's tag decides whether the request-policy feature is
                            // enabled for this group, and the join request is sent only when it
                            // is.
                            boolean businessValid = GroupCore.isBusinessValid(group.getTag(), "ENABLE_GROUP_REQUEST_POLICY");

                            if (businessValid) {
                                Log.d(TAG, "accept invitation with policy");
                                accept(context, gid);
                            } else {
                                // A disabled policy goes through the same error path, showing a
                                // localized message instead of sending a request.
                                onError(new Exception(context.getString(R.string.im_group_join_policy_function_closed)));
                            }

                        }
                    }
                });

    }


    /**
     * Same join flow as GroupJoinPolicyComponent: one JoinRequstManager request whose IView shows
     * a progress dialog while pending and handles failure.
     */
    private void accept(final Context context, final String gid) {

        JoinRequstManager joinRequstManager = new JoinRequstManager();

        // Long.parseLong throws NumberFormatException for a gid that is not a plain decimal
        // number.
        joinRequstManager.doReqeust(context, Long.parseLong(gid), null, new JoinRequstManager.IView() {
            private ProgressDialog mProgressDialog;

            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onJoinFailed(Throwable e) {


                // Unwraps one GroupException layer and then one DaoException layer, so a
                // ResourceException nested as GroupException(DaoException(ResourceException)) is
                // still recognized.
                if (e instanceof GroupException) {
                    e = e.getCause();
                }
                if (e instanceof DaoException) {
                    e = e.getCause();
                }
                if (e instanceof ResourceException) {
                    ResourceException re = (ResourceException) e;
                    // The IMG/MEMBER_DUPLICATE server code opens the group chat instead of showing
                    // the failure toast.
                    if (re.getExtraErrorInfo() != null && "IMG/MEMBER_DUPLICATE".equals(re.getExtraErrorInfo().getCode())) {
                        gotoChat(context, String.valueOf(gid));
                        return;
                    }
                }
                ToastUtils.toast(context, R.string.im_chat_apply_join_group_failed);
            }


            @Override
            public void onJoinSuccess(final long pGid, final GroupJoinResultType pType) {


            }

            @Override
            public void pending() {
                Activity activity = StyleUtils.contextWrapperToActivity(context);
                // No dialog is shown when the context has no live Activity; clearPending then has
                // nothing to dismiss.
                if (activity != null && !activity.isFinishing()) {
                    mProgressDialog = ActivityUtil.showProgressDialog(activity, mProgressDialog, "",
                            context.getString(R.string.im_chat_requesting_now));
                    mProgressDialog.show();
                }
            }

            @Override
            public void clearPending() {
                if (mProgressDialog != null) {
                    ImMaterialDialogUtil.dismissDialog(mProgressDialog);
                    // Clearing the field stops a second clearPending from dismissing the dialog
                    // again.
                    mProgressDialog = null;
                }
            }

            @Override
            public boolean isFinishAfterJoinSuccess() {
                return true;
            }
        });

    }

    // 进入群聊界面
    private void gotoChat(Context pContext, String pGid) {
        ChatActivityJumpUtils.getInstance().goChatActivity(pContext, pGid, "", "", true);
        // After the chat opens, the activity behind the context is finished when one can be found.
        Activity activity = StyleUtils.contextThemeWrapperToActivity(pContext);
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public MapScriptable onRecieveEvent(final Context pContext, MapScriptable pJsonObject) {
        // The event map's gid is turned into text here; the lookup and the join then continue
        // asynchronously.
        String gid = String.valueOf(pJsonObject.get(KEY_GID));
        if (TextUtils.isEmpty(gid)) {
            Logger.e("ReceiveEvent_AcceptGroupInvitation", gid);
            return null;
        }

        acceptWithJoinPolicy(pContext, gid);
        // Always returns null; results reach the user only through toasts, dialogs and navigation.
        return null;
    }
}
