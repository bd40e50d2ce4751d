package com.velsavan.android.rt.getter;

/**
 * The width an image of the text may take at most.
 */
public interface Resizeable {
    int getLimitWidth();
}
