package com.nd.sdp.im.bigconv.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.activity.GroupMemberChooseActivity;
import com.nd.module_im.IMGlobalVariable;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * Chooses a member of a big group (the caller's request code; for a transfer, type
 * {@link GroupMemberChooseActivity#TYPE_CHOOSE_TRANFER}, after a confirmation): the member's uri is
 * the result, under the key the group's member chooser answers with.
 */
public class BigGroupMemberChooseActivity extends BigGroupMemberBaseActivity {

    private static final String CHOOSE_TYPE = "CHOOSE_TYPE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int type = getIntent().getIntExtra(CHOOSE_TYPE, GroupMemberChooseActivity.TYPE_CHOOSE_AT);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final GroupMember member = mAdapter.getItem(position);
                if (type != GroupMemberChooseActivity.TYPE_CHOOSE_TRANFER) {
                    choose(member);
                    return;
                }
                new MaterialDialog.Builder(BigGroupMemberChooseActivity.this)
                        .title(R.string.im_chat_hint)
                        .content(getString(R.string.im_chat_sure_transfer_group, member.getUri()))
                        .positiveText(R.string.im_chat_confirm)
                        .negativeText(R.string.im_chat_button_cancel)
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                choose(member);
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.im_chat_select_group_member);
    }

    /** The members but the user himself. */
    @Override
    public void getDataSuccess(List<GroupMember> members, List<RoleInfo> roleInfos) {
        String self = IMGlobalVariable.getCurrentUri();
        for (int i = members.size() - 1; i >= 0; i--) {
            if (members.get(i).getUri().equals(self)) {
                members.remove(i);
            }
        }
        super.getDataSuccess(members, roleInfos);
    }

    private void choose(GroupMember member) {
        setResult(Activity.RESULT_OK, new Intent().putExtra(GroupMemberChooseActivity.RESULT_KEY_URI, member.getUri()));
        finish();
    }

    public static void startActivity(Activity activity, long groupId, int request, int type) {
        Intent intent = new Intent(activity, BigGroupMemberChooseActivity.class);
        intent.putExtra(KEY_GID, groupId);
        intent.putExtra(CHOOSE_TYPE, type);
        activity.startActivityForResult(intent, request);
    }
}
