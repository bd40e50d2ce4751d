/*
 * Supplies the display choices for a burn-after-reading text message. The overlay TextView is made
 * visible, and the burn icon and countdown view get identical RelativeLayout parameters. Both are
 * aligned to the top and right edges of the view resId, then moved down by chat_picture_msg_border
 * and left by im_chat_burn_icon_left_margin, so they sit in its top-right corner.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TextBurnReceiveStrategy implements ITextBurnStrategy {

    public TextBurnReceiveStrategy (){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setOverrideViewStyle(Context context, TextView textView) {
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public LayoutParams getBurnIconParams(Context context, int resId) {
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.chat_picture_msg_border);
        int bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_left_margin);
        LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP,resId);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT,resId);
        // In setMargins(left, top, right, bottom) the value named bottomMargin is the right inset.
        layoutParams.setMargins(0,margin,bottomMargin,0);
        return  layoutParams;
    }

    @Override
    public LayoutParams getCountDownViewParams(Context context, int resId) {
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.chat_picture_msg_border);
        int bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_left_margin);
        LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The order of the addRule calls does not matter, because each rule is stored under its
        // own verb.
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT,resId);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP,resId);
        layoutParams.setMargins(0,margin,bottomMargin,0);
        return  layoutParams;
    }
}
