package com.nd.module_im.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.presenter.IGroupMessagePresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A text of a group (notice, introduction) as the group settings rows open it: shown to every
 * member; members whose role may edit the group's information may change it and save.
 */
public abstract class GroupShowMessageActivity extends BaseIMCompatActivity implements IGroupMessagePresenter.View {

    protected static final String KEY_GROUP_ID = "group_id";

    protected long mGroupId;
    private EditText mEtContent;
    private IGroupMessagePresenter mPresenter;
    private boolean mEditable;
    private Subscription mRoleSubscription;

    protected static Intent intent(Context context, Class<?> activity, long groupId) {
        Intent intent = new Intent(context, activity);
        intent.putExtra(KEY_GROUP_ID, groupId);
        if (context == context.getApplicationContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    protected abstract int getTitleId();

    protected abstract IGroupMessagePresenter createPresenter(long groupId);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_group_show_message);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getTitleId());
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mEtContent = (EditText) findViewById(R.id.et_content);
        mEtContent.setEnabled(false);
        mGroupId = getIntent().getLongExtra(KEY_GROUP_ID, 0);
        mPresenter = createPresenter(mGroupId);
        mPresenter.get();
        loadRole();
    }

    /** Whether the user's role in the group may edit its information (read off the main thread). */
    private void loadRole() {
        final Context appContext = getApplicationContext();
        mRoleSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(mGroupId);
                RoleInfo role = group == null ? null
                        : GroupRoleManager.INSTANCE.getRoleById(appContext, String.valueOf(mGroupId), group.getRoleID());
                subscriber.onNext(role != null && role.isAllowEditInfo());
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
                    }

                    @Override
                    public void onNext(Boolean editable) {
                        mEditable = editable;
                        mEtContent.setEnabled(editable);
                        supportInvalidateOptionsMenu();
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mEditable) {
            getMenuInflater().inflate(R.menu.im_chat_group_verify_req_msg, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.chat_menu_confirm) {
            mPresenter.modify(mEtContent.getText().toString().trim());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void toast(String message) {
        ToastUtils.display(this, message);
    }

    @Override
    public void onModifySuccess(String text) {
        mEtContent.setText(text);
        finish();
    }

    @Override
    public void onGetSuccess(String text) {
        mEtContent.setText(text == null ? "" : text);
    }

    @Override
    protected void onDestroy() {
        mPresenter.cannelAll();
        if (mRoleSubscription != null) {
            mRoleSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
