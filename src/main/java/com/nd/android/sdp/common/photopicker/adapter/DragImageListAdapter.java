/*
 * Lists photos in a RecyclerView, showing each item's sort number, thumbnail and a video marker.
 * The adapter holds the caller's list itself rather than a copy, so it sees later changes the
 * caller makes to that list. Each bound ImageView remembers the path it last loaded in a tag,
 * which lets a rebind of the same photo skip the image request.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.Scheme;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.entity.PhotoWithPosition;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.app.factory.goodquestion.R;

import java.util.List;

public class DragImageListAdapter extends RecyclerView.Adapter<DragImageListAdapter.ViewHolder> {

    private Context        mContext;
    private List<PhotoWithPosition>	mPhotoList;

    public DragImageListAdapter(Context context, List<PhotoWithPosition> photoList) {
        mContext    = context;
        mPhotoList  = photoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(mContext)
                .inflate(R.layout.picker_item_drag_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        PhotoWithPosition photoWithPosition = mPhotoList.get(position);
        if(photoWithPosition == null) return;

        Photo photo = photoWithPosition.photo;

        // The number comes from the wrapper's position field, not the adapter position. It is set
        // before the reload check so it updates even when the image is unchanged.
        holder.sortSequence.setText(String.valueOf(photoWithPosition.position));

        //避免重复加载
        if (holder.ivPhoto.getTag(R.id.item_drag_photo) != null
                && holder.ivPhoto.getTag(R.id.item_drag_photo)
                .equals(Scheme.FILE.wrapApi29(holder.ivPhoto.getContext(), photo))) {
            // Returning here also leaves the video icon as it was, which already matches because
            // it was set when this same path was loaded.
            return;
        }

        String path = Scheme.FILE.wrapApi29(holder.ivPhoto.getContext(), photo);
        if (photo.isVideo()) {
            holder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoIcon.setVisibility(View.GONE);
        }
        Utils.loadImage(mContext, path, R.drawable.general_picture_normal, holder.ivPhoto);
        // Storing the path under the image view's own id as key records what this view shows, so a
        // recycled holder bound to another photo fails the check and reloads.
        holder.ivPhoto.setTag(R.id.item_drag_photo, path);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mPhotoList == null ? 0 : mPhotoList.size();
    }

    final class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private ImageView ivPlaceholder;
        private ImageView videoIcon;
        private TextView  sortSequence;//排序序号

        ViewHolder(View itemView) {
            super(itemView);
            ivPhoto         = (ImageView) itemView.findViewById(R.id.item_drag_photo);
            ivPlaceholder   = (ImageView) itemView.findViewById(R.id.ivPlaceholder);
            videoIcon       = (ImageView) itemView.findViewById(R.id.item_photo_video_icon);
            sortSequence    = (TextView)itemView.findViewById(R.id.item_sort_sequence);
        }
    }
}
