package com.nd.android.im.remindview.remindItem.durationItem;

/** Told when a repeat duration is picked. */
public interface OnDurationSelectListener {

    void onDurationSelected(IDurationItem pItem);
}
