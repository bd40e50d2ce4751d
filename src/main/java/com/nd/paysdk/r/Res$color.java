package com.nd.paysdk.r;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class Res$color {
    public Res$color() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
