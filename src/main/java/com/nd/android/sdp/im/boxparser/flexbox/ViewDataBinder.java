package com.nd.android.sdp.im.boxparser.flexbox;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks a box view's tree: every descendant view of a group, depth first, the group itself not
 * included.
 */
public class ViewDataBinder {

    public List<View> traverseViewGroup(View view) {
        List<View> views = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                views.add(child);
                views.addAll(traverseViewGroup(child));
            }
        }
        return views;
    }
}
