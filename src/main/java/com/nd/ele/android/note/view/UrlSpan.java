package com.nd.ele.android.note.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * A web address in a note's text: a tap opens it in the app's web page.
 */
public class UrlSpan extends ClickableSpan {

    private final String mUrl;

    public UrlSpan(String url) {
        mUrl = url;
    }

    @Override
    public void onClick(View widget) {
        AppFactory.instance().getIApfPage().goPage(widget.getContext(), mUrl);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
