/*
 * A RecyclerView subclass that adds only the two-argument constructor used when inflating from
 * layout.
 */
package com.nd.module_im.im.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerViewEx extends RecyclerView {

    public RecyclerViewEx(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
