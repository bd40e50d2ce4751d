package com.velsavan.android.rt.loader;

import android.content.Context;

import com.velsavan.android.rt.getter.Refreshable;
import com.velsavan.android.rt.getter.Resizeable;

/**
 * A drawable of the text that loads its image, then has the text redrawn (sized to its width).
 */
public interface IRichTextLoader {
    void onImageLoader(Context context, Refreshable refreshable, Resizeable resizeable);
}
