/*
 * Settings row that shows the group owner's display name and keeps it current. initData registers
 * a member-change observer with the IM SDK's group list, then resolves owner_uri through setOwner.
 * When a role change makes someone owner, the observer passes that member's URI to setOwner as
 * well. Each name lookup goes into a shared CompositeSubscription. destroy must run to remove the
 * observer and cancel pending lookups, or callbacks keep reaching the row.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.setting.item.GroupSettingTextItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.GroupMemberChangedObserverAdapter;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * GroupSettingGroupOwnerItem
 *
 */

public class GroupSettingGroupOwnerItem extends GroupSettingTextItem {
    /**
     * Collects every pending display-name lookup so destroy can cancel them together; clear
     * unsubscribes them but leaves the composite usable for later adds.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public GroupSettingGroupOwnerItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_owner);
        // Registered before the first lookup so an ownership change that arrives while the initial
        // name resolves is still caught.
        _IMManager.instance.getMyGroups().addGroupMemberChangedObserver(mGroupMemberChangedObserver);
        setOwner((String) mDetail.get("owner_uri"));

    }

    private IGroupMemberChangedObserver mGroupMemberChangedObserver = new GroupMemberChangedObserverAdapter() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onAddGroupMember(long groupId, List<GroupMember> members) {
        }

        @Override
        public void onGroupMemberInit(long groupId, List<GroupMember> members) {
        }

        @Override
        public void onGroupMemberQuit(long groupId, String memberUri) {
        }

        @Override
        public void onGroupMemberRoleChange(long groupId, List<String> memberUri, RoleInfo newRole) {
            // The first URI in the list is taken as the new owner; an empty list would throw
            // IndexOutOfBoundsException.
            if(newRole.isOwner()){
                setOwner(memberUri.get(0));
            }
        }

        @Override
        public void onRemoveGroupMember(long groupId, List<String> memberUris) {
        }
    };

    @Override
    public void onClick(View view) {

    }

    /**
     * No scheduler is set here, so the callbacks run on whatever thread the
     * ContactCacheManagerProxy observable emits on. A later lookup does not cancel an earlier one,
     * so the last result to arrive wins.
     */
    private void setOwner(final String ownerUri) {
        mCompositeSubscription.add(
            ContactCacheManagerProxy.getInstance().getDisplayName(ContactCacheType.USER, ownerUri).subscribe(
                new Subscriber<CharSequence>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mTvText.setText(ownerUri);
                    }

                    @Override
                    public void onNext(CharSequence name) {
                        // An empty or null name falls back to the raw URI; for example, an
                        // unresolvable owner shows its URI rather than a blank row.
                        String displayName = !TextUtils.isEmpty(name)? name.toString():ownerUri;
                        mTvText.setText(displayName);
                    }
                }
            )
        );
    }

    @Override
    public void destroy() {
        super.destroy();
        // Removing the observer stops the SDK from calling into a destroyed row. clear then
        // cancels lookups still in flight.
        _IMManager.instance.getMyGroups().removeGroupMemberChangedObserver(mGroupMemberChangedObserver);
        mCompositeSubscription.clear();
    }

    @Override
    protected String getAction() {
        return "OWNER";
    }
}
