/*
 * Lets a user edit a group's join-request policy. The activity asks a GroupJoinSettingPresenter
 * for a list of policy templates and shows them in a spinner whose first entry is labelled as the
 * group's current conditions. It shows the chosen entry in a GroupJoinFragment. The confirm menu
 * item reduces that fragment's policy to what is selected and sends it through the presenter. The
 * presenter answers through the IView callbacks, which show progress, toast results, reload
 * templates on two server error codes, and close the screen on success, load failure, group
 * removal or loss of the right to set the policy.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.adapter.GroupJoinSpinnerAdapter;
import com.nd.module_im.group.fragment.GroupJoinFragment;
import com.nd.module_im.group.presenter.IGroupJoinSettingPresenter;
import com.nd.module_im.group.presenter.impl.GroupJoinSettingPresenter;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

public class GroupJoinSettingActivity extends BaseIMCompatActivity implements IGroupJoinSettingPresenter.IView {

    /**
     * Intent extra keys written by start and read back in initData.
     */
    private static final String PARAM_POLICY = "policy";
    private static final String PARAM_GROUP_ID = "group_id";

    /**
     * Bundle key under which onSaveInstanceState keeps the loaded template list, so recreation can
     * skip a fetch.
     */
    private static final String GROUP_JOIN_POLICY_LIST = "group_join_policy_list";

    private FragmentManager mFragmentManager;
    private MaterialDialog mProgressDialog;

    private Toolbar mToolbar;
    private Spinner mSpinner;
    private LinearLayout mLlLoading;
    private ScrollView mScrollView;

    private GroupJoinSpinnerAdapter mSpinnerAdapter;
    private GroupJoinFragment mGroupJoinFragment;
    private GroupJoinSettingPresenter mPresenter;

    /**
     * Templates in spinner order, where index 0 stands for the group's current conditions. The
     * whole list is replaced by loadGroupJoinPolicySuccess.
     */
    private List<GroupJoinPolicy> mGroupJoinPolicyList = new ArrayList<GroupJoinPolicy>();

    /**
     * Chooses the presenter call: NEW_POLICY_NEED loads the group's templates, and any other value
     * loads the old-style ones.
     */
    private GroupJoinRequestPolicy mPolicy;
    private long mGroupId;

    public GroupJoinSettingActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The policy is cast to Parcelable because initData reads it back with getParcelableExtra. The
     * caller gets RESULT_OK only after a change has been saved.
     */
    public static void start(Activity context, long gid, GroupJoinRequestPolicy policy, int reqCode) {
        Intent intent = new Intent(context, GroupJoinSettingActivity.class);
        intent.putExtra(PARAM_GROUP_ID, gid);
        intent.putExtra(PARAM_POLICY, (Parcelable) policy);
        context.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_group_join_setting);

        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is stored through a cast to Serializable, so the list the presenter delivered
        // must be serializable for saving to work.
        outState.putSerializable(GROUP_JOIN_POLICY_LIST, (Serializable) mGroupJoinPolicyList);
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mSpinner = (Spinner) findViewById(R.id.spr_group_template);
        mLlLoading = (LinearLayout) findViewById(R.id.ll_loading);
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    private void initData(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is absent.
        mGroupId = getIntent().getLongExtra(PARAM_GROUP_ID, 0L);
        mPolicy = getIntent().getParcelableExtra(PARAM_POLICY);

        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }

        if (mPresenter == null) {
            mPresenter = new GroupJoinSettingPresenter(this);
        }

        // A fresh start fetches the templates. After recreation the saved list is reused if it
        // has entries; otherwise the templates are fetched again.
        List<GroupJoinPolicy> savedList = savedInstanceState == null ? null
                : (List<GroupJoinPolicy>) savedInstanceState.getSerializable(GROUP_JOIN_POLICY_LIST);
        if (savedList == null || savedList.isEmpty()) {
            loadGroupJoinPolicy(false);
        } else {
            mGroupJoinPolicyList = savedList;
            loadGroupJoinPolicySuccess(mGroupJoinPolicyList);
        }
    }

    /**
     * 加载入群设置数据
     */
    private void loadGroupJoinPolicy(boolean isForceNet) {
        // The content stays hidden until loadGroupJoinPolicySuccess shows it. With no network, no
        // locally cached group or a null mPolicy, nothing is requested and it stays hidden.
        mScrollView.setVisibility(View.GONE);
        if (!NetWorkUtils.isNetworkAvaiable(this)) {
            ToastUtils.display(this, R.string.im_chat_network_error);
        } else {
            // Only the local group cache is consulted here, not the server.
            Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(mGroupId);
            if (group != null && mPolicy != null) {
                if (GroupJoinRequestPolicy.NEW_POLICY_NEED.equals(mPolicy)) {
                    mPresenter.loadGroupJoinPolicy(this, group, isForceNet);
                } else {
                    mPresenter.loadOldGroupJoinPolicy(this, mPolicy, isForceNet);
                }
            }
        }
    }

    /**
     * 初始化模板Spinner
     */
    private void initGroupTemplateSpinner() {
        // With no templates there is nothing to show, so the spinner keeps its previous state.
        if (mGroupJoinPolicyList == null || mGroupJoinPolicyList.size() == 0) {
            return;
        }
        // The adapter is created once, so a later reload only swaps its strings.
        if (mSpinnerAdapter == null) {
            mSpinnerAdapter = new GroupJoinSpinnerAdapter(this);
            mSpinner.setAdapter(mSpinnerAdapter);
        }

        List<String> strings = new ArrayList<String>();
        // The first label is a fixed string instead of a template name. For example, three
        // templates give the labels current-conditions, name of entry 1, name of entry 2.
        for (int i = 0; i < mGroupJoinPolicyList.size(); i++) {
            if (i == 0) {
                strings.add(getString(R.string.im_chat_group_join_current_group_conditions));
            } else {
                strings.add(mGroupJoinPolicyList.get(i).getName());
            }
        }
        mSpinnerAdapter.setStringList(strings);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's position is what onModifyPolicy and getFinalGroupJoinPolicy later
                // read to tell the current conditions from a template.
                mSpinnerAdapter.setCurPosition(position);
                replaceFragment(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        // Points the spinner at the group's current conditions, which the listener maps to
        // fragment position 0.
        mSpinner.setSelection(0);
    }

    /**
     * 选择其余几个模板的时候切换Fragment
     * @param position 切换的位置
     */
    private void replaceFragment(int position) {
        // Positions outside 0 to size-1 are ignored. For example, with 3 templates, position 3
        // returns.
        if (mGroupJoinPolicyList == null
                || position < 0 || position > mGroupJoinPolicyList.size() - 1) {
            return;
        }
        // Each selection builds a new fragment, so edits made under the previous entry are
        // dropped. mGroupJoinFragment always refers to the shown fragment, which onModifyPolicy
        // reads.
        mGroupJoinFragment = GroupJoinFragment.getInstance(mGroupJoinPolicyList.get(position));
        mFragmentManager.beginTransaction().replace(R.id.fl_container, mGroupJoinFragment).commit();
    }

    /**
     * "完成"按钮点击事件
     */
    private void onModifyPolicy() {
        if (!NetWorkUtils.isNetworkAvaiable(this)) {
            ToastUtils.display(this, R.string.im_chat_network_error);
        } else {
            // Nothing is sent until a fragment holding a policy is shown.
            if (mGroupJoinFragment == null || mGroupJoinFragment.getGroupJoinPolicy() == null) {
                return;
            }
            // 如果是选择第一个条目或过（即当前群条件）, 且没有做任何操作, 直接返回即可，无需修改
            if (mSpinnerAdapter.getCurPosition() == 0 && !mGroupJoinFragment.isDataChange()) {
                finish();
            } else {
                GroupJoinPolicy finalGroupJoinPolicy = getFinalGroupJoinPolicy(mGroupJoinFragment.getGroupJoinPolicy());
                // The group is looked up again in the local cache; if it is absent, no request is
                // made.
                Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(mGroupId);
                if (group != null) {
                    mPresenter.modifyGroupJoinPolicy(group, finalGroupJoinPolicy);
                }
            }
        }
    }

    /**
     * Builds a new policy holding only selected items. For example, methods [ALLOW_ALL selected,
     * X] with conditions [c1 selected] yield methods [ALLOW_ALL] and no conditions set. Methods [X
     * selected] with [c1 selected, c2] yield [X] and [c1].
     */
    private GroupJoinPolicy getFinalGroupJoinPolicy(GroupJoinPolicy originGroupJoinPolicy) {
        GroupJoinPolicy groupJoinPolicy = new GroupJoinPolicy();
        // 非'当前群条件'下创建群,使用的模板ID
        if (mSpinnerAdapter.getCurPosition() != 0) {
            // At position 0 the id is left unset, so the request carries only the edited content.
            groupJoinPolicy.setId(originGroupJoinPolicy.getId());
        }

        boolean isSpecialAllowAndRefuse = false;
        // 取出被选中的入群方式(只能是单选,要么是”所有人“, 要么是“都不允许”, 要么都不选)
        List<IJoinPolicy> joinPolicyList = new ArrayList<IJoinPolicy>();
        for (IJoinPolicy joinPolicy : originGroupJoinPolicy.getJoinPolicys()) {
            if (joinPolicy.isSelected()) {
                joinPolicyList.add(joinPolicy);
                // 遇到允许所有人 和 拒绝所有人的情况, 则不需要使用入群条件, 即时有也要鼓捣掉
                if (joinPolicy.getType().equals(JoinPolicyType.ALLOW_ALL)
                        || joinPolicy.getType().equals(JoinPolicyType.REFUSE_ALL)) {
                    isSpecialAllowAndRefuse = true;
                }
                // Only the first selected method is kept, even if more than one is flagged.
                break;
            }
        }
        groupJoinPolicy.setJoinPolicys(joinPolicyList);

        // For allow-all or refuse-all, setIJoinConditions is never called, so selected conditions
        // are not sent.
        if (!isSpecialAllowAndRefuse) {
            List<IJoinCondition> joinConditionList = new ArrayList<IJoinCondition>();
            for (IJoinCondition joinCondition : originGroupJoinPolicy.getJoinConditions()) {
                if (joinCondition.isSelected()) {
                    joinConditionList.add(joinCondition);
                }
            }
            groupJoinPolicy.setIJoinConditions(joinConditionList);
        }
        return groupJoinPolicy;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_create_group, menu);
        // 换肤
        ThemeUtils.setMenuIconFromSkin(menu.findItem(R.id.chat_menu_create), R.drawable.general_top_icon_confirm);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home and confirm items count as handled; other items go to the superclass.
        boolean handle = true;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.chat_menu_create) {
            onModifyPolicy();
        } else {
            handle = super.onOptionsItemSelected(item);
        }
        return handle;
    }

    @Override
    public void showPending(int resId) {
        // A new non-cancelable dialog is built on each call, and dismissPending closes only the
        // latest one.
        mProgressDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(false)
                .content(resId)
                .build();
        mProgressDialog.show();
    }

    @Override
    public void dismissPending() {
        ImMaterialDialogUtil.dismissDialog(mProgressDialog);
    }

    @Override
    public void showLoading() {
        mLlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLlLoading.setVisibility(View.GONE);
    }

    /**
     * 请求Group Join Policy 成功
     */
    @Override
    public void loadGroupJoinPolicySuccess(List<GroupJoinPolicy> groupJoinPolicyList) {
        // A null or empty list counts as a failure: a toast is shown, and the screen stays open
        // with its content hidden.
        if (groupJoinPolicyList == null || groupJoinPolicyList.size() == 0) {
            ToastUtils.display(this, R.string.im_chat_group_join_loading_failed);
        } else {
            mGroupJoinPolicyList = groupJoinPolicyList;
            initGroupTemplateSpinner();
            mScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载Group Join Policy 失败
     */
    @Override
    public void loadGroupJoinPolicyFailed(Throwable e) {
        // Falls back to the generic load-failed text when the exception gives no display message.
        String errorMsg = ExceptionUtils.getDisplayMessage(this, e);
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = getString(R.string.im_chat_group_join_loading_failed);
        }
        ToastUtils.display(this, errorMsg);
        // Any load error closes the screen.
        finish();
    }

    @Override
    public void modifyGroupJoinPolicySuccess() {
        ToastUtils.display(this, R.string.im_chat_group_join_modifying_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void modifyGroupJoinPolicyFailed(Throwable e) {
        boolean isShowGeneralError = true;
        if (e != null) {
            String imgInnerErrorCode = ExceptionUtils.getExtraErrorCode(e);
            // These two codes report a missing template or policy. The screen shows the server's
            // message and refetches with isForceNet true, and the generic failure toast is
            // suppressed.
            if ("IMG/REQUEST_POLICY_TEMPLATE_NOT_FOUND".equals(imgInnerErrorCode)
                    || "IMG/REQUEST_POLICY_NOT_FOUND".equals(imgInnerErrorCode)){
                String errorStr = ExceptionUtils.getDisplayMessage(this, e);
                ToastUtils.display(GroupJoinSettingActivity.this, errorStr);
                // 修改了上次请求对策的模板不存在, 则需要重新拉取对策模板
                loadGroupJoinPolicy(true);
                isShowGeneralError = false;
            }
        }
        if(isShowGeneralError){
            ToastUtils.display(this, R.string.im_chat_group_join_modifying_failed);
        }
    }

    /**
     * 群被删除
     */
    @Override
    public void onGroupRemove(long groupId) {
        if (groupId == mGroupId) {
            finish();
        }
    }

    /**
     * 成员角色变更
     */
    @Override
    public void onGroupMemberRoleChange(long groupId, List<String> uris, RoleInfo newRole) {
        // Only a role change of the current user in this group matters; the screen closes if the
        // new role may not set the request policy.
        if (groupId == mGroupId) {
            String currentUid = MessageUtils.getCurrentUri();
            for (String uri : uris) {
                if (uri.equals(currentUid)) {
                    // 当前用户不再有设置入群方式的权限, 则退出
                    if (!newRole.isAllowSetRequestPolicy()) {
                        finish();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Tells the presenter the view is going away; it is null only if onCreate never
            // reached initData.
            mPresenter.destroy();
        }
    }
}
