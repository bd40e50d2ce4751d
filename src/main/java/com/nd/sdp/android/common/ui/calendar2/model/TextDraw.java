/*
 * Pairs a date's label text with its color, as returned by ITextModel.getText.
 */
package com.nd.sdp.android.common.ui.calendar2.model;

import com.nd.sdp.imapp.fix.ImAppFix;

public class TextDraw {
    public String text;
    public int color;

    public TextDraw(String text, int color) {
        this.text = text;
        this.color = color;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
