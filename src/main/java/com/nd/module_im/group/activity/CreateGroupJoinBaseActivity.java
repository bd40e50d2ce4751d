/*
 * Collects a group name and an optional burn-after-reading choice, then asks a presenter to create
 * the group. The member list and role template id come from the launching Intent, packed by
 * addParamToIntent. Subclasses must supply initData, which runs after the views are bound and must
 * set mPresenter, and may add keys through addExtraParams. The presenter reports back through
 * showPending, dismissPending, createGroupSuccess and createGroupFailed, and a success opens the
 * new group's chat.
 */
package com.nd.module_im.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.widget.ExtendSwitchCompat;
import com.nd.module_im.group.presenter.ICreateGroupJoinBasePresenter;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

/**
 * 显示"完成"按钮，触发创建群操作.
 */
public abstract class CreateGroupJoinBaseActivity extends BaseIMCompatActivity implements
		ICreateGroupJoinBasePresenter.IView {
	/**
	 * 列表参数.
	 */
	protected static final String PARAM_MEMBERS = "members";
	/**
	 *	角色模板id.
	 */
	protected static final String PARAM_ROLE_TEMPLATE_ID = "role_template_id";
	/**
	 *	请求入群策略.
	 */
	protected static final int REQUEST_FINISHED_JOIN_POLICY = 4098;

	/**
	 * Assigned by the subclass in initData and used when the create menu item is tapped; destroyed
	 * in onDestroy.
	 */
	protected ICreateGroupJoinBasePresenter mPresenter;
	protected FragmentManager mFragmentManager;

	/**
	 * View.
	 */
	protected Toolbar mToolbar;
	protected LinearLayout mLlLoading;
	protected EditText mEtGroupName;
	protected LinearLayout mLlSecretMode;
	protected ExtendSwitchCompat mEscSecretMode;
	protected ScrollView mScrollView;
	protected TextView mTvVerificationMode;

	/**
	 * Held so that dismissPending and onDestroy can close the dialog that showPending opened.
	 */
	protected MaterialDialog mProgressDialog;

	public CreateGroupJoinBaseActivity() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run before initData, because subclass initData writes to views such as
		// mTvVerificationMode that initView looks up.
		setContentView(R.layout.im_chat_activity_create_group_join);
		initView();
		initData(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	private void initView() {
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mLlLoading = (LinearLayout) findViewById(R.id.ll_loading);
		mEtGroupName = (EditText) findViewById(R.id.et_group_name);
		mLlSecretMode = (LinearLayout) findViewById(R.id.ll_secret_mode);
		mEscSecretMode = (ExtendSwitchCompat) findViewById(R.id.esc_secret_mode);
		mScrollView = (ScrollView) findViewById(R.id.scroll_view);
		mTvVerificationMode = (TextView) findViewById(R.id.tv_verification_mode);

		setSupportActionBar(mToolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		mToolbar.setTitle(R.string.im_chat_group_join_complete_group_info);
		// Caps the group name at 64 characters while typing, so no separate length check is needed
		// on submit.
		mEtGroupName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});

		// The burn-after-reading switch row is shown only when burn groups are supported; while
		// hidden, the switch stays unchecked and the policy remains Normal.
		if(CompPage_GroupDetail.isSupportBurnMsgGroup()){
			mLlSecretMode.setVisibility(View.VISIBLE);
		}else{
			mLlSecretMode.setVisibility(View.GONE);
		}
	}

	protected abstract void initData(Bundle savedInstanceState);

	/**
	 * 创建群.
	 */
	private void onCreateGroup() {
		EventAspect.triggerEvent("IM_group_start", "完成");
		// The network check runs before validation, so an empty name typed while offline shows
		// only the network toast.
		if (!NetWorkUtils.isNetworkAvaiable(this)) {
			ToastUtils.display(this, R.string.im_chat_network_error);
		} else if (checkInputValid()) {
			String groupName = mEtGroupName.getText().toString();
			ArrayList<String> members = getIntent().getStringArrayListExtra(PARAM_MEMBERS);
			String roleTemplateId = getIntent().getStringExtra(PARAM_ROLE_TEMPLATE_ID);

			GroupMsgPolicy msgPolicy = GroupMsgPolicy.Normal;
			if (mEscSecretMode.isChecked()) {
				msgPolicy = GroupMsgPolicy.Burn;
			}

			Map<String, Serializable> paramMap = new HashMap<>();
			// Passes the launcher's next_step through, with 0 when the extra is absent.
			paramMap.put("next_step", getIntent().getIntExtra("next_step", 0));
			paramMap.put("role_template_id", roleTemplateId);
			paramMap.put("msg_policy", msgPolicy.getIntValue());
			paramMap.put("group_name", groupName);
			paramMap.put("introduction", "");
			paramMap.put("group_tag", GroupTag.GROUP.getValue());

			// Called after the base keys are set, so a subclass can add keys or replace any of
			// them.
			addExtraParams(paramMap);

			// The parameters are handed over as a fresh HashMap; the trailing 0 is passed through
			// to the presenter unchanged.
			mPresenter.createGroup(this, members, new HashMap<>(paramMap), 0);
		}
	}

	/**
	 * 供子类设置参数.
	 */
	protected void addExtraParams(Map<String, Serializable> params) {
	}

	/**
	 * 校验群名称.
	 */
	protected boolean checkInputValid() {
		boolean isOk = true;
		// Trimming rejects names made only of whitespace, e.g. "   " trims to "" and fails, while
		// " a " passes untrimmed.
		if (TextUtils.isEmpty(mEtGroupName.getText().toString().trim())) {
			isOk = false;
			ToastUtils.display(this, R.string.im_chat_group_name_not_allow_be_empty);
		}

		return isOk;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.im_chat_create_group, menu);
		ThemeUtils.setMenuIconFromSkin(menu.findItem(R.id.chat_menu_create), R.drawable.general_top_icon_confirm);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean mbRet = true;
		// The toolbar up arrow goes through onBackPressed so the back tap is logged too.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		} else if (item.getItemId() == R.id.chat_menu_create) {
			onCreateGroup();
		} else {
			mbRet = super.onOptionsItemSelected(item);
		}
		return mbRet;
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	@Override
	public void onBackPressed() {
		EventAspect.triggerEvent("IM_group_start", "返回");
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before the activity is torn down, and the presenter is released
		// after super.onDestroy.
		dismissPending();
		super.onDestroy();
		if (this.mPresenter != null) {
			this.mPresenter.destroy();
		}
	}

	/**
	 * Copies every extra of the launching Intent into a map, including the members list, which is
	 * stored as a serializable ArrayList.
	 */
	protected Map<String, Serializable> getPostedParams() {
		Map<String, Serializable> param = new HashMap<>();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			Set<String> set = bundle.keySet();
			for (String key : set) {
				Serializable value = bundle.getSerializable(key);
				param.put(key, value);
			}
		}
		return param;
	}

	/**
	 * 	加入联系人列表和其他参数.
	 *
	 * @param list
	 * @param params
	 * @param intent
	 */
	protected static void addParamToIntent(ArrayList<String> list, Map<String, Serializable> params, Intent intent) {
		// Entries with a null key or null value are skipped; the member list is written last, so a
		// "members" key in params is replaced by list.
		Bundle bundle = new Bundle();
		if (params != null) {
			Set<String> set = params.keySet();
			for (String key : set) {
				if (key == null) {
					continue;
				}
				Serializable value = params.get(key);
				if (value == null) {
					continue;
				}
				bundle.putSerializable(key, value);
			}
		}
		bundle.putStringArrayList(PARAM_MEMBERS, list);
		intent.putExtras(bundle);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the started join-policy screen succeeds, this activity passes RESULT_OK back to its
		// own caller and closes; other results are ignored.
		if (requestCode == REQUEST_FINISHED_JOIN_POLICY && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void showPending() {
		// No dialog is built once the activity is finishing; it is indeterminate and cannot be
		// cancelled, so it stays up until dismissPending closes it.
		if (!isFinishing()) {
			mProgressDialog = new MaterialDialog.Builder(this)
					.progress(true, 0)
					.cancelable(false)
					.progressIndeterminateStyle(false)
					.content(R.string.im_chat_create_group)
					.build();
			mProgressDialog.show();
		}
	}

	@Override
	public void dismissPending() {
		// Guards the case where showPending was never called or skipped the dialog.
		if (this.mProgressDialog != null) {
			ImMaterialDialogUtil.dismissDialog(this.mProgressDialog);
		}
	}

	@Override
	public void createGroupSuccess(Map<String, Object> resultMap) {
		setResult(RESULT_OK);

		String msg = (String) resultMap.get("msg");
		// A message returned by the server takes priority over the default success text.
		if (TextUtils.isEmpty(msg)) {
			ToastUtils.display(this, R.string.im_chat_created_group_successfully);
		} else {
			ToastUtils.display(this, msg);
		}
		// The result is set and the activity finished before the chat for the returned gid is
		// opened.
		finish();
		ChatActivityJumpUtils.getInstance().goChatActivity(this,String.valueOf(resultMap.get("gid")), "", "", true);
	}

	@Override
	public void createGroupFailed(Throwable ex) {
		String msg = ExceptionUtils.getDisplayMessage(this, ex);
		// Falls back to the generic failure text when the exception yields no display message.
		ToastUtils.display(this, TextUtils.isEmpty(msg) ? getString(R.string.im_chat_created_group_failed) : msg);
	}
}
