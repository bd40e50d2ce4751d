package com.nd.android.im.remind.ui.view.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A recycler adapter over a list of items of one type; subclasses make and bind the views.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    protected final List<T> mDataList = new ArrayList<>();

    public BaseAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the items; the caller redraws the list.
     */
    public void setDataList(List<T> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
