package com.nd.module_im.group.setting.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.block.GroupSettingBlock;
import com.nd.module_im.group.setting.callback.IOnItemOperateCallback;
import com.nd.module_im.group.setting.function.divider.DividerBlockItem;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.enumConst.GroupInvitePolicy;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The group settings screen: reads the group's detail from the group service and the signed-in
 * user's role in it, then lets the kind of group ({@link #setUpEveryIndividualBlock}) make its
 * blocks of rows, shown one under the other with the quit / dismiss block at the bottom.
 * An item that changes the group (a transfer) tells it back and the screen is read again.
 */
public abstract class GroupSettingActivity extends BaseIMCompatActivity implements IOnItemOperateCallback {

    public static final String KEY_GROUP_ID = "group_id";
    /** The detail key of the signed-in user's role ({@link RoleInfo}). */
    public static final String KEY_ROLE_INFO = "group_member_role_info";

    protected Context mContext;
    protected long mGroupId;
    protected int mTag;
    protected Map<String, Object> mDetail;
    protected RoleInfo mRoleInfo;
    /** The user's own member record in the group (its add type, ...), read with the detail. */
    protected GroupMember mGroupMember;
    protected final List<GroupSettingBlock> mBlockList = new ArrayList<>();
    protected final Map<Integer, GroupSettingBlock> mBlockMap = new HashMap<>();
    protected GroupSettingBlock mBlockQuit;

    private LinearLayout mContent;
    private Subscription mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.im_chat_activity_group_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.im_chat_group_setting);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mContent = (LinearLayout) findViewById(R.id.ll_group_setting_content);
        mGroupId = getIntent().getLongExtra(KEY_GROUP_ID, 0);
        load();
    }

    /** Reads the group's detail and the user's role, then shows the blocks. */
    protected void load() {
        final Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(mGroupId);
        if (group == null) {
            ToastUtils.display(this, R.string.im_chat_not_found_group_detail);
            finish();
            return;
        }
        mTag = group.getTag();
        final Context appContext = getApplicationContext();
        mLoading = Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
            @Override
            public void call(Subscriber<? super Map<String, Object>> subscriber) {
                try {
                    Map<String, Object> detail = new HashMap<>(group.getGroupExtInfo());
                    Group local = _IMManager.instance.getMyGroups().getLocalGroupByGid(mGroupId);
                    int roleId = (local == null ? group : local).getRoleID();
                    RoleInfo role = GroupRoleManager.INSTANCE.getRoleById(appContext, String.valueOf(mGroupId), roleId);
                    mGroupMember = group.getGroupMemberByUid(IMGlobalVariable.getCurrentUri());
                    detail.put(KEY_ROLE_INFO, role == null ? new RoleInfo(roleId, "", new ArrayList<String>()) : role);
                    subscriber.onNext(detail);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.display(GroupSettingActivity.this, GroupExceptionUtil.getExceptionMessage(e,
                                R.string.im_chat_not_found_group_detail));
                    }

                    @Override
                    public void onNext(Map<String, Object> detail) {
                        show(detail);
                    }
                });
    }

    /**
     * The detail as the rows read it: the group id a long, the invite policy whether only
     * managers invite, the user's role.
     */
    private void show(Map<String, Object> detail) {
        detail.put("gid", mGroupId);
        Object invite = detail.get("invite_policy");
        int invitePolicy = invite instanceof Number ? ((Number) invite).intValue() : GroupInvitePolicy.ALL_MEMBER.getValue();
        detail.put("invite_policy", GroupInvitePolicy.forValue(invitePolicy) == GroupInvitePolicy.ONLY_MANAGER);
        mDetail = detail;
        mRoleInfo = (RoleInfo) detail.get(KEY_ROLE_INFO);

        destroyItems();
        mBlockList.clear();
        mBlockMap.clear();
        mBlockQuit = null;
        mContent.removeAllViews();
        setUpEveryIndividualBlock(mDetail);

        DividerBlockItem divider = new DividerBlockItem(this);
        for (GroupSettingBlock block : mBlockList) {
            mContent.addView(divider.createView());
            mContent.addView(block.getView());
        }
        if (mBlockQuit != null && !mBlockQuit.getItems().isEmpty()) {
            mContent.addView(divider.createView());
            mContent.addView(mBlockQuit.getView());
        }
    }

    /**
     * Makes the screen's blocks from the detail: puts them in {@link #mBlockList} (and
     * {@link #mBlockMap}), the quit / dismiss block in {@link #mBlockQuit}.
     */
    protected abstract void setUpEveryIndividualBlock(Map<String, Object> detail);

    @Override
    public void onOperateSuccess(IGroupSettingItem pItem) {
        load();
    }

    @Override
    public void onOperateFailed(IGroupSettingItem pItem) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void destroyItems() {
        List<GroupSettingBlock> blocks = new ArrayList<>(mBlockList);
        if (mBlockQuit != null) {
            blocks.add(mBlockQuit);
        }
        for (GroupSettingBlock block : blocks) {
            for (IGroupSettingItem item : block.getItems()) {
                item.destroy();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mLoading != null) {
            mLoading.unsubscribe();
        }
        destroyItems();
        super.onDestroy();
    }
}
