/*
 * A span carrying only a url. On click it looks up Config from the clicked widget and hands the
 * url to OnSpanClick2 with a null extra. If that callback is not set, it calls OnSpanClick with
 * the url, and does nothing when neither is set. ImageTagHandler uses it to make linked images
 * clickable.
 */
package com.nd.android.sdp.im.boxparser.library.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick2;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * <p>自定义的UrlSpan，使用配置的OnSpanClick以及OnSpanClick2</p>
 */
public class UrlSpan2 extends ClickableSpan {

    private String url;

    public UrlSpan2(String url) {
        this.url = url;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onClick(View widget) {
        Config config = Config.getConfig(widget);
        OnSpanClick2 spanClick2 = config.getOnSpanClick2();
        if (spanClick2 != null) {
            spanClick2.onClick(url, null);
        } else {
            OnSpanClick onSpanClick = config.getOnSpanClick();
            if(onSpanClick != null) {
                onSpanClick.onClick(url);
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the link colour from ClickableSpan but removes its underline.
        ds.setUnderlineText(false);
    }
}
