package com.nd.paysdk.r;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class Res$drawable {
    public Res$drawable() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static int nd_pay_progress_large;
}
