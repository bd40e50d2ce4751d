package com.velsavan.android.rt.module;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.scilab.forge.jlatexmath.android.core.AjLatexMath;

public class LatexSupport {

    public static final boolean HAS_SUPPORT = hasSupport();
    private static boolean sHasInit = false;

    public LatexSupport() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private static boolean hasSupport() {
        try {
            // Class.forName throws rather than returning null when the class is absent, so the
            // catch is what yields false.
            java.lang.Class clazz = Class.forName("com.velsavan.android.latex.glide.LatexModule");
            return clazz != null;
        } catch (ClassNotFoundException ignored) {
        }
        return false;
    }

    public static void init(Context context) {
        if (HAS_SUPPORT) {
            // sHasInit keeps repeated init calls from starting the engine again.
            if (!sHasInit) {
                AjLatexMath.init(context);
                sHasInit = true;
            }
        }
    }

    /**
     * A null url returns false; without support this returns false before the url is read.
     */
    public static boolean checkLatexUrl(String url) {
        return HAS_SUPPORT && url != null && url.startsWith("latex://");
    }

}
