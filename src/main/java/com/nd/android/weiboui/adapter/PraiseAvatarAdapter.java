/*
 * Shows a horizontal row of praising users' avatars in a RecyclerView, capping the row at a
 * maximum count and turning the last slot into a "more" cell when the list is longer. setItems
 * trims the caller's list first; onCreateViewHolder then inflates each cell and onBindViewHolder
 * hands off to bindAvatar. bindAvatar sizes the image and chooses between a real avatar that opens
 * the user's home page and a placeholder that passes the stored object id to the
 * MoreClickListener. The avatar size comes from a dimension resource in the constructor and can be
 * overridden by setAvatarSize before binding.
 */
package com.nd.android.weiboui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.android.cmtirt.bean.interaction.CmtIrtUserPraiseInfo;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class PraiseAvatarAdapter extends RecyclerView.Adapter {

    /**
     * Callback for the "more" cell; it receives whatever id was given to setObjectId, or null if
     * none was set.
     */
    public interface MoreClickListener{
        void onMoreClick(View v, String objectId);
    }

    public class AvatarViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.ivAvatar);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    private String objectId;
    /**
     * Upper bound on cells, counting the "more" cell; zero turns trimming off in setItems.
     */
    private int maxShowCount = 10;
    /**
     * Pixel edge length written to both width and height of every avatar at bind time.
     */
    private int avatarSize = 0;
    /**
     * Holds the caller's own list object when that list is not longer than maxShowCount.
     */
    List<CmtIrtUserPraiseInfo> items;
    private PraiseAvatarAdapter.MoreClickListener moreClickListener;
    
    private Activity activity;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateAvatarHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAvatar((AvatarViewHolder) holder, position);
    }

    public PraiseAvatarAdapter(Activity activity) {
    	this.activity = activity;
    	avatarSize = activity.getResources().getDimensionPixelOffset(R.dimen.weibo_msg_user_praise_list_avatar);
    	if (Boolean.FALSE) {
    	    System.out.println(ImAppFix.class);
    	}
    }

    public AvatarViewHolder inflateAvatarHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weibo_view_user_avatar_item, parent, false);
        return new AvatarViewHolder(view);
    }

    public void bindAvatar(AvatarViewHolder holder, int position) {
        final CmtIrtUserPraiseInfo info= items.get(position);
        holder.avatar.setTag(Long.valueOf(info.getUid()));
        // The cast requires the avatar's parent in weibo_view_user_avatar_item to be a
        // LinearLayout, otherwise binding throws ClassCastException.
        LinearLayout.LayoutParams  lp = (LinearLayout.LayoutParams) holder.avatar.getLayoutParams();
        lp.height = avatarSize;
        lp.width = avatarSize;
        holder.avatar.setTag(Long.valueOf(info.getUid()));
        holder.avatar.setLayoutParams(lp);
        // A non-positive uid marks the "more" cell; setItems appends a default-constructed entry
        // for that slot.
        if (info.getUid() <= 0) {
            holder.avatar.setImageResource(R.drawable.weibo_view_commentlike_button_more);
            // The listener is replaced on every bind because a recycled holder can switch between
            // the two cell kinds.
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    if (moreClickListener != null) {
                        moreClickListener.onMoreClick(v, objectId);
                    }
                }
            });
        } else {
            ContentServiceAvatarManager.displayAvatar(info.getUid(), holder.avatar);
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    WeiboActivityUtils.toMicroblogHomePageActivity(activity, info.getUid());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero cells.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    public void setItems(List<CmtIrtUserPraiseInfo> items) {
        // A null list is stored as is, so getItemCount reports zero.
        if (items == null || maxShowCount == 0) {
            this.items = items;
        } else {
            // With 15 praisers and maxShowCount 10, the first 9 are copied into a new list and one
            // placeholder is added, giving 10 cells. Copying the subList keeps the add from
            // changing the caller's list.
            if (items.size() > maxShowCount) {
                // keep the first entries and append an empty entry that shows the "more" button
                this.items = new ArrayList<CmtIrtUserPraiseInfo>(items.subList(0, maxShowCount - 1));
                CmtIrtUserPraiseInfo info = new CmtIrtUserPraiseInfo();
                this.items.add(info);
            } else {
                this.items = items;
            }
        }
    }

    public void setMoreClickListener(MoreClickListener mMoreOnClickListener) {
        this.moreClickListener = mMoreOnClickListener;
    }

	public void setObjectId(String mObjectId) {
		objectId = mObjectId;
	}
	
	/**
	 * Non-positive widths are ignored, so the size from the dimension resource stays in use.
	 */
	public void setAvatarSize(int avatarWidth){
		if(avatarWidth > 0){
			avatarSize = avatarWidth;
		}
	}
}
