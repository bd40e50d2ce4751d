package com.velsavan.android.monet.wrapper;

import android.content.Context;

import com.velsavan.android.monet.core.LoadContext;

/**
 * The image loader's entry: {@code Monet.with(context).load(url).into(imageView)}.
 */
public final class Monet {

    private Monet() {
    }

    /**
     * Loads bound to the context.
     */
    public static Loader with(Context context) {
        return new Loader(new LoadContext(context));
    }

    /**
     * The loader of the context, for its caches and settings.
     */
    public static Loader get(Context context) {
        return with(context);
    }
}
