package com.nd.sdp.android.common.ui.gallery.pagerloader.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.OnGestureListener;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The gallery's pager adapter: each page made by the binder registered for its data's class, the
 * pages that leave the pager kept and reused for the next page of the same binder.
 */
public class RecyclePagerAdapter extends PagerAdapter {

    private final Loader mLoader;
    private final List<GalleryData> mDatas;
    private final Map<GalleryViewBinder, ArrayDeque<ViewHolder>> mRecycled = new HashMap<>();
    private final List<ViewHolder> mShown = new ArrayList<>();

    public RecyclePagerAdapter(@NonNull Loader loader, List<? extends GalleryData> datas) {
        mLoader = loader;
        mDatas = datas == null ? new ArrayList<GalleryData>() : new ArrayList<GalleryData>(datas);
    }

    /** The pages' data: the list the pager shows, so pages added to it show after a change notice. */
    public List<GalleryData> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        GalleryData data = mDatas.get(position);
        GalleryViewBinder binder = mLoader.getBinder(data);
        if (binder == null) {
            throw new IllegalStateException("No binder registered for " + data.getClass().getName());
        }
        ArrayDeque<ViewHolder> pool = mRecycled.get(binder);
        ViewHolder holder = pool == null || pool.isEmpty() ? binder.onCreateViewHolder(container) : pool.poll();
        holder.mBinder = binder;
        holder.mData = data;
        container.addView(holder.itemView);
        mShown.add(holder);
        binder.onBindViewHolder(holder, data);
        attachGestures(holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ViewHolder holder = (ViewHolder) object;
        container.removeView(holder.itemView);
        mShown.remove(holder);
        holder.mBinder.onRecycleViewHolder(holder);
        ArrayDeque<ViewHolder> pool = mRecycled.get(holder.mBinder);
        if (pool == null) {
            pool = new ArrayDeque<>();
            mRecycled.put(holder.mBinder, pool);
        }
        holder.mData = null;
        pool.add(holder);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((ViewHolder) object).itemView == view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = mDatas.indexOf(((ViewHolder) object).mData);
        return index < 0 ? POSITION_NONE : index;
    }

    /** The gesture view of the page shown at the position, null when that page is not made. */
    public View getGestureView(int position) {
        for (ViewHolder holder : mShown) {
            if (holder.mData != null && mDatas.indexOf(holder.mData) == position) {
                return holder.getGestureView();
            }
        }
        return null;
    }

    private void attachGestures(final ViewHolder holder) {
        final View view = holder.getGestureView();
        if (view == null) {
            return;
        }
        if (view instanceof GestureImageView) {
            ((GestureImageView) view).getController().setOnGesturesListener(new GestureController.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(android.view.MotionEvent e) {
                    return singleTap(holder, view);
                }

                @Override
                public void onLongPress(android.view.MotionEvent e) {
                    longPress(holder, view);
                }
            });
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    singleTap(holder, view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return longPress(holder, view);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private boolean singleTap(ViewHolder holder, View view) {
        if (holder.mData == null) {
            return false;
        }
        int position = mDatas.indexOf(holder.mData);
        if (holder.mGestureListener != null) {
            return holder.mGestureListener.onSingleTapConfirmed(view, holder.mData, position);
        }
        return mLoader.dispatchSingleTap(view, holder.mData, position);
    }

    @SuppressWarnings("unchecked")
    private boolean longPress(ViewHolder holder, View view) {
        if (holder.mData == null) {
            return false;
        }
        int position = mDatas.indexOf(holder.mData);
        if (holder.mGestureListener != null) {
            holder.mGestureListener.onLongPress(view, holder.mData, position);
            return true;
        }
        return mLoader.dispatchLongPress(view, holder.mData, position);
    }

    /** A page of the gallery. */
    public static class ViewHolder {

        public final View itemView;
        private GalleryViewBinder mBinder;
        private GalleryData mData;
        private OnGestureListener mGestureListener;

        public ViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }

        /** A listener of the page's own, taking its gestures instead of the loader's. */
        public void setOnGestureListener(OnGestureListener listener) {
            mGestureListener = listener;
        }

        /** The view whose taps and long presses are the page's gestures. */
        protected View getGestureView() {
            return itemView;
        }
    }

    /** Shows these pages in place of the current ones. */
    public void setDatas(List<? extends GalleryData> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }
}
