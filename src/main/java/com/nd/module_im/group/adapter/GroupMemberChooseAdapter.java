/*
 * Binds group members to rows of a member picker, each showing an avatar, a nickname, role tags, a
 * checkbox and a user-info card. setData copies the given members and role list into the adapter
 * and refreshes the list. getView reuses row holders, cancels the holder's earlier nickname
 * subscription before starting a new one that ends with the activity, and asks the
 * GroupMemberCheckPolicy how to draw the checkbox. The adapter sets no check listener and keeps no
 * selection of its own; the checkbox only reflects what the policy reports.
 */
package com.nd.module_im.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.UserInfoCfgParamBuilder;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ContactSdkUtil;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.group.roles.RoleNameUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.trello.rxlifecycle.ActivityEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Subscriber;
import rx.Subscription;

/**
 * 群成员绑定器（用于群成员选择器）
 */
public class GroupMemberChooseAdapter extends BaseAdapter {

    /**
     * Null until the first setData, and getCount reports 0 while it is null; after that setData
     * refills this same list instance.
     */
    protected List<GroupMember> members;
    private Group group;
    private List<RoleInfo> roleInfos;
    private boolean selectable;
    private long groupId;
    private Context context;
    /**
     * Consulted on every bind to decide whether a member's checkbox is forced on, disabled, or
     * mirrors the current selection.
     */
    private GroupMemberCheckPolicy checkPolicy;


    /**
     * gid is used both to fetch the group and, as a string, as the group key for nickname lookups.
     */
    public GroupMemberChooseAdapter(Context context, long gid, GroupMemberCheckPolicy checkPolicy) {
        super();
        this.context = context;
        this.groupId = gid;
        this.checkPolicy = checkPolicy;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * Called from setData before the member list is replaced, so the role list is current when the
     * next binds build role tags.
     */
    private void updateGroupAndRoles(List<RoleInfo> roleInfos) {
        this.roleInfos = roleInfos;
        group = ContactSdkUtil.getGroupByGid(groupId);
    }

    @Override
    public int getCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int i) {
        return getMember(i);
    }

    /**
     * There is no bounds or null check here; an out-of-range position or a call before setData
     * throws.
     */
    public GroupMember getMember(int position) {
        return members.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 填充每一项的数据
     */
    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        if (members == null ||  position > members.size()) {
            return null;
        }

        ChooseViewHolder holder;
        // The holder is kept in the view's tag, so recycled rows skip the findViewById lookups and
        // keep their subscription and card view.
        if (contentView == null) {
            holder = new ChooseViewHolder();
            // 创建自定义的usercontact item布局文件
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.im_chat_group_members_choose_list_item, parent, false);
            holder.avatarView = (ImageView) contentView.findViewById(R.id.group_member_head_image);
            holder.nameView = (TextView) contentView.findViewById(R.id.group_member_name);
            holder.addTypeView = (TextView) contentView.findViewById(R.id.group_member_addtype);
            holder.checkBox = (CheckBox) contentView.findViewById(R.id.checkbox);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.userInfoContainer = (FrameLayout) contentView.findViewById(R.id.fl_userinfo_container);
            contentView.setTag(holder);
        } else {
            holder = (ChooseViewHolder) contentView.getTag();
        }
        //显示头像
        AvatarManger.instance.displayAvatar(MessageEntity.PERSON, members.get(position).getUri(), holder.avatarView, true);
        // A new listener is set on each bind; it looks up members at click time by the captured
        // position, so it resolves against the list as it is when clicked.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                AvatarManger.instance.clickAvatar(MessageEntity.PERSON, members.get(position).getUri(), context);
            }
        });


        // A recycled row may still have a pending lookup for the member it showed before; without
        // unsubscribing, that late result could overwrite the current member's name.
        if (holder.nickSubscription != null) {
            holder.nickSubscription.unsubscribe();
        }

        // The context must be a BaseIMCompatActivity; any other context makes this cast throw.
        BaseIMCompatActivity activity = (BaseIMCompatActivity) context;
        final String userUri = members.get(position).getUri();
        // bindUntilEvent(DESTROY) ends the lookup when the activity is destroyed, so a result
        // never arrives after that.
        holder.nickSubscription = GroupMemberNickHelperProxy.getGroupMemberNameObs(groupId + "", userUri)
                .compose(activity.getActivityLifecycleProvider().<CharSequence>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ChooseNickNameSubscriber(userUri, holder.nameView));



        GroupMember groupMember = members.get(position);

        bindRoleTags(contentView, holder, groupMember);



        // Both checked and enabled are set on every branch because a recycled row keeps the
        // previous member's state. For example, a row first used for a forced member (checked,
        // disabled) and then rebound to a checkable, unchecked member goes through the last branch
        // and becomes enabled and unchecked.
        if (checkPolicy.isForceChecked(groupMember)) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setEnabled(false);
        } else if (!checkPolicy.isCheckable(groupMember)) {
            holder.checkBox.setChecked(false);
            holder.checkBox.setEnabled(false);
        } else {
            holder.checkBox.setEnabled(true);
            if (checkPolicy.isChecked(groupMember)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }

        //设置名片控件
        bindUserInfoView(holder, userUri);
        return contentView;
    }



    /**
     * Builds a card request with view type 1, component "A07" and the uid parsed from the member
     * URI. The first bind of a row creates the card and adds it to the container; later binds pass
     * the existing card back for rebinding, so each container holds a single card.
     */
    private void bindUserInfoView(ChooseViewHolder holder, String userUri) {
        UserInfoCfgParamBuilder defaultBuilder = UserInfoCfgParamBuilder.defaultBuilder();

        IGroupViewManager groupViewManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
        GroupRequestBuilder requestBuilder = UserInfoGroupDagger.instance.getUserInfoGroupCmp().getDefaultParamsFactory().obtainGroupRequestBuilder();
        requestBuilder.setDefaultViewType(1);
        requestBuilder.setComponentId("A07");
        requestBuilder.setUid(StringUtils.getLong(userUri));
        requestBuilder.setExtraParam(defaultBuilder.build());
        requestBuilder.setContext(holder.userInfoContainer.getContext());

        if (holder.groupView == null) {
            IUserInfoGroupView view = groupViewManager.getGroupView(requestBuilder);
            holder.userInfoContainer.addView(view.getView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.groupView = view;
        } else {

            requestBuilder.setRecycleUIV(holder.groupView);
            groupViewManager.bindGroupView(requestBuilder);
        }
    }

    /**
     * A null tag text hides the tag view; otherwise the text is shown. The member is also stored
     * as the checkbox tag so code that handles the box can tell which member it belongs to.
     */
    private void bindRoleTags(View contentView, ChooseViewHolder holder, GroupMember groupMember) {


        CharSequence text = RoleNameUtils.generateGroupMemberNameTags(contentView.getContext(), groupMember, selectable, roleInfos);
        if (text == null) {
            holder.addTypeView.setVisibility(View.GONE);
        } else {
            holder.addTypeView.setText(text);
            holder.addTypeView.setVisibility(View.VISIBLE);
        }
        holder.checkBox.setTag(groupMember);
    }

    static class ChooseViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView addTypeView;
        CheckBox checkBox;
        FrameLayout userInfoContainer;

        /**
         * Both fields outlive a single bind: groupView is reused by bindUserInfoView and
         * nickSubscription is cancelled on the next bind.
         */
        IUserInfoGroupView groupView;
        Subscription nickSubscription;

        ChooseViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * members must not be null, since addAll would throw. The elements are copied into the
     * adapter's own list, so later changes to the caller's list do not reach the adapter.
     */
    public void setData(List<GroupMember> members, List<RoleInfo> roleInfos) {
        updateGroupAndRoles(roleInfos);

        if (this.members != null) {
            this.members.clear();
        } else {
            this.members = new ArrayList<>();
        }
        this.members.addAll(members);
        this.notifyDataSetChanged();

    }

    /**
     * The name view is held only weakly, so a pending lookup does not keep a discarded row alive;
     * the URI is kept for the fallback text.
     */
    private static class ChooseNickNameSubscriber extends Subscriber {
        private WeakReference<TextView> nameViewRef;

        private String uri;

        public ChooseNickNameSubscriber(String uri, TextView textView) {
            this.uri = uri;
            this.nameViewRef = new WeakReference<TextView>(textView);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onNext(Object nickNameObs) {
            setNickName((CharSequence) nickNameObs);
        }

        /**
         * An empty or null nickname falls back to the URI; for example, an empty nickname for a
         * member with URI "123" shows "123". Nothing happens if the view has already been
         * collected.
         */
        public void setNickName(CharSequence nickName) {
            TextView textView = nameViewRef.get();
            if (textView != null) {
                String defaultName = uri;
                textView.setText(!TextUtils.isEmpty(nickName) ? nickName.toString() : defaultName);
            }
        }

        @Override
        public void onError(Throwable e) {
            // On a failed lookup the row still gets text, because the URI fallback is applied.
            e.printStackTrace();
            setNickName(null);
        }
    }
}
