/*
 * Contract for an expandable tree entry. It exposes its children, fold and unfold actions, an
 * observable folding flag, an id, and a listener that learns which rows to drop or insert when the
 * entry folds or unfolds.
 */
package com.nd.sdp.nduc.selector.binding.interfaces;

import android.databinding.ObservableBoolean;

import com.nd.sdp.nduc.selector.binding.ItemTree;

import java.util.List;

import rx.functions.Func1;

public interface INode {
    List<ItemTree> getChildren();

    void unfold();

    void fold();

    ObservableBoolean isFolding();

    void setOnFoldingChangeListener(OnFoldingChangeListener listener);

    long getId();

    /**
     * A fold reports the item to start from and how many rows follow it to remove; an unfold
     * passes the list of rows to insert.
     */
    interface OnFoldingChangeListener {
        void onFoldItems(ItemTree startItem, int toRemoveCount);

        void onUnfoldItems(ItemTree startItem, List<ItemTree> toAddItems);
    }

    interface OnConvertDataListener {
        <T> List<ItemTree> convertDataList(List<T> items, int itemTag, Func1<T, Long> getChildIdFunc, Func1<T, ItemTree> convert);
        <T> ItemTree convertData(T item, int itemTag, Func1<T, Long> getChildIdFunc, Func1<T, ItemTree> convert);

    }

}
