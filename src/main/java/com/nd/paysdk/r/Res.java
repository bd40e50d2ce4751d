package com.nd.paysdk.r;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Res {
    private static boolean initialized = false;

    public Res() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void init(Context ctx) {
        if (!initialized) {
            initialized = true;
            Res$ResourceManager
                    .getInstance(ctx)
                    .loadResourceIds(Res$anim.class)
                    .loadResourceIds(Res$color.class)
                    .loadResourceIds(Res$dimen.class)
                    .loadResourceIds(Res$drawable.class)
                    .loadResourceIds(Res$id.class)
                    .loadResourceIds(Res$layout.class)
                    .loadResourceIds(Res$raw.class)
                    .loadResourceIds(Res$string.class)
                    .loadResourceIds(Res$style.class);
            Res$ResourceManager.reset();
        }

    }
}
