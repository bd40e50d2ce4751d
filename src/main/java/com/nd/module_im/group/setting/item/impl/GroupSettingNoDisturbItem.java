package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.widget.CompoundButton;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.setting.item.GroupSettingSwitchItem;
import com.nd.module_im.im.util.TopDisturbChatConfigHelper;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 消息免打扰: the group's messages no longer notify. The setting is the IM service's; while it is
 * being sent the switch is off limits, and it goes back when the service refuses.
 */
public class GroupSettingNoDisturbItem extends GroupSettingSwitchItem {

    private Subscription mSubscription;

    public GroupSettingNoDisturbItem(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_no_disturb);
        mScSwitch.setCheckedFromCode(TopDisturbChatConfigHelper.isGroupNoDisturb(mGroupId));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        final IConversation conversation = TopDisturbChatConfigHelper.getGroupConversation(mGroupId);
        if (conversation == null) {
            mScSwitch.setCheckedFromCode(!isChecked);
            toast(R.string.im_chat_set_no_disturb_failed);
            return;
        }
        mScSwitch.setEnabled(false);
        showPending(R.string.im_chat_dealing);
        mSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onNext(NoDisturbManager.INSTANCE.setNoDisturb(conversation.getConversationId(), isChecked));
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        done(false);
                    }

                    @Override
                    public void onNext(Boolean ok) {
                        done(ok);
                    }

                    private void done(boolean ok) {
                        dismissPending();
                        mScSwitch.setEnabled(true);
                        if (!ok) {
                            mScSwitch.setCheckedFromCode(!isChecked);
                            toast(R.string.im_chat_set_no_disturb_failed);
                        }
                    }
                });
    }

    @Override
    protected String getAction() {
        return "NO_DISTURB";
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
