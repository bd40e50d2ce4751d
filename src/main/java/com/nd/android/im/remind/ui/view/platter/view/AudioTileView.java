/*
 * Grid tile for an audio attachment, built on the default audio tile. It adds click handling,
 * copies the tile's editable flag, shows the duration in whole units, and sizes itself as a square
 * a third of the screen wide minus padding.
 */
package com.nd.android.im.remind.ui.view.platter.view;

import android.content.Context;
import android.widget.AbsListView;

import com.nd.android.im.remind.ui.view.platter.tile.AudioTile;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.editwidget.tilePlatter.defaultTile.DefaultIMAudioTileView;

public class AudioTileView extends DefaultIMAudioTileView {

    public AudioTileView(Context context) {
        super(context);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Makes the whole tile clickable and routes clicks to this view's own handler.
        setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        setEditable(mTile.isEditable());
        // Integer division by 1000 truncates, so a duration of 2500 is displayed as 2.
        int duration = ((AudioTile) mTile).getAudioContent().getDuration();
        String strDuration = String.format(getResources().getString(R.string.editwidget_audio_duration),(duration/1000));

        mTv_duration.setText(strDuration);
    }

    @Override
    protected void initViewSize() {
        int w = this.getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080-pixel-wide screen with 30 pixels of padding gives 360 - 30 = 330, a
        // 330-by-330 tile.
        int h = w / 3 - getResources().getDimensionPixelSize(R.dimen.editwidget_windows_left_right_padding);
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) this.getLayoutParams();
        // Params are null before the view has been laid out in a list; otherwise the existing ones
        // are reused. The cast requires AbsListView params.
        if (null == layoutParams) {
            layoutParams = new AbsListView.LayoutParams(h, h);
        } else {
            layoutParams.width = h;
            layoutParams.height = h;
        }
        this.setLayoutParams(layoutParams);
    }

}
