/*
 * Shows one group's invitation card and lets the user edit or share it. The group id and number
 * come from the launching intent or from saved state, and the user's role is read from the locally
 * cached group before the toolbar is built, because the edit item's visibility depends on that
 * role. A presenter is created once and asked to load either the group detail first (when no group
 * number is known) or the invitation directly. The presenter then answers through the View
 * callbacks, which switch between the spinner, the invitation content and a lazily inflated empty
 * view. The edit screen's result is shown directly, and other activity results are forwarded to
 * the platform as an event.
 */
package com.nd.module_im.group.invitation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ShareComponentUtil;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.invitation.platter.InvitationImageTile;
import com.nd.module_im.group.widget.ChatGroupInvitationCommonView;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupInvitationPolicy;
import nd.sdp.android.im.sdk.group.invitation.Invitation;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 群邀请函详情
 */
public class GroupInvitationDetailActivity extends BaseIMCompatActivity implements IGroupInvitationPresenter.View {

    /**
     * Extra keys shared by the launch intent and the saved-state bundle, so onCreate reads both
     * sources with the same names.
     */
    private static final String PARAM_GROUP_ID = "group_id";
    private static final String PARAM_GROUP_NUM = "group_num";
    private static final String PARAM_MEMBER_ROLE = "member_role";
    /**
     * Passed to the edit screen; onActivityResult treats any other request code as a platform
     * share or authorize result.
     */
    private static final int REQUEST_CODE_MODIFYED = 4626;// 编辑返回请求码
    private long mGroupId;
    private long mGroupNum;
    /**
     * Null when the group is not in the local cache; every permission check treats null as having
     * no edit right.
     */
    private RoleInfo mRole = null; // 当前角色权限
    /**
     * Non-null once the ViewStub has been inflated; the stub can be inflated only once, so
     * initEmptyView uses this field as the marker.
     */
    private RelativeLayout rlEmpty = null;
    private ViewStub mVStubEmpty = null;
    private TextView mTvMainHint = null;
    private TextView mTvSubHint = null;
    private ScrollView sv_content;
    private MaterialProgressBar pb_loading;
    private TextView tv_valid_time;
    private TextView tv_join_condition;
    private ChatGroupInvitationCommonView mInvitationCommonView;
    /**
     * Set only by showInvitation with a non-null value; the edit item passes it to the edit screen
     * and sharing reads its validity and default image.
     */
    private Invitation mInvitation = null;// 群邀请函实体
    /**
     * Set to true in onPause and never reset, so only results that arrive after the activity has
     * paused at least once are handled.
     */
    private boolean mAllowResult = false; // 是否允许返回结果至父界面
    private IGroupInvitationPresenter mPresenter = null;
    /**
     * Both menu items stay null if the layout has no toolbar.
     */
    private MenuItem chat_menu_share;
    private MenuItem chat_menu_edit;

    public GroupInvitationDetailActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void start(Context context, long groupId) {
        // A group number of 0 makes initData fetch the group detail before the invitation.
        start(context, groupId, 0);
    }

    public static void start(Context context, long groupId, long pGroupNum) {
        // Launches only when the group is in the local cache; otherwise it shows a toast and
        // starts nothing.
        Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(groupId);
        if (group != null) {
            Intent intent = new Intent(context, GroupInvitationDetailActivity.class);
            intent.putExtra(PARAM_GROUP_ID, groupId);
            intent.putExtra(PARAM_GROUP_NUM,pGroupNum);
            context.startActivity(intent);
        } else {
            ToastUtils.display(context, R.string.im_chat_not_found_group_detail);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the saved bundle wins over the intent, because mGroupNum may have been
        // learned through getGroupNumSuccess after launch.
        if (savedInstanceState == null) {
            Intent params = getIntent();
            mGroupId = params.getLongExtra(PARAM_GROUP_ID, 0);
            mGroupNum = params.getLongExtra(PARAM_GROUP_NUM, 0);
        } else {
            mGroupId = savedInstanceState.getLong(PARAM_GROUP_ID, 0);
            mGroupNum = savedInstanceState.getLong(PARAM_GROUP_NUM, 0);
        }
        // The group may be missing from the local cache after process restore (start() checks it
        // only at launch time); mRole then stays null and editing is not offered.
        getRole();
        // Order matters: getRole runs before initView, which sets the edit item's visibility from
        // mRole, and initView runs before initData, because presenter callbacks touch the views.
        setContentView(R.layout.im_chat_activity_group_invitation_detail);
        initView();
        initData();
    }

    /**
     * 获取自己角色信息
     */
    private void getRole() {
        // Reads only the cached group; a missing group leaves mRole unchanged.
        Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(mGroupId);
        if (group != null) {
            mRole = group.getMyRoleInfo();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is non-null here because onCreate always runs initData.
        mPresenter.destroy();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.im_chat_group_invitation);
            // 返回
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    GroupInvitationDetailActivity.this.onBackPressed();
                }
            });
            // 菜单
            toolbar.inflateMenu(R.menu.im_chat_group_invitation);
            // 菜单监听
            toolbar.setOnMenuItemClickListener(mMenuItemClickListener);
            Menu menu = toolbar.getMenu();
            chat_menu_edit = menu.findItem(R.id.chat_menu_edit);
            chat_menu_edit.setIcon(CommonSkinUtils.getDrawable(this,R.drawable.general_top_icon_publish));
            // Edit starts disabled and share hidden; the load callbacks enable edit (if visible)
            // and show share only once an invitation is present.
            chat_menu_edit.setEnabled(false);
            chat_menu_share = menu.findItem(R.id.chat_menu_share);
            chat_menu_share.setIcon(CommonSkinUtils.getDrawable(this,R.drawable.general_top_icon_share));
            chat_menu_share.setVisible(false);
            // Editing is offered only to a role with invitation edit rights.
            if (mRole != null && mRole.isAllowEditInvitation()) {
                chat_menu_edit.setVisible(true);
            }else {
                chat_menu_edit.setVisible(false);
            }
        }

        pb_loading =(MaterialProgressBar)findViewById(R.id.pb_loading);
        sv_content = (ScrollView)findViewById(R.id.sv_content);
        mVStubEmpty = (ViewStub)findViewById(R.id.vs_empty);
        tv_valid_time = (TextView)findViewById(R.id.tv_valid_time);
        tv_join_condition = (TextView)findViewById(R.id.tv_join_condition);
        mInvitationCommonView = (ChatGroupInvitationCommonView)findViewById(R.id.invitation_common_view);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Guards against creating and initializing a second presenter.
        if (mPresenter == null) {
            mPresenter = new GroupInvitationDetailPresenterImpl(this, mGroupId);
            mPresenter.init();
        }
        // For example, start(context, gid) leaves the number at 0, so loadGroupDetail runs;
        // start(context, gid, 12345) goes straight to loadInvitation.
        if (mGroupNum <= 0) {
            // 先拉取群号详情
            mPresenter.loadGroupDetail();
        } else {
            // 直接拉取邀请函
            mPresenter.loadInvitation();
        }
    }

    /**
     * 获取群邀请帮助H5 页带邀请产品名链接
     *
     * @return 带邀请产品名链接
     */
    private String getHelpH5PageConfirmProductAndLangUrl() {
        // Builds the help page link used as the share jump URL from the current invitation.
        return GroupInvitationUtils.getHelpH5PageConfirmProductAndLangUrl(mInvitation, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAllowResult = true;// 打开新页面则允许返回结果
    }

    @Override
    public void showLoading() {
        // Presenter callbacks can arrive after finish(), for example after onRemoveGroup, so views
        // are left alone then.
        if (isFinishing())
            return;
        // 展示加载转入
        pb_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoData() {
        if (isFinishing())
            return;
        pb_loading.setVisibility(View.GONE);
        // 注：为了组装权限提示，这里在实例化view 都赋值
        initEmptyView();
        setupEmptyViewData();
        // With no invitation the content is hidden and share removed, but a visible edit item is
        // enabled so an editor can create one.
        sv_content.setVisibility(View.GONE);
        chat_menu_share.setVisible(false);
        if (chat_menu_edit.isVisible()) {
            chat_menu_edit.setEnabled(true);
        }
    }


    @Override
    public void showLoadDataError(Throwable e) {

        if (isFinishing())
            return;
        // Logs the current call stack to help trace where the load failure was reported from.
        TransportLogUtils.printInvokeStacks();
        if (chat_menu_share != null) {
            chat_menu_share.setVisible(false);
        }
        pb_loading.setVisibility(View.GONE);
        // 注：为了组装权限提示，这里在实例化view 都赋值
        initEmptyView();
        setupEmptyViewData();
        // Converts the throwable into a user-facing message.
        ToastUtils.display(this, ExceptionUtils.getDisplayMessage(this, e));
        if (chat_menu_edit != null && chat_menu_edit.isVisible()) {
            chat_menu_edit.setEnabled(true);
        }
    }

    private void initEmptyView() {
        if(rlEmpty == null){
            // The inflated stub root must be a RelativeLayout holding both hint views.
            rlEmpty = (RelativeLayout)mVStubEmpty.inflate();
            mTvMainHint = (TextView)rlEmpty.findViewById(R.id.tv_main_hint);
            mTvSubHint = (TextView)rlEmpty.findViewById(R.id.tv_sub_hint);
        }
        rlEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Must follow initEmptyView, which assigns the hint views; editors get the empty-title text
     * plus the sub hint, other users get the plain empty text with the sub hint hidden.
     */
    private void setupEmptyViewData(){
        if (mRole != null && mRole.isAllowEditInvitation()) {
            mTvMainHint.setText(getString(R.string.im_chat_group_invitation_empty_title));
            mTvSubHint.setVisibility(View.VISIBLE);
        } else {
            mTvMainHint.setText(getString(R.string.im_chat_group_invitation_empty));
            mTvSubHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoNetWork() {
        if (isFinishing())
            return;
        // Unlike the other failure paths, this one leaves the progress bar and content visibility
        // as they are.
        ToastUtils.display(this, R.string.im_chat_network_unavailable);
        initEmptyView();
        setupEmptyViewData();
        if (chat_menu_edit != null && chat_menu_edit.isVisible()) {
            chat_menu_edit.setEnabled(true);
        }
        if (chat_menu_share != null) {
            chat_menu_share.setVisible(false);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onRemoveGroup(long gid) {
        // Removal events for other groups are ignored.
        if (gid == mGroupId) {
            // 群被删除
            ToastUtils.display(getApplicationContext(), R.string.im_chat_group_has_been_deleted);
            finish();
        }
    }

    @Override
    public void onGroupMemberRoleChange(long gid, List<String> uris, RoleInfo role) {

        if (mGroupId == gid) {
            // Only an entry matching the current user's URI changes the role; other members'
            // changes are ignored.
            String currUri = IMGlobalVariable.getCurrentUri();
            for (String uri : uris) {
                if (uri.equals(currUri)) {
                    // 当前用户
                    mRole = role;
                    // A role gaining edit rights mid-session both shows and enables the item;
                    // losing them (or a null role) hides it.
                    if (mRole != null && mRole.isAllowEditInvitation()) {
                        // 根据权限显示编辑菜单
                        chat_menu_edit.setEnabled(true);
                        chat_menu_edit.setVisible(true);
                    } else {
                        chat_menu_edit.setVisible(false);
                    }
                }
            }
        }
    }

    @Override
    public void onGroupInfoChange(Group group, Map<String, Object> data) {
        //刷新底部信息
        if (group != null && data != null) {
            // Refreshes the bottom notice only for this group, using the current group number.
            if (group.getGid() == mGroupId) {
                mInvitationCommonView.updateFixNotice(mGroupId, mGroupNum);
            }
        }
    }

    @Override
    public void showInvitation(Invitation pInvitation) {
        if (isFinishing())
            return;
        pb_loading.setVisibility(View.GONE);
        // A null invitation only hides the spinner and leaves the rest of the screen unchanged.
        if (pInvitation != null) {
            if (rlEmpty != null) {
                rlEmpty.setVisibility(View.GONE);
            }
            if (chat_menu_edit != null && chat_menu_edit.isVisible()) {
                chat_menu_edit.setEnabled(true);
            }
            chat_menu_share.setVisible(true);
            mInvitation = pInvitation;
            sv_content.setVisibility(View.VISIBLE);
            mInvitationCommonView.setData(pInvitation, null, mGroupId, mGroupNum, false);
            // Days of 0 or less mean a permanent invitation; otherwise the end time and day count
            // fill the valid-time template, for example an invitation valid for 7 days shows its
            // end time and 7.
            if (mInvitation.getDays() <= 0) {
                tv_valid_time.setText(R.string.im_chat_group_invitation_permanent);
            } else {
                String time =  TimeUtils.getTimeString(mInvitation.getEndTime());
                String validTime = String.format(getString(R.string.im_chat_group_invitation_valid_time),
                        time, mInvitation.getDays());
                tv_valid_time.setText(validTime);
            }
            // Only ALLOW_ALL_INVITEE counts as unlimited; every other policy shows the conditional
            // text.
            if (mInvitation.getPolicy() == GroupInvitationPolicy.ALLOW_ALL_INVITEE) {
                tv_join_condition.setText(R.string.im_chat_group_invitation_unlimited);
            } else {
                tv_join_condition.setText(R.string.im_chat_group_invitation_with_condition);
            }
        }
    }

    @Override
    public void getGroupNumSuccess(long groupNum) {
        // Only stored; later notice refreshes, edit launches and saved state use it.
        mGroupNum = groupNum;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong(PARAM_GROUP_ID, mGroupId);
        outState.putLong(PARAM_GROUP_NUM, mGroupNum);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before the first onPause every result is dropped, including forwarded share results.
        if (mAllowResult) {
            if (requestCode == REQUEST_CODE_MODIFYED) {
                switch (resultCode) {
                    // Only RESULT_OK is handled; other result codes from the edit screen are
                    // ignored.
                    case RESULT_OK:
                        Invitation invitation = (Invitation) data.getSerializableExtra("invitation");
                        // No invitation returned, so reload starting from the group detail to show
                        // the latest data.
                        if (invitation == null) {
                            // 如果返回数据为空 重新拉取数据 重新查看该页面为最新数据
                            mPresenter.loadGroupDetail();
                        } else {
                            showInvitation(invitation);
                        }
                        break;
                }
            } else {
                // 其他请求的结果交给平台处理
                MapScriptable<String, Object> map = new MapScriptable<>();
                map.put("share_request_code", requestCode);
                map.put("share_result_code", resultCode);
                map.put("share_data", data);
                AppFactory.instance().triggerEvent(this, "event_authorize_callback", map);
            }
        }
    }

    private Toolbar.OnMenuItemClickListener mMenuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            boolean handled = false;
            if (menuItem.getItemId() == R.id.chat_menu_edit) {
                handled = true;
                // Rechecks the role at click time, since it can change after the menu was built.
                if (mRole != null && mRole.isAllowEditInvitation()) {
                    GroupInvitationEditActivity.startForResult(GroupInvitationDetailActivity.this,
                            REQUEST_CODE_MODIFYED, mGroupId, mGroupNum, mRole, mInvitation);
                }
            } else if (menuItem.getItemId() == R.id.chat_menu_share) {
                handled = true;
                // Sharing needs a network; without one it shows a toast and stops.
                if (!NetWorkUtils.isNetworkAvaiable(getContext())) {
                    ToastUtils.display(getContext(), R.string.im_chat_network_invalid);
                    return handled;
                }
                // A timed invitation whose end time is before the current server time counts as
                // expired; permanent ones (days 0 or less) are never blocked here.
                if (mInvitation != null && mInvitation.getDays() > 0
                        && mInvitation.getEndTime() < TimeUtils.getCurServerTime()) {
                    ToastUtils.display(getContext(), R.string.im_chat_group_invitation_failure);
                    return true;
                }
                // Uses the first tile with a non-empty dentry id, falling back to the invitation's
                // default image when none has one.
                List<InvitationImageTile> images = mInvitationCommonView.getImages();
                String imgDentryId = "";
                if (images != null && !images.isEmpty()) {
                    for (InvitationImageTile imageTile : images) {
                        if (imageTile != null && !TextUtils.isEmpty(imageTile.getDentryID())) {
                            /*只取第一张图片*/
                            imgDentryId = imageTile.getDentryID();
                            break;
                        }
                    }
                }
                if (TextUtils.isEmpty(imgDentryId)) {
                    imgDentryId = mInvitation.getDefaultImg();
                }
                // The share text is the notice currently shown in the common view.
                String content = mInvitationCommonView.getNotice().toString();
                Map<String, Object> extend = new HashMap<>();
                extend.put("multiSelect", true);
                // When the share component is available it is opened directly; otherwise the same
                // title, content, link, image and extend map go out as a platform event.
                if (IMComConfig.isShareAvailable()) {
                    ShareComponentUtil.openShare(GroupInvitationDetailActivity.this, new ShareComponentUtil.ShareParamBuilder(GroupInvitationDetailActivity.this.getString(R.string.im_chat_group_invitation))
                            .appendShareContent(content)
                            .appendShareImgDentryId(imgDentryId)
                            .appendShareJumpWebUrl(getHelpH5PageConfirmProductAndLangUrl())
                            .appendShareExtend(extend).build());
                } else {
                    MapScriptable<String, Object> map = new MapScriptable<>();
                    map.put("shareTitle", GroupInvitationDetailActivity.this.getString(R.string.im_chat_group_invitation));
                    map.put("shareContent", content);
                    map.put("shareJumpWebURL", getHelpH5PageConfirmProductAndLangUrl());
                    map.put("shareImgDentryId", imgDentryId);
                    map.put("shareExtend", extend);
                    AppFactory.instance().triggerEvent(GroupInvitationDetailActivity.this, "im_event_share_to_friend", map);
                }
            } else if (menuItem.getItemId() == android.R.id.home) {
                handled = true;
                GroupInvitationDetailActivity.this.onBackPressed();
            }
            // Returns false for any item not matched above, leaving it to other handlers.
            return handled;
        }
    };
}
