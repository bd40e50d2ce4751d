package com.nd.android.im.remindview.remindItem;

import com.nd.android.im.remindview.remindItem.cycleItem.ICycleItem;

/** Told when the remind editor's repeat cycle changes. */
public interface OnCycleSelectListener {

    void onCycleSelect(ICycleItem pItem);
}
