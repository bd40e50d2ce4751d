/*
 * Wraps a PagerAdapter and forwards each overridden adapter call to the wrapped instance, the
 * deprecated View-based overloads included, so the wrapper can stand in for it while it does the
 * work. The wrapper adds one behavior of its own, a change relay. The constructor hooks an
 * observer onto the wrapped adapter, and each change or invalidation that adapter reports is
 * passed to PagerAdapter's own notifyDataSetChanged on the wrapper.
 */
package com.nd.sdp.im.compat.ui;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ProxyPagerAdapter extends PagerAdapter {
    /**
     * The wrapped adapter, fixed at construction and the target of every forwarded call.
     */
    private final PagerAdapter proxyAdapter;

    ProxyPagerAdapter(@NonNull PagerAdapter adapter) {
        proxyAdapter = adapter;
        // Without this observer, changes in the wrapped adapter would not reach anything notified
        // through the wrapper's inherited notification path.
        adapter.registerDataSetObserver(new MyDataSetObserver(this));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Gives package code the wrapped adapter itself, bypassing the forwarding layer.
     */
    PagerAdapter getDelegate() {
        return proxyAdapter;
    }

    @Override
    public int getCount() {
        return proxyAdapter.getCount();
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        proxyAdapter.startUpdate(container);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return proxyAdapter.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        proxyAdapter.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        proxyAdapter.setPrimaryItem(container, position, object);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        proxyAdapter.finishUpdate(container);
    }

    @Deprecated
    @Override
    public void startUpdate(@NonNull View container) {
        proxyAdapter.startUpdate(container);
    }

    @Deprecated
    @NonNull
    @Override
    public Object instantiateItem(@NonNull View container, int position) {
        return proxyAdapter.instantiateItem(container, position);
    }

    @Deprecated
    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        proxyAdapter.destroyItem(container, position, object);
    }

    @Deprecated
    @Override
    public void setPrimaryItem(@NonNull View container, int position, @NonNull Object object) {
        proxyAdapter.setPrimaryItem(container, position, object);
    }

    @Deprecated
    @Override
    public void finishUpdate(@NonNull View container) {
        proxyAdapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return proxyAdapter.isViewFromObject(view, object);
    }

    @Override
    public Parcelable saveState() {
        return proxyAdapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        proxyAdapter.restoreState(state, loader);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return proxyAdapter.getItemPosition(object);
    }

    /**
     * Forwards to the wrapped adapter, whose observers include the one added in the constructor,
     * so the change still comes back to the wrapper through onChanged.
     */
    @Override
    public void notifyDataSetChanged() {
        proxyAdapter.notifyDataSetChanged();
    }

    /**
     * Observers registered here go on the wrapped adapter's list, not the wrapper's inherited one,
     * so they hear the wrapped adapter's changes directly.
     */
    @Override
    public void registerDataSetObserver(@NonNull DataSetObserver observer) {
        proxyAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(@NonNull DataSetObserver observer) {
        proxyAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return proxyAdapter.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
        return proxyAdapter.getPageWidth(position);
    }

    /**
     * Reaches PagerAdapter's implementation directly; calling the overridden notifyDataSetChanged
     * instead would forward to the wrapped adapter, fire this observer again and recurse without
     * end.
     */
    private void superNotifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Static, so it holds the wrapper only through mParent rather than an implicit outer
     * reference.
     */
    private static class MyDataSetObserver extends DataSetObserver {
        final ProxyPagerAdapter mParent;

        private MyDataSetObserver(ProxyPagerAdapter parent) {
            mParent = parent;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onChanged() {
            if (mParent != null) {
                mParent.superNotifyDataSetChanged();
            }
        }

        /**
         * Invalidation gets no separate handling: the wrapper just re-notifies, the same as for a
         * change.
         */
        @Override
        public void onInvalidated() {
            onChanged();
        }
    }
}
