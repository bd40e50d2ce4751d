/*
 * Shows a strip of image thumbnails and, when adding is enabled and there are fewer than maxSize
 * images, a trailing add cell. Each bind picks between an image cell and the add cell from the
 * position, the enable flag and the list size. It then wires taps to the IImageUploadBarWorker: an
 * image asks for a preview, the remove badge asks to remove that entity, and the add cell asks to
 * start choosing. The worker owns the list and pushes replacements through updateData.
 */
package com.nd.sdp.live.impl.base.uploadbar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class ImageDisplayAdapter extends RecyclerView.Adapter<ImageDisplayAdapter.ViewHolder> {
    private final DisplayImageOptions imageOptions;
    private LayoutInflater mInflater;
    private int maxSize;
    private List<ImageEntity> dataArray;
    private IImageUploadBarWorker iWorker;
    /**
     * Read by both getItemCount and onBindViewHolder, so a change shows once the adapter is next
     * notified.
     */
    private boolean addImageEnable;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView removeImg;
        private ImageView coreImage;
        public ViewHolder(View cellView) {
            super(cellView);
            removeImg = (ImageView) cellView.findViewById(R.id.iv_remove);
            coreImage = (ImageView) cellView.findViewById(R.id.iv_core);
        }
    }

    public ImageDisplayAdapter(Context context, int length, List<ImageEntity> list, IImageUploadBarWorker worker){
        mInflater = LayoutInflater.from(context);
        maxSize = length;
        dataArray = list;
        iWorker = worker;
        // Shared by every bind: placeholders for loading, an empty URI and failure, images scaled
        // to the view, cached in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.general_picture_normal)
                .showImageForEmptyUri(R.drawable.general_picture_error)
                .showImageOnFail(R.drawable.general_picture_error)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public void setAddImageEnable(boolean b) {
        addImageEnable = b;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cellView = mInflater.inflate(R.layout.live_common_layout_upload_img_item, parent, false);
        ViewHolder holder = new ViewHolder(cellView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Only the last row can be the add cell, and only when adding is on and the list has room;
        // with a maximum of 5 and 3 images, the count is 4 and position 3 binds as the add cell.
        if (!addImageEnable || !(dataArray.size() < maxSize) || position != (getItemCount() - 1)) {
            if (!addImageEnable){
                holder.removeImg.setVisibility(View.GONE);
            }else {
                holder.removeImg.setVisibility(View.VISIBLE);
                // Listeners are reset on every bind because holders are recycled between image
                // cells and the add cell.
                holder.removeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iWorker != null) {
                            iWorker.removeImage(dataArray.get(position));
                        }
                    }
                });
            }

            ImageLoader.getInstance().displayImage(dataArray.get(position).getDisplayPath(),
                    holder.coreImage, imageOptions);

            holder.coreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iWorker != null) {
                        iWorker.displayImage(dataArray.get(position));
                    }
                }
            });
        } else {
            holder.coreImage.setImageResource(R.drawable.ndl_list_button_add_normal);
            holder.coreImage.setOnClickListener(addListener);
            holder.removeImg.setVisibility(View.GONE);
            // Cleared so a recycled holder no longer removes the image at its previous position.
            holder.removeImg.setOnClickListener(null);
        }
    }

    public void updateData(List<ImageEntity> list) {
        dataArray = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (addImageEnable) {
            final int currentSize = dataArray.size();
            // With a maximum of 5, 3 images give 4 rows including the add cell, and 5 images give
            // 5 rows with no add cell.
            return currentSize < maxSize ? currentSize + 1 : maxSize;
        }
        return dataArray.size();
    }

    private View.OnClickListener addListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            iWorker.startChooseImage();
        }
    };
}
