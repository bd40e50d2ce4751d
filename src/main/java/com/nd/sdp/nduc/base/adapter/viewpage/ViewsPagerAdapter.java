/*
 * Shows a list of data-binding items as pages of a ViewPager, one page per item. The pager asks
 * for each page when needed: the page is inflated from that item's own layout, the item is set as
 * the binding variable, and the view is added to the container. The page view itself is returned
 * as the key, which the pager later matches by identity and removes on destroy.
 */
package com.nd.sdp.nduc.base.adapter.viewpage;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.BR;
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;

import java.util.ArrayList;
import java.util.List;

public class ViewsPagerAdapter extends PagerAdapter {
    /**
     * Held by reference, not copied, so the page count follows whatever the caller's list holds.
     */
    private List<? extends IDataBindingAdapterItem> mData;
    private List<View> mViews;

    public ViewsPagerAdapter(@NonNull List<? extends IDataBindingAdapterItem> data) {
        mData = data;
        mViews = new ArrayList<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view returned by instantiateItem
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        IDataBindingAdapterItem itemData = mData.get(position);
        // attachToRoot is false so the container's layout params apply, while the view is still
        // added only once, by addView below.
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(container.getContext()),
                itemData.getItemLayoutId(),
                container,
                false);

        binding.setVariable(BR.binding, itemData);
        View view = binding.getRoot();
        container.addView(view);
        return view;
    }
}
