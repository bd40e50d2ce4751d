/*
 * Supplies DiffUtil with two lists and compares items by equals, using the same test for identity
 * and contents, so an item that is no longer equal is seen as a removal plus an insertion rather
 * than a change.
 */
package com.nd.module_im.im.util;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class DiffCallback<T> extends DiffUtil.Callback {

    private final List<T> mOldList;
    private final List<T> mNewList;

    public DiffCallback(@NonNull List<T> oldList, @NonNull List<T> newList) {
        this.mOldList = oldList;
        this.mNewList = newList;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getOldListSize() {
        return mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        T oldItem = mOldList.get(oldItemPosition);
        T newItem = mNewList.get(newItemPosition);
        // A null old item never matches, even a null new item; the null check also keeps equals
        // from being called on null.
        return oldItem != null && oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        T oldItem = mOldList.get(oldItemPosition);
        T newItem = mNewList.get(newItemPosition);
        return oldItem != null && oldItem.equals(newItem);
    }
}
