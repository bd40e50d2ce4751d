/*
 * Describes a RecyclerView for data binding: Builder collects the orientation and an optional item
 * decoration into Params, and build creates a DataBindingAdapter over the given list together with
 * a linear layout manager. Scrolling can be switched off at runtime through setCanScroll. The
 * model is itself an adapter item (layout nduc_recycler_view, tag 0), so it can sit inside another
 * data-bound list.
 */
package com.nd.sdp.uc.nduc.model;

import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.adapter.recycleview.DataBindingAdapter;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.model.base.BaseModel;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.List;

/**
 * <dl>
 * <dt><b>class Model类: 列表视图</b></dt>
 * <dd>列表视图</dd>
 * </dl>
 */

public class RecyclerViewModel extends BaseModel implements IDataBindingAdapterItem{
    private static final String TAG = RecyclerViewModel.class.getSimpleName();
    private DataBindingAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private DividerItemDecoration mDividerItemDecoration;
    private ObservableInt mVisibility;
    private Params mP;
    /**
     * The layout manager reads this on every scroll query, so setCanScroll takes effect without
     * rebuilding the view.
     */
    private boolean mCanScroll;

    private RecyclerViewModel(MldController mldController, List<? extends IDataBindingAdapterItem> data,
                              Params params) {
        super(mldController);
        mCanScroll = true;
        mVisibility = new ObservableInt(View.VISIBLE);
        mP = params;
        initRecycleView(data);
    }

    private void initRecycleView(List<? extends IDataBindingAdapterItem> data) {
        mAdapter = new DataBindingAdapter(data);
        // Uses the orientation from Params, vertical by default, and does not reverse the layout.
        mLayoutManager = new LinearLayoutManager(AppContextUtils.getContext(), mP.mOrientation, false) {
            @Override
            public boolean canScrollVertically() {
                return mCanScroll && super.canScrollVertically();
            }

            @Override
            public boolean canScrollHorizontally() {
                return mCanScroll && super.canScrollHorizontally();
            }
        };
        mDividerItemDecoration = new DividerItemDecoration(getContext(), mP.mOrientation);
    }

    /**
     * The first overload redraws the current list; the second passes a new list to the adapter.
     */
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged(List<? extends IDataBindingAdapterItem> data) {
        mAdapter.notifyDataSetChanged(data);
    }

    public DataBindingAdapter getAdapter() {
        return mAdapter;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    /**
     * Returns the decoration given to withItemDecoration, or null when none was given.
     */
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        return mP.mItemDecoration;
    }

    /**
     * Builds a new listener on each call. It hides the keyboard when a finger lifts and returns
     * false, so the RecyclerView still handles the touch.
     */
    public View.OnTouchListener getOnTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    getMldController().hideKeyboard();
                }
                return false;
            }
        };
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_recycler_view;
    }

    @Override
    public int getItemTag() {
        return 0;
    }

    public void setVisibility(int visibility) {
        mVisibility.set(visibility);
    }

    public ObservableInt getVisibility() {
        return mVisibility;
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    public static class Builder {
        private Params mP;

        private Builder() {
            mP = new Params();
        }

        public Builder setOrientation(int orientation) {
            mP.mOrientation = orientation;
            return this;
        }

        public Builder withItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
            mP.mItemDecoration = itemDecoration;
            return this;
        }

        public static Builder create() {
            return new Builder();
        }

        /**
         * Both arguments are required; calling build twice gives two models that share this
         * Builder's Params.
         */
        public RecyclerViewModel build(@NonNull MldController mldController,
                                       @NonNull List<? extends IDataBindingAdapterItem> data) {
            return new RecyclerViewModel(mldController, data, mP);
        }
    }

    /**
     * The default orientation is the vertical constant, which has the same value that
     * LinearLayoutManager uses for vertical.
     */
    private static class Params {
        private RecyclerView.ItemDecoration mItemDecoration;
        private int mOrientation;

        private Params() {
            mOrientation = DividerItemDecoration.VERTICAL;
        }
    }
}
