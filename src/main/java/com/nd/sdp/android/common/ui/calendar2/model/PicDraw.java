/*
 * Holds the 24dp and 40dp bitmaps for a date, as returned by IPicModel.getPic.
 */
package com.nd.sdp.android.common.ui.calendar2.model;

import android.graphics.Bitmap;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PicDraw {

    public Bitmap bitmap24Dp;

    public Bitmap bitmap40Dp;

    public PicDraw() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
