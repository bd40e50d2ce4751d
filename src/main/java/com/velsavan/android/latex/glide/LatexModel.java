package com.velsavan.android.latex.glide;

import android.text.TextPaint;

/**
 * A formula of the text to draw as an image: its latex:// address and the text's paint (its size
 * and colour).
 */
public class LatexModel {

    private final String mUrl;
    private final TextPaint mPaint;

    public LatexModel(String url, TextPaint paint) {
        mUrl = url;
        mPaint = paint;
    }

    public String getUrl() {
        return mUrl;
    }

    public TextPaint getPaint() {
        return mPaint;
    }

    @Override
    public String toString() {
        return mUrl;
    }
}
