package com.nd.sdp.im.editwidget.tilePlatter.tileView.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileView;

/**
 * The view of a platter's add tile: a "+" the size of an image tile.
 */
public class DefaultAddTileView extends ImageView implements ITileView {
    public DefaultAddTileView(@NonNull Context context) {
        super(context);
        int side = (int) (80 * context.getResources().getDisplayMetrics().density);
        setMinimumWidth(side);
        setMinimumHeight(side);
        setScaleType(ScaleType.CENTER);
        setImageResource(android.R.drawable.ic_input_add);
    }

    @Override
    public void destory() {
    }
}
