package com.nd.hy.android.elearning.mystudy.view.base.adapter;

/**
 * Told when the "more" row at the bottom of a list is clicked.
 */
public interface onBottomClickListener {
    void onBottomMoreClick();
}
