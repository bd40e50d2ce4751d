package com.nd.hy.ele.android.search.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/**
 * The "load more" footer of a paged list: loading, failed (tap to retry), no more, or hidden.
 */
public class ListViewLoadMoreUtil {

    public static final int STATE_LOADING = 0;
    public static final int STATE_FAIL = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_HIDE = 3;

    private final TextView mFooter;
    private final int mPageSize;
    private int mState = STATE_HIDE;

    public ListViewLoadMoreUtil(Context context, ListView listView, int pageSize) {
        mPageSize = pageSize;
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mFooter.setPadding(pad, pad, pad, pad);
        listView.addFooterView(mFooter, null, false);
        setBottomState(STATE_HIDE);
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void setBottomState(int state) {
        mState = state;
        switch (state) {
            case STATE_LOADING:
                mFooter.setText(R.string.ele_search_load_more_loading);
                break;
            case STATE_FAIL:
                mFooter.setText(R.string.ele_search_load_more_fail);
                break;
            case STATE_NO_MORE:
                mFooter.setText(R.string.ele_search_load_more_no_more);
                break;
            default:
                mFooter.setText("");
                break;
        }
        mFooter.setVisibility(state == STATE_HIDE ? View.GONE : View.VISIBLE);
    }

    public int getLoadState() {
        return mState;
    }

    public void setBottomClick(View.OnClickListener listener) {
        mFooter.setOnClickListener(listener);
    }
}
