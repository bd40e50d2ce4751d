package com.nd.sdp.im.editwidget.tilePlatter.tileView.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseIMImageTile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileView;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileViewUploadProgress;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * An image tile's view: the image, its upload progress and, in edit mode, a remove button.
 */
public class BaseIMImageTileView extends FrameLayout implements ITileView, ITileViewUploadProgress {
    protected final ImageView mIvImage;
    protected final ImageView mIvRemove;
    protected final ProgressBar mPbUpload;

    public BaseIMImageTileView(@NonNull Context context) {
        super(context);
        int side = (int) (80 * context.getResources().getDisplayMetrics().density);
        mIvImage = new ImageView(context);
        mIvImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mIvImage, new LayoutParams(side, side));
        mPbUpload = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mPbUpload.setMax(100);
        mPbUpload.setVisibility(GONE);
        addView(mPbUpload, new LayoutParams(side, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mIvRemove = new ImageView(context);
        mIvRemove.setImageResource(android.R.drawable.ic_delete);
        addView(mIvRemove, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void bindTile(final BaseIMImageTile pTile) {
        ImageLoader.getInstance().displayImage(pTile.getDisplayUri(), mIvImage);
        mIvRemove.setVisibility(pTile.isEditable() ? VISIBLE : GONE);
        mIvRemove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pTile.onRemoved(v);
            }
        });
    }

    @Override
    public void onUploadStart() {
        mPbUpload.setProgress(0);
        mPbUpload.setVisibility(VISIBLE);
    }

    @Override
    public void onUploadProgress(int progress) {
        mPbUpload.setProgress(progress);
    }

    @Override
    public void onUploadCompleted() {
        mPbUpload.setVisibility(GONE);
    }

    @Override
    public void onUploadError(Throwable throwable) {
        mPbUpload.setVisibility(GONE);
    }

    @Override
    public void destory() {
        ImageLoader.getInstance().cancelDisplayTask(mIvImage);
    }
}
