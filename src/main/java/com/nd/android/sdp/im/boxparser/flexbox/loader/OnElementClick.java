package com.nd.android.sdp.im.boxparser.flexbox.loader;

import android.view.View;

/**
 * Host callback for clicks on elements, given the element's value string.
 */
public interface OnElementClick {
    /**
     * on click
     * @param view
     * @param value
     */
    void onElementClick(View view, String value) ;

}
