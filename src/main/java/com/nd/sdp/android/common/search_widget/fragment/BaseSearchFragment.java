package com.nd.sdp.android.common.search_widget.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.presenter.IBaseSearchFragmentPresenter;
import com.nd.sdp.android.common.search_widget.section.Section;
import com.nd.sdp.android.common.search_widget.section.SectionedRecyclerViewAdapter;

import rx.Observable;

/**
 * The search result list of the search page: a provider's custom view above the sections of
 * results, a progress bar and an empty view. The host activity gives the keywords.
 */
public abstract class BaseSearchFragment extends Fragment implements IBaseSearchFragmentPresenter.IView {

    protected SearchMode mPassedSearchMode;

    protected Bundle mExtraParams;

    protected RecyclerView mRecyclerView;

    private FrameLayout mCustomViewContainer;

    private View mProgressBar;

    private TextView mEmptyView;

    private final SectionedRecyclerViewAdapter mSectionAdapter = new SectionedRecyclerViewAdapter();

    private ISearchFragmentCallback mSearchFragmentCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ISearchFragmentCallback) {
            mSearchFragmentCallback = (ISearchFragmentCallback) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mPassedSearchMode = (SearchMode) args.getSerializable("PARAM_PASSED_SEARCH_MODE");
            mExtraParams = args.getBundle("PARAM_EXTRA_PARAMS");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_widget_fragment_search, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.search_widget_rv);
        mCustomViewContainer = (FrameLayout) view.findViewById(R.id.search_widget_fl_custom);
        mProgressBar = view.findViewById(R.id.search_widget_pb);
        mEmptyView = (TextView) view.findViewById(R.id.search_widget_tv_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        mRecyclerView.setAdapter(mSectionAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    onSearchListScrolled();
                }
            }
        });
        return view;
    }

    /** The user drags the result list. */
    protected void onSearchListScrolled() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mSearchFragmentCallback = null;
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void setRecycleViewBackground(int res) {
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(mRecyclerView.getContext(), res));
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView(String msg) {
        mEmptyView.setText(msg);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeCustomView() {
        mCustomViewContainer.removeAllViews();
    }

    @Override
    public void addCustomView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mCustomViewContainer.addView(view);
    }

    @Override
    public boolean hasCustomView() {
        return mCustomViewContainer.getChildCount() > 0;
    }

    @Override
    public ISearchFragmentCallback getSearchFragmentCallback() {
        return mSearchFragmentCallback;
    }

    @Override
    public SectionedRecyclerViewAdapter getSectionAdapter() {
        return mSectionAdapter;
    }

    @Override
    public void addSection(String tag, Section section) {
        mSectionAdapter.addSection(tag, section);
    }

    @Override
    public Section getSection(String tag) {
        return mSectionAdapter.getSection(tag);
    }

    @Override
    public void notifyDataSetChanged() {
        mSectionAdapter.notifyDataSetChanged();
    }

    @Override
    public String getStringByResId(int resId) {
        return getString(resId);
    }

    /**
     * What the search fragments ask of the search page.
     */
    public interface ISearchFragmentCallback {

        /** The keywords searched, as the user submits them. */
        Observable<String> getSearchKeyword();

        /** The search box's focus changes. */
        Observable<Boolean> getSearchViewFocus();

        /** Takes the focus from the search box. */
        void onSearchViewFocusClear();
    }
}
