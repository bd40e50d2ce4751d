/*
 * Shows a list of PhotoWithPosition entries as draggable thumbnails, inflating one item layout per
 * row that loads the photo, shows a video badge for videos and shows an overlay when the entry is
 * not selected. Three position fields (drag, previous selection, current selection) decide which
 * row draws its background as selected. The setters change them and ask RecyclerView to rebind
 * only the affected rows. Taps are passed to ItemClickListener with the holder's live adapter
 * position. The list is held by reference, and setPhotoList swaps it and rebinds every row.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.android.sdp.common.photopicker.Scheme;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.entity.PhotoWithPosition;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class V2DragImageListAdapter extends RecyclerView.Adapter<V2DragImageListAdapter.ViewHolder> {

    /**
     * Receives the adapter position of a tapped thumbnail.
     */
    public interface ItemClickListener {

        void onClick(int postion);
    }

    final class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.item_drag_photo);
            ivPhotoBg = (ImageView) itemView.findViewById(R.id.photo_bg);
            videoIcon = (ImageView) itemView.findViewById(R.id.item_photo_video_icon);
            ivEnableBg = (ImageView) itemView.findViewById(R.id.photo_bg_enable);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        private ImageView ivPhoto;
        private ImageView ivPhotoBg;
        private ImageView videoIcon;
        private ImageView ivEnableBg;
    }


    /**
     * -1 means no drag is in progress; any other value stops every row from showing the selected
     * background.
     */
    private int dragPosition = -1;
    /**
     * The row selected before the last setSelectPosition call, or a value set from outside; that
     * row never shows the selected background, even when it equals selectPosition.
     */
    private int moveOldPosition = -1;
    /**
     * -1 means nothing is selected.
     */
    private int selectPosition = -1;
    private Context mContext;
    /**
     * Kept by reference, not copied: changes made to this list from outside show only after a
     * notify call.
     */
    private List<PhotoWithPosition> mPhotoList;
    private ItemClickListener listener;

    public V2DragImageListAdapter(Context context, List<PhotoWithPosition> photoList) {
        mContext = context;
        this.mPhotoList = photoList;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.picker_item_drag_image_v2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PhotoWithPosition photoWithPosition = mPhotoList.get(position);

        if (photoWithPosition != null) {
            final Photo photo = photoWithPosition.photo;

            // The URI last loaded into this ImageView is kept under the item_drag_photo tag key.
            // The image and video badge are redone only when a recycled holder now shows a
            // different URI, so notifyItemChanged on the same photo does not reload it.
            if (holder.ivPhoto.getTag(R.id.item_drag_photo) == null
                    || !holder.ivPhoto.getTag(R.id.item_drag_photo).equals(Scheme.FILE.wrapApi29(holder.ivPhoto.getContext(),photo))) {

                String fileUri = Scheme.FILE.wrapApi29(holder.ivPhoto.getContext(),photo);
                if (photo.isVideo()) {
                    holder.videoIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.videoIcon.setVisibility(View.GONE);
                }

                Utils.loadImage(mContext, fileUri, R.drawable.general_picture_normal, holder.ivPhoto);
                holder.ivPhoto.setTag(R.id.item_drag_photo, fileUri);
            }


            // The click reports the holder's current adapter position, which stays correct after a
            // move without a rebind.
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    int currentPosition = holder.getAdapterPosition();
                    if (listener != null && currentPosition != RecyclerView.NO_POSITION) {
                        listener.onClick(currentPosition);
                    }
                }
            });

            // Example: after setSelectPosition(2) and then setSelectPosition(3), moveOldPosition
            // is 2 and selectPosition is 3, so only row 3 is drawn selected. Calling
            // setSelectPosition(3) again sets both fields to 3, so row 3 is then drawn unselected.
            holder.ivPhotoBg.setSelected(dragPosition == -1 && selectPosition == position && moveOldPosition != position);
            // The overlay is visible while the entry's isSelect flag is false.
            holder.ivEnableBg.setVisibility(photoWithPosition.isSelect
                    ? View.GONE : View.VISIBLE);
        }

    }


    public void setPhotoList(List<PhotoWithPosition> photoList) {
        this.mPhotoList = photoList;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the new value takes effect on the next bind of the affected row.
     */
    public void setMoveOldPosition(int moveOldPosition) {
        this.moveOldPosition = moveOldPosition;
    }

    /**
     * Ids follow the position, so an item's id changes when it is moved.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mPhotoList == null ? 0 : mPhotoList.size();
    }


    /**
     * Moves the current selection into moveOldPosition before overwriting it, then rebinds the old
     * and new rows so both redraw their background.
     */
    public void setSelectPosition(int selectPosition) {
        moveOldPosition = this.selectPosition;
        this.selectPosition = selectPosition;
        notifyItemChanged(moveOldPosition);
        notifyItemChanged(selectPosition);
    }

    /**
     * Only the given row is rebound; other rows keep their background until they are bound again.
     */
    public void setDragPosition(int dragPosition) {
        this.dragPosition = dragPosition;
        notifyItemChanged(dragPosition);
    }

    public int getSelectPosition() {
        return this.selectPosition;
    }
}
