package com.nd.sdp.nduc.base.frame;

import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.nduc.base.adapter.recycleview.LoadModeRecycleViewAdapter;
import com.nd.sdp.nduc.base.adapter.recycleview.RecycleViewAdapter;
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.nduc.base.command.ReplyCommand;
import com.nd.sdp.nduc.base.ld.ILdEventSender;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.List;

/**
 * 列表视图的模型（布局 nduc_base_recycler_view）：适配器、布局管理器、分隔线、可见性和加载更多。
 * 类型 1 的列表底部带加载状态。
 */
public class RecyclerViewModel implements IDataBindingAdapterItem {

    private transient ILdEventSender mSender;
    private transient RecycleViewAdapter mAdapter;
    private transient RecyclerView.LayoutManager mLayoutManager;
    private final ObservableInt mVisibility = new ObservableInt(View.VISIBLE);
    private transient Params mP;
    private boolean mCanScroll = true;

    private RecyclerViewModel(ILdEventSender sender, List<? extends IDataBindingAdapterItem> data, Params params) {
        mSender = sender;
        mP = params;
        mAdapter = params.mType == 1 ? new LoadModeRecycleViewAdapter(data) : new RecycleViewAdapter(data);
        mLayoutManager = new LinearLayoutManager(AppContextUtils.getContext(), params.mOrientation, false) {
            @Override
            public boolean canScrollVertically() {
                return mCanScroll && super.canScrollVertically();
            }

            @Override
            public boolean canScrollHorizontally() {
                return mCanScroll && super.canScrollHorizontally();
            }
        };
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void notifyDataSetChanged(List<? extends IDataBindingAdapterItem> data) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged(data);
        }
    }

    /**
     * 底部加载状态（仅类型 1 的列表）：1 可加载，2 加载中，3 没有更多。
     */
    public void setBottomLoadingState(int state) {
        if (mAdapter instanceof LoadModeRecycleViewAdapter) {
            ((LoadModeRecycleViewAdapter) mAdapter).setBottomLoadingState(state);
        }
    }

    public RecycleViewAdapter getAdapter() {
        return mAdapter;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        return mP == null ? null : mP.mItemDecoration;
    }

    public ReplyCommand<Integer> getOnLoadMoreCommand() {
        return mP == null ? null : mP.mLoadMoreCommand;
    }

    /**
     * 手指抬起时收起键盘，事件仍交给列表。
     */
    public View.OnTouchListener getOnTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && mSender != null) {
                    mSender.hideKeyboard();
                }
                return false;
            }
        };
    }

    public ObservableInt getVisibility() {
        return mVisibility;
    }

    public void setVisibility(int visibility) {
        mVisibility.set(visibility);
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    /**
     * 释放对页面事件与数据的引用。
     */
    public void onCleared() {
        mSender = null;
        mAdapter = null;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_base_recycler_view;
    }

    @Override
    public int getItemTag() {
        return 0;
    }

    public static class Builder {
        private final Params mP = new Params();

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder setOrientation(int orientation) {
            mP.mOrientation = orientation;
            return this;
        }

        public Builder withItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
            mP.mItemDecoration = itemDecoration;
            return this;
        }

        /** 1 为带加载更多的列表 */
        public Builder withType(int type) {
            mP.mType = type;
            return this;
        }

        public Builder setLoadMoreCommand(ReplyCommand<Integer> loadMoreCommand) {
            mP.mLoadMoreCommand = loadMoreCommand;
            return this;
        }

        public RecyclerViewModel build(@NonNull ILdEventSender sender,
                                       @NonNull List<? extends IDataBindingAdapterItem> data) {
            return new RecyclerViewModel(sender, data, mP);
        }
    }

    private static class Params {
        private RecyclerView.ItemDecoration mItemDecoration;
        private int mOrientation = LinearLayoutManager.VERTICAL;
        private int mType;
        private ReplyCommand<Integer> mLoadMoreCommand;
    }
}
