package com.nd.android.im.remindview.activity.remindActivity;

/**
 * The screen that shows a list of labels to pick one from (LabelHolder finds it as the item's
 * activity): the index picked now, and the pick of a row.
 */
public interface ILabelSelectListener {
    int getCurSelect();

    void onLabelSelect(int index);
}
