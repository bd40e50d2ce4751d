package com.nd.ele.android.exp.common.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;

/**
 * Loads a list's next page when it is scrolled to its end. The footer tells the state the page
 * list is in: 1 the last page failed (a tap loads it again), 2 no more pages, 3 more may follow.
 */
public class RecyclerViewLoadMoreUtil {

    public static final int STATE_FAIL = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_MORE = 3;
    private static final int STATE_LOADING = 0;

    private final TextView mFooter;
    private int mState = STATE_MORE;
    private LoadMoreListener mListener;

    public RecyclerViewLoadMoreUtil(Context context, final RecyclerView recyclerView,
                                    RecyclerViewHeaderFooterAdapter adapter) {
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        int padding = DimensUtil.dip2px(context, 12);
        mFooter.setPadding(padding, padding, padding, padding);
        mFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mState == STATE_FAIL) {
                    loadMore();
                }
            }
        });
        adapter.addFooter(mFooter);
        setBottomState(STATE_MORE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                if (dy > 0 && mState == STATE_MORE && manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    loadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        mListener = listener;
    }

    public void setBottomState(int state) {
        mState = state;
        switch (state) {
            case STATE_FAIL:
                mFooter.setText(R.string.ele_exp_com_load_more_fail);
                break;
            case STATE_NO_MORE:
                mFooter.setText(R.string.ele_exp_com_no_more);
                break;
            case STATE_LOADING:
                mFooter.setText(R.string.ele_exp_com_loading);
                break;
            default:
                mFooter.setText("");
                break;
        }
    }

    private void loadMore() {
        if (mListener != null) {
            setBottomState(STATE_LOADING);
            mListener.onLoadMore();
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
