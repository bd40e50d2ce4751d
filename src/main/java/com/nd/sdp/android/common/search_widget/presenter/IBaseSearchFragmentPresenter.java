/*
 * Sets the contract between the base search presenter and its fragment. The view side lets the
 * presenter show or hide progress and empty states, swap a custom view, manage the sectioned
 * result adapter and reach the host callback. The presenter side adds subscribeKeyword.
 */
package com.nd.sdp.android.common.search_widget.presenter;

import android.content.Context;
import android.view.View;

import com.nd.sdp.android.common.search_widget.fragment.BaseSearchFragment;
import com.nd.sdp.android.common.search_widget.section.Section;
import com.nd.sdp.android.common.search_widget.section.SectionedRecyclerViewAdapter;

public interface IBaseSearchFragmentPresenter extends IPresenter{

    /**
     * The base presenter casts its attached view to this type and fails if the view does not
     * implement it.
     */
    interface IView extends IPresenter.IView {

        /**
         * 获取上下文
         * @return Context
         */
        Context getViewContext();

        /**
         * 设置搜索列表背景色
         * @param res R.color
         */
        void setRecycleViewBackground(int res);

        /**
         * 隐藏加载提示
         */
        void hideProgressBar();

        /**
         * 隐藏空试图布局
         */
        void hideEmptyView();

        /**
         * 显示空试图
         * @param msg 提示信息
         */
        void showEmptyView(String msg);

        /**
         * 显示加载框
         */
        void showProgressBar();

        /**
         * 移除自定义界面
         */
        void removeCustomView();

        /**
         * 添加自定义View
         * @param view 自定义View
         */
        void addCustomView(View view);

        /**
         * 获取上层搜索界面
         */
        BaseSearchFragment.ISearchFragmentCallback getSearchFragmentCallback();

        /**
         * 是否含有自定义界面
         * @return true 包含自定义界面
         */
        boolean hasCustomView();

        /**
         * The presenter reads sections from this adapter by tag and removes all of them when it
         * resets results.
         */
        SectionedRecyclerViewAdapter getSectionAdapter();

        /**
         * 添加Section
         * @param tag Section标识
         * @param section {@link Section}
         */
        void addSection(String tag, Section section);

        /**
         * Called after the sections change, for example after a reset and after the net search
         * section is added.
         */
        void notifyDataSetChanged();

        Section getSection(String tag);

        String getStringByResId(int resId);
    }

    /**
     * 订阅关键字的变化
     */
    void subscribeKeyword();
}
