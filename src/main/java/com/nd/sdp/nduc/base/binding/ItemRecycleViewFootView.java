/*
 * List footer item whose observable state drives the foot view layout. Its binding shows the
 * spinner only while loading and hides the whole footer once the end is reached.
 */
package com.nd.sdp.nduc.base.binding;

import android.databinding.ObservableInt;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ItemRecycleViewFootView implements IDataBindingAdapterItem {
    public static final int STATE_NORMAL = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_END = 3;

    private ObservableInt mState = new ObservableInt(STATE_NORMAL);

    public ItemRecycleViewFootView() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 设置状态
     * @param state {@link #STATE_NORMAL} or
     * {@link #STATE_LOADING} or
     * {@link #STATE_END}
     */
    public void setState(int state) {
        // Any int is stored unchecked; values other than the three constants leave the footer
        // visible with no spinner.
        this.mState.set(state);
    }

    public ObservableInt getState() {
        return mState;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_base_item_foot_view;
    }

    @Override
    public int getItemTag() {
        return 0;
    }
}
