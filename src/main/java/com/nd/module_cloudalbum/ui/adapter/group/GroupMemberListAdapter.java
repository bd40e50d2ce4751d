/*
 * Binds a list of group members to rows showing an avatar, a name loaded asynchronously as an
 * RxJava subscription, and an optional tag line. Each holder remembers its current name lookup so
 * that rebinding cancels it. Every lookup is also kept in one composite so that free() can cancel
 * all of them when the host is done. The member for a row is stored as the item view's tag, and
 * clicks pass the holder, the bound position and that tag to the registered listener.
 */
package com.nd.module_cloudalbum.ui.adapter.group;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.module_cloudalbum.sdk.bean.group.GroupMember;
import com.nd.module_cloudalbum.ui.util.ImGroupUtil;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.smartcan.content.CsManager;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class GroupMemberListAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    /**
     * Holds every in-flight name lookup so free() can cancel them together; once this composite is
     * unsubscribed, RxJava unsubscribes any subscription added to it later straight away.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private OnItemClickListener mOnItemClickListener;
    /**
     * The caller's list is kept by reference, not copied, so any change to it needs a notify call
     * on this adapter before rows reflect it.
     */
    private List<GroupMember> mGroupMembersList;
    /**
     * Group id passed to the nickname lookup for every row.
     */
    private String mGroupId;

    public GroupMemberListAdapter(Context context, List<GroupMember> list, String groupId) {
        mContext = context;
        mGroupMembersList = list;
        mGroupId = groupId;
    }

    /**
     * 异步获取名称
     */
    private void dispatchViewFromUC(String groupId, long uid, final ViewHolder viewHolder) {

        // A recycled holder may still have a lookup running for the member it showed before;
        // cancelling it, and removing it from the composite so the composite does not keep
        // growing, stops a late result from writing the old member's name into this row.
        if (viewHolder.mGetNameSub != null) {
            mCompositeSubscription.remove(viewHolder.mGetNameSub);
            viewHolder.mGetNameSub.unsubscribe();
            viewHolder.mGetNameSub = null;
        }

        // Clears the recycled row's text so the previous member's name is not shown while the new
        // lookup runs.
        viewHolder.mTvGroupMemberName.setText("");

        // The lookup can return null, in which case there is nothing to track or cancel on the
        // next bind.
        viewHolder.mGetNameSub = ImUtil.displayGroupNickNameRX(groupId, String.valueOf(uid), viewHolder.mTvGroupMemberName);

        if (viewHolder.mGetNameSub != null) {
            mCompositeSubscription.add(viewHolder.mGetNameSub);
        }
    }

    /**
     * Shows the tags built by ImGroupUtil, or hides the view when they are empty. Any exception is
     * printed and leaves the view as it was.
     */
    private void setupGroupMemberNameTag(final ViewHolder vh, GroupMember classmate) {
        if (vh == null || vh.mTvGroupMemberNameTag == null) {
            return;
        }
        try {
            final TextView vTvClassmateNameTag = vh.mTvGroupMemberNameTag;
            final CharSequence userTags = ImGroupUtil.generateGroupMemberNameTags(mContext, classmate);
            if (!TextUtils.isEmpty(userTags)) {
                vTvClassmateNameTag.setText(userTags);
                vTvClassmateNameTag.setVisibility(View.VISIBLE);
            } else {
                vTvClassmateNameTag.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels all name lookups. Rows bound after this get their lookup unsubscribed as soon as it
     * is added, so names no longer load.
     */
    public void free(){
        mCompositeSubscription.unsubscribe();
    }

    /**
     * Returns null when the list is empty or the position is at or past the end.
     */
    public GroupMember getItem(int position) {
        if (getItemCount() == 0 || position >= getItemCount()) {
            return null;
        }

        return mGroupMembersList.get(position);
    }

    @Override
    public int getItemCount() {
        return mGroupMembersList == null ? 0 : mGroupMembersList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (mGroupMembersList == null || position > mGroupMembersList.size()) {
            return;
        }
        final ViewHolder viewHolder = (ViewHolder) holder;
        GroupMember member = getItem(position);
        RecyclerView.LayoutParams lp;
        // Items are inflated without a parent in onCreateViewHolder, so they may have no
        // RecyclerView.LayoutParams; in that case match-parent width and wrap-content height are
        // supplied here.
        if (viewHolder.itemView.getLayoutParams() != null && viewHolder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            lp = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        } else {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewHolder.itemView.setLayoutParams(lp);
        }

        // Only the first row gets a top margin, taken from the dimension resource; every other row
        // is reset to 0 because a holder that was first may be reused lower down.
        lp.setMargins(0, position == 0 ? mContext.getResources().getDimensionPixelSize(R.dimen.cloudalbum_tab_inner_padding_top) : 0, 0, 0);

        // uid stays 0 when the member is null, its uid is empty, or the uid is not numeric; for
        // example "10086" parses to 10086 while "abc" is logged and stays 0. The avatar and name
        // lookups then run with that 0.
        long uid = 0;
        if (member != null) {
            String userId = member.getUid();
            try {
                if (!TextUtils.isEmpty(userId)) {
                    uid = Long.parseLong(userId);
                }
            } catch (NumberFormatException e) {
                Log.e("GroupMemberListAdapter", "NumberFormatException: ", e);
            }
        }

        // The member is stored on the view so the click handler reads whatever was bound last, not
        // a copy captured here.
        viewHolder.itemView.setTag(R.id.cloudalbum_view_tag_key_classmate, member);
        // position is captured when the row is bound and is passed to the listener unchanged.
        viewHolder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(viewHolder, position, viewHolder.itemView.getTag(R.id.cloudalbum_view_tag_key_classmate));
            }
        });

        //设置头像
        ContentServiceAvatarManager.displayAvatar(uid, viewHolder.mIvGroupMemberHeadImage, true, CsManager.CS_FILE_SIZE.SIZE_320);
        // The name lookup is started after the avatar request; both use the same parsed uid.
        dispatchViewFromUC(mGroupId,uid,viewHolder);
        setupGroupMemberNameTag(viewHolder, member);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with a null parent, which is why onBindViewHolder has to supply layout params.
        View itemView = View.inflate(mContext, R.layout.cloudalbum_item_group_member_list, null);
        return new ViewHolder(itemView);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * tag is the GroupMember bound to the row, or null when none was found.
         */
        void onItemClick(ViewHolder holder, int position, Object tag);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvGroupMemberHeadImage;
        TextView mTvGroupMemberName;
        TextView mTvGroupMemberNameTag;
        /**
         * The name lookup for the member currently bound; replaced on each bind and cancelled
         * first.
         */
        Subscription mGetNameSub;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * A null view leaves every field null.
         */
        private void initView(View itemViewParentLayout) {
            if (null == itemViewParentLayout) {
                return;
            }
            mIvGroupMemberHeadImage = (ImageView) itemViewParentLayout.findViewById(R.id.group_member_head_image);
            mTvGroupMemberName = (TextView) itemViewParentLayout.findViewById(R.id.group_member_name);
            mTvGroupMemberNameTag = (TextView) itemViewParentLayout.findViewById(R.id.group_member_addtype);
        }
    }
}
