/*
 * Abstract base for header/footer adapter intermediaries whose rows come from a list of E.
 * Subclasses implement addItems and setItems, each receiving a List<E>, alongside the
 * IRecyclerViewIntermediary<T> members.
 */
package com.nd.ele.android.exp.common.adapter;

import android.support.v7.widget.RecyclerView;

import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public abstract class LoadMoreIntermediary<T extends RecyclerView.ViewHolder, E> implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<T> {
    public LoadMoreIntermediary() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public abstract void addItems(List<E> newItems);
    public abstract void setItems(List<E> newItems);
}
