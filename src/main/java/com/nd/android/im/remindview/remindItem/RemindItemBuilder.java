package com.nd.android.im.remindview.remindItem;

/**
 * TODO
 */
public class RemindItemBuilder {
}
