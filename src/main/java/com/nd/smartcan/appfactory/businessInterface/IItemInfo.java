package com.nd.smartcan.appfactory.businessInterface;

import com.nd.smartcan.appfactory.businessInterface.page.ItemDirection;

/**
 * Where a tab item is on the screen, in pixels.
 */
public interface IItemInfo {
    ItemDirection getDirection();

    int getWidth();

    int getHeight();

    int getX();

    int getY();
}
