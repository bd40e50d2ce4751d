package com.nd.sdp.android.common.ui.gallery.page.image;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoader;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoaderManager;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;

/** A picture page: the thumbnail first, then the picture, a spinner while it loads. */
public class GalleryImagePageHolder<T extends GalleryImage> extends RecyclePagerAdapter.ViewHolder {

    protected final GalleryImageView mImageView;
    protected final View mProgress;
    private final GalleryImageLoader mLoader;

    public GalleryImagePageHolder(@NonNull View itemView, ViewGroup parent) {
        super(itemView);
        mImageView = (GalleryImageView) itemView.findViewById(R.id.common_ui_gallery_page_image);
        mProgress = itemView.findViewById(R.id.common_ui_gallery_page_progress);
        mLoader = GalleryImageLoaderManager.getInstance(itemView.getContext()).getGalleryImageLoader();
    }

    public void bindData(T data) {
        if (data.thumbUri != null && !data.thumbUri.equals(data.uri)) {
            mLoader.checkCache(itemView.getContext(), data.thumbUri, new GalleryImageLoader.CheckCallback() {
                @Override
                public void onChecked(boolean isExist) {
                }

                @Override
                public void onCacheHit(java.io.File file) {
                    mImageView.setImageURI(Uri.fromFile(file));
                }
            });
        }
        displayImage(data.uri);
    }

    /** Loads the picture into the page. */
    public void displayImage(Uri uri) {
        if (mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);
        }
        mLoader.displayImage(uri, mImageView, new GalleryImageLoader.DisplayCallback() {
            @Override
            public void onSuccess() {
                if (mProgress != null) {
                    mProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(Exception e) {
                if (mProgress != null) {
                    mProgress.setVisibility(View.GONE);
                }
                onImageLoadFailed(e);
            }
        });
    }

    protected void onImageLoadFailed(Exception e) {
        e.printStackTrace();
    }

    public void recycle() {
        mLoader.cancel(mImageView);
        mImageView.setImageDrawable(null);
        mImageView.getController().resetState();
    }

    @Override
    protected View getGestureView() {
        return mImageView;
    }
}
