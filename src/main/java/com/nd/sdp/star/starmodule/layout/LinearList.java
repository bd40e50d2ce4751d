package com.nd.sdp.star.starmodule.layout;

import android.view.View;
import android.view.ViewGroup;

/**
 * Fills a view group with one child per data item (no adapter, no recycling): children are
 * created as needed, surplus ones removed, every child bound to its item.
 */
public final class LinearList {

    private LinearList() {
    }

    /**
     * Makes and binds the rows of the items.
     */
    public interface ViewController<T> {
        View createView(int index, ViewGroup viewGroup);

        void onDataChange(int index, View view, ViewGroup viewGroup, T item);
    }

    public static <T> void init(ViewGroup viewGroup, T[] data, ViewController<T> controller) {
        int count = data == null ? 0 : data.length;
        while (viewGroup.getChildCount() > count) {
            viewGroup.removeViewAt(viewGroup.getChildCount() - 1);
        }
        for (int i = viewGroup.getChildCount(); i < count; i++) {
            viewGroup.addView(controller.createView(i, viewGroup));
        }
        for (int i = 0; i < count; i++) {
            controller.onDataChange(i, viewGroup.getChildAt(i), viewGroup, data[i]);
        }
    }
}
