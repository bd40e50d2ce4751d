/*
 * Builds a confirmation dialog for deleting a scope type and, on confirm, runs the deletion in a
 * background task. The positive button checks connectivity first: with no network it shows a
 * message and closes, otherwise it starts DeleteScopeTypeTask and closes. The task sends a copy of
 * the scope type info, with its status set to the delete code, for the current user id; on
 * completion it shows success and broadcasts the deleted scope type, or shows a message built from
 * the caught DaoException.
 */
package com.nd.android.weiboui.dialog;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfo;
import com.nd.android.weibo.service.MicroblogServiceFactory;
import com.nd.android.weiboui.constant.WeiboConstant;
import com.nd.android.weiboui.task.WbAsyncTask;
import com.nd.android.weiboui.utils.common.NetworkUtils2;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.BroadcastHelper;
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.GlobalSetting;

@Keep
public class DeleteScopeTypeInfoDialog extends MaterialDialog.Builder {
    private Context mContext;
    private MicroblogScopeTypeInfo microblogScopeTypeInfo;

    public DeleteScopeTypeInfoDialog(Context context, MicroblogScopeTypeInfo microblogScopeTypeInfo) {
        super(context);
        mContext = context;
        this.microblogScopeTypeInfo = microblogScopeTypeInfo;
        // Content, buttons, callback and title are all set in the constructor, so the builder is
        // complete before the caller builds or shows the dialog.
        setDisplay();
        setListener();
        title(R.string.weibo_delete_scope_type_info_title);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setDisplay() {
        content(R.string.weibo_delete_scope_type_info_des);
    }

    public void setListener() {
        negativeText(mContext.getResources().getString(R.string.weibo_cancel));
        positiveText(mContext.getResources().getString(R.string.weibo_confirm));
        onPositive(new MaterialDialog.SingleButtonCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                if (!NetworkUtils2.isNetworkConnected(mContext)) {
                    ToastUtils.display(R.string.weibo_net_warn_no_network);
                    materialDialog.dismiss();
                } else {
                    // A new task is created on every confirm, started with an empty parameter
                    // array.
                    WbAsyncTask.executeOnExecutor(new DeleteScopeTypeTask(mContext), new Void[0]);
                    materialDialog.dismiss();
                }
            }
        });
    }

    private class DeleteScopeTypeTask extends WbAsyncTask {
        @Override
        protected Object doInBackground(Object[] os) {
            return deleteScopeType((Void[]) os);
        }

        @Override
        protected void onPostExecute(Object o) {
            // deleteScopeType returns only true or false, so this cast never sees null.
            showResult((Boolean) o);
        }

        public DeleteScopeTypeTask(Context context) {
            super(context);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        protected Boolean deleteScopeType(Void... params) {
            try {
                // The status change goes onto a copy, so the info held by the dialog keeps its
                // status; its scope type is still read for the broadcast afterwards.
                MicroblogScopeTypeInfo microblogScopeTypeInfoNew = copyScopeTypeInfo(microblogScopeTypeInfo);
                microblogScopeTypeInfoNew.setStatus(WeiboConstant.WEIBO_CIRCLE_SCOPE_TYPE_INFO_STATUE_DELETE);

                MicroblogServiceFactory.INSTANCE.getMicroblogScopeTypeService().delScopeType(GlobalSetting.getUid(), microblogScopeTypeInfoNew);

                return true;
            } catch (DaoException e) {
                e.printStackTrace();
                // Only a DaoException is caught; it is kept in the task's mDaoException so
                // showResult can turn it into an error message.
                mDaoException = e;
            }
            return false;
        }

        private MicroblogScopeTypeInfo copyScopeTypeInfo(MicroblogScopeTypeInfo microblogScopeTypeInfo) {
            // The copy is built through the all-fields constructor, so a field left out of this
            // call is lost from what gets sent.
            MicroblogScopeTypeInfo microblogScopeTypeInfoNew = new MicroblogScopeTypeInfo(microblogScopeTypeInfo.getId(),
                    microblogScopeTypeInfo.getScopeType(),microblogScopeTypeInfo.getName(),microblogScopeTypeInfo.getDesc(),microblogScopeTypeInfo.getIcon(),
                    microblogScopeTypeInfo.isNoText() ,microblogScopeTypeInfo.getCreateTime() ,microblogScopeTypeInfo.getCreateUid(),
                    microblogScopeTypeInfo.isOfficial(),microblogScopeTypeInfo.getActiveTime(),microblogScopeTypeInfo.getLastestMicroblogId(),
                    microblogScopeTypeInfo.getPageview(),microblogScopeTypeInfo.isHasHotList(),microblogScopeTypeInfo.getMicroblogs(),
                    microblogScopeTypeInfo.isFollow(),microblogScopeTypeInfo.getStatus(),microblogScopeTypeInfo.getAuditComment());

            return microblogScopeTypeInfoNew;
        }

        protected void showResult(Boolean result) {
            // The result goes to WbAsyncTask's own onPostExecute before the outcome is shown.
            super.onPostExecute(result);
            if (result) {
                ToastUtils.display(R.string.weibo_delete_succes);
                // The broadcast carries the scope type of the original info, so receivers can drop
                // that scope type.
                BroadcastHelper.sendDelScopeTypeInfoBroadcast(mContext,microblogScopeTypeInfo.getScopeType());
            } else {
                ToastUtils.display(mContext, ErrMsgHelper.getDaoExceptionErrMsg(mContext, mDaoException));
            }
        }
    }
}
