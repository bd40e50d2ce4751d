package com.nd.paysdk.r;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class Res$raw {
    public Res$raw() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
