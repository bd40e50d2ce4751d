/*
 * Builds RelativeLayout parameters for a voice message's burn icon and countdown view. Both
 * methods return the same result: wrap-content, right-aligned with the view resId, a top margin
 * from chat_picture_msg_border and a right margin from im_chat_burn_icon_left_margin. Each call
 * returns a new params object, so one caller's edits never reach another's.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AudioBurnReceiveStrategy implements IAudioBurnStrategy {

    public AudioBurnReceiveStrategy (){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public LayoutParams getBurnIconParams(Context context, int resId) {
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.chat_picture_msg_border);
        int bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_left_margin);
        LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT,resId);
        // setMargins takes left, top, right, bottom, so the value named bottomMargin becomes the
        // right inset from the anchor's right edge.
        layoutParams.setMargins(0,margin,bottomMargin,0);
        return  layoutParams;
    }

    @Override
    public LayoutParams getCountDownViewParams(Context context, int resId) {
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.chat_picture_msg_border);
        int bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_left_margin);
        LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT,resId);
        layoutParams.setMargins(0,margin,bottomMargin,0);
        return layoutParams;
    }
}
