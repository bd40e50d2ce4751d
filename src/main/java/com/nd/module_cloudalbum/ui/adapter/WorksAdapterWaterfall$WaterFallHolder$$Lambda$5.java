/*
 * Holds a waterfall holder together with a Context, a PhotoExt and a String. Running this Runnable
 * calls the holder's _lambda$null$0$WorksAdapterWaterfall$WaterFallHolder with exactly those three
 * captured values.
 */
package com.nd.module_cloudalbum.ui.adapter;

import android.content.Context;

import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.sdp.imapp.fix.ImAppFix;

final class WaterFallContextRunnable implements Runnable {

    private final WorksAdapterWaterfall.WaterFallHolder holder;
    private final Context context;
    private final PhotoExt ext;
    private final String text;

    WaterFallContextRunnable(WorksAdapterWaterfall.WaterFallHolder holder, Context context, PhotoExt ext, String text) {
        this.holder = holder;
        this.context = context;
        this.ext = ext;
        this.text = text;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The captured values are passed in the same order the constructor received them.
     */
    public void run() {
        holder._lambda$null$0$WorksAdapterWaterfall$WaterFallHolder(context, ext,text);
    }
}
