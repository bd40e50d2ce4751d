package com.nd.smartcan.appfactory.businessInterface.page;

/**
 * Which edge of the screen the main page's tab bar is on.
 */
public enum ItemDirection {
    TOP, BOTTOM, LEFT, RIGHT
}
