/*
 * Base view model for a screen that shows a vertical list driven by a LayoutDataHelper. onCreate
 * creates the helper, and initRecycleView then builds the adapter from the helper's data along
 * with a vertical layout manager. The click-listener setter, refresh and the adapter and
 * layout-manager getters depend on those objects, so calls must follow the order onCreate,
 * initRecycleView, then everything else. Subclasses change the helper's layout data and call
 * refresh to hand it to the adapter. The touch listener hides the soft keyboard when a touch is
 * short enough to count as a tap.
 */
package com.nd.sdp.uc.nduc.view.base.viewmodel;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.adapter.recycleview.DataBindingAdapter;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.helper.LayoutDataHelper;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 动态更新列表界面基类，继承此类以获得动态更新的能力
 */
public abstract class DynamicRecycleViewViewModel<T extends IDataBindingAdapterItem> extends BaseViewModel {

    private static final String TAG = DynamicRecycleViewViewModel.class.getSimpleName();

    private DataBindingAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private LayoutDataHelper<T> mLayoutDataHelper;

    public DynamicRecycleViewViewModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initRecycleView reads this helper, so calling it before onCreate throws a
        // NullPointerException.
        mLayoutDataHelper = new LayoutDataHelper<>();
    }

    /**
     * 初始化RecycleView
     */
    protected void initRecycleView() {
        // The adapter starts with the helper's layout data as it is at this moment; later changes
        // reach the adapter only through refresh.
        mAdapter = new DataBindingAdapter(mLayoutDataHelper.getLayoutData());
        // Uses the application context from AppContextUtils rather than an Activity; the list is
        // vertical and not reversed.
        mLayoutManager = new LinearLayoutManager(AppContextUtils.getContext(), LinearLayoutManager.VERTICAL, false);
    }

    /**
     * 初始化RecycleViewItem点击监听
     */
    protected void setOnRecycleViewItemClickListener(DataBindingAdapter.OnRecycleItemClickListener listener) {
        // mAdapter is null until initRecycleView has run, so this must be called after it.
        mAdapter.setOnItemClickListener(listener);
    }

    protected void refresh(){
        // Reads the helper's layout data again on every call, so edits made through
        // getLayoutDataHelper show up only after this runs.
        mAdapter.notifyDataSetChanged(mLayoutDataHelper.getLayoutData());
    }

    protected LayoutDataHelper getLayoutDataHelper(){
        return mLayoutDataHelper;
    }

    public DataBindingAdapter getAdapter() {
        return mAdapter;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    /**
     * 默认空的装饰器实现
     */
    public DividerItemDecoration getDividerItemDecoration() {
        // Returning null means no divider; subclasses override this to supply one.
        return null;
    }

    public View.OnTouchListener getOnTouchListener(){
        return new View.OnTouchListener() {
            // Time of the last ACTION_DOWN in milliseconds; 0 until the first press.
            private long mActionDownTime;

            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    mActionDownTime = System.currentTimeMillis();
                } else if (action == MotionEvent.ACTION_UP) {
                    // A press counts as a tap when it is released within 200 ms. For example, down
                    // at 1000 and up at 1150 gives 150, so the keyboard is hidden; up at 1300
                    // gives 300, so the stored time resets to 0 instead.
                    if (System.currentTimeMillis() - mActionDownTime < 200) {
                        //可能点击行为，点击时收起软键盘
                        hideKeyboard();
                    } else {
                        mActionDownTime = 0;
                    }
                }
                // Returns false so the event is not consumed, and the view's own scrolling and
                // click handling still run.
                return false;
            }
        };
    }
}
