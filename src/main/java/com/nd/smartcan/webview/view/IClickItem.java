/*
 * Callback that receives the tapped row's position and its data item.
 */
package com.nd.smartcan.webview.view;

public interface IClickItem<T> {
    void clickItem(int position, T data);
}
