package org.scilab.forge.jlatexmath.android.core;

/**
 * Stands in for the Android port of JLaTeXMath's formula (the LaTeX renderer): a formula is its
 * LaTeX source; a blank source is an empty formula. It keeps the source and does not lay the
 * formula out (the rich text draws the source as it is).
 */
public class TeXFormula {

    private final String mTex;

    private TeXFormula(String tex) {
        mTex = tex == null ? "" : tex.trim();
    }

    /** The formula of the source, as far as it goes. */
    public static TeXFormula getPartialTeXFormula(String tex) {
        return new TeXFormula(tex);
    }

    public boolean isEmpty() {
        return mTex.isEmpty();
    }

    @Override
    public String toString() {
        return mTex;
    }
}
