/*
 * Top-bar close button. getView builds a padded white close icon and registers this object as its
 * click listener, and a click finishes the Activity that hosts the view. The open, close, reset
 * and rotate hooks do nothing, so the button stays visible and unrotated whatever the caller asks.
 */
package com.nd.sdp.android.common.ndcamera.menu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ndcamera.adapter.AbsView;
import com.nd.sdp.android.common.ndcamera.enumconfig.Menu;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CloseMenu extends AbsView implements View.OnClickListener {
    private ImageView mIvClose;
    public CloseMenu(Context context) {
        super(context);
        if (false) { System.out.println(ImAppFix.class); }
    }

    @Override
    public View getView() {
        // Each call builds a fresh ImageView and replaces the stored one. The padding uses the
        // head-margin dimension on all four sides.
        mIvClose = new ImageView(this.context);
        mIvClose.setImageResource(R.drawable.genera_icon_close_white_normal);
        int paddingSize = this.context.getResources().getDimensionPixelSize(R.dimen.nd_camera_head_margin);
        mIvClose.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        mIvClose.setOnClickListener(this);
        return mIvClose;
    }

    @Override
    public void rotateView(float fromValue, float toValue) {

    }

    @Override
    public void close() {

    }

    @Override
    public void open() {

    }

    @Override
    public void reset() {

    }

    @Override
    public Menu getMenuCode() {
        return Menu.CLOSE;
    }

    /**
     * The clicked view's context must be an Activity, or the cast throws ClassCastException.
     * Finishing that Activity ends the hosting screen.
     */
    @Override
    public void onClick(View v) {
        ((Activity)v.getContext()).finish();
    }
}
