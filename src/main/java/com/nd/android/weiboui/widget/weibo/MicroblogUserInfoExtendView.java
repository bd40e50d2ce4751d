/*
 * Places three single-line labels (name, subtitle and an extra title) side by side in a
 * RelativeLayout. All three use the minor text color and font level 1. The subtitle and the extra
 * title are each placed after the previous label by its view id and aligned on that label's
 * baseline, so their text sits on one line. The extra title starts gone until a caller shows it.
 * All three constructors run the same setup: initLayout, then initViews.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.imapp.fix.ImAppFix;

import utils.LanguageUtils;

/**
 * <pre>
 *     用户信息，包括名称、副标题、第三标题，依次横向排列
 *     （内容字体小号，颜色为次要文字颜色）
 * </pre>
 */
public class MicroblogUserInfoExtendView extends RelativeLayout {
    public TextView nameView;
    public TextView subtitleView;
    public TextView extraView;

    public MicroblogUserInfoExtendView(Context context) {
        super(context);
        initLayout();
        initViews(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public MicroblogUserInfoExtendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
        initViews(context);
    }

    public MicroblogUserInfoExtendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
        initViews(context);
    }

    private void initLayout() {
        setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    private void initViews(Context context) {
        //名称
        nameView = new TextView(context);
        // The fixed ids 11 and 22 exist so the later RelativeLayout rules can refer to the name
        // and the subtitle; the extra title needs no id because nothing refers to it.
        nameView.setId(11);
        setTextColorAndSize(nameView);
        addView(nameView);


        //副标题
        subtitleView = new TextView(context);
        setTextColorAndSize(subtitleView);
        subtitleView.setId(22);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Baseline alignment keeps the subtitle's text on the same line as the name.
        layoutParams.addRule(RelativeLayout.ALIGN_BASELINE, nameView.getId());
        int subtitleMarginStart = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_normal);
        // The normal margin separates the subtitle from the name.
        layoutParams.leftMargin = subtitleMarginStart;

        // In an Arabic locale, a start margin and an END_OF rule are added too.
        if (LanguageUtils.isArabic()) {
           layoutParams.setMarginStart(subtitleMarginStart);
           layoutParams.addRule(RelativeLayout.END_OF, nameView.getId());
        }
        // RIGHT_OF is added in every locale, including Arabic.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, nameView.getId());
        subtitleView.setLayoutParams(layoutParams);
        // Only the subtitle and the extra title are single-line and ellipsized; the name has
        // neither setting.
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setSingleLine();
        addView(subtitleView);

        //第三标题
        extraView = new TextView(context);
        setTextColorAndSize(extraView);
        RelativeLayout.LayoutParams extraLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        extraLayoutParams.addRule(RelativeLayout.ALIGN_BASELINE, subtitleView.getId());
        int marginStart = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_normal);
        extraLayoutParams.leftMargin = marginStart;
        // The extra title is chained after the subtitle in the same way that the subtitle follows
        // the name.
        extraLayoutParams.addRule(RelativeLayout.RIGHT_OF, subtitleView.getId());

        if(LanguageUtils.isArabic()) {
            extraLayoutParams.setMarginStart(marginStart);
            extraLayoutParams.addRule(RelativeLayout.END_OF, subtitleView.getId());
        }

        extraView.setLayoutParams(extraLayoutParams);

        extraView.setEllipsize(TextUtils.TruncateAt.END);
        extraView.setSingleLine();
        // Hidden until a caller makes it visible.
        extraView.setVisibility(GONE);
        addView(extraView);
    }

    private void setTextColorAndSize(@NonNull TextView tv) {
        tv.setTextColor(tv.getContext().getResources().getColor(R.color.weibo_list_item_minor_text_color));
        final int fontStyle = FontPref.getFontStyle();
        // The size is a pixel value from font level 1 of the current font style, so it follows the
        // user's font setting.
        int size = FontPref.getSizeByLevel(getContext(), fontStyle, 1);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
