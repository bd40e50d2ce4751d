package com.nd.paysdk.r;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class Res$anim {
    public Res$anim() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
