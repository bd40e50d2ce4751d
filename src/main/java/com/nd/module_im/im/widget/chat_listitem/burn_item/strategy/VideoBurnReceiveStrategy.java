/*
 * Supplies the display choices for an unread burn-after-reading video message. It masks the cover,
 * sizes the cover's container, hides both size labels, picks its own play and failure drawables,
 * and right-aligns the burn icon and countdown text. No fields are kept, so each method works only
 * from its arguments.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.widget.MaskShapImageView;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class VideoBurnReceiveStrategy implements IVideoBurnStrategy {

    public VideoBurnReceiveStrategy(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setUnReadBackground(ImageView imageView, RelativeLayout relativeLayout) {
        //显示遮罩层
        if (imageView instanceof MaskShapImageView) {
            // The mask resource and the mask and shape flags apply only to a MaskShapImageView.
            // Other views just get the drawable below.
            MaskShapImageView maskShapImageView = (MaskShapImageView) imageView;
            maskShapImageView.setMaskImageResource(ThemeUtils.getAttrResourceId(imageView.getContext(), R.attr.im_chat_item_receive_pic_selector));
            maskShapImageView.setShowMask(true);
            maskShapImageView.setShowShap(true);
        }
        Drawable drawable = imageView.getResources().getDrawable(R.drawable.im_chat_dialog_pic_mask);
        imageView.setImageDrawable(drawable);
        // Unlike the picture variant, the size goes to the surrounding RelativeLayout rather than
        // the ImageView. It is set through plain ViewGroup.LayoutParams, so no cast is needed, but
        // those params must already exist or this throws NullPointerException.
        ViewGroup.LayoutParams parhram = relativeLayout.getLayoutParams();
        // Intrinsic pixel size of the mask drawable. A value of -1, meaning no intrinsic size,
        // would read as MATCH_PARENT.
        parhram.width = drawable.getIntrinsicWidth();
        parhram.height = drawable.getIntrinsicHeight();
        relativeLayout.setLayoutParams(parhram);
    }

    @Override
    public void setSizeViewVisibility(TextView sizeView, TextView realSizeView) {
        // GONE removes both labels from layout instead of leaving blank space.
        sizeView.setVisibility(View.GONE);
        realSizeView.setVisibility(View.GONE);
    }

    @Override
    public int getUnReadFailIcon() {
        return R.drawable.chat_dialog_video_button_other_failure;
    }

    @Override
    public int getUnReadPlayIcon() {
        return R.drawable.chat_dialog_video_button_other_play;
    }

    @Override
    public LayoutParams getIconParams(Context context, int resId) {
        LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT,resId);
        layoutParams.setMargins(0,0,context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_picture_margin),0);
        return layoutParams;
    }

    @Override
    public LayoutParams getTimeTextViewParams(Context context, int resId) {
        LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT,resId);
        layoutParams.setMargins(0,0,context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_picture_margin),0);
        return layoutParams;
    }
}
