package com.nd.sdp.ele.android.reader.core.widget.adapter;

/** The items an adapter shows, read from one source object (a document's pages, ...). */
public abstract class AbsItemData<T> {

    private final T mData;

    public AbsItemData(T data) {
        mData = data;
    }

    public T get() {
        return mData;
    }

    public abstract int getCount();

    public abstract Object getItem(int position);
}
