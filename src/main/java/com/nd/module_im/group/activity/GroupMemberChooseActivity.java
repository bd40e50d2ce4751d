/*
 * Picks a single group member, in one of two modes read from CHOOSE_TYPE. In mention mode, the
 * default, the tapped member is returned at once; in transfer mode the member's display name is
 * looked up and a confirmation dialog is shown first. Either way, the chosen uri returns under
 * RESULT_KEY_URI with RESULT_OK and the screen closes. Loaded and searched lists are filtered in
 * place before display: the current user is always removed, and in transfer mode within a
 * department group, so are members whose add type is 1 or 2.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Subscriber;

public class GroupMemberChooseActivity extends GroupMemberBaseActivity {

    /**
     * 结果Key，返回uri
     */
    public static final String RESULT_KEY_URI = "RESULT_KEY_UID";
    /**
     * Intent extra selecting the mode; when absent, TYPE_CHOOSE_AT is used.
     */
    public static final String CHOOSE_TYPE = "CHOOSE_TYPE";
    public static final int TYPE_CHOOSE_AT = 11;
    public static final int TYPE_CHOOSE_TRANFER = 12;
    /**
     * Request code used by the two-argument startActivity.
     */
    public static final int AT_GROUP_MEMBER_REQUEST_CODE = 10111;
    private int mType;

    public GroupMemberChooseActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getIntent().getIntExtra(CHOOSE_TYPE,TYPE_CHOOSE_AT);
        // the list is not set up when the base class finished for lack of a group id
        if (isFinishing()) {
            return;
        }
        initEvent();
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.im_chat_select_group_member);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The base adds no header rows, so the row position is the adapter index.
                final GroupMember groupMember = (GroupMember) mAdapter.getItem(i);
                if(mType == TYPE_CHOOSE_TRANFER){
                    final String uri = groupMember.getUri();
                    // The display name goes into the confirmation text; an empty name or a failed
                    // lookup falls back to the raw uri.
                    ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(
                            ContactCacheType.USER,uri).subscribe(new Subscriber<CharSequence>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            showTranDialog(uri,groupMember);
                        }

                        @Override
                        public void onNext(CharSequence charSequence) {
                            String tranUri = uri;
                            // For example, an empty name leaves tranUri as the member's uri.
                            if(!TextUtils.isEmpty(charSequence)){
                                tranUri = charSequence.toString();
                            }
                            showTranDialog(tranUri,groupMember);
                        }
                    });
                }else {
                    // Mention mode returns the member without asking for confirmation.
                    selectGroupMember(groupMember);
                }

            }
        });
    }

    /**
     * ui fills the placeholder in the confirmation string. Confirming returns the member, and
     * cancelling only closes the dialog.
     */
    private void showTranDialog(String ui, final GroupMember groupMember) {
        new MaterialDialog.Builder(this)
                .title(R.string.im_chat_hint)
                .content(String.format(getResources().getString(R.string.im_chat_sure_transfer_group), ui))
                .positiveText(R.string.im_chat_confirm)
                .negativeText(R.string.im_chat_button_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        selectGroupMember(groupMember);
                    }
                })
                .show();
    }

    @Override
    public void getDataSuccess(List<GroupMember> groupMembers, List<RoleInfo> roleInfos) {
        super.getDataSuccess(groupMembers, roleInfos);
        refreshView(groupMembers);
    }

    @Override
    public void getSearchResult(List<GroupMember> groupMembers) {
        super.getSearchResult(groupMembers);
        refreshView(groupMembers);
    }

    /**
     * The adapter is updated only when the list has at least one member. Each removal is followed
     * by i-- so the index is checked again: removing self at index 2 of [a, b, self, c] moves c to
     * index 2, which the next iteration then reads.
     */
    private void refreshView(List<GroupMember> groupMembers) {
        if (mAdapter != null && groupMembers != null && groupMembers.size() != 0) {
            String currentUri = IMGlobalVariable.getCurrentUri();
            for (int i = 0; i < groupMembers.size(); i++) {
                GroupMember groupMember = groupMembers.get(i);
                if (groupMember.getUri().equals(currentUri)) {
                    groupMembers.remove(groupMember);
                    i--;
                }else if( getIsDepartmentGroup() && mType == TYPE_CHOOSE_TRANFER && (groupMember.getAddType() == 2 || groupMember.getAddType()==1)  ){
                    groupMembers.remove(groupMember);
                    i--;
                }
            }
            mAdapter.setData(groupMembers, mRoleInfos);
        }
    }

    private void selectGroupMember(GroupMember groupMember) {
        // A null member is ignored and the screen stays open.
        if (groupMember != null) {
            Intent intent = new Intent();
            intent.putExtra(RESULT_KEY_URI, groupMember.getUri());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Opens in mention mode with the default request code.
     */
    public static void startActivity(Activity activity, long groupId) {
        startActivity(activity, groupId, AT_GROUP_MEMBER_REQUEST_CODE,TYPE_CHOOSE_AT);
    }

    public static void startActivity(Activity activity, long groupId, int request,int type) {
        Intent intent = new Intent(activity, GroupMemberChooseActivity.class);
        intent.putExtra(KEY_GID, groupId);
        intent.putExtra(CHOOSE_TYPE,type);
        activity.startActivityForResult(intent, request);
    }

    public static void fragmentStartActivity(Fragment fragment, long groupId, int request,int type) {
        // Started from the fragment, so the result comes back to the fragment's onActivityResult.
        Intent intent = new Intent(fragment.getActivity(), GroupMemberChooseActivity.class);
        intent.putExtra(KEY_GID, groupId);
        intent.putExtra(CHOOSE_TYPE,type);
        fragment.startActivityForResult(intent, request);
    }

}
