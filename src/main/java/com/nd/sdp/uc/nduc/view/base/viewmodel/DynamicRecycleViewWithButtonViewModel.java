/*
 * Adds a bottom complete button to the list screen. The button's state lives in mVpComplete:
 * subclasses toggle it through setCompleteButtonEnable and override onComplete to act when it is
 * pressed.
 */
package com.nd.sdp.uc.nduc.view.base.viewmodel;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.adapter.recycleview.DataBindingAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;

/**
 * 可滚动的界面(通过RecyclerView呈现的),界面底部存在完成按钮
 */
public abstract class DynamicRecycleViewWithButtonViewModel<T extends IDataBindingAdapterItem>
        extends DynamicRecycleViewViewModel<T> {
    /**
     * Created with the instance, so getVpComplete never returns null.
     */
    private CommonViewParams mVpComplete = new CommonViewParams();

    public DynamicRecycleViewWithButtonViewModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public DataBindingAdapter getAdapter() {
        return super.getAdapter();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return super.getLayoutManager();
    }

    /**
     * 默认无分隔条子类可以重写
     */
    @Override
    public DividerItemDecoration getDividerItemDecoration() {
        return null;
    }

    /**
     * Does nothing by default; the button has no effect unless a subclass overrides this.
     */
    public void onComplete() {
    }

    protected void setCompleteButtonEnable(boolean enable) {
        // Only the enabled flag inside the shared params object is changed; the object itself
        // stays the same.
        mVpComplete.getEnabled().set(enable);
    }

    public CommonViewParams getVpComplete() {
        return mVpComplete;
    }
}
