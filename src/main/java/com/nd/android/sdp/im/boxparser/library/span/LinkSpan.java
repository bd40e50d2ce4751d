/*
 * A clickable text span that carries a url and an extra string. On click it looks up Config from
 * the clicked widget and passes both values to OnSpanClick2. If that is not set, it passes the url
 * alone to OnSpanClick, and does nothing when neither callback is set.
 */
package com.nd.android.sdp.im.boxparser.library.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick2;
import com.nd.sdp.imapp.fix.ImAppFix;

public class LinkSpan extends ClickableSpan {

    private String url;
    private String extra;

    public LinkSpan(String url, String extra) {
        this.url = url;
        this.extra = extra;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onClick(View widget) {
        Config config = Config.getConfig(widget);
        OnSpanClick2 spanClick2 = config.getOnSpanClick2();
        if (spanClick2 != null) {
            spanClick2.onClick(url, extra);
        }else {
            OnSpanClick onSpanClick = config.getOnSpanClick();
            if(onSpanClick != null) {
                onSpanClick.onClick(url);
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // ClickableSpan's drawing sets the link colour and underline; only the underline is turned
        // off afterwards.
        ds.setUnderlineText(false);
    }
}
