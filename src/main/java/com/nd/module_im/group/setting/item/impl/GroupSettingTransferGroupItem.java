package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.activity.GroupMemberChooseActivity;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.callback.IOnActivityResultCallback;
import com.nd.module_im.group.setting.callback.IOnItemOperateCallback;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 转让群 (the owner's row): the owner picks a member in the member chooser (transfer mode, which
 * asks to confirm), the group passes to that member, and the screen is read again.
 */
public class GroupSettingTransferGroupItem extends GroupSettingSimpleItem implements IOnActivityResultCallback {

    /** The chooser's request, as the big group's transfer starts it too. */
    private static final int REQUEST_TRANSFER_GROUP = 4097;

    private final IOnItemOperateCallback mCallback;
    private Subscription mSubscription;

    public GroupSettingTransferGroupItem(Activity activity, IOnItemOperateCallback callback) {
        super(activity);
        mCallback = callback;
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_transfer_group);
    }

    @Override
    public void onClick(View view) {
        GroupMemberChooseActivity.startActivity(mActivity, mGroupId, REQUEST_TRANSFER_GROUP,
                GroupMemberChooseActivity.TYPE_CHOOSE_TRANFER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_TRANSFER_GROUP || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String uri = data.getStringExtra(GroupMemberChooseActivity.RESULT_KEY_URI);
        if (!TextUtils.isEmpty(uri)) {
            transfer(uri);
        }
    }

    private void transfer(final String uri) {
        showPending(R.string.im_chat_transferring_group);
        mSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(mGroupId);
                    if (group == null) {
                        subscriber.onError(new Throwable());
                        return;
                    }
                    subscriber.onNext(group.transferGroupOwner(uri));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissPending();
                        toast(GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_transfer_group_failed));
                        mCallback.onOperateFailed(GroupSettingTransferGroupItem.this);
                    }

                    @Override
                    public void onNext(Boolean ok) {
                        dismissPending();
                        if (ok) {
                            toast(R.string.im_chat_transfer_group_success);
                            mCallback.onOperateSuccess(GroupSettingTransferGroupItem.this);
                        } else {
                            toast(R.string.im_chat_transfer_group_failed);
                            mCallback.onOperateFailed(GroupSettingTransferGroupItem.this);
                        }
                    }
                });
    }

    @Override
    protected String getAction() {
        return "TRANSFER";
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
