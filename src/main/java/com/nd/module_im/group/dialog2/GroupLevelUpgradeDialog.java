/*
 * Shows a dialog with no title telling the user that a group's level has changed, with text built
 * from the group name and the new level name. Its confirm button dismisses it. Each dismissal also
 * asks GroupLevelFunction to reset the group's last level ID in the background.
 */
package com.nd.module_im.group.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 通知群等级改变的对话框
 */
public class GroupLevelUpgradeDialog extends Dialog {

    private Context mContext;
    private Group mGroup;
    private GroupLevelInfo mGroupLevelInfo;

    private TextView mTvTips;
    private Button mBtnConfirm;

    public GroupLevelUpgradeDialog(@NonNull Context context, @NonNull Group group, @NonNull GroupLevelInfo levelInfo) {
        super(context);

        mContext = context;
        mGroup = group;
        mGroupLevelInfo = levelInfo;

        init();
    }


    private void init() {
        // requestWindowFeature must come before setContentView, because Android rejects window
        // feature requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.im_chat_group_level_upgrade_dialog);
        // Touching outside does not close the dialog, but the back key does. A back-key cancel
        // still ends in dismiss(), so the reset below runs either way.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        mTvTips = (TextView) findViewById(R.id.tv_group_level_tips);
        mBtnConfirm = (Button) findViewById(R.id.btn_group_level_confirm);

        // The string resource takes the group name as its first argument and the level name as its
        // second.
        String content = mContext.getString(R.string.im_chat_group_level_upgrade_tips, mGroup.getGroupName(), mGroupLevelInfo.getLevelName());
        mTvTips.setText(content);

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();

        if (mGroup != null) {
            // The reset runs on the network scheduler and its result is ignored; only errors are
            // printed. The subscription is not stored, so it keeps running after the window is
            // gone.
            GroupLevelFunction.getInstance().resetLastLevelID(mGroup)
                    .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(Boolean aBoolean) {

                }
            });
        }
    }
}
