package com.velsavan.android.rt.base;

/**
 * A text that knows whether a touch hit one of its links.
 */
public interface LinkHitable {
    boolean isLinkHit();

    void setLinkHit(boolean isLinkHit);
}
