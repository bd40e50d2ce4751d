package com.nd.android.im.remind.ui.view.dialog.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.nd.android.im.remind.sdk.domainModel.user.BlackUserList;
import com.nd.android.im.remind.sdk.domainModel.user.IUserList;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * After the current user accepted (or refused) a request to send him reminds: asks whether the
 * sender's later reminds should always be accepted (white list) or always refused (black list),
 * and adds him on yes.
 */
public class AddBlackWhiteUserDialog {

    private final Context mContext;
    private final IUserList mUserList;
    private final long mUserID;

    public AddBlackWhiteUserDialog(Context pContext, IUserList pUserList, long pUserID) {
        mContext = pContext;
        mUserList = pUserList;
        mUserID = pUserID;
    }

    public void show() {
        int message = mUserList instanceof BlackUserList ? R.string.remind_ask_add_black_list
                : R.string.remind_ask_add_white_list;
        new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addUser();
                    }
                })
                .show();
    }

    private void addUser() {
        mUserList.add(mUserID)
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, R.string.alarm_dealing_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Boolean pAdded) {
                    }
                });
    }
}
