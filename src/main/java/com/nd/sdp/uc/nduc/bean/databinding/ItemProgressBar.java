/*
 * Progress row with a fixed layout and a maximum and current progress, both set once at
 * construction. There are no setters, so showing new progress means building a new item.
 */
package com.nd.sdp.uc.nduc.bean.databinding;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ItemProgressBar extends Item {

    private int mMaxProgress;
    private int mProgress;

    public ItemProgressBar(int maxProgress, int progress) {
        mMaxProgress = maxProgress;
        mProgress = progress;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_progress_bar;
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public int getProgress() {
        return mProgress;
    }
}
