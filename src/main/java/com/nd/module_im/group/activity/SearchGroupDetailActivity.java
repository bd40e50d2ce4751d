package com.nd.module_im.group.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Pair;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.presenter.ISearchGroupDetailPresenter;
import com.nd.module_im.group.presenter.impl.SearchGroupDetailPresenterImpl;

import java.util.Map;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * A group's page as a search or a group link shows it (KEY_GID, KEY_IS_MY_GROUP, the detail the
 * list already had as KEY_DETAIL, the name as KEY_NAME): avatar, name, number, members and
 * introduction, refreshed from the group service. For a group of the user's the button opens its
 * chat; the pages that allow joining make the button their join request.
 */
public class SearchGroupDetailActivity extends BaseIMCompatActivity
        implements ISearchGroupDetailPresenter.ISearchGroupDetailView {
    public static final String KEY_GID = "KEY_GID";
    public static final String KEY_IS_MY_GROUP = "KEY_IS_MY_GROUP";
    public static final String KEY_DETAIL = "KEY_DETAIL";
    public static final String KEY_NAME = "KEY_NAME";

    protected long mGid;
    protected String mGroupName;
    protected boolean mIsMyGroup;
    protected Button mBtnJoin;

    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvGid;
    private TextView mTvMemberCount;
    private TextView mTvIntroduction;
    private ProgressBar mPbLoading;
    private Map<String, Object> mDetail;
    private ISearchGroupDetailPresenter mDetailPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_search_group_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        mGid = bundle.getLong(KEY_GID);
        mIsMyGroup = bundle.getBoolean(KEY_IS_MY_GROUP);
        mGroupName = bundle.getString(KEY_NAME);
        mDetail = (Map<String, Object>) bundle.getSerializable(KEY_DETAIL);
        initBundleData(bundle);
        initComponent();
        initEvent();
        initComponentValue();
    }

    /** The extras a kind of page reads besides the common ones. */
    protected void initBundleData(@NonNull Bundle bundle) {
    }

    protected void initComponent() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mIvAvatar = (ImageView) findViewById(R.id.iv_group_head);
        mTvName = (TextView) findViewById(R.id.tv_group_name);
        mTvGid = (TextView) findViewById(R.id.tv_group_id);
        mTvMemberCount = (TextView) findViewById(R.id.tv_group_member_count);
        mTvIntroduction = (TextView) findViewById(R.id.tv_group_intro);
        mPbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        mBtnJoin = (Button) findViewById(R.id.btn_join);
    }

    protected void initEvent() {
        mBtnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goChatActivity();
            }
        });
    }

    protected void initComponentValue() {
        mTvGid.setText(String.valueOf(mGid));
        AvatarManger.instance.displayAvatar(EntityGroupType.GROUP, String.valueOf(mGid), mIvAvatar, true);
        showName();
        mBtnJoin.setText(R.string.im_chat_search_group_detail_activity_start_chat);
        mBtnJoin.setVisibility(mIsMyGroup ? View.VISIBLE : View.GONE);
        if (mDetail != null) {
            setDetailToView(new Pair<Boolean, Map<String, Object>>(mIsMyGroup, mDetail));
        }
        mDetailPresenter = new SearchGroupDetailPresenterImpl(this);
        mDetailPresenter.getGroupDetail(mGid);
    }

    private void showName() {
        mTvName.setText(TextUtils.isEmpty(mGroupName) ? String.valueOf(mGid) : mGroupName);
        setTitle(mTvName.getText());
    }

    @Override
    public void setDetailToView(Pair<Boolean, Map<String, Object>> isMyPair) {
        mIsMyGroup = isMyPair.first;
        if (mIsMyGroup) {
            mBtnJoin.setVisibility(View.VISIBLE);
        }
        Map<String, Object> detail = isMyPair.second;
        if (detail == null) {
            return;
        }
        mDetail = detail;
        Object name = detail.get("gname");
        if (name != null && !TextUtils.isEmpty(name.toString())) {
            mGroupName = name.toString();
            showName();
        }
        Object memberNum = detail.get("member_num");
        if (memberNum instanceof Number) {
            mTvMemberCount.setText(getString(R.string.im_chat_group_member_count_display,
                    ((Number) memberNum).intValue()));
            mTvMemberCount.setVisibility(View.VISIBLE);
        } else {
            mTvMemberCount.setVisibility(View.GONE);
        }
        Object introduction = detail.get("introduction");
        if (introduction != null && !TextUtils.isEmpty(introduction.toString())) {
            mTvIntroduction.setText(introduction.toString());
            mTvIntroduction.setVisibility(View.VISIBLE);
        } else {
            mTvIntroduction.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetGroupDetailError(Throwable e) {
        dismissPending();
        displayMessage(GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_group_is_not_exist));
    }

    @Override
    public void showPending() {
        mPbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissPending() {
        mPbLoading.setVisibility(View.GONE);
    }

    protected void displayMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.display(this, msg);
        }
    }

    /** Opens the group's chat. */
    protected void goChatActivity() {
        ChatActivityJumpUtils.getInstance().goChatActivity(this, String.valueOf(mGid), "", "", true);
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
        if (mDetailPresenter != null) {
            mDetailPresenter.release();
            mDetailPresenter = null;
        }
    }
}
