package com.nd.module_im.im.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.concern.model.Concern;
import com.nd.im.friend.ui.helper.AddFriendManager;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.presenter.IConcernPresenter;
import com.nd.module_im.im.presenter.impl.ConcernPresenter;
import com.nd.module_im.im.widget.friendDetail.SwitchCompatNoDisturb;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Up;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The settings of a one-to-one chat (the chat's top menu, also the file assistant's): the
 * contact's name, sticking the chat on top, do not disturb, special concern, clearing the chat's
 * history, and, where the opener allows them, adding the contact as a friend and to the blacklist.
 */
public class FriendDetailActivity extends BaseIMCompatActivity implements IConcernPresenter.IView {

    private static final String KEY_CONVERSATION_ID = "CONVERSATION_ID";
    private static final String KEY_FRIEND_ID = "FRIEND_ID";
    private static final String KEY_CONVERSATION_NAME = "CONVERSATION_NAME";
    private static final String KEY_MESSAGE_ENTITY = "MESSAGE_ENTITY";
    private static final String KEY_SHOW_ADD_BLACKLIST = "SHOW_ADD_BLACKLIST";
    private static final String KEY_SHOW_ADD_FRIEND = "SHOW_ADD_FRIEND";
    private static final String KEY_SHOW_CONCERN_SETTING = "SHOW_CONCERN_SETTING";

    private String mConversationId;
    private String mFriendId;
    private SwitchCompatNoDisturb mScNoDisturb;
    private SwitchCompat mScConcern;
    private ConcernPresenter mConcernPresenter;
    private MaterialDialog mProgressDialog;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_friend_detail);
        mConversationId = getIntent().getStringExtra(KEY_CONVERSATION_ID);
        mFriendId = getIntent().getStringExtra(KEY_FRIEND_ID);
        MessageEntity entity = (MessageEntity) getIntent().getSerializableExtra(KEY_MESSAGE_ENTITY);
        boolean isPerson = entity == null || entity == MessageEntity.PERSON;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.im_chat_top_menu_p2p_setting);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        String name = getIntent().getStringExtra(KEY_CONVERSATION_NAME);
        ((TextView) findViewById(R.id.tv_friend_name)).setText(TextUtils.isEmpty(name) ? mFriendId : name);

        initStickChat();
        mScNoDisturb = (SwitchCompatNoDisturb) findViewById(R.id.sc_no_disturb);
        mScNoDisturb.setConversation(mConversationId);
        findViewById(R.id.tv_clear_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmClearHistory();
            }
        });

        mScConcern = (SwitchCompat) findViewById(R.id.sc_concern);
        if (isPerson && getIntent().getBooleanExtra(KEY_SHOW_CONCERN_SETTING, true)) {
            mConcernPresenter = new ConcernPresenter(this, this);
            mConcernPresenter.init(mFriendId);
            mConcernPresenter.initConcern();
        } else {
            mScConcern.setVisibility(View.GONE);
        }

        View addFriend = findViewById(R.id.btn_add_friend);
        if (isPerson && getIntent().getBooleanExtra(KEY_SHOW_ADD_FRIEND, true)
                && !MyFriendsImpl.getInstance().isMyFriend(mFriendId)) {
            addFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addFriend(v);
                }
            });
        } else {
            addFriend.setVisibility(View.GONE);
        }

        View addBlacklist = findViewById(R.id.btn_add_blacklist);
        if (isPerson && getIntent().getBooleanExtra(KEY_SHOW_ADD_BLACKLIST, true)
                && !MyFriendsImpl.getInstance().isInBlackList(mFriendId)) {
            addBlacklist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmAddBlacklist(v);
                }
            });
        } else {
            addBlacklist.setVisibility(View.GONE);
        }
    }

    private void initStickChat() {
        final SwitchCompat scStick = (SwitchCompat) findViewById(R.id.sc_stick_chat);
        final IConversation conversation = _IMManager.instance.getConversation(mConversationId);
        final IConversationExt_Up up = conversation == null ? null : conversation.getExtraInfo(IConversationExt_Up.class);
        if (up == null) {
            scStick.setVisibility(View.GONE);
            return;
        }
        scStick.setChecked(up.getUpTime() > 0);
        scStick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                up.setUpTime(isChecked ? System.currentTimeMillis() : 0);
                conversation.saveOrUpdateExtraInfo(up);
            }
        });
    }

    private void confirmClearHistory() {
        new MaterialDialog.Builder(this)
                .title(R.string.im_chat_hint)
                .content(R.string.im_chat_confirm_clear)
                .negativeText(R.string.im_chat_cancel)
                .positiveText(R.string.im_chat_determine)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        clearHistory();
                    }
                })
                .show();
    }

    private void clearHistory() {
        showProgress();
        mSubscriptions.add(Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                IConversation conversation = _IMManager.instance.getConversation(mConversationId);
                return conversation != null && conversation.deleteAllMessages();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean deleted) {
                        dismissProgress();
                        if (!deleted) {
                            toast(R.string.im_chat_delete_all_message_failed);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgress();
                        toast(R.string.im_chat_delete_all_message_failed);
                    }
                }));
    }

    private void addFriend(final View button) {
        AddFriendManager.addFriend(this, mFriendId, null, new AddFriendManager.OnAddFriendListener() {
            @Override
            public void onSuccess() {
                button.setVisibility(View.GONE);
            }

            @Override
            public void onFaild(Exception e) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void confirmAddBlacklist(final View button) {
        new MaterialDialog.Builder(this)
                .title(R.string.im_chat_friend_detail_add_blacklist)
                .content(R.string.im_chat_friend_detail_add_blacklist_confirm)
                .negativeText(R.string.im_chat_cancel)
                .positiveText(R.string.im_chat_determine)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        addBlacklist(button);
                    }
                })
                .show();
    }

    private void addBlacklist(final View button) {
        showProgress();
        mSubscriptions.add(Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return MyFriendsImpl.getInstance().addBlackList(mFriendId);
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean added) {
                        dismissProgress();
                        if (added) {
                            button.setVisibility(View.GONE);
                            toast(R.string.im_chat_friend_detail_add_blacklist_success);
                        } else {
                            toast(R.string.im_chat_friend_detail_add_blacklist_fail);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgress();
                        toast(R.string.im_chat_friend_detail_add_blacklist_fail);
                    }
                }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSubscriptions.unsubscribe();
        mScNoDisturb.removeObserver();
        if (mConcernPresenter != null) {
            mConcernPresenter.quit();
        }
        dismissProgress();
    }

    // ----- special concern -----

    private final CompoundButton.OnCheckedChangeListener mConcernListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                mConcernPresenter.addConcern();
            } else {
                mConcernPresenter.removeConcern();
            }
        }
    };

    private void setConcernChecked(boolean checked) {
        mScConcern.setOnCheckedChangeListener(null);
        mScConcern.setChecked(checked);
        mScConcern.setOnCheckedChangeListener(mConcernListener);
    }

    @Override
    public void toast(int resId) {
        ToastUtils.display(this, resId);
    }

    @Override
    public void toast(String content) {
        ToastUtils.display(this, content);
    }

    @Override
    public void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new MaterialDialog.Builder(this)
                    .content(R.string.im_chat_dealing)
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onRemoveConcern() {
        setConcernChecked(false);
    }

    @Override
    public void onAddConcern() {
        setConcernChecked(true);
    }

    @Override
    public void onInitComplete(Concern model) {
        setConcernChecked(model != null);
    }

    @Override
    public void onSetShake(boolean isShake) {
    }

    @Override
    public void onAddConcernResult(boolean isSuccess) {
        setConcernChecked(isSuccess);
    }

    @Override
    public void onRemoveConcernResult(boolean isSuccess) {
        setConcernChecked(!isSuccess);
    }
}
