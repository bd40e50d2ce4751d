/*
 * Grid tile for an image attachment that keeps all behaviour of the base image tile except its
 * size. It sets itself as a square one third of the screen width minus the side padding, for
 * example 1080 / 3 - 30 = 330 pixels.
 */
package com.nd.android.im.remind.ui.view.platter.view;

import android.content.Context;
import android.widget.AbsListView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.BaseIMImageTileView;

public class ImageTileView extends BaseIMImageTileView {

    public ImageTileView(Context context) {
        super(context);
    }

    @Override
    protected void initViewSize() {
        int w = this.getResources().getDisplayMetrics().widthPixels;
        int h = w / 3 - getResources().getDimensionPixelSize(R.dimen.editwidget_windows_left_right_padding);

        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) this.getLayoutParams();

        // Null params (before layout) get a new square set; existing ones are resized in place.
        // The cast requires AbsListView params.
        if (null == layoutParams) {
            layoutParams = new AbsListView.LayoutParams(h, h);
        } else {
            layoutParams.width = h;
            layoutParams.height = h;
        }

        this.setLayoutParams(layoutParams);
    }

}
