/*
 * Image getter that picks a LatexDrawable for sources LatexSupport accepts as LaTeX URLs and a
 * UrlDrawable for all others. It passes the loader to the callback and returns it at once as the
 * drawable placed in the text. Without a callback, the drawable is returned but never loaded.
 */
package com.velsavan.android.rt.getter;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.rt.loader.IRichTextLoader;
import com.velsavan.android.rt.module.LatexSupport;

public class UrlImageGetter implements Html.ImageGetter {

    Callback mCallback;

    public UrlImageGetter(Callback callback) {
        this.mCallback = callback;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Drawable getDrawable(String source) {


        IRichTextLoader imageLoader = null;

        if (LatexSupport.checkLatexUrl(source)) {
            imageLoader = new LatexDrawable(source);
        } else {
            imageLoader = new UrlDrawable(source);
        }

        if (mCallback != null) {
            mCallback.loadImage(imageLoader);
        }

        // The cast holds because both choices extend UrlDrawable, which is a BitmapDrawable.
        return (Drawable) imageLoader;
    }

    /**
     * The implementation decides when to call onImageLoader, and with which Refreshable and
     * Resizeable.
     */
    public interface Callback {
        void loadImage(IRichTextLoader urlDrawable);
    }
}
