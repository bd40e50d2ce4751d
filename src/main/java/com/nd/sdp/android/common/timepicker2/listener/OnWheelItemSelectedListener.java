package com.nd.sdp.android.common.timepicker2.listener;

import android.widget.TextView;

/**
 * A wheel's selection: settled on an item (isTouch while the finger is still down), the centred item
 * changed while scrolling, and each shown row asking for its look (selected: it is the centred one).
 */
public interface OnWheelItemSelectedListener {

    void onItemSelected(int position, Object o, boolean isTouch);

    void onItemScrollSelected(int position, Object o, boolean changeSize);

    void onItemTextSelected(TextView textView, boolean selected);
}
