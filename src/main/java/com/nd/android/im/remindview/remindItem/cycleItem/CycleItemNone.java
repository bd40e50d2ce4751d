package com.nd.android.im.remindview.remindItem.cycleItem;

import android.text.TextUtils;

/**
 * No repeat: the remind fires once.
 */
public class CycleItemNone implements ICycleItem {

    @Override
    public String getCornString() {
        return "";
    }

    @Override
    public boolean isValidForCronString(String pCronString) {
        return TextUtils.isEmpty(pCronString);
    }

    @Override
    public boolean isCustom() {
        return false;
    }

    @Override
    public boolean allowAppOnly() {
        return false;
    }
}
