/*
 * Builds RelativeLayout parameters for a voice message's burn icon and countdown view, and both
 * methods return identical wrap-content params. No alignment rule is added, so inside a
 * RelativeLayout each view sits at the parent's top-left corner. It is pushed right by
 * im_chat_burn_icon_left_margin and down by chat_picture_msg_border.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AudioBurnSendStrategy implements IAudioBurnStrategy {

    public AudioBurnSendStrategy (){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public LayoutParams getBurnIconParams(Context context, int resId) {
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.chat_picture_msg_border);
        int leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_left_margin);
        LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // In left, top, right, bottom order only left and top are set, so the right and bottom
        // margins stay zero.
        layoutParams.setMargins(leftMargin,margin,0,0);
        return  layoutParams;
    }

    @Override
    public LayoutParams getCountDownViewParams(Context context, int resId) {
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.chat_picture_msg_border);
        int leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_left_margin);
        LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(leftMargin,margin,0,0);
        return layoutParams;
    }
}
