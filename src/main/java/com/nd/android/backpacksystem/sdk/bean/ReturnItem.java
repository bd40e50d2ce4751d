package com.nd.android.backpacksystem.sdk.bean;

/**
 * The answer to opening a gift bag: the items it put into the backpack.
 */
public class ReturnItem extends BaseDataList<Item> {
}
