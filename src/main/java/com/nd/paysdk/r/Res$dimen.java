package com.nd.paysdk.r;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class Res$dimen {
    public Res$dimen() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
