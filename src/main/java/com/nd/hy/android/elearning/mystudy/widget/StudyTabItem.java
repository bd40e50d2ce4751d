package com.nd.hy.android.elearning.mystudy.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/**
 * The view of a my-study tab: its title, coloured when the tab is selected.
 */
public class StudyTabItem {

    private final TextView mTvTitle;

    public StudyTabItem(Context context) {
        mTvTitle = new TextView(context);
        mTvTitle.setGravity(Gravity.CENTER);
        setTextSelect(false);
    }

    public View getTabView() {
        return mTvTitle;
    }

    public void setTabTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTextSelect(boolean selected) {
        mTvTitle.setTextColor(mTvTitle.getResources().getColor(selected ? R.color.color_primary : R.color.color7));
    }
}
