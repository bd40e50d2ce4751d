/*
 * Base for items shown through a view stub. It keeps an observable visibility, so bound views
 * react whenever it is set, and it leaves the layout id to subclasses.
 */
package com.nd.sdp.nduc.base.adapter.viewstub;

import android.databinding.ObservableInt;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;

public abstract class ItemViewStubImp implements IViewStubDataBindingAdapterItem {
    private ObservableInt mVisibility;

    /**
     * @param defVisibility 初始可见性
     */
    public ItemViewStubImp(int defVisibility) {
        mVisibility = new ObservableInt(defVisibility);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 初始为不可见
     */
    public ItemViewStubImp() {
        // Defaults to GONE, so the stub stays hidden until visibility is set.
        this(View.GONE);
    }

    @Override
    public ObservableInt getVisibility() {
        return mVisibility;
    }
}
