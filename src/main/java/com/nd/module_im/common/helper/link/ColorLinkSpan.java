package com.nd.module_im.common.helper.link;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.module_im.common.utils.CommonUtils;

/**
 * A link in a chat message, drawn in a colour of its own; a tap opens it (a cmp page or a web
 * address).
 */
public class ColorLinkSpan extends ClickableSpan {

    private final String mLink;
    private final int mColor;

    public ColorLinkSpan(String link, int color) {
        mLink = link;
        mColor = color;
    }

    public String getLink() {
        return mLink;
    }

    @Override
    public void onClick(View widget) {
        CommonUtils.handleUrlEventCMPAndHttp(widget.getContext(), mLink);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mColor);
        ds.setUnderlineText(false);
    }
}
