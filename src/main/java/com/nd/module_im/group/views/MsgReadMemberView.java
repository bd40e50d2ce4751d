/*
 * Shows which users have read a message and whether each is still a member of the group.
 * showMembers builds one ReadMember per uri, marking those missing from the locally stored member
 * list, and binds them to a ListView. It also registers a group-member observer that flips the
 * flag as members join, are removed or quit, then refreshes the adapter. Pull-to-refresh only
 * invokes the RefreshCallback; the spinner ends when showMembers or stopRefreshing runs. The
 * observer stays registered until unregisterObserver is called.
 */
package com.nd.module_im.group.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.group.adapter.MsgReadMemberAdapter;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * 消息已读用户列表页面
 */
public class MsgReadMemberView extends RelativeLayout {
    /**
     * buildMembers fills this in the same order as the uris given to showMembers, so one list
     * position indexes both.
     */
    private List<ReadMember> readMembers;
    private ListView listView;
    private IGroupMemberChangedObserver memberObserver;
    private SwipeRefreshLayout refreshLayout;

    public void setCallback(RefreshCallback callback) {
        this.refreshCallback = callback;
    }

    /**
     * Must be set before the user pulls to refresh, because onRefresh calls it without a null
     * check.
     */
    private RefreshCallback refreshCallback;

    public MsgReadMemberView(Context context) {
        super(context);

        init(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void init(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater layoutInflater = StyleUtils.getThemeInflater(context, R.style
                .im_chat_IMModuleTheme);
        layoutInflater.inflate(R.layout.im_chat_view_msg_read_member, this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
        refreshLayout.setColorSchemeResources(R.color.chat_refresh_layout_scheme_color);
        listView = (ListView) findViewById(R.id.msg_read_member_recycler_view);
        setupRefresh();
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onRefresh() {
                // Only notifies the owner; the spinner keeps showing until showMembers or
                // stopRefreshing clears it.
                refreshCallback.fresh();
            }
        });
    }

    /**
     * Does nothing when no observer has been registered yet.
     */
    public void unregisterObserver() {
        if (memberObserver != null) {
            _IMManager.instance.getMyGroups().removeGroupMemberChangedObserver(memberObserver);
        }
    }

    /**
     * 显示消息已读用户列表
     *
     * @param uris    用户uri数组
     * @param groupId 群id
     */
    public void showMembers(final List<String> uris, final long groupId) {
        // Membership is read once from the local database here; later changes arrive only through
        // the observer registered below.
        readMembers = buildMembers(uris, groupId);
        final MsgReadMemberAdapter adapter = new MsgReadMemberAdapter(groupId, getContext(), readMembers);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When group-member clicking is off, tapping another user passes that uri to
                // AvatarManger.clickAvatar and tapping yourself does nothing; when it is on, the
                // tap opens a chat with that uri. The current user ID is turned into a string so
                // it can be compared with the uri.
                if (!CompPage_GroupDetail.getGroupMemberClickable()) {
                    if (!(UCManager.getInstance().getCurrentUserId() + "").equals(uris.get(position))) {
                        AvatarManger.instance.clickAvatar(MessageEntity.PERSON, uris.get(position), getContext());
                    }
                } else {
                    ChatActivityJumpUtils.getInstance().goChatActivity(getContext(), uris.get(position), null, "", false);
                }
            }
        });


        // Showing a new list ends any pull-to-refresh spinner.
        refreshLayout.setRefreshing(false);
        // Every call replaces the previously registered observer with a new one.
        unregisterObserver();
        memberObserver = new IGroupMemberChangedObserver() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onAddGroupMember(long gid, List<GroupMember> members) {
                // The observer receives changes for every group, so events for other gids are
                // dropped.
                if (gid != groupId) {
                    return;
                }
                // Nested scan: each joining member with a non-empty uri marks every ReadMember
                // with the same uri as a member again, skipping null entries and empty uris.
                for (GroupMember groupMember : members) {
                    if (groupMember != null && !TextUtils.isEmpty(groupMember.getUri())) {
                        for (ReadMember readMember : readMembers) {
                            if (readMember != null && !TextUtils.isEmpty(readMember.getUri())) {
                                if (readMember.getUri().equals(groupMember.getUri())) {
                                    readMember.setNotMember(false);
                                }
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRemoveGroupMember(long gid, List<String> uris) {
                if (gid != groupId) {
                    return;
                }
                // Each removed uri marks all matching read entries as non-members; if a uri
                // appears twice in readMembers, both entries are marked.
                for (String uid : uris) {
                    for (ReadMember readMember : readMembers) {
                        if (readMember.getUri().equals(uid)) {
                            readMember.setNotMember(true);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onInviteGroupMemberAccept(long gid, GroupMember member) {

            }

            @Override
            public void onGroupMemberQuit(long gid, String uid) {
                if (gid != groupId) {
                    return;
                }
                for (ReadMember readMember : readMembers) {
                    if (readMember.getUri().equals(uid)) {
                        readMember.setNotMember(true);
                    }
                }
                // The adapter is notified even when no entry matched, which only redraws the list.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onGroupMemberRoleChange(long gid, List<String> uris, RoleInfo roleInfo) {

            }

            @Override
            public void onGroupRoleHierarchyChange(long gid, List<RoleInfo> roleInfoList) {

            }

            @Override
            public void onGroupMemberInit(long l, List<GroupMember> list) {

            }
        };
        // The registered observer captures this call's groupId and adapter, and reads the current
        // readMembers field.
        _IMManager.instance.getMyGroups().addGroupMemberChangedObserver(memberObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    public interface RefreshCallback {
        void fresh();
    }

    //身份匹配
    private List<ReadMember> buildMembers(List<String> uris, long mgid) {
        List<ReadMember> resultMembers = new ArrayList<>();
        List<GroupMember> gMembers = new ArrayList<>();
        try {
            // If the group is not cached locally or the read throws, the exception is printed and
            // gMembers stays empty, so every reader is marked as not a member.
            gMembers.addAll(_IMManager.instance.getMyGroups().getLocalGroupByGid(mgid).getMembersAllFromDb());
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (String uri : uris) {
            ReadMember readMember = new ReadMember();
            // Example: with stored members A and B and readers B and C, B gets notMember false and
            // C gets true.
            readMember.setNotMember(GroupUtil.uidIndexOf(gMembers, uri) < 0);
            readMember.setUri(uri);
            resultMembers.add(readMember);
        }
        return resultMembers;
    }

    /**
     * One row of the read list: a user uri and whether that user is currently outside the group.
     */
    public class ReadMember {
        private boolean notMember;
        private String uri;

        public ReadMember() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public boolean isNotMember() {
            return notMember;
        }

        public void setNotMember(boolean notMember) {
            this.notMember = notMember;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
    }

}
