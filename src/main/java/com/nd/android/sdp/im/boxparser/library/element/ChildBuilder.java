package com.nd.android.sdp.im.boxparser.library.element;

/**
 * An element that builds its child views once it is attached to its parent (where it finds the
 * box's config).
 */
public interface ChildBuilder {

    void buildChildren();
}
