/*
 * Lets a view ask and set whether every item is checked.
 */
package com.nd.module_im.group.adapter;

public interface SelectAllCallback {
    boolean isAllCheck();
    void checkAll(boolean isAllCheck);
}
