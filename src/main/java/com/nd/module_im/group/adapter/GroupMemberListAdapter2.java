/*
 * Binds group members to rows of a searchable list with pinned alphabet section headers, and can
 * optionally offer multi-select. The SearchablePinnedHeaderListViewAdapter base obtains the data
 * through getOriginalList and filters it through doFilter, which delegates to matchesFilter. The
 * selection lives in checkedMembers, which only the constructor taking a DataSetObserver creates;
 * with the other constructor it is null, checkboxes are hidden and the selection methods do
 * nothing. One shared check listener adds and removes members and enforces a limit read from the
 * host activity's intent; getView detaches it while restoring a recycled row's checkbox.
 */
package com.nd.module_im.group.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.im.friend.ui.helper.UserInfoCfgParamBuilder;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ContactSdkUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.widget.pinnedListView.SearchablePinnedHeaderListViewAdapter;
import com.nd.module_im.common.widget.pinnedListView.StringArrayAlphabetIndexer;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.group.roles.RoleNameUtils;
import com.nd.module_im.group.util.GeneralListComparator;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.trello.rxlifecycle.ActivityEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nd.sdp.android.im.core.utils.ObservableArrayList;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Subscriber;
import rx.Subscription;

/**
 * 群成员绑定器（用于群成员列表）
 */
public class GroupMemberListAdapter2 extends SearchablePinnedHeaderListViewAdapter {

    protected List<GroupMember> members;
    private List<RoleInfo> roleInfos;
    private Group group;
    private boolean selectable;
    private long groupId;
    private Context context;
    /**
     * Shared by all rows; the member comes from the checkbox tag that bindRoleTags sets on each
     * bind. Unchecking removes the member; checking adds it unless a limit applies.
     */
    private CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (checkedMembers != null) {

                GroupMember member = (GroupMember) buttonView.getTag();
                if (isChecked) {
                    //真正的选择上人
                    int limitSize = getLimitSize();
                    // The limit applies only when limitSize is non-zero and getLimitSizeText
                    // returns null. For example, with limitSize 3 and three members already
                    // checked, checking a fourth shows the toast and unticks the box.
                    if (limitSize != 0 && checkedMembers.size() >= limitSize && getLimitSizeText() == null) {
                        String toastMessage = context.getString(R.string.im_chat_select_user_reach_limit, "" + limitSize);
                        ToastUtils.display(context, toastMessage);
                        // This setChecked(false) re-enters the listener with isChecked false; the
                        // remove there is harmless because the member was never added.
                        buttonView.setChecked(false);
                    } else {
                        // The contains check keeps the selection free of duplicates, for example
                        // when a member was preloaded through addChecked and is then ticked again.
                        if (!checkedMembers.contains(member)) {
                            checkedMembers.add(member);
                        }
                    }
                } else {
                    checkedMembers.remove(member);
                }
            }
        }
    };
    /**
     * Final, and null in the mode without selection; every method that uses it checks for null
     * first.
     */
    @Nullable
    private final ObservableArrayList<GroupMember> checkedMembers;


    /**
     * Selection-enabled mode: checked members are kept in an ObservableArrayList built with the
     * given observer.
     */
    public GroupMemberListAdapter2(Context context, DataSetObserver dataSetObserver, long gid) {
        super();
        this.context = context;
        this.groupId = gid;
        checkedMembers = new ObservableArrayList<>(dataSetObserver);
    }

    /**
     * Display-only mode: checkedMembers stays null, so checkboxes are hidden and the selection
     * methods are no-ops.
     */
    public GroupMemberListAdapter2(Context context, long gid) {
        super();
        this.context = context;
        this.groupId = gid;
        checkedMembers = null;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void updateGroupAndRoles(List<RoleInfo> roleInfos) {
        this.roleInfos = roleInfos;
        group = ContactSdkUtil.getGroupByGid(groupId);
    }

    /**
     * Called by the base adapter for each item while filtering; items are expected to be
     * GroupMember instances.
     */
    @Override
    public boolean doFilter(Object item, CharSequence query) {
        GroupMember groupMember = (GroupMember) item;
        return matchesFilter(groupMember, query);
    }

    /**
     * 可以根据索引下标获取data model的相关信息，然后获取区段标题
     *
     * @param sectionIndex – 区段下标
     * @return 区段标题
     */
    @Override
    public CharSequence getSectionTitle(int sectionIndex) {
        // Assumes every section from getSections is an AlphaBetSection; any other section type
        // makes this cast throw.
        StringArrayAlphabetIndexer.AlphaBetSection alphabetSection = (StringArrayAlphabetIndexer.AlphaBetSection) (getSections())[sectionIndex];
        return alphabetSection.getName();
    }

    /**
     * Uses the name sequence when it is non-empty and otherwise falls back to the URI, so every
     * member has some text to match against.
     */
    private String getDisplayName(GroupMember groupMember) {
        String name = groupMember.getNameSimpleSequencer();
        if (TextUtils.isEmpty(name)) {
            name = groupMember.getUri();
        }
        return name;
    }

    /**
     * An empty or null query matches every member. Otherwise the match is a case-insensitive
     * substring test in the default locale; for example, the query "AN" matches the name "Zhang"
     * because "zhang" contains "an".
     */
    public boolean matchesFilter(GroupMember groupMember, CharSequence query) {
        String groupMemberName;
        if (!TextUtils.isEmpty(query)) {
            groupMemberName = getDisplayName(groupMember);
            return !TextUtils.isEmpty(groupMemberName) &&
                    (groupMemberName.toLowerCase(Locale.getDefault()).contains
                            (query.toString().toLowerCase(Locale.getDefault())));
        } else {
            return true;
        }
    }

    /**
     * 填充每一项的数据；成员为空时原样返回传入的View
     */
    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        if (members == null || position > members.size()) {
            return null;
        }

        GroupMember groupMember = members.get(position);
        if (null == groupMember) {
            return contentView;
        }

        GroupMemberViewHolder holder;
        if (contentView == null) {
            holder = new GroupMemberViewHolder();
            // 创建自定义的usercontact item布局文件
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.im_chat_group_members_list_item, parent, false);
            holder.avatarView = (ImageView) contentView.findViewById(R.id.group_member_head_image);
            holder.nameView = (TextView) contentView.findViewById(R.id.group_member_name);
            holder.headerView = (TextView) contentView.findViewById(R.id.header_text);
            holder.addTypeView = (TextView) contentView.findViewById(R.id.group_member_addtype);
            holder.checkBox = (CheckBox) contentView.findViewById(R.id.checkbox);
            // Visibility is fixed when the row is inflated and follows the mode chosen by the
            // constructor.
            holder.checkBox.setVisibility(checkedMembers == null ? View.GONE : View.VISIBLE);
            holder.checkBox.setOnCheckedChangeListener(checkChangeListener);
            holder.userInfoContainer = (FrameLayout) contentView.findViewById(R.id.fl_userinfo_container);


            contentView.setTag(holder);
        } else {
            holder = (GroupMemberViewHolder) contentView.getTag();
        }
        AvatarManger.instance.displayAvatar(MessageEntity.PERSON, groupMember.getUri(), holder.avatarView, true);
        // The listener captures this bind's groupMember, so a click always opens the member the
        // row showed when it was bound.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                AvatarManger.instance.clickAvatar(MessageEntity.PERSON, groupMember.getUri(), context);
            }
        });

        // Cancels the recycled row's previous lookup so a late result for another member cannot
        // overwrite this row's name.
        if (holder.nickSubscription != null) {
            holder.nickSubscription.unsubscribe();
        }

        // The context must be a BaseIMCompatActivity for this cast, and the lookup is bound to end
        // when that activity is destroyed.
        BaseIMCompatActivity activity = (BaseIMCompatActivity) context;
        final String userUri = groupMember.getUri();
        holder.nickSubscription = GroupMemberNickHelperProxy.getGroupMemberNameObs(groupId + "", userUri)
                .compose(activity.getActivityLifecycleProvider().<CharSequence>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NickNameSubscriber(userUri, holder.nameView));


        bindRoleTags(contentView, holder, groupMember);

        // The listener is removed around setChecked; otherwise restoring a recycled row's state
        // would run the listener, adding or removing members or raising the limit toast.
        if (checkedMembers != null) {
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(checkedMembers.contains(groupMember));
            holder.checkBox.setOnCheckedChangeListener(checkChangeListener);
        }

        //设置分区头
        bindSectionHeader(holder.headerView, null, position);

        //设置名片控件
        bindUserInfoView(holder, userUri);

        return contentView;

    }

    /**
     * Creates the card on a row's first bind and adds it to the container; later binds rebind the
     * existing card with the new uid.
     */
    private void bindUserInfoView(GroupMemberViewHolder holder, String userUri) {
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
     * Besides the role tags, this sets the checkbox tag that checkChangeListener reads, so each
     * bind points the box at the row's current member.
     */
    private void bindRoleTags(View contentView, GroupMemberViewHolder holder, GroupMember groupMember) {


        CharSequence text = RoleNameUtils.generateGroupMemberNameTags(contentView.getContext(), groupMember, selectable, roleInfos);
        if (text == null) {
            holder.addTypeView.setVisibility(View.GONE);
        } else {
            holder.addTypeView.setText(text);
            holder.addTypeView.setVisibility(View.VISIBLE);
        }
        holder.checkBox.setTag(groupMember);
    }

    /**
     * Returns the live list rather than a copy; it is null before the first setData.
     */
    @Override
    public List<GroupMember> getOriginalList() {
        return members;
    }

    static class GroupMemberViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView headerView;
        TextView addTypeView;
        CheckBox checkBox;
        FrameLayout userInfoContainer;

        IUserInfoGroupView groupView;
        Subscription nickSubscription;

        GroupMemberViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }


    /**
     * members must not be null. They are copied into the adapter's own list, and then the list
     * view is refreshed.
     */
    public void setData(List<GroupMember> members, List<RoleInfo> roleInfos) {
        updateGroupAndRoles(roleInfos);

        if (this.members != null) {
            this.members.clear();
        } else {
            this.members = new ArrayList<>();
        }
        this.members.addAll(members);
        new GeneralListComparator();
        notifyDataSetChanged();

    }

    /**
     * Only stored; it takes effect when rows are next bound, since role tag text is generated with
     * this flag.
     */
    public void setSelectable(boolean isSelected) {
        this.selectable = isSelected;
    }


    /**
     * onError only prints the error, so the name view keeps whatever text it already had.
     */
    private static class NickNameSubscriber extends Subscriber {

        private WeakReference<TextView> nameViewRef;

        private String uri;

        @Override
        public void onCompleted() {
        }

        @Override
        public void onNext(Object nickNameObs) {
            setNickName((CharSequence) nickNameObs);
        }

        public NickNameSubscriber(String uri, TextView textView) {
            this.uri = uri;
            this.nameViewRef = new WeakReference<TextView>(textView);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * An empty or null nickname falls back to the URI; nothing happens if the view has already
         * been collected.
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
            e.printStackTrace();
        }
    }

    /**
     * Returns 0, which turns the limit off, when the context has no activity or the intent has no
     * int extra under this key.
     */
    private int getLimitSize() {
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        return activity != null ? activity.getIntent().getIntExtra("limitSize", 0) : 0; //fixme 此处需要统一定义到外面去
    }

    /**
     * Reads the same key as a string; a non-null result turns the limit check in the listener off.
     */
    private String getLimitSizeText() {
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        return activity == null ? null : activity.getIntent().getStringExtra("limitSize"); //fixme 此处需要统一定义到外面去
    }


    /**
     * The view must be a row from this adapter, because its tag is cast to the holder.
     * performClick toggles the box, so the listener runs just as for a tap.
     */
    public void clickCheckBox(View usercontactItem) {
        GroupMemberViewHolder holder = (GroupMemberViewHolder) usercontactItem.getTag();
        holder.checkBox.performClick();
    }

    /**
     * No-op without a selection list; visible rows are not rebound here.
     */
    public void clearChecked() {
        if (checkedMembers != null) {
            checkedMembers.clear();
        }
    }

    /**
     * Returns the live selection list, not a copy, or null in display-only mode.
     */
    @Nullable
    public ObservableArrayList<GroupMember> getCheckedMembers() {
        return checkedMembers;
    }

    /**
     * Adds members directly, without the limit or duplicate checks the check listener applies.
     */
    public void addChecked(List<GroupMember> members) {
        if (members != null && checkedMembers != null) {
            checkedMembers.addAll(members);
        }
    }
}
