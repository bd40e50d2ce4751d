/*
 * Places a view with its left edge at x, so x grows rightward from the container's left edge;
 * ableWidth is not used in this direction.
 */
package com.nd.sdp.userinfoview.group.internal;

import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 左向右布局，正常布局方式
 */
class LayoutPresenterLTR extends LayoutPresenter {

    LayoutPresenterLTR() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 布局一个view
     */
    @Override
    void layoutView(View view, int x, int y, int ableWidth) {
        // Right and bottom come from the measured size, so the view must be measured before this
        // runs.
        view.layout(x, y, x + view.getMeasuredWidth(),
                y + view.getMeasuredHeight());
    }
}
