/*
 * RecyclerView adapter that shows user ids as avatar tiles, followed by add and delete function
 * tiles. Real uids and the two negative marker values ADD_MEMBER_FLAG and DELETE_MEMBER_FLAG share
 * the single mItems list, and addDefaultFuntionItem re-derives the markers after each change the
 * adapter itself makes to that list. Loading goes through onUserListGeted, removal through
 * onDeleteMemberComplete, and getUserListInfo hands back a copy with the markers stripped. Clicks
 * on a tile or its delete badge go to one OnRecyclerViewItemClickListener with the tile's uid, and
 * notifyDeleteFunctionInvoked toggles whether delete badges show.
 */
package com.nd.android.reminderui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarDisplay;
import com.nd.sdp.android.dynamicwidget.view.NoDoubleClickListener;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.content.CsManager;

import java.util.ArrayList;
import java.util.List;

public class ForbidUsersListAdapter extends RecyclerView.Adapter<ForbidUsersListAdapter.ItemViewHolder> {
	
	/**
	 * Real uids in display order, followed by whichever marker values addDefaultFuntionItem
	 * appends; getItems returns this same list, not a copy.
	 */
	private final ArrayList<Long> mItems = new ArrayList<Long>();

	private Activity mActivity;
	
	/**
	 * Negative marker values kept in mItems in place of a uid to represent the add and delete
	 * tiles; binding and click handling tell them apart from users by value.
	 */
	public static final int ADD_MEMBER_FLAG = -1;
    public static final int DELETE_MEMBER_FLAG = -2;
    
    /**
     * When true, real user tiles show their delete badge; notifyDeleteFunctionInvoked toggles it
     * and onUserListGeted resets it to false.
     */
    private boolean isEditMode = false;

	public class ItemViewHolder extends RecyclerView.ViewHolder {

		public final TextView tvPersonName;
		public final ImageView ivPerson;
		public final LinearLayout flContainer;
        public final FrameLayout ivDelete;
        /**
         * One listener serves both the tile container and its delete badge, so the receiver must
         * tell them apart by the clicked view; getAdapterPosition returns -1
         * (RecyclerView.NO_POSITION) while the holder has no bound position, and such clicks are
         * dropped.
         */
        private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				if (mOnItemClickListener != null) {
	                int position = getAdapterPosition();
	                if (position != -1) {
	                    // The uid passed on may be ADD_MEMBER_FLAG or DELETE_MEMBER_FLAG when a
	                    // function tile is clicked.
	                    mOnItemClickListener.onItemClick(v, mItems.get(position), position);
	                }
	            }
			}
		};
        
        public ItemViewHolder(View itemView) {
            super(itemView);
            tvPersonName = (TextView)itemView.findViewById(R.id.tv_item_name);
            ivPerson = (ImageView) itemView.findViewById(R.id.iv_item_pic);
            flContainer = (LinearLayout)itemView.findViewById(R.id.function_item_container);
            ivDelete = (FrameLayout) itemView.findViewById(R.id.iv_item_delete);
            
            flContainer.setOnClickListener(clickListener);
            ivDelete.setOnClickListener(clickListener);
        }
    }
	
	public ForbidUsersListAdapter(Activity activity) {
		mActivity = activity;
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reminder_forbid_users_list_item, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        
        return itemViewHolder;
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		long uid = mItems.get(position);
		// Tags are rewritten on every bind because a recycled holder may still carry the uid of
		// its previous position.
		holder.ivDelete.setTag(uid);
		holder.itemView.setTag(uid);
		// Shows the raw uid first; for real users UserAdapterHelper.displayUser is then given this
		// view, and marker tiles hide it.
		holder.tvPersonName.setText(String.valueOf(uid));
		holder.tvPersonName.setTag(uid);
		
		// Marker tiles never show the badge; real tiles show it only in edit mode, and the
		// explicit GONE branches clear visibility left over from a recycled holder.
		if (uid == DELETE_MEMBER_FLAG || uid == ADD_MEMBER_FLAG) {
			holder.ivDelete.setVisibility(View.GONE);
		} else {
			if (isEditMode) {
				holder.ivDelete.setVisibility(View.VISIBLE);
			} else {
				holder.ivDelete.setVisibility(View.GONE);
			}
		}
	    
        if (uid == ADD_MEMBER_FLAG) {
			holder.ivPerson.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.reminder_avatar_icon_add_big));
			// INVISIBLE rather than GONE keeps the name's layout space on marker tiles.
			holder.tvPersonName.setVisibility(View.INVISIBLE);
		} else if (uid == DELETE_MEMBER_FLAG) {
			holder.ivPerson.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.reminder_avatar_icon_delete_big));
			holder.tvPersonName.setVisibility(View.INVISIBLE);
		} else {
			NDAvatarDisplay.with(mActivity).forceSize(CsManager.CS_FILE_SIZE.SIZE_120.getSize()).uid(uid).into(holder.ivPerson);
			holder.tvPersonName.setVisibility(View.VISIBLE);
			holder.tvPersonName.setVisibility(View.VISIBLE);
			UserAdapterHelper.displayUser(uid, holder.tvPersonName);
		}
	}
	
	@Override
    public int getItemCount() {
        return mItems.size();
    }
	
	private OnRecyclerViewItemClickListener mOnItemClickListener = null;
	
	public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, long uid, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
    	mOnItemClickListener = onItemClickListener;
    }
    
    /**
     * Strips both markers and re-adds them according to the real count: 0 gives only the add tile,
     * 1 to 30 give add then delete, 31 or more give only delete. For example 5 uids end with ADD
     * then DELETE, while 31 uids end with DELETE alone.
     */
    public void addDefaultFuntionItem() {
    	// remove(Object) with a Long drops the first marker equal by value; passing a plain int
    	// here would select remove(int) and delete by index instead.
    	mItems.remove(new Long(DELETE_MEMBER_FLAG));
    	mItems.remove(new Long(ADD_MEMBER_FLAG));
    	
    	if (mItems.size() > 0 && mItems.size() < 31) {
			mItems.add(new Long(ADD_MEMBER_FLAG));
			mItems.add(new Long(DELETE_MEMBER_FLAG));
		} else if (mItems.size() == 0) {
			mItems.add(new Long(ADD_MEMBER_FLAG));
		} else {
			mItems.add(new Long(DELETE_MEMBER_FLAG));
		}
    }
    
    public void notifyDeleteFunctionInvoked() {
        // Flips edit mode and redraws all rows so delete badges appear or disappear together.
        isEditMode = !isEditMode;
        notifyDataSetChanged();
    }
    
    /**
     * Removes by index, so position must be the adapter position of a real uid; markers are then
     * rebuilt because the count may cross a limit, e.g. deleting one of 31 uids leaves 30 and the
     * add tile returns before the delete tile.
     */
    public synchronized void onDeleteMemberComplete(long deleteUid,int position) {
    	mItems.remove(position);
    	addDefaultFuntionItem();
		notifyDataSetChanged();
	}
    
    /**
     * Appends to whatever mItems already holds; since the markers are stripped and re-added
     * afterwards, they always end up after the new uids, and null or empty input on an empty
     * adapter shows just the add tile.
     */
    public void onUserListGeted(List<Long> lists) {

    	this.isEditMode = false;
    	
    	if (lists != null && lists.size() > 0) {
    		mItems.addAll(lists);
    	}
    	
    	addDefaultFuntionItem();
    	
		notifyDataSetChanged();
	}
    
    public List<Long> getUserListInfo() {
        // clone makes a shallow copy of the ArrayList, so stripping the markers here leaves mItems
        // untouched.
        List<Long> newList = (List<Long>) mItems.clone();
        newList.remove(new Long(DELETE_MEMBER_FLAG));
        newList.remove(new Long(ADD_MEMBER_FLAG));
    	return newList;
    }

    /**
     * Returns the live backing list, marker values included.
     */
    public ArrayList<Long> getItems() {
        return mItems;
    }
    
}
