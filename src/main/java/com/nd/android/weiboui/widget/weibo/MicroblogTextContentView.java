/*
 * Builds a vertical stack for a post's text: the main text, a hidden secret block, and a hidden
 * bottom text. Below these is a hidden container that repeats the same three views, under a
 * divider, for the translation. Each init helper builds one part and uses its isTranslate flag to
 * store it in either the original field or its Translate counterpart. All public fields are
 * therefore filled during construction. Callers then set text and toggle visibility through those
 * fields, and they show the translation by making mLlTranslateView visible.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.weiboui.widget.ProTextView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.imapp.fix.ImAppFix;

import utils.LanguageUtils;

/**
 * 内容、秘密条、底部文本，以及它们的翻译
 */
@Keep
public class MicroblogTextContentView extends LinearLayout {
    /**
     * Each original view has a Translate counterpart that is built the same way and placed inside
     * mLlTranslateView.
     */
    public ProTextView mTvContent;
    public ProTextView mTvContentTranslate;
    public ProTextView mBottomProTextViewTranslate;
    public ProTextView mTvSecretContent;
    public ProTextView mTvSecretContentTranslate;
    public ProTextView mBottomProTextView;
    public TextView mTvSecretType;
    public TextView mTvSecretTypeTranslate;
    public View mViewSecretDiaplay;
    public View mViewSecretDiaplayTranslate;
    /**
     * Parent of every translation view and gone at first; the views inside it also have their own
     * visibility, so showing it does not show the hidden secret or bottom views.
     */
    public LinearLayout mLlTranslateView;
    /**
     * Divider that is inflated at the top of the translation container.
     */
    public View tranLine;
    /**
     * The init helpers read this to set locale text direction. Only the context-only constructor
     * sets it, and it does so before init; otherwise it stays false.
     */
    protected boolean mIsArabic = false;

    public MicroblogTextContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MicroblogTextContentView(Context context) {
        super(context);
        // Must be set before init runs, because the helpers read it while building the views.
        mIsArabic = LanguageUtils.isArabic();
        init();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The order of these calls fixes the vertical order: content, secret block, bottom text,
        // then the translation container.
        initContent(false, this);
        initSecretDisplay(false, this);
        initContentBottom(false, this);

        addTranslateView();
    }

    private void addTranslateView() {
        LayoutParams ltParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLlTranslateView = new LinearLayout(getContext());
        mLlTranslateView.setOrientation(LinearLayout.VERTICAL);
        mLlTranslateView.setVisibility(GONE);
        addView(mLlTranslateView, ltParams);

        // The divider is added first so it sits above the translated content.
        addTranlateLine(mLlTranslateView);
        initContent(true, mLlTranslateView);
        initSecretDisplay(true, mLlTranslateView);
        initContentBottom(true, mLlTranslateView);
    }

    private void addTranlateLine(ViewGroup rootView) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent; its layout params, including the bottom margin, are given when
        // it is added.
        tranLine = inflater.inflate(R.layout.weibo_view_translate_line, null);
        LayoutParams tparams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tparams.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.weibo_margin_xxlarge));
        rootView.addView(tranLine, tparams);
    }


    private void initContent(boolean isTranslate, ViewGroup rootView) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Every content, secret and bottom view gets the same xxlarge bottom margin, which spaces
        // the stacked parts evenly.
        lp.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.weibo_margin_xxlarge));
        ProTextView view = new ProTextView(getContext());
        if (isTranslate) {
            mTvContentTranslate = view;
        } else {
            mTvContent = view;
        }

        if (mIsArabic) {
            view.setTextDirection(TEXT_DIRECTION_LOCALE);
        }
        view.setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance());
        view.setLayoutParams(lp);
        setStyle(view);
        rootView.addView(view);
    }

    /**
     * Builds a padded block with a lock-icon tip line over the secret text. It is protected, so a
     * subclass may replace how the block is built.
     */
    protected void initSecretDisplay(boolean isTranslate, ViewGroup rootView) {
        LinearLayout secretView = new LinearLayout(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.weibo_margin_xxlarge));
        secretView.setBackgroundResource(R.drawable.weibo_bg_secret_content);
        secretView.setOrientation(LinearLayout.VERTICAL);
        // The whole block stays hidden until a caller shows it for a secret post.
        secretView.setVisibility(GONE);
        int padding = getResources().getDimensionPixelOffset(R.dimen.weibo_view_secret_diaplay_padding);
        secretView.setPadding(padding, padding, padding, padding);
        secretView.setLayoutParams(lp);

        TextView tvSecretType = new TextView(getContext());
        if (isTranslate) {
            mTvSecretTypeTranslate = tvSecretType;
        } else {
            mTvSecretType = tvSecretType;
        }
        LayoutParams mTextParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        Drawable drawBefore = getResources().getDrawable(R.drawable.jurisdictionl_icon_text_show_locking);
        // setCompoundDrawables draws nothing unless the drawable's bounds are set, so they are set
        // here to its minimum size.
        drawBefore.setBounds(0, 0, drawBefore.getMinimumWidth(), drawBefore.getMinimumHeight());
        tvSecretType.setCompoundDrawables(drawBefore, null, null, null);// 图片
        tvSecretType.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(
                R.dimen.weibo_view_secret_diaplay_text_drawable_left_padding));
        tvSecretType.setTextColor(getResources().getColor(R.color.weibo_secret_content));
        // Unlike the main text, the tip and the secret text take fixed sizes from dimensions, so
        // they do not follow the font level.
        tvSecretType.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.weibo_secret_content));
        tvSecretType.setText(getResources().getString(R.string.weibo_secret_tips));
        secretView.addView(tvSecretType, mTextParams);

        ProTextView tvSecretContent = new ProTextView(getContext());
        if (isTranslate) {
            mTvSecretContentTranslate = tvSecretContent;
        } else {
            mTvSecretContent = tvSecretContent;
        }
        LayoutParams tParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tParams.topMargin = getResources().getDimensionPixelOffset(
                R.dimen.weibo_view_secret_diaplay_secret_content_margin_top);
        if (mIsArabic) {
            tvSecretContent.setTextDirection(TEXT_DIRECTION_LOCALE);
        }
        tvSecretContent.setGravity(Gravity.TOP);
        tvSecretContent.setTextColor(getResources().getColor(
                R.color.weibo_list_item_content_color));
        tvSecretContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelOffset(R.dimen.fontsize13));
        tvSecretContent.setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance());
        secretView.addView(tvSecretContent, tParams);
        // The field points to the outer block, and that block is the view whose visibility gets
        // toggled.
        if (isTranslate) {
            mViewSecretDiaplayTranslate = secretView;
        } else {
            mViewSecretDiaplay = secretView;
        }
        rootView.addView(secretView);
    }

    private void initContentBottom(boolean isTranslate, ViewGroup rootView) {
        LayoutParams tParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ProTextView bottomProTextView = new ProTextView(getContext());
        if (isTranslate) {
            mBottomProTextViewTranslate = bottomProTextView;
        } else {
            mBottomProTextView = bottomProTextView;
        }

        setStyle(bottomProTextView);
        tParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.weibo_margin_xxlarge);
        // Adds the dimension as extra spacing and keeps multiplier 1, so each line is normal
        // height plus that extra.
        bottomProTextView.setLineSpacing(getResources().getDimensionPixelOffset(
                R.dimen.weibo_view_secret_bottom_protextview_lineSpacingExtra), 1);
        bottomProTextView.setVisibility(View.GONE);

        if (mIsArabic) {
            bottomProTextView.setTextDirection(TEXT_DIRECTION_LOCALE);
        }
        bottomProTextView.setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance());
        rootView.addView(bottomProTextView, tParams);
    }

    /**
     * Shared by the main and bottom text: the content color and font level 3 of the current style,
     * in pixels. It is protected so a subclass can restyle both.
     */
    protected void setStyle(TextView tv) {
        tv.setTextColor(tv.getResources().getColor(R.color.weibo_list_item_content_color));
        int size = FontPref.getSizeByLevel(tv.getContext(), FontPref.getFontStyle(), 3);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
