package com.nd.sdp.android.common.ui.gallery.page.image;

import android.support.annotation.NonNull;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoader;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoaderManager;

import java.io.File;

/**
 * Shows a picture that has an original: the original at once when it is on the device, else the
 * picture and a button that loads the original (with its size when known).
 */
public class OriginalImageViewBinder<T extends OriginalImage> extends GalleryImageViewBinder<T> {

    @Override
    public void onBindViewHolder(@NonNull final GalleryImagePageHolder<T> holder, final T data) {
        final TextView button = (TextView) holder.itemView.findViewById(R.id.common_ui_gallery_page_original);
        button.setVisibility(View.GONE);
        GalleryImageLoaderManager.getInstance(holder.itemView.getContext()).getGalleryImageLoader()
                .checkCache(holder.itemView.getContext(), data.originalUri, new GalleryImageLoader.CheckCallback() {
                    @Override
                    public void onChecked(boolean isExist) {
                        holder.bindData(data);
                        String text = holder.itemView.getContext().getString(R.string.common_ui_gallery_view_original);
                        if (data.originSize > 0) {
                            text += "(" + Formatter.formatFileSize(holder.itemView.getContext(), data.originSize) + ")";
                        }
                        button.setText(text);
                        button.setVisibility(View.VISIBLE);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                button.setVisibility(View.GONE);
                                holder.displayImage(data.originalUri);
                            }
                        });
                    }

                    @Override
                    public void onCacheHit(File file) {
                        holder.displayImage(data.originalUri);
                    }
                });
    }
}
