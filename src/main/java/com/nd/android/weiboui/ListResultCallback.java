/*
 * Callback that receives a loaded list, whether more pages exist, and any error.
 */
package com.nd.android.weiboui;

import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 结果回调
 */
public interface ListResultCallback<T> {
    void onLoaded(List<T> list, boolean CanLoadMore, DaoException ex);
}
