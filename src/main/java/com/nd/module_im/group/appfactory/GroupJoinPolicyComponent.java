/*
 * Handles an app-factory event that asks to join a group under its join policy. receiveEvent reads
 * the gid from the event map and hands it to acceptWithJoinPolicy, which starts one
 * JoinRequstManager request with an anonymous IView callback. The callback shows a progress dialog
 * while the request is pending and dismisses it afterwards. On failure it either opens the group
 * chat, when the server reports IMG/MEMBER_DUPLICATE, or shows a failure toast.
 */
package com.nd.module_im.group.appfactory;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.Keep;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.interfaces.JoinRequstManager;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;

/**
 * 群加群策略组件
 */
@Keep
public class GroupJoinPolicyComponent  extends ComponentBase {

    /**
     * Exactly 23 characters, the longest tag Android's Log accepts on older API levels.
     */
    private static final String TAG = "GroupJoinPolicyComponen";
    private static final String KEY_GID = "gid";

    public GroupJoinPolicyComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit() {
        Logger.i(TAG, "onInit");
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestroy");
    }

    @Override
    public void goPage(Context pContext, PageUri pageUri) {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }

    @Override
    public PageWrapper getPage(Context pContext, PageUri naviUri) {
        return null;
    }

    /**
     * 对象接收事件
     * 支持加群策略
     * @param pJsonObject 对象参数
     * @return 无
     */
    @Override
    protected MapScriptable receiveEvent(Context pC, String pId, MapScriptable pJsonObject) {
        // Any event id is accepted: pId is only logged, and the join starts whenever a gid is
        // present.
        Logger.i(TAG, "receiveEvent:" + pId);
        // The gid may arrive as any object type, for example a Long 1001 or the string "1001";
        // toString below turns either into "1001".
        Object gid = pJsonObject.get(KEY_GID);
        if (gid == null){
            Logger.e(TAG, "receiveEvent but gid is null");
        }
        else {
            acceptWithJoinPolicy(pC, gid.toString());
        }
        // Returns null in every case; the outcome reaches the user through dialogs, toasts and
        // screen changes, not through a result map.
        return null;
    }


    private void acceptWithJoinPolicy(final Context context, final String gid) {

        JoinRequstManager joinRequstManager = new JoinRequstManager();

        // Long.parseLong throws NumberFormatException for a gid that is not a plain decimal
        // number, before any request is made. Each call creates its own IView, so the dialog field
        // is per request.
        joinRequstManager.doReqeust(context, Long.parseLong(gid), null, new JoinRequstManager.IView() {
            private ProgressDialog mProgressDialog;

            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onJoinFailed(Throwable e) {


                // Unwraps at most one GroupException layer and then one DaoException layer, in
                // that order. GroupException(DaoException(ResourceException)) therefore reaches
                // the ResourceException check, but any deeper nesting does not.
                if (e instanceof GroupException) {
                    e = e.getCause();
                }
                if (e instanceof DaoException) {
                    e = e.getCause();
                }
                if (e instanceof ResourceException) {
                    ResourceException re = (ResourceException) e;
                    // The server code IMG/MEMBER_DUPLICATE is not shown as a failure; it sends the
                    // user straight to the group chat. A null extra info falls through to the
                    // toast.
                    if (re.getExtraErrorInfo() != null && "IMG/MEMBER_DUPLICATE".equals(re.getExtraErrorInfo().getCode())) {
                        gotoChat(context, String.valueOf(gid));
                        return;
                    }
                }
                ToastUtils.display(context, R.string.im_chat_apply_join_group_failed);
            }


            @Override
            public void onJoinSuccess(final long pGid, final GroupJoinResultType pType) {


            }

            @Override
            public void pending() {
                    // The dialog is shown only when the context resolves to an Activity that is
                    // not finishing. Otherwise the request runs without a dialog and clearPending
                    // has nothing to dismiss.
                    Activity activity = StyleUtils.contextWrapperToActivity(context);
                    if (activity != null && !activity.isFinishing()) {
                        // The previous dialog is passed in, and the returned one replaces it in
                        // mProgressDialog, which clearPending later dismisses.
                        mProgressDialog = ActivityUtil.showProgressDialog(activity, mProgressDialog, "",
                                context.getString(R.string.im_chat_requesting_now));
                        mProgressDialog.show();
                    }
            }

            @Override
            public void clearPending() {
                if (mProgressDialog != null) {
                    ImMaterialDialogUtil.dismissDialog(mProgressDialog);
                    // Nulling the field makes a repeated clearPending a no-op.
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
        // Opens the chat for the gid, then finishes the activity behind the context when one can
        // be found.
        ChatActivityJumpUtils.getInstance().goChatActivity(pContext, pGid, "", "", true);
        Activity activity = StyleUtils.contextThemeWrapperToActivity(pContext);
        if (activity != null) {
            activity.finish();
        }
    }
}
