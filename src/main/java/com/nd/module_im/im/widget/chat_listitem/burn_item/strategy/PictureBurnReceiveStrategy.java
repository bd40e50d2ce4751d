/*
 * Styles the picture of a burn-after-reading picture message and stacks a play icon with a
 * click-to-view hint over its RelativeLayout. It also supplies identical RelativeLayout parameters
 * for the burn icon and countdown text. Every method reads resources through the Context given to
 * the constructor, and the tip views are created with it. changImageView swaps in a fixed mask
 * drawable and sizes the view to it.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.widget.MaskShapImageView;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PictureBurnReceiveStrategy implements IPictureBurnStrategy {

    /**
     * Context used for theme lookups, dimensions and colours and for creating the tip views. It is
     * held for the object's lifetime.
     */
    private Context mContext;

    public PictureBurnReceiveStrategy (Context context){
        mContext = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void changImageView(ImageView imageView) {
        //显示遮罩层
        if (imageView instanceof MaskShapImageView) {
            // Only a MaskShapImageView gets the mask resource and the mask and shape flags. Any
            // other ImageView goes straight to the drawable swap below.
            MaskShapImageView maskShapImageView = (MaskShapImageView) imageView;
            maskShapImageView.setMaskImageResource(ThemeUtils.getAttrResourceId(mContext, R.attr.im_chat_item_receive_pic_selector));
            maskShapImageView.setShowMask(true);
            maskShapImageView.setShowShap(true);
        }
        Drawable drawable = imageView.getResources().getDrawable(R.drawable.im_chat_dialog_pic_mask);
        imageView.setImageDrawable(drawable);
        // The cast requires the view's params to be RelativeLayout.LayoutParams. Params of another
        // type throw ClassCastException, and a view with no params yet throws
        // NullPointerException.
        LayoutParams parhram = (LayoutParams) imageView.getLayoutParams();
        // The view takes the drawable's intrinsic pixel size. A drawable without one reports -1,
        // which as a width or height equals MATCH_PARENT.
        parhram.width = drawable.getIntrinsicWidth();
        parhram.height = drawable.getIntrinsicHeight();
        // Re-setting the params makes the edited size take effect in a new layout pass.
        imageView.setLayoutParams(parhram);
    }

    @Override
    public void addTipImageView(RelativeLayout relativeLayout) {

        // One margin value both offsets the centred container from the top and spaces the hint
        // text below the icon.
        int margin = mContext.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_video_override_view_margin);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.topMargin = margin;
        linearLayout.setLayoutParams(layoutParams);
        // Each call adds a new container, and nothing here removes one added earlier.
        relativeLayout.addView(linearLayout);

        //显示播放的图标
        ImageView iconImageView = new ImageView(mContext);
        // The icon is added before the text, so the vertical layout shows the hint below the icon.
        linearLayout.addView(iconImageView);
        iconImageView.setImageResource(R.drawable.chat_dialog_picture_button_other_play);

        //添加显示“点击查看”的提示信息
        TextView textView = new TextView(mContext);
        textView.setText(R.string.im_chat_burn_message_click_to_view);
        textView.setTextColor(mContext.getResources().getColor(R.color.im_chat_video_tip_color_burn));
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        textViewParams.topMargin = margin;
        textView.setLayoutParams(textViewParams);
        linearLayout.addView(textView);
    }

    @Override
    public LayoutParams getIconParams(int resId) {
        LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT,resId);
        // Right-aligned with resId and inset from its right edge by
        // im_chat_burn_icon_picture_margin. There is no top margin, unlike the text and voice
        // variants.
        layoutParams.setMargins(0,0,mContext.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_picture_margin),0);
        return layoutParams;
    }

    @Override
    public LayoutParams getTimeTextViewParams(int resId) {
        LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT,resId);
        // Same params as getIconParams, so the icon and the time text share one position.
        layoutParams.setMargins(0,0,mContext.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_picture_margin),0);
        return layoutParams;
    }
}
