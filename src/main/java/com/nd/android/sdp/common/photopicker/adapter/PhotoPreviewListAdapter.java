/*
 * Shows the photos chosen for preview in a RecyclerView, each with a thumbnail, a close button and
 * a video marker. The adapter works on its own copy of the given list. resetData swaps in a fresh
 * copy and redraws everything, so outside changes reach the adapter only through that call.
 * Binding reloads a thumbnail only when the path stored in the image view's tag differs. The close
 * button reports the bound photo to the listener set by setCloseListener.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.android.sdp.common.photopicker.Scheme;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.event.OnPreviewCloseListener;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.app.factory.goodquestion.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewListAdapter extends RecyclerView.Adapter<PhotoPreviewListAdapter.PreviewViewHolder> {

    private static final String TAG = "PhotoPreviewListAdapter";
    private Context                 mContext;
    private List<Photo>     		mPhotoList;
    private OnPreviewCloseListener  mCloseListener;

    public PhotoPreviewListAdapter(Context context, List<Photo> photoList){
        mContext    = context;
        // Passing a null list throws here, because the ArrayList copy constructor reads its
        // argument.
        mPhotoList  = new ArrayList<>(photoList);//这里构造一个新的ArrayList，而不是直接使用传入的list
    }

    public void resetData(List<Photo> photoList) {
        this.mPhotoList  = new ArrayList<>(photoList);//这里构造一个新的ArrayList，而不是直接使用传入的list
        notifyDataSetChanged();
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(mContext)
                .inflate(R.layout.picker_item_photo_preview, parent, false);
        return new PreviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder holder, int position) {

        // An IllegalArgumentException or NullPointerException thrown during binding is logged, and
        // the row is left partly bound instead of crashing the list.
        try {
            final Photo photo = mPhotoList.get(position);
            if(photo == null) return;

            Context context = holder.ivPhoto.getContext();

            //避免重复加载
            if (holder.ivPhoto.getTag(R.id.item_preview_photo) == null
                    || !holder.ivPhoto.getTag(R.id.item_preview_photo)
                    .equals(Scheme.FILE.wrapApi29(context, photo))) {
                String path = Scheme.FILE.wrapApi29(context, photo);
                if (photo.isVideo()) {
                    holder.videoIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.videoIcon.setVisibility(View.GONE);
                }
                // Load failures are caught on their own so the tag is written only after the load
                // call returns, which lets the next bind of this path try again.
                try {
                    Utils.loadImage(mContext, path, R.drawable.general_picture_normal, holder.ivPhoto);
                    holder.ivPhoto.setTag(R.id.item_preview_photo, path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The listener is replaced on every bind and captures the photo from this bind, so a
            // recycled holder reports its current photo. mCloseListener is read at click time, so
            // a listener set after binding still receives the call.
            holder.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCloseListener != null) {
                        mCloseListener.onClose(photo);
                    }
                }
            });
        }
        catch (IllegalArgumentException | NullPointerException e) {
            Log.e(TAG, "onBindViewHolder: " + e.getMessage());
        }
    }

    /**
     * 设置预览项关闭按钮的点击监听器
     *
     * @param closeViewListener 关闭监听器
     */
    public void setCloseListener(OnPreviewCloseListener closeViewListener) {
        this.mCloseListener = closeViewListener;
    }

    @Override
    public int getItemCount() {
        return mPhotoList == null? 0: mPhotoList.size();
    }

    public static class PreviewViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private ImageView ivClose;
        private ImageView ivPlaceholder;
        private ImageView videoIcon;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            ivPhoto         = (ImageView) itemView.findViewById(R.id.item_preview_photo);
            ivClose         = (ImageView) itemView.findViewById(R.id.item_preview_close);
            ivPlaceholder   = (ImageView) itemView.findViewById(R.id.ivPlaceholder);
            videoIcon       = (ImageView) itemView.findViewById(R.id.item_photo_video_icon);
        }
    }
}
