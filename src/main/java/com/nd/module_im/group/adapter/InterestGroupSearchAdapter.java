/*
 * Binds interest-group search results to list rows: name, member count, introduction and avatar.
 * If the name contains the search keyword, ignoring case, the first match is coloured. Tapping a
 * row opens the interest group detail screen, passing the group id, the rid and the name. Every
 * item must be an InterestGroup, because its member count and rid are read through a cast.
 */
package com.nd.module_im.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.group.activity.SearchInterestGroupDetailActivity;
import com.nd.module_im.group.util.GroupUtil;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.InterestGroup;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class InterestGroupSearchAdapter extends BaseGroupAdapter<InterestGroup> {

    public InterestGroupSearchAdapter(String keyword, List<Group> groups) {
        super(keyword, groups);
    }

    @Override
    public void bindGroupItem(ItemViewHolder holder, int position) {
        // Positions outside the list, and null entries, leave the row unbound.
        if (groups == null || groups.size() <= position) {
            return;
        }

        Group group = groups.get(position);
        if (group == null) {
            return;
        }

        String name = group.getGroupName();
        // Matching is done on upper-cased copies, so for example the keyword "club" matches the
        // name "Java Club".
        if (!TextUtils.isEmpty(keyword) && name.toUpperCase()
                    .contains(keyword.toUpperCase())) {
            SpannableString spannableString = new SpannableString(name);
            int tagGroup = holder.itemView.getContext().getResources()
                    .getColor(R.color.im_chat_search_group_key_span_color);

            // In that example the match starts at index 5, so characters 5 through 8 are coloured
            // (the span end of 9 is exclusive).
            int tagGroupIndex = name.toUpperCase().indexOf(keyword.toUpperCase());
            spannableString.setSpan(new ForegroundColorSpan(tagGroup),
                    tagGroupIndex, tagGroupIndex + keyword.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.nameView.setText(GroupUtil.getGroupNameWithTag(spannableString, group));
        } else {
            holder.nameView.setText(GroupUtil.getGroupNameWithTag(group));
        }

        Context context = holder.memberCountView.getContext();
        // The count is read straight from the interest group and is always shown, unlike in
        // SearchGroupAdapter.
        int memberCount = ((InterestGroup)group).getMember_num();
        String countText = context.getString(R.string.im_chat_group_member_count_display, memberCount);
        holder.memberCountView.setText(countText);

        if (group.getGroupDetail() != null) {
            Map<String, Object> groupDetailMap = group.getGroupDetail();
            // The introduction is shown only if it exists and is non-empty; otherwise the view is
            // hidden, so a recycled row keeps no old text.
            if (groupDetailMap.containsKey("introduction")
                    && !TextUtils.isEmpty((String) groupDetailMap.get("introduction"))) {
                holder.introView.setText((String) groupDetailMap.get("introduction"));
                holder.introView.setVisibility(View.VISIBLE);
            } else {
                holder.introView.setVisibility(View.GONE);
            }
        } else {
            holder.introView.setVisibility(View.GONE);
        }

        AvatarManger.instance.displayAvatar(EntityGroupType.GROUP, String.valueOf(group.getGid()),
                holder.headImage, true);


        // The click reads the group again from the list at this position, so it uses whatever the
        // list holds when the user taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //被点击的群组
                Intent intent = new Intent(holder.itemView.getContext(),
                        SearchInterestGroupDetailActivity.class);
                intent.putExtra("KEY_GID", groups.get(position).getGid());
                intent.putExtra("KEY_RID", ((InterestGroup) groups.get(position)).getRid());
                intent.putExtra("KEY_NAME", groups.get(position).getGroupName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGroupItem((ItemViewHolder) holder, position);
    }
}
