/*
 * Base for single-select leaves that keep their checked state in an ObservableInt the layout can
 * bind to. A click moves the state to 1 and reports it outward, while external callers may set any
 * state and optionally sync it.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import android.databinding.ObservableInt;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTreeLeaf;

public abstract class ItemTreeLeafSelSingleLeaf<T> extends ItemTreeLeaf<T> {
    /**
     * Starts at 2; only the value 1 is treated specially by onClick.
     */
    private ObservableInt mCheckedState = new ObservableInt(2);

    ItemTreeLeafSelSingleLeaf() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void onClick() {
        // Clicking an item already at 1 does nothing, so clicking cannot uncheck it. For example,
        // state 2 becomes 1, then notifyCheckedChange(this, true) and syncSelectedState(1) run,
        // and a second click is ignored.
        if (mCheckedState.get() != 1) {
            mCheckedState.set(1);
            //设置选中标志
            notifyCheckedChange(this, true);
            //向外回调，已选择状态改变
            syncSelectedState(1);
        }
    }

    @Override
    public void setCheckedStateByExternal(int newState, boolean sync, boolean notifyParent) {
        int currentState = mCheckedState.get();
        // Equal states skip everything. External changes never call notifyCheckedChange, and sync
        // alone decides whether syncSelectedState runs.
        if (currentState != newState) {
            mCheckedState.set(newState);
            if (sync) {
                //向外回调，已选择状态改变
                syncSelectedState(newState);
            }
        }
    }

    @Override
    public int getState() {
        return mCheckedState.get();
    }

    public ObservableInt getCheckedState() {
        return mCheckedState;
    }
}
