/*
 * Binds one voter per row: a circular avatar loaded by the member's uid and a nickname looked up
 * within the group set through setGroupId. The context for the avatar loader is captured from the
 * parent when a holder is created. Because RecyclerView creates a holder before binding it,
 * mContext is always set by the time onBindViewHolder runs. mGroupId should be set before rows are
 * bound, since each bind passes its current value to the name lookup.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.transformation.CircleTransformation;
import com.nd.sdp.android.common.ui.recyclelist.adapter.ItemViewBinder;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvotesdk.bean.VoteMember;

public class ItemMemberViewBinder extends ItemViewBinder<VoteMember, ItemMemberViewBinder.ViewHolder> {
    private Context mContext;
    private String mGroupId;

    public ItemMemberViewBinder() {
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.ndvote_listitem_vote_item_member, parent, false);
        // Overwritten on every holder creation; all holders share the same parent, so the value
        // stays the same.
        mContext = parent.getContext();
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VoteMember item) {
        // The same uid feeds both the avatar loader and the name lookup.
        final Long uid = item.getUid();

        // The default circle drawable from CommonSkinUtils is shown until the avatar loads, and
        // CircleTransformation crops the image to a circle.
        NDAvatarLoader.with(mContext)
                .uid(uid)
                .placeHolder(CommonSkinUtils.getDrawable(R.drawable.contentservice_ic_circle_default))
                .transform(new CircleTransformation())
                .into(holder.mUserAvatar);
        // The uid is passed as its decimal string, e.g. 10086 becomes "10086", together with the
        // group id so GroupUtil can fill the name view.
        GroupUtil.displayUserNickNameRX(mGroupId, String.valueOf(uid), holder.mUserName);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mUserAvatar;
        private TextView mUserName;

        ViewHolder(View itemView) {
            super(itemView);
            mUserAvatar = (ImageView) itemView.findViewById(R.id.user_avatar);
            mUserName = (TextView) itemView.findViewById(R.id.user_name);
        }
    }
}
