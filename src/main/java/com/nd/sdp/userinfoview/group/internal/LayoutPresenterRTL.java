/*
 * Mirrors the horizontal position for right-to-left layouts, counting x from the right edge of
 * ableWidth.
 */
package com.nd.sdp.userinfoview.group.internal;

import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 右向左布局特殊实现
 */
class LayoutPresenterRTL extends LayoutPresenter {

    LayoutPresenterRTL() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 布局一个view，x从右边算起
     */
    @Override
    void layoutView(View view, int x, int y, int ableWidth) {
        // For example, with ableWidth 300, x 10 and width 50, the view spans from left 240 to
        // right 290.
        view.layout(ableWidth - x - view.getMeasuredWidth(), y, ableWidth - x,
                y + view.getMeasuredHeight());
    }


}
