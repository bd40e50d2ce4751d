/*
 * Shows search results split into sections for two or more search providers, each given as a
 * class. newInstance stores the provider class list, search mode and extra params in the fragment
 * arguments. onActivityCreated builds a SectionSearchFragmentPresenter from that list and from the
 * inherited mPassedSearchMode and mExtraParams fields. It then attaches this fragment as the
 * presenter's view and starts the keyword subscription. The host activity must implement
 * ISectionSearchFragmentCallback, which is held from attach to detach. onDestroy detaches the
 * presenter so its subscriptions stop.
 */
package com.nd.sdp.android.common.search_widget.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.presenter.ISectionSearchFragmentPresenter;
import com.nd.sdp.android.common.search_widget.presenter.SectionSearchFragmentPresenter;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

/**
 * 分类Fragment
 */
public class SectionSearchFragment extends BaseSearchFragment implements ISectionSearchFragmentPresenter.IView {

    private static final String TAG = "SectionSearchFragment";

    private static final String PARAM_PROVIDER_CLASS_LIST = "PARAM_PROVIDER_CLASS_LIST";

    private ISectionSearchFragmentCallback mSectionSearchFragmentCallback;

    private ISectionSearchFragmentPresenter mPresenter;

    public SectionSearchFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 创建实例
     * @param providerClassList provider列表
     */
    public static SectionSearchFragment newInstance(List<Class<? extends ISearchProvider>> providerClassList,
                                                    SearchMode searchMode, Bundle extraParams) {
        ParamUtils.checkNotEmpty(providerClassList, "providerClassList empty.");

        // A list with a single provider passes the emptiness check but is rejected here, so a
        // plain search over one provider needs a different fragment.
        if (providerClassList.size() < 2) {
            throw new IllegalStateException("SectionSearchFragment should has 2 providerIds at least.");
        }

        SectionSearchFragment fragment = new SectionSearchFragment();

        Bundle args = new Bundle();
        // The cast needs a List implementation that is Serializable, such as ArrayList; any other
        // list type fails here with ClassCastException.
        args.putSerializable(PARAM_PROVIDER_CLASS_LIST, (Serializable) providerClassList);
        args.putSerializable("PARAM_PASSED_SEARCH_MODE", searchMode);
        args.putBundle("PARAM_EXTRA_PARAMS", extraParams);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is built here rather than in the constructor because it needs the
        // arguments and the inherited mode and extras fields.
        mPresenter = initPresenter();
        // The view must be attached before subscribeKeyword, because the keyword and focus
        // handlers call back into the view.
        mPresenter.onViewAttached(this);
        mPresenter.subscribeKeyword();
    }

    private ISectionSearchFragmentPresenter initPresenter() {
        // Arguments are null when the fragment is created with the public constructor instead of
        // newInstance.
        if (getArguments() == null) {
            throw new IllegalStateException("section search fragment should pass param, please create fragment with newInstance method.");
        }

        List<Class<? extends ISearchProvider>> providerClassList =
                (List<Class<? extends ISearchProvider>>) getArguments().getSerializable(PARAM_PROVIDER_CLASS_LIST);

        return new SectionSearchFragmentPresenter(providerClassList, mPassedSearchMode, mExtraParams);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is checked at attach time so that a wrong host fails at once, rather than on
        // the first scroll or callback.
        if (!(context instanceof ISectionSearchFragmentCallback)) {
            throw new RuntimeException(context.toString()
                    + " must implement ISectionSearchFragmentCallback");
        }
        mSectionSearchFragmentCallback = (ISectionSearchFragmentCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mSectionSearchFragmentCallback = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the presenter clears its focus and keyword subscriptions and cancels any
        // running search.
        mPresenter.onViewDetached();
        Log.d(TAG, "onDestroy");
    }

    @Override
    protected void onSearchListScrolled() {
        super.onSearchListScrolled();
        // Scrolling the result list asks the host to clear focus from its search view.
        mSectionSearchFragmentCallback.onSearchViewFocusClear();
    }

    @Override
    public ISectionSearchFragmentCallback getSectionSearchFragmentCallback() {
        // The presenter reaches the host's provider-click callbacks through this getter.
        return mSectionSearchFragmentCallback;
    }

    /**
     * fragment 与 activity之间的接口
     */
    public interface ISectionSearchFragmentCallback extends ISearchFragmentCallback {

        /**
         * 单一资源搜索
         * @param providerId provider资源标识
         * @param searchMode 当前搜索模式
         */
        void onSectionSearchFooterItemClicked(String providerId, SearchMode searchMode);

        /**
         * 全部资源搜索
         * @param providerIds provider资源标识
         */
        void onSectionSearchNetSearchItemClicked(List<String> providerIds);
    }
}
