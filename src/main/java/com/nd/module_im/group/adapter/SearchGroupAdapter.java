/*
 * Binds search results for ordinary groups to list rows: name, member count, introduction and
 * avatar. If the name contains the keyword, ignoring case, the first match is coloured. Tapping a
 * row sends the group id, whether the user is already a member, and a copy of the group's detail
 * map to the group detail route.
 */
package com.nd.module_im.group.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.nd.android.im.extend_group.ShowGroupDetailRoute;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.group.util.GroupUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class SearchGroupAdapter extends BaseGroupAdapter<Group> {

    public SearchGroupAdapter(String keyword, List<Group> groups) {
        super(keyword, groups);
    }

    @Override
    public void bindGroupItem(ItemViewHolder holder, int position) {
        // Positions outside the list, and null entries, leave the row unbound.
        if (groups != null && groups.size() > position) {
            Group group = groups.get(position);
            if (group != null) {
                String name = group.getGroupName();
                if (!TextUtils.isEmpty(keyword) && name.toUpperCase().contains(keyword.toUpperCase())) {
                    SpannableString ss = new SpannableString(name);
                    int tagGroup = holder.itemView.getContext().getResources().getColor(R.color.im_chat_search_group_key_span_color);
                    // The start index is taken from upper-cased copies, so the keyword "dev" in
                    // the name "Dev Ops" colours characters 0 to 2.
                    int tagGroupIndex = name.toUpperCase().indexOf(keyword.toUpperCase());
                    ss.setSpan(new ForegroundColorSpan(tagGroup), tagGroupIndex, tagGroupIndex + keyword.length(),
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.nameView.setText(GroupUtil.getGroupNameWithTag(ss,group));
                } else {
                    holder.nameView.setText(GroupUtil.getGroupNameWithTag(group));
                }

                if (group.getGroupDetail() != null) {
                    Map<String, Object> groupDetailMap = group.getGroupDetail();
                    // The member count comes from the detail map and must be an Integer. When the
                    // key is missing the view is hidden, so a recycled row does not keep an old
                    // count.
                    if (groupDetailMap.containsKey("member_num")) {
                        int memberCount = (Integer)groupDetailMap.get("member_num");
                        String countText = holder.itemView.getContext()
                                .getString(R.string.im_chat_group_member_count_display, memberCount);
                        holder.memberCountView.setText(countText);
                        holder.memberCountView.setVisibility(View.VISIBLE);
                    } else {
                        holder.memberCountView.setVisibility(View.GONE);
                    }


                    // The introduction is shown only if it exists and is non-empty; otherwise the
                    // view is hidden.
                    if (groupDetailMap.containsKey("introduction")
                            && !TextUtils.isEmpty((String) groupDetailMap.get("introduction"))) {
                        holder.introView.setText((String) groupDetailMap.get("introduction"));
                        holder.introView.setVisibility(View.VISIBLE);
                    } else {
                        holder.introView.setVisibility(View.GONE);
                    }
                } else {
                    holder.memberCountView.setVisibility(View.GONE);
                    holder.introView.setVisibility(View.GONE);
                }

                AvatarManger.instance.displayAvatar(EntityGroupType.GROUP, String.valueOf(group.getGid()),
                        holder.headImage, true);


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //被点击的群组
                        HashMap<String, Object> groupDetailMap = new HashMap<>();
                        Map<String, Object> detail = groups.get(position).getGroupDetail();
                        if (detail != null) {
                            groupDetailMap.putAll(detail);
                        }
                        long gid = groups.get(position).getGid();
                        Group localGroup = MyGroupsProxy.getInstance().getLocalGroupByGid(gid);
                        // The user counts as a member when the group is found in the locally
                        // stored groups. For example, a gid with no local entry is sent as a
                        // non-member.
                        boolean isMemeber = localGroup != null;

                        ShowGroupDetailRoute.showGroupDetail(holder.itemView.getContext(),
                                gid, isMemeber, groupDetailMap);
                    }
                });
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGroupItem((ItemViewHolder) holder, position);
    }
}
