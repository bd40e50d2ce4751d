/*
 * Forwards DiffUtil's list updates to a RecyclerView adapter as the matching notify calls.
 * Insertions also look at the scroll state: the first visible position is read before notifying,
 * and if the list was at the top and rows went in at index 0, it scrolls back to the top so the
 * new rows are shown.
 */
package com.nd.module_im.im.util;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 将数据变化通知给Adapter；
 * 当列表原本停在顶部且数据插入到开始位置时，滚动回开始位置。
 */
@Keep
public class DiffListUpdateCallback implements ListUpdateCallback {

    private RecyclerView.Adapter mAdapter;
    private RecyclerView mRecyclerView;

    @Keep
    public DiffListUpdateCallback(@NonNull RecyclerView recyclerView,@NonNull RecyclerView.Adapter adapter) {
        mRecyclerView = recyclerView;
        mAdapter = adapter;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInserted(int position, int count) {
        // Read before notifying, so it reflects where the user was before the insertion.
        int preFirstVisible = getFirstVisibleItemPosition();
        mAdapter.notifyItemRangeInserted(position, count);

        //对于数据插入时，会导致滚动位置不对的情况进行额外处理，使得会话列表滚动到开始位置
        if (preFirstVisible == 0 && position == 0) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onRemoved(int position, int count) {
        mAdapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        mAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        mAdapter.notifyItemRangeChanged(position, count, payload);
    }

    private int getFirstVisibleItemPosition(){
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if(layoutManager instanceof LinearLayoutManager){
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            return linearLayoutManager.findFirstVisibleItemPosition();
        }

        // -1 for a non-linear layout manager never equals 0, so no scroll correction happens
        // there.
        return -1;
    }
}
