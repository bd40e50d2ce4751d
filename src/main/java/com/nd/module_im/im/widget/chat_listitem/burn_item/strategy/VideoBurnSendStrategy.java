/*
 * Supplies the display choices for a burn-after-reading video message. The cover is left
 * untouched, both size labels are shown and the chat_video_button play and failure drawables are
 * returned. The burn icon and countdown text get identical RelativeLayout parameters with only a
 * left margin of im_chat_burn_icon_picture_margin. With no alignment rule, each view sits at its
 * parent's top-left.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class VideoBurnSendStrategy implements IVideoBurnStrategy {

    public VideoBurnSendStrategy(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setUnReadBackground(ImageView imageView, RelativeLayout relativeLayout) {

    }

    @Override
    public void setSizeViewVisibility(TextView sizeView, TextView realSizeView) {
        // Both labels become VISIBLE, the opposite of what VideoBurnReceiveStrategy does.
        sizeView.setVisibility(View.VISIBLE);
        realSizeView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getUnReadFailIcon() {
        return R.drawable.chat_video_button_failure;
    }

    @Override
    public int getUnReadPlayIcon() {
        return R.drawable.chat_video_button_play;
    }

    @Override
    public LayoutParams getIconParams(Context context, int resId) {
        LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_picture_margin),0,0,0);
        return  layoutParams;
    }

    @Override
    public LayoutParams getTimeTextViewParams(Context context, int resId) {
        LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_picture_margin),0,0,0);
        return layoutParams;
    }
}
