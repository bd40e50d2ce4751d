/*
 * Darkens a burn-after-reading picture in place and supplies identical RelativeLayout parameters
 * for its burn icon and countdown text. The params carry only a left margin from
 * im_chat_burn_icon_picture_margin and no alignment rule, so each view sits at the parent's
 * top-left. The Context passed to the constructor supplies that dimension.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PictureBurnSendStrategy implements IPictureBurnStrategy {

    private Context mContext;

    public PictureBurnSendStrategy (Context context){
        mContext = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void changImageView(ImageView imageView) {
        // MULTIPLY scales each colour channel by 123/255, about 48%. A white pixel (255,255,255)
        // becomes (123,123,123), black stays black, and the filter colour's full alpha leaves
        // pixel alpha unchanged.
        imageView.setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void addTipImageView(RelativeLayout relativeLayout) {

    }

    @Override
    public LayoutParams getIconParams(int resId) {
        LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(mContext.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_picture_margin),0,0,0);
        return  layoutParams;
    }

    @Override
    public LayoutParams getTimeTextViewParams(int resId) {
        LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(mContext.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_picture_margin),0,0,0);
        return layoutParams;
    }
}
