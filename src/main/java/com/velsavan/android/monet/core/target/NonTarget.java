package com.velsavan.android.monet.core.target;

/**
 * Target of a request whose bitmap goes back to the caller instead of onto a view.
 */
public class NonTarget {
}
