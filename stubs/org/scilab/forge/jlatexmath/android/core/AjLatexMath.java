package org.scilab.forge.jlatexmath.android.core;

import android.content.Context;

/**
 * Stands in for the Android port of JLaTeXMath's start (it loads its fonts and glyph tables from
 * the app's assets): the stand-in renderer has nothing to load.
 */
public final class AjLatexMath {

    private static Context sContext;

    private AjLatexMath() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
