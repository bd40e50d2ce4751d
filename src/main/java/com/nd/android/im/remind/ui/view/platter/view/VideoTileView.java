/*
 * Grid tile for a video attachment that relies on the default video tile for its content. It only
 * overrides sizing, making each tile a square one third of the screen width minus the side
 * padding.
 */
package com.nd.android.im.remind.ui.view.platter.view;

import android.content.Context;
import android.widget.AbsListView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.editwidget.tilePlatter.defaultTile.DefaultIMVideoTileView;

public class VideoTileView extends DefaultIMVideoTileView {

    public VideoTileView(Context context) {
        super(context);
    }

    @Override
    public void initData() {
        // Only delegates, so the data binding is whatever the default video tile does.
        super.initData();
    }

    @Override
    protected void initViewSize() {
        int w = this.getResources().getDisplayMetrics().widthPixels;
        // For example, 720 / 3 - 20 = 220, giving a 220-by-220 tile; existing params are resized
        // and null params are replaced.
        int h = w / 3 - getResources().getDimensionPixelSize(R.dimen.editwidget_windows_left_right_padding);
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) this.getLayoutParams();
        if (null == layoutParams) {
            layoutParams = new AbsListView.LayoutParams(h, h);
        } else {
            layoutParams.width = h;
            layoutParams.height = h;
        }
        this.setLayoutParams(layoutParams);
    }

}
