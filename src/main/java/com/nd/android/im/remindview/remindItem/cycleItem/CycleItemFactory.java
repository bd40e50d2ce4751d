package com.nd.android.im.remindview.remindItem.cycleItem;

/**
 * TODO
 */
public class CycleItemFactory {
}
