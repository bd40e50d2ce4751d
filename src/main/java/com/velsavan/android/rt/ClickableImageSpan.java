/*
 * Click span laid over an inline image that routes taps by the exact class of its drawable: a
 * UrlDrawable reports the URL through onImageClick, and a LatexDrawable reports the formula
 * through onLatexClick. Context and listener are held weakly, so once the listener is collected,
 * clicks do nothing.
 */
package com.velsavan.android.rt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.rt.getter.LatexDrawable;
import com.velsavan.android.rt.getter.UrlDrawable;

import java.lang.ref.WeakReference;

/**
 * ClickableSpan for image.
 *
 */
class ClickableImageSpan extends ClickableSpan {

    private final WeakReference<Context> mContext;
    private final String mUrl;
    private final Drawable mDrawable;
    private final WeakReference<OnClickListener> mOnClickListener;

    ClickableImageSpan(Context context, String url, Drawable drawable, OnClickListener onClickListener) {
        mContext = new WeakReference<>(context);
        mUrl = url;
        mDrawable = drawable;
        mOnClickListener = new WeakReference<>(onClickListener);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onClick(View widget) {
        OnClickListener onClickListener = mOnClickListener.get();
        if (onClickListener != null) {
            // Exact class equality, so subclasses of either drawable and any other drawable are
            // ignored.
            if (UrlDrawable.class.equals(mDrawable.getClass())) {
                onClickListener.onImageClick(mUrl);
            } else if (LatexDrawable.class.equals(mDrawable.getClass())) {
                onClickListener.onLatexClick(mUrl != null ? mUrl.replaceFirst("latex://", "") : null);
            }
        }
    }

    interface OnClickListener{

        void onLatexClick(String latex);
        void onImageClick(String imgUrl);

    }

}
