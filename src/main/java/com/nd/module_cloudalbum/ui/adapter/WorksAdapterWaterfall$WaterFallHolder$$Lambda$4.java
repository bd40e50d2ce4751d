/*
 * Holds a waterfall holder and a PhotoExt so that running this Runnable later calls the holder's
 * _lambda$null$2$WorksAdapterWaterfall$WaterFallHolder with that same PhotoExt.
 */
package com.nd.module_cloudalbum.ui.adapter;

import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.sdp.imapp.fix.ImAppFix;

final class WaterFallExtRunnable implements Runnable {
    private final WorksAdapterWaterfall.WaterFallHolder holder;
    private final PhotoExt ext;

    WaterFallExtRunnable(WorksAdapterWaterfall.WaterFallHolder holder, PhotoExt ext) {
        this.holder = holder;
        this.ext = ext;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void run() {
       holder._lambda$null$2$WorksAdapterWaterfall$WaterFallHolder(ext);
    }
}
