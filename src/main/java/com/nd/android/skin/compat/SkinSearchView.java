package com.nd.android.skin.compat;

import android.content.Context;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;

/**
 * A search view of the skinned pages.
 */
public class SkinSearchView extends SearchView {
    public SkinSearchView(Context context) {
        super(context);
    }

    public SkinSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
