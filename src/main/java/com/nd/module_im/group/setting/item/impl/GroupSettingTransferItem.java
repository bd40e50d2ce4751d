package com.nd.module_im.group.setting.item.impl;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.setting.activity.GroupSettingTransferAppointActivity;

import java.util.List;

/**
 * One role of the group's role list: its name and how many hold it; a tap opens the role's
 * appoint screen (add or remove holders).
 */
public class GroupSettingTransferItem extends LinearLayout implements View.OnClickListener {

    private TextView mTvName;
    private TextView mTvCount;
    private int mRoleId;
    private int mMyRoleId;
    private long mGroupId;

    public GroupSettingTransferItem(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public GroupSettingTransferItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvName = (TextView) findViewById(R.id.tvLabel);
        mTvCount = (TextView) findViewById(R.id.tvText);
    }

    public void initData(int roleId, String roleName, long groupId, List<String> members, int myRoleId) {
        mRoleId = roleId;
        mMyRoleId = myRoleId;
        mGroupId = groupId;
        mTvName.setText(roleName);
        mTvCount.setText(String.valueOf(members == null ? 0 : members.size()));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), GroupSettingTransferAppointActivity.class);
        intent.putExtra("group", mGroupId);
        intent.putExtra("roleId", mRoleId);
        intent.putExtra("myRoleId", mMyRoleId);
        getContext().startActivity(intent);
    }
}
