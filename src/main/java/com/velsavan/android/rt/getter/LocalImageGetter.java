package com.velsavan.android.rt.getter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Images of the text that are the app's own drawables, named by their source.
 */
public class LocalImageGetter implements Html.ImageGetter {

    private final Context mContext;

    public LocalImageGetter(Context context) {
        mContext = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        int id = mContext.getResources().getIdentifier(source, "drawable", mContext.getPackageName());
        if (id == 0) {
            return null;
        }
        Drawable drawable = mContext.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
