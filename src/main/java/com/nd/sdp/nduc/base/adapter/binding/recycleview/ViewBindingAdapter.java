package com.nd.sdp.nduc.base.adapter.binding.recycleview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nd.sdp.nduc.base.command.ReplyCommand;

/**
 * RecyclerView 的数据绑定：装上适配器与布局，滑到底时执行加载更多命令。
 */
public class ViewBindingAdapter {

    /**
     * 每次滑到最后一项时执行命令，参数为已有的条目数。
     */
    public static void onLoadMoreCommand(RecyclerView recyclerView, final ReplyCommand<Integer> onLoadMoreCommand) {
        if (onLoadMoreCommand == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int requestedCount = -1;

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                if (dy > 0 && lm instanceof LinearLayoutManager && rv.getAdapter() != null) {
                    int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                    int count = rv.getAdapter().getItemCount();
                    if (last >= count - 1) {
                        if (count != requestedCount) {
                            requestedCount = count;
                            onLoadMoreCommand.execute(count);
                        }
                    } else {
                        requestedCount = -1;
                    }
                }
            }
        });
    }

    /**
     * 设置适配器、布局管理器与分隔线；已装上的不再重复设置。
     */
    public static void addRecycleViewAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter,
                                             RecyclerView.LayoutManager layoutManager,
                                             RecyclerView.ItemDecoration itemDecoration) {
        if (layoutManager != null && recyclerView.getLayoutManager() != layoutManager) {
            recyclerView.setLayoutManager(layoutManager);
        }
        if (itemDecoration != null && recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        if (adapter != null && recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }
}
