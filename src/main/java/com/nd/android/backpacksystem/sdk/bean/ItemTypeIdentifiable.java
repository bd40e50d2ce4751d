package com.nd.android.backpacksystem.sdk.bean;

/**
 * Something that names an item type (an item, a log entry), so that the type's details can be
 * fetched for it.
 */
public interface ItemTypeIdentifiable {

    int getItemTypeId();
}
