package com.nd.sdp.im.editwidget.tilePlatter.tileView.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.ImageView;

/**
 * The view of a video tile: its thumb under a play mark ({@link #mMask}).
 */
public class DefaultVideoTileView extends DefaultImageTileView {
    protected final ImageView mMask;

    public DefaultVideoTileView(@NonNull Context context) {
        super(context);
        mMask = new ImageView(context);
        mMask.setImageResource(android.R.drawable.ic_media_play);
        addView(mMask, 1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
