package com.nd.social.wheelview.wheel.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a wheel: how many, each one's view, and the look the wheel may ask of them; the
 * wheels showing them are told when they change.
 */
public abstract class AbstractWheelAdapter {

    /** Told when the items changed. */
    public interface DataSetObserver {
        void onChanged();
    }

    private final List<DataSetObserver> mObservers = new ArrayList<>();

    public abstract int getItemsCount();

    public abstract View getItem(int index, View convertView, ViewGroup parent);

    public abstract void setTextColor(int color);

    public abstract void setTextSize(int size);

    public abstract void setSelectedTextColor(int color);

    public abstract void setItemHeight(int itemHeight);

    public abstract void setItemResource(int itemResource);

    public abstract void setCurrentIndex(int index);

    public void registerDataSetObserver(DataSetObserver observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservers.remove(observer);
    }

    /** The items changed: the wheels show them again. */
    public void notifyDataChangedEvent() {
        for (DataSetObserver observer : new ArrayList<>(mObservers)) {
            observer.onChanged();
        }
    }
}
