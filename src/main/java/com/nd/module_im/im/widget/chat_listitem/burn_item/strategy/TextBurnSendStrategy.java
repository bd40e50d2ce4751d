/*
 * Supplies the display choices for a burn-after-reading text message. The overlay TextView is
 * removed from layout, and the burn icon and countdown view get identical RelativeLayout
 * parameters. Both align to the top and left edges of the view resId and are inset by
 * im_chat_burn_icon_left_margin from the left and chat_picture_msg_border from the top, placing
 * them in its top-left corner.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TextBurnSendStrategy implements ITextBurnStrategy {

    public TextBurnSendStrategy (){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setOverrideViewStyle(Context context, TextView textView) {
        // GONE rather than INVISIBLE, so the overlay also gives up its space in the layout.
        textView.setVisibility(View.GONE);
    }

    @Override
    public LayoutParams getBurnIconParams(Context context, int resId) {
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.chat_picture_msg_border);
        int leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_left_margin);
        LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Margins are set before the rules. Either order yields the same params, since rules and
        // margins are separate fields.
        layoutParams.setMargins(leftMargin,margin,0,0);
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT,resId);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP,resId);
        return  layoutParams;
    }

    @Override
    public LayoutParams getCountDownViewParams(Context context, int resId) {
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.chat_picture_msg_border);
        int leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_left_margin);
        LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(leftMargin,margin,0,0);
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT,resId);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP,resId);
        return layoutParams;
    }
}
