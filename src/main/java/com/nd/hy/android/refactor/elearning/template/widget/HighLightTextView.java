package com.nd.hy.android.refactor.elearning.template.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view for card titles whose text may mark words to stand out (&lt;em&gt;...&lt;/em&gt;,
 * as search results mark the words searched for); the marked words are shown in a colour.
 */
public class HighLightTextView extends TextView {

    public HighLightTextView(Context context) {
        super(context);
    }

    public HighLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighLightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the text, its marked words in the text colour (bold). */
    public void setHighLightText(String text) {
        setText(Html.fromHtml(text.replace("<em>", "<b>").replace("</em>", "</b>")));
    }

    /** Shows the text, its marked words in the colour resource. */
    public void setHighLightText(String text, int colorRes) {
        String color = String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(getContext(), colorRes));
        setText(Html.fromHtml(text.replace("<em>", "<font color=\"" + color + "\">").replace("</em>", "</font>")));
    }
}
