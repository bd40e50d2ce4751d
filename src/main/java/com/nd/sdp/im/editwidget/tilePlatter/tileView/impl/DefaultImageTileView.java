package com.nd.sdp.im.editwidget.tilePlatter.tileView.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovable;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.IThumbViewTransmitProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileView;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileViewUploadProgress;

/**
 * The view of a tile with a thumb: the thumb, the upload progress and, while editable, a remove
 * button. Bound to its tile when the tile takes it ({@link #bindTile}); subclasses fill the thumb
 * in {@link #initData()} and hang their listeners in {@link #initEvent()}.
 */
public class DefaultImageTileView extends FrameLayout implements ITileView, ITileViewUploadProgress,
        IThumbViewTransmitProgress {
    protected final ImageView mThumb;
    protected final ImageView mRemove;
    protected final ProgressBar mProgress;
    protected BaseTile mTile;

    public DefaultImageTileView(@NonNull Context context) {
        super(context);
        int side = (int) (80 * context.getResources().getDisplayMetrics().density);
        mThumb = new ImageView(context);
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mThumb, new LayoutParams(side, side));
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgress.setMax(100);
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(side, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mRemove = new ImageView(context);
        mRemove.setImageResource(android.R.drawable.ic_delete);
        mRemove.setVisibility(GONE);
        addView(mRemove, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void bindTile(BaseTile pTile) {
        mTile = pTile;
        initData();
        initEvent();
    }

    public void initData() {
    }

    protected void initEvent() {
        mRemove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTile instanceof ITileRemovable) {
                    ((ITileRemovable) mTile).onRemoved(v);
                }
            }
        });
    }

    public void setEditable(boolean pEditable) {
        mRemove.setVisibility(pEditable && mTile instanceof ITileRemovable ? VISIBLE : GONE);
    }

    @Override
    public void onUploadStart() {
        mProgress.setProgress(0);
        mProgress.setVisibility(VISIBLE);
    }

    @Override
    public void onUploadProgress(int progress) {
        mProgress.setProgress(progress);
    }

    @Override
    public void onUploadCompleted() {
        mProgress.setVisibility(GONE);
    }

    @Override
    public void onUploadError(Throwable throwable) {
        mProgress.setVisibility(GONE);
    }

    @Override
    public void onThumbDownloadStart() {
    }

    @Override
    public void onThumbDownloadProgress(int progress) {
    }

    @Override
    public void onThumbDownloadError(Throwable throwable) {
    }

    @Override
    public void onThumbDownloadCompleted() {
    }

    @Override
    public void onThumbUploadStart() {
    }

    @Override
    public void onThumbUploadProgress(int progress) {
    }

    @Override
    public void onThumbUploadError(Throwable throwable) {
    }

    @Override
    public void onThumbUploadCompleted() {
    }

    @Override
    public void destory() {
    }
}
