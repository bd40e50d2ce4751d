/*
 * Handles the accept-group-invitation event sent through the app factory. It reads the group id,
 * opens the chat directly if the group is already known locally, and stops with a toast when there
 * is no network. If "type" is "1", it joins through AcceptInvitationPresenter on the main thread;
 * otherwise it forwards the same map to the join-policy event. The presenter's view callbacks
 * drive the progress dialog, the result toasts, and the final jump into chat, which also finishes
 * the hosting activity.
 */
package nd.sdp.android.im.group_invitation.appfactory.event;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_Base;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.group.presenter.IAcceptInvitationPresenter;
import com.nd.module_im.group.presenter.impl.AcceptInvitationPresenter;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.display.ToastUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

import rx.functions.Action0;

/**
 * 接受群邀请
 * 已在群内则直接进入聊天；“不需要确认就可以加入的群”直接加入，否则转交入群策略事件处理
 *
 */

public class ReceiveEvent_AcceptGroupInvitation extends ReceiveEvent_Base{
    /**
     * Event name this receiver is registered under; it is passed to the base class together with
     * the dispose name.
     */
    private static final String EVENT_ACCEPT_INVITATION = "im_event_accept_group_invitation";
    private static final String DISPOSE_ACCEPT_INVITATION = "acceptInvitation";

    //参数键值
    private static final String KEY_GID = "gid";
    private static final String KEY_TYPE = "type";
    private static final String NEED_JOIN_POLICY = "0";
    /**
     * The only type value that skips the join-policy flow; any other value, including a missing
     * one, goes to the policy event.
     */
    private static final String NO_NEED_JOIN_POLICY = "1";


    private static final String TAG = "ReceiveEvent_AcceptINV";
    public ReceiveEvent_AcceptGroupInvitation() {
        super(EVENT_ACCEPT_INVITATION, DISPOSE_ACCEPT_INVITATION, true);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public MapScriptable onRecieveEvent(final Context context, MapScriptable mapScriptable) {
        //解析参数 使用相应 presenter

        final long gid = StringUtils.getLong(mapScriptable.get(KEY_GID));
        // A zero id is treated as missing, and the event ends with no result.
        if (gid == 0) {
            Logger.e("ReceiveEvent_AcceptGroupInvitation", "gid is null");
            return null;
        }
        Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(gid);

        // Already a local group member: go straight to chat without calling the server.
        if(group != null) {
            String gidStr = "" + gid;
            gotoChat(context, gidStr);
            return null;
        }

        if (!NetWorkUtils.isNetworkAvaiable(context)) {
            ToastUtils.toast(context, R.string.im_chat_network_invalid);
            return null;
        }

        // String.valueOf turns a missing type into "null", which does not equal "1", so a missing
        // type takes the policy branch.
        String type = String.valueOf(mapScriptable.get(KEY_TYPE));
        if (NO_NEED_JOIN_POLICY.equals(type)) {
            // The presenter and its view are created on the main thread, because their callbacks
            // show dialogs and toasts.
            RxJavaUtils.startActionOnMainThread(new Action0() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call() {
                    acceptWithoutJoinPolicy(context, "" + gid);
                }
            });

        } else {
            // Hands the untouched parameters to the join-policy event, which decides how joining
            // proceeds.
            AppFactory.instance().getIApfEvent().triggerEvent(context, "im_event_accept_group_invitation_policy", mapScriptable);
        }
        // Every path returns null; results reach the user through UI actions, not through the
        // returned map.
        return null;
    }

    private void acceptWithoutJoinPolicy(final Context context, final String gid) {
        IAcceptInvitationPresenter presenter = new AcceptInvitationPresenter(new IAcceptInvitationPresenter.IView() {
            // Dialog shared between acceptPending and clearAcceptPending; it is null whenever none
            // is showing.
            private ProgressDialog mProgressDialog;

            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onAcceptSuccess() {
                ToastUtils.toast(context, R.string.im_chat_join_success);
                gotoChat(context, String.valueOf(gid));
            }

            @Override
            public void onAcceptFaild(Throwable e) {
                // Unwraps in a fixed order, GroupException then DaoException, to reach a
                // ResourceException; GroupException.getCause already yields the proxy's cause.
                if (e instanceof GroupException) {
                    e = e.getCause();
                }
                if (e instanceof DaoException) {
                    e = e.getCause();
                }
                if (e instanceof ResourceException) {
                    ResourceException extractException = (ResourceException) e;
                    // A duplicate-member error code means the user is already in the group, so it
                    // is handled as success by opening the chat without a failure toast.
                    if (extractException.getExtraErrorInfo() != null
                            && "IMG/MEMBER_DUPLICATE".equals(extractException.getExtraErrorInfo().getCode())) {
                        gotoChat(context, String.valueOf(gid));
                        return;
                    }
                }
                ToastUtils.toast(context, R.string.im_chat_accept_invitation_faild);
            }

            @Override
            public void acceptPending() {
                Activity activity = StyleUtils.contextWrapperToActivity(context);
                // The dialog is shown only while a live, non-finishing activity backs the context.
                if (activity != null && !activity.isFinishing()) {
                    mProgressDialog = ActivityUtil.showProgressDialog(activity, mProgressDialog, "", context.getString(R.string.im_chat_requesting_now));
                    mProgressDialog.show();
                }
            }

            @Override
            public void clearAcceptPending() {
                if (mProgressDialog != null) {
                    ImMaterialDialogUtil.dismissDialog(mProgressDialog);
                    // Reset to null so the next pending state builds a fresh dialog instead of
                    // reusing a dismissed one.
                    mProgressDialog = null;
                }
            }
        });
        presenter.accept(gid);
    }

    private void gotoChat(Context context, String gid){
        // Opens the chat for the group id, then finishes the activity behind the context, if it
        // resolves to one, so the invitation screen does not stay on the back stack.
        ActivityUtil.goChatActivity(context, gid, "", "", true);
        Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        if (activity != null) {
            activity.finish();
        }
    }

}
