package com.nd.sdp.star.starmodule.layout;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the children of a view group a radio list: a click goes to the listener, one child at a
 * time is selected.
 */
public final class RadioSelectList {

    private RadioSelectList() {
    }

    /**
     * Clicks on the group's children (also ones added later) go to the listener.
     */
    public static void register(final ViewGroup viewGroup, final View.OnClickListener listener) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewGroup.getChildAt(i).setOnClickListener(listener);
        }
        viewGroup.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                child.setOnClickListener(listener);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    /**
     * Selects the child whose tag is the given object; the others are unselected.
     */
    public static void selectByTag(ViewGroup viewGroup, Object tag) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setSelected(tag != null && tag.equals(child.getTag()));
        }
    }

    /**
     * Enables or disables a row and everything in it.
     */
    public static void setEnable(View view, boolean enable) {
        view.setEnabled(enable);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnable(group.getChildAt(i), enable);
            }
        }
    }
}
