/*
 * Shows the microblog list for one circle, with a header that shows the circle's details and a
 * hint row that appears when the list is empty. newInstance packs the scope and the circle's type
 * info into the arguments. The header is built in onAddHeaderView, filled on every pull-refresh in
 * onTaskFinish, and the hint row is shown or hidden after each load, local add or local delete.
 * Header buttons and list scrolling are passed to the host activity, which must implement
 * CircleDetailCallback because each handler casts getActivity() to it.
 */
package com.nd.android.weiboui.fragment.microblogList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfo;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.MicroblogInfoExtList;
import com.nd.android.weiboui.task.GetMicroblogListTask;
import com.nd.android.weiboui.widget.circle.CircleDetailHeaderView;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class MicroblogCircleDetailFragment extends EmptyMicroblogListFragment {
    private CircleDetailHeaderView headerView;
    private View emptyHintView;

    public MicroblogCircleDetailFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Both the list parameter built from the circle-detail view config and the scope type info go
     * into the arguments; onTaskFinish later reads the type info back under the same
     * "param_scope_type_info" key.
     */
    public static MicroblogCircleDetailFragment newInstance(
            MicroblogScope microblogScope, MicroblogScopeTypeInfo microblogScopeTypeInfo) {
        MicroblogCircleDetailFragment fragment = new MicroblogCircleDetailFragment();

        Bundle args = new Bundle();
        ViewConfig viewConfig = ViewConfig.createCircleDetailListConfig();
        args.putSerializable("ListFragmentParam", ListFragmentParam.createCircleDetailParam(viewConfig, microblogScope));
        args.putSerializable("param_scope_type_info", microblogScopeTypeInfo);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Implemented by the host activity. onListScrolled receives the first visible list position,
     * the header's current height and the pixel top of the first visible child.
     */
    public interface CircleDetailCallback {
        void onListScrolled(int position, int headHeight, int scrollTop);

        void onFocusClicked();

        void onBackClicked();
    }

    /**
     * Assigned after the super call, so these values replace any the base method sets for the same
     * fields.
     */
    @Override
    protected void onInitConfig(Bundle savedInstanceState) {
        super.onInitConfig(savedInstanceState);

        // 空更多
        emptyEnabled = false;
        // 多个ScopeId
        mMultiScopeId = true;
    }

    /**
     * Wraps the circle header and the empty hint in one vertical LinearLayout so they are added as
     * a single list header. Both fields are set here and are used later by onTaskFinish,
     * updateEmptyView, onScroll and setFocus.
     */
    @Override
    protected void onAddHeaderView(LayoutInflater inflater, PullToRefreshListView listView) {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);

        headerView = new CircleDetailHeaderView(getActivity());
        headerView.setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.btn_circle_focuse).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                ((CircleDetailCallback) getActivity()).onFocusClicked();
            }
        });
        headerView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                ((CircleDetailCallback) getActivity()).onBackClicked();
            }
        });
        view.addView(headerView);

        emptyHintView = inflater.inflate(R.layout.weibo_fragment_microblog_list_for_header, null);
        view.addView(emptyHintView);

        // The header is added as not selectable, so taps on it are not reported as list item
        // clicks.
        mListView.getRefreshableView().addHeaderView(view, null, false);
    }

    /**
     * Only a pull-refresh refills the header. Loading further pages leaves the header and the
     * empty hint as they are.
     */
    @Override
    protected void onTaskFinish(boolean bPullRefresh, GetMicroblogListTask task) {
        super.onTaskFinish(bPullRefresh, task);

        if (bPullRefresh) {
            MicroblogScopeTypeInfo microblogScopeTypeInfo =
                    (MicroblogScopeTypeInfo) getArguments().getSerializable("param_scope_type_info");
            headerView.setData(microblogScopeTypeInfo);
            updateEmptyView();
        }
    }

    /**
     * Handles the list the caller passes in. A null or empty list shows the hint and any item
     * hides it. The null check covers calls made before onAddHeaderView has created the hint view.
     */
    @Override
    public void onNotifyChanged(List microblogList) {
        if (emptyHintView != null) {
            if (microblogList != null && microblogList.size() > 0) {
                emptyHintView.setVisibility(View.GONE);
            } else {
                emptyHintView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onAddLocalMicroblogFinish() {
        super.onAddLocalMicroblogFinish();
        updateEmptyView();
    }

    @Override
    protected void onDelLocalMicroblogFinish() {
        super.onDelLocalMicroblogFinish();
        updateEmptyView();
    }

    /**
     * Reads the adapter's current data rather than a passed-in list. Unlike onNotifyChanged it
     * does not check emptyHintView for null, so it relies on onAddHeaderView having run.
     */
    private void updateEmptyView() {
        if (mAdapter.getMicroblogData() == null || mAdapter.getMicroblogData().isEmpty()) {
            emptyHintView.setVisibility(View.VISIBLE);
        } else {
            emptyHintView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init(LayoutInflater inflater, View view) {
        super.init(inflater, view);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // When the list has no child yet, getChildAt(0) is null and the top offset is reported
            // as 0.
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View v = absListView.getChildAt(0);
                int top = (v == null) ? 0 : v.getTop();
                ((CircleDetailCallback) getActivity()).onListScrolled(firstVisibleItem, headerView.getHeight(), top);
            }
        });
    }

    /**
     * Fixed page size of 20, with the page index taken from the inherited mOffset.
     */
    @Override
    public void onSetTaskParam(ListTaskParam param) {
        param.pageSize = 20;
        param.page = mOffset;
    }

    public void setFocus(boolean b) {
        headerView.setFocusStatus(b);
    }

    /**
     * More pages are assumed only while the last response had items. For example, a null list or 0
     * items gives bFlag true and returns false, while 5 items returns true.
     */
    @Override
    protected boolean onSetHasMoreFlag(MicroblogInfoExtList list) {
        boolean bFlag = list == null || list.getItems().isEmpty();
        return !bFlag;
    }
}
