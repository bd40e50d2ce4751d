package com.nd.module_im.group.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.widget.FixLinearLayoutManager;
import com.nd.module_im.group.adapter.SearchGroupAdapter;
import com.nd.module_im.group.presenter.ISearchGroupPresenter;
import com.nd.module_im.group.presenter.impl.SearchGroupPresenterImpl;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

/**
 * The group search page's results (inflated from the search groups page's stub): groups whose
 * names hold the typed key, a page of 20 at a time, the next page when the last row shows.
 */
public class SearchGroupView extends LinearLayout implements ISearchGroupPresenter.ISearchGroupView {
    private static final int PAGE_SIZE = 20;

    private RecyclerView mRecyclerView;
    private TextView mNoResultView;
    private SearchGroupAdapter mAdapter;
    private ISearchGroupPresenter mPresenter;
    private String mKey = "";
    private boolean mHasMore;
    private boolean mLoading;

    public SearchGroupView(Context context) {
        super(context);
        init(context);
    }

    public SearchGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        StyleUtils.getThemeInflater(context, R.style.im_chat_IMModuleTheme)
                .inflate(R.layout.im_chat_page_search_group, this);
        setOrientation(VERTICAL);
        mRecyclerView = (RecyclerView) findViewById(R.id.rlv_list);
        mNoResultView = (TextView) findViewById(R.id.tv_group_search_no_result);
        mRecyclerView.setLayoutManager(new FixLinearLayoutManager(context, FixLinearLayoutManager.VERTICAL, false));
        mAdapter = new SearchGroupAdapter(null, null);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new SearchGroupPresenterImpl(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ActivityUtil.hideSoftInput(recyclerView.getContext());
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && mHasMore && !mLoading
                        && !TextUtils.isEmpty(mKey) && mAdapter.getItemCount() > 0
                        && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() + 1
                        == mAdapter.getItemCount()) {
                    mLoading = true;
                    mPresenter.searchGroupByKey(mKey, mAdapter.getItemCount(), PAGE_SIZE, true);
                }
            }
        });
    }

    /** Searches the groups by this key (a new key starts again from the first page). */
    public void search(String key) {
        mKey = key == null ? "" : key.trim();
        mLoading = true;
        mPresenter.searchGroupByKey(mKey, 0, PAGE_SIZE, false);
    }

    /** Clears the key and the results (the search text was cleared). */
    public void reset() {
        mKey = "";
        mHasMore = false;
        mNoResultView.setVisibility(GONE);
        mAdapter.setGroups(null, null);
    }

    @Override
    public void onSearchResult(List<Group> result, boolean append) {
        if (TextUtils.isEmpty(mKey)) {
            // the text was cleared while the search was under way
            return;
        }
        mHasMore = result != null && result.size() >= PAGE_SIZE;
        if (append) {
            mAdapter.appendGroups(mKey, result);
        } else {
            mAdapter.setGroups(mKey, result);
        }
        mNoResultView.setText(R.string.im_chat_group_not_found_by_keyword);
        mNoResultView.setVisibility(mAdapter.getItemCount() == 0 ? VISIBLE : GONE);
    }

    @Override
    public void onSearchError(Throwable e) {
        mLoading = false;
        mHasMore = false;
        if (TextUtils.isEmpty(mKey) || mAdapter.getItemCount() > 0) {
            return;
        }
        mNoResultView.setText(e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage()
                : getContext().getString(R.string.im_chat_group_not_found_by_keyword));
        mNoResultView.setVisibility(VISIBLE);
    }

    @Override
    public void onSearchComplete() {
        mLoading = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPresenter.release();
    }
}
