/*
 * Keeps the direct children of a ViewGroup in step with an array instead of using an adapter. The
 * five-argument init runs initSize to trim or inflate children from a layout, attaching a new
 * ViewHolder of the given class to each new child as its tag, then initData to pass each item to
 * that holder, then initClick to share one listener. The three-argument init takes a
 * ViewController that creates views itself and rebinds every item on each call.
 */
package com.nd.pbl.pblcomponent.base.util;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.util.DisplayUtil;

/**
 *  线性列表控制工具类
 *  <p>
 *      initXXX()中的viewGroup只能直接儿子节点是要控制的View,多层父控件是无效的
 */
public class LinearList {

    public LinearList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Removes surplus children from the end and inflates missing ones at the end; with 5 children
     * and count 3, indices 4 and 3 go, with 1 child and count 3, two are inflated at indices 1 and
     * 2.
     */
    public static void initSize(
            @NonNull ViewGroup viewGroup,
            int count,
            @LayoutRes int layout,
            @Nullable Class<? extends ViewHolder> clazz) {
        while (viewGroup.getChildCount() > count) {
            viewGroup.removeViewAt(viewGroup.getChildCount() - 1);
        }

        LayoutInflater inflater = null;
        for (int i = viewGroup.getChildCount(); i < count; i++) {
            if (inflater == null) {
                inflater = DisplayUtil.getLayoutInflater(viewGroup.getContext());
            }

            // Inflating with attachToRoot true appends to viewGroup, which is why the new view is
            // then read back with getChildAt(i).
            inflater.inflate(layout, viewGroup, true);

            View view = viewGroup.getChildAt(i);

            if (clazz != null) {
                try {
                    // Only newly inflated children get a holder, built by the class's no-argument
                    // constructor; on failure the trace is printed and the child is left without a
                    // holder, which initData then skips.
                    ViewHolder viewHolder = clazz.newInstance();
                    viewHolder.onCreateView(i, view, viewGroup);
                    view.setTag(viewHolder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> void initData(@NonNull ViewGroup viewGroup, @Nullable T[] data) {
        if (data != null) {
            // Binds min(child count, data length) items, so extra children or extra data are left
            // untouched.
            for (int i = 0; i < viewGroup.getChildCount() && i < data.length; i++) {
                View view = viewGroup.getChildAt(i);

                Object holder = view.getTag();
                if (holder instanceof ViewHolder<?>) {
                    ((ViewHolder<T>) holder).onDataChange(i, view, viewGroup, data[i]);
                }
            }
        }
    }

    public static void initClick(
            @NonNull ViewGroup viewGroup,
            @Nullable View.OnClickListener listener) {
        // Every direct child gets the same listener; a null listener clears clicks.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            view.setOnClickListener(listener);
        }
    }

    public static <T> void init(
            @NonNull ViewGroup viewGroup,
            @Nullable T[] data,
            @LayoutRes int layout,
            @Nullable Class<? extends ViewHolder> clazz,
            @Nullable View.OnClickListener listener) {
        // Null data removes every child and returns before binding or setting clicks.
        if (data == null) {
            initSize(viewGroup, 0, layout, clazz);
            return;
        }

        initSize(viewGroup, data.length, layout, clazz);
        initData(viewGroup, data);
        initClick(viewGroup, listener);
    }

    public interface ViewHolder<T> {
        void onCreateView(int index, View view, ViewGroup parent);

        void onDataChange(int index, View view, ViewGroup parent, T item);
    }

    public interface ViewController<T> {
        View createView(int index, ViewGroup parent);

        void onDataChange(int index, View view, ViewGroup parent, T item);
    }

    /**
     * init(ViewGroup viewGroup, T[] data, ViewController<T> controller) 方法可以强制刷新界面
     * @param viewGroup 父控件,用于存放用于显示的子控件
     * @param data 数据,可以为null
     * @param controller 控制类
     * @param <T> 数据类型
     */
    public static <T> void init(@NonNull ViewGroup viewGroup,
                                @Nullable T[] data,
                                @NonNull ViewController<T> controller) {
        // Null data counts as zero items, so all children are removed.
        int count = (data == null ? 0 : data.length);

        while (viewGroup.getChildCount() > count) {
            viewGroup.removeViewAt(viewGroup.getChildCount() - 1);
        }

        // Views come from the controller and are appended, so index i matches data[i].
        for (int i = viewGroup.getChildCount(); i < count; i++) {
            View view = controller.createView(i, viewGroup);
            viewGroup.addView(view);
        }

        // Every remaining child is rebound on each call, unlike the holder path, where holders are
        // created only for newly inflated children.
        for (int i = 0; i < viewGroup.getChildCount() && i < count; i++) {
            View view = viewGroup.getChildAt(i);
            controller.onDataChange(i, view, viewGroup, data[i]);
        }
    }
}
