/*
 * Base for list views that page groups from a presenter into a RecyclerView. Construction inflates
 * the layout, asks the subclass for its presenter and adapter, and immediately loads the first
 * page. Scrolling to the end while idle loads the next page. Results come back through
 * onGetResult, which replaces or appends adapter contents and sets hasMore from the page size.
 * onGetComplete ends the loading state that blocks overlapping load-more calls.
 */
package com.nd.module_im.group.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.widget.DividerItemDecoration;
import com.nd.module_im.common.widget.FixLinearLayoutManager;
import com.nd.module_im.group.adapter.BaseGroupAdapter;
import com.nd.module_im.group.presenter.IGroupPresenter;
import com.nd.module_im.group.presenter.impl.GroupPresenterImpl;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

public abstract class GroupView<DATA extends Group> extends LinearLayout
        implements IGroupPresenter.IGroupView<DATA> {
    protected RecyclerView recyclerView;
    protected BaseGroupAdapter<DATA> adapter;
    protected Context context;
    protected IGroupPresenter presenter;
    protected TextView noResultView;
    // 是否还有更多结果
    protected boolean hasMore = true;
    protected String searchKey = "";
    // 正在加载数据的类型
    protected int loadState = -1;

    public GroupView(Context context) {
        super(context);

        init(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public GroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * Order matters: inflateViews creates recyclerView, which setupAdapter and setupScrollListener
     * both use. Because this runs from the constructor, subclass overrides of getGroupPresenter
     * and getAdapter execute before the subclass's own fields are initialized.
     */
    protected void init(Context context) {
        this.context = context;
        inflateViews();
        setupAdapter();
        setupScrollListener();
    }

    protected void setupAdapter() {
        presenter = getGroupPresenter();
        adapter = getAdapter();
        recyclerView.setAdapter(adapter);
        // The first page is requested during construction, before any caller can change searchKey.
        loadGroups(false);
    }

    protected void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // 当不滚动时
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 判断是否显示加载到底部
                        if (adapter == null || adapter.getItemCount() == 0 || !hasMore
                                || TextUtils.isEmpty(searchKey)) {
                            return;
                        }
                        // Fires only when the final item is visible: with 20 items, a last visible
                        // position of 19 gives 19 + 1 == 20. The cast assumes the layout manager
                        // is a LinearLayoutManager.
                        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() + 1 ==
                                adapter.getItemCount()) {
                            loadGroups(true);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Starting a drag hides the soft keyboard.
                        ActivityUtil.hideSoftInput(recyclerView.getContext());
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    default:
                        break;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    protected abstract BaseGroupAdapter getAdapter();

    protected abstract GroupPresenterImpl getGroupPresenter();

    protected void inflateViews() {
        LayoutInflater layoutInflater = StyleUtils.getThemeInflater(context, R.style
                .im_chat_IMModuleTheme);
        layoutInflater.inflate(R.layout.im_chat_page_search_group, this);
        setOrientation(VERTICAL);
        recyclerView = (RecyclerView) findViewById(R.id.rlv_list);
        noResultView = (TextView) findViewById(R.id.tv_group_search_no_result);
        FixLinearLayoutManager linearLayoutManager = new FixLinearLayoutManager(this.context, FixLinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.getResources(), 0, 70);
        recyclerView.addItemDecoration(dividerItemDecoration);

    }

    protected void loadGroups(boolean isLoadMore) {
        // Only load-more calls are deduplicated; a fresh load with isLoadMore false is always
        // sent, even while another request is outstanding.
        if (isLoadMore && loadState == 1) {
            return;
        }
        loadState = 1;
        // Requests up to 20 items; onGetResult treats a full page of 20 as the sign that more
        // remain.
        presenter.getGroups(0, 20, isLoadMore);
    }

    @SuppressWarnings("unchecked")
    public void onGetResult(List<DATA> result, boolean isLoadMore) {

        noResultView.setVisibility(GONE);
        // This local shadows the field and is copied to this.hasMore in each branch below.
        boolean hasMore = false;
        if (adapter != null) {
            // A null result empties the adapter and stops further load-more.
            if (result == null) {
                this.hasMore = hasMore;
                adapter.setGroups(null, null);
            } else {
                // Example: 20 results keep hasMore true, while 7 results set it false so the
                // scroll listener stops paging.
                if (result.size() >= 20) {
                    hasMore = true;
                }
                this.hasMore = hasMore;
                if (isLoadMore) {
                    adapter.appendGroups(searchKey, result);
                } else {
                    adapter.setGroups(searchKey, result);
                }
            }
        }
    }

    public void onGetError(Throwable e) {

    }

    public void onGetComplete() {
        // Re-enables load-more in loadGroups.
        loadState = -1;
    }
}
