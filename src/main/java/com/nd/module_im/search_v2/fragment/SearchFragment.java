package com.nd.module_im.search_v2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.im.orgtree_adapter.INode;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.search_v2.contract.SearchPresenter;
import com.nd.module_im.search_v2.contract.impl.SearchPresenterImpl;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.section.SearchSection2;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The IM search's result list: for each section (contacts, groups, agents, public accounts ...) its
 * title and the results its presenter finds for the keyword. With several sections each shows its
 * first entries and a "more" row that opens the rest; a single section shows all and loads its
 * further pages at the list's end. A tap on a result goes to the host when it listens
 * ({@link OnResultItemClickListener}), else to the section (open the chat ...).
 */
public class SearchFragment extends Fragment {

    /** A host that takes the taps on results itself (picking contacts ...). */
    public interface OnResultItemClickListener {
        void onItemClick(View view, SearchResult result, Bundle args);
    }

    protected static final String ARG_SECTIONS = "search_sections";
    protected static final String ARG_INCLUDE_SUB_ORG = "search_include_sub_org";

    private final List<SectionResults> mSections = new ArrayList<>();
    private final ResultAdapter mAdapter = new ResultAdapter();
    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    private SearchView mSearchView;
    private String mKeyword;
    private final List<SearchResult> mIdleResults = new ArrayList<>();

    public static SearchFragment newInstance(ArrayList<SearchSection2> sections) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SECTIONS, sections);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<SearchSection2> sections = getArguments() == null ? null
                : (ArrayList<SearchSection2>) getArguments().getSerializable(ARG_SECTIONS);
        if (sections != null) {
            for (SearchSection2 section : sections) {
                mSections.add(new SectionResults(section));
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_chat_fragment_search, container, false);
        mTvEmpty = (TextView) view.findViewById(R.id.tv_search_empty);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_search_result);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // touching the results puts the keyboard of the search box away
                if (mSearchView != null) {
                    mSearchView.clearFocus();
                }
                return false;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // a single section's next page loads when its end comes into sight
                if (mSections.size() == 1 && !recyclerView.canScrollVertically(1)) {
                    mSections.get(0).loadMore();
                }
            }
        });
        updateEmpty();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (SectionResults section : mSections) {
            section.mPresenter.cancelSearch();
        }
    }

    /** Searches the keyword in every section (the organisation's people without its sub-units). */
    public void search(String key) {
        search(key, getArguments() != null && getArguments().getBoolean(ARG_INCLUDE_SUB_ORG, false));
    }

    public void search(String key, boolean includeSubOrg) {
        mKeyword = key;
        for (SectionResults section : mSections) {
            section.mExpanded = mSections.size() == 1;
            section.mPresenter.search(key, includeSubOrg);
        }
    }

    /** Results the first section shows while no keyword is searched (its recent ones ...). */
    public void showResults(List<? extends SearchResult> results) {
        mIdleResults.clear();
        mIdleResults.addAll(results);
        onResultsChanged();
    }

    /** The search box's text as it is typed: searched as it stands (an empty text clears). */
    public void onSearchTextChange(String text) {
        search(text == null ? "" : text.trim());
    }

    public void setSearchView(SearchView searchView) {
        mSearchView = searchView;
    }

    /** The host's choice changed: the rows show their check marks anew. */
    public void notifyCheckStateChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /** The layout of a result's row (avatar ivImage, title tvItemTitle, subtitle tvItemSubTitle). */
    protected int getResultLayout() {
        return R.layout.common_list_item_vertical;
    }

    /** Sets up a result's row beyond its name, avatar and subtitle. */
    protected void bindResult(View row, SearchResult result) {
    }

    protected void onResultClick(View view, SearchResult result, SearchSection2 section) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        if (getActivity() instanceof OnResultItemClickListener) {
            ((OnResultItemClickListener) getActivity()).onItemClick(view, result, args);
        } else {
            section.onClick(view, result, args);
        }
    }

    private void updateEmpty() {
        if (mTvEmpty == null) {
            return;
        }
        boolean empty = mAdapter.getItemCount() == 0;
        mTvEmpty.setVisibility(empty && !TextUtils.isEmpty(mKeyword) ? View.VISIBLE : View.GONE);
    }

    private void onResultsChanged() {
        mAdapter.notifyDataSetChanged();
        updateEmpty();
    }

    /** A section's results as its presenter hands them. */
    private class SectionResults implements SearchPresenter.SearchView2 {
        final SearchSection2 mSection;
        final SearchPresenter mPresenter;
        final List<SearchResult> mResults = new ArrayList<>();
        boolean mHasMore;
        boolean mLoading;
        boolean mExpanded;

        @SuppressWarnings("unchecked")
        SectionResults(SearchSection2 section) {
            mSection = section;
            mPresenter = new SearchPresenterImpl(this, section);
        }

        /** The results the list shows: those found, or the idle ones while no keyword is searched. */
        List<SearchResult> results() {
            return TextUtils.isEmpty(mKeyword) && this == mSections.get(0) ? mIdleResults : mResults;
        }

        /** How many of the results the list shows. */
        int shown() {
            return mExpanded || results() == mIdleResults ? results().size()
                    : Math.min(mResults.size(), mSection.getSectionCount());
        }

        boolean showsMoreRow() {
            return !mExpanded && results() == mResults && mSection.canSearchMoreInSectionSearch()
                    && (mResults.size() > mSection.getSectionCount() || mHasMore);
        }

        void loadMore() {
            if (mHasMore && !mLoading) {
                mLoading = true;
                mPresenter.loadNextPage();
            }
        }

        @Override
        public void clearResults() {
            mResults.clear();
            mHasMore = false;
            mLoading = false;
            onResultsChanged();
        }

        @Override
        public void appendResult(SearchResult result) {
            mResults.add(result);
            onResultsChanged();
        }

        @Override
        public void showError(Throwable e) {
            mLoading = false;
        }

        @Override
        public void resetSearch() {
            clearResults();
        }

        @Override
        public void setHasMore(boolean hasMore) {
            mHasMore = hasMore;
            onResultsChanged();
        }

        @Override
        public void setHasMoreAfterLoad(boolean hasMore) {
            mLoading = false;
            setHasMore(hasMore);
        }

        @Override
        public Context getContext() {
            return getActivity();
        }

        @Override
        public void showOrg(INode node) {
            // the search list asks for no current organisation (loadCurrentOrg is not called)
        }
    }

    private static final int TYPE_TITLE = 1;
    private static final int TYPE_RESULT = 2;
    private static final int TYPE_MORE = 3;

    /** Rows: per section with results its title, its shown results and its "more" row. */
    private class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /** The section and index (-1 title, -2 more) of a position. */
        private Object[] locate(int position) {
            int pos = position;
            for (SectionResults section : mSections) {
                if (section.results().isEmpty()) {
                    continue;
                }
                int count = 1 + section.shown() + (section.showsMoreRow() ? 1 : 0);
                if (pos < count) {
                    int index = pos == 0 ? -1 : pos - 1 < section.shown() ? pos - 1 : -2;
                    return new Object[]{section, index};
                }
                pos -= count;
            }
            return null;
        }

        @Override
        public int getItemCount() {
            int count = 0;
            for (SectionResults section : mSections) {
                if (!section.results().isEmpty()) {
                    count += 1 + section.shown() + (section.showsMoreRow() ? 1 : 0);
                }
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            int index = (Integer) locate(position)[1];
            return index == -1 ? TYPE_TITLE : index == -2 ? TYPE_MORE : TYPE_RESULT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view;
            if (viewType == TYPE_RESULT) {
                view = inflater.inflate(getResultLayout(), parent, false);
            } else {
                view = inflater.inflate(R.layout.im_chat_search_section_title, parent, false);
            }
            return new RowHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object[] at = locate(position);
            final SectionResults section = (SectionResults) at[0];
            int index = (Integer) at[1];
            final RowHolder row = (RowHolder) holder;
            row.unbind();
            if (index == -1) {
                ((TextView) row.itemView).setText(section.mSection.getSectionName());
                row.itemView.setOnClickListener(null);
            } else if (index == -2) {
                ((TextView) row.itemView).setText(R.string.im_search_more);
                row.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        section.mExpanded = true;
                        section.loadMore();
                        onResultsChanged();
                    }
                });
            } else {
                final SearchResult result = section.results().get(index);
                final TextView title = (TextView) row.itemView.findViewById(R.id.tvItemTitle);
                title.setText(result.getKey());
                row.mTitle = result.getMainTitleObservable(getActivity())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<CharSequence>() {
                            @Override
                            public void call(CharSequence name) {
                                title.setText(name);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
                result.setAvatar((ImageView) row.itemView.findViewById(R.id.ivImage));
                result.setSubTitle((TextView) row.itemView.findViewById(R.id.tvItemSubTitle));
                bindResult(row.itemView, result);
                row.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onResultClick(v, result, section.mSection);
                    }
                });
            }
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            ((RowHolder) holder).unbind();
        }
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        Subscription mTitle;

        RowHolder(View itemView) {
            super(itemView);
        }

        void unbind() {
            if (mTitle != null) {
                mTitle.unsubscribe();
                mTitle = null;
            }
        }
    }
}
