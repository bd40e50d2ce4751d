package com.nd.paysdk.r;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class Res$attr {
    public Res$attr() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
