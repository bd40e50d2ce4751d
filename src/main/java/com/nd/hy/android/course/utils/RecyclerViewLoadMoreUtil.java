/*
 * Adds a load-more footer to a RecyclerView whose adapter accepts footers and drives it through a
 * small state machine. The constructor inflates the footer, registers it with the adapter and
 * starts idle. A scroll that stops with the last position visible, or a footer tap after a
 * failure, switches to loading and calls the LoadMoreListener. The caller must then report the
 * outcome through setBottomState, because a new load starts only from idle or failed.
 */
package com.nd.hy.android.course.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.imapp.fix.ImAppFix;

public class RecyclerViewLoadMoreUtil {

    /**
     * Footer states kept in loadState. Only LOAD_IDLE lets scrolling start a load, and only
     * LOAD_FAIL lets a tap retry.
     */
    public static final int BOTTOM_STATE_LOADING = 0;
    public static final int BOTTOM_STATE_LOAD_FAIL = 1;
    public static final int BOTTOM_STATE_NO_MORE_DATE = 2;
    public static final int BOTTOM_STATE_LOAD_IDLE = 3;
    public static final int BOTTOM_STATE_HIND = 4;

    private Context mContext;
    private RecyclerView mRecyclerView;

    private View mBottomView;
    private ProgressBar progressBar;
    private TextView stateTv;

    /**
     * Starts as IDLE, so the constructor calls refreshBottomState directly. setBottomState(IDLE)
     * would be a no-op and the footer views would keep their inflated visibility.
     */
    private int loadState = BOTTOM_STATE_LOAD_IDLE;

    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;

    private LoadMoreListener loadMoreListener;

    public RecyclerViewLoadMoreUtil(Context context,RecyclerView recyclerView,RecyclerViewHeaderFooterAdapter recyclerViewHeaderFooterAdapter){
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.mRecyclerViewHeaderFooterAdapter = recyclerViewHeaderFooterAdapter;

        // Inflated with a null parent, so the layout's root layout_ attributes are not applied at
        // this point.
        mBottomView = LayoutInflater.from(context).inflate(R.layout.course_common_bottom_loading_layout,null);
        progressBar = (ProgressBar) mBottomView.findViewById(R.id.loading_processbar);
        stateTv = (TextView) mBottomView.findViewById(R.id.state);
        recyclerViewHeaderFooterAdapter.addFooter(mBottomView);

        refreshBottomState(BOTTOM_STATE_LOAD_IDLE);

        mBottomView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Taps do nothing unless the last load failed and a listener is set.
                if(loadMoreListener!=null&&getLoadState()==BOTTOM_STATE_LOAD_FAIL){
                    setBottomState(BOTTOM_STATE_LOADING);
                    loadMoreListener.onLoadMore();
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView,newState);

                // A load starts only once scrolling settles, the state is IDLE and the adapter's
                // intermediary count is non-zero. LOADING is set before calling the listener, so a
                // further scroll cannot start a duplicate load.
                if(loadMoreListener != null && newState == RecyclerView.SCROLL_STATE_IDLE
                        && getLoadState() == BOTTOM_STATE_LOAD_IDLE
                        && mRecyclerViewHeaderFooterAdapter.getIntermediaryCount() != 0) {

                    int lastVisibleItem = getLastVisiblePosition();
                    // Positions are zero-based, so last visible + 1 equal to the item count means
                    // the final adapter position is on screen, e.g. 20 items with position 19
                    // visible.
                    if((lastVisibleItem+1) == mRecyclerViewHeaderFooterAdapter.getItemCount()) {
                        setBottomState(BOTTOM_STATE_LOADING);
                        loadMoreListener.onLoadMore();
                    }
                }
            }

        });
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Repeating the current state does nothing, so the views change only on a real transition.
     */
    public void setBottomState(int state){
        if(loadState != state) {
            refreshBottomState(state);
        }
    }

    public int getLoadState(){
        return loadState;
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener){
        this.loadMoreListener = loadMoreListener;
    }

    private void refreshBottomState(int state){
        loadState = state;
        switch (state){
            case BOTTOM_STATE_LOADING:
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(R.string.course_listview_loading);
                break;
            // stateTv visibility is set here, so the fail text shows even after IDLE (GONE).
            case BOTTOM_STATE_LOAD_FAIL:
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(mContext.getResources().getString(R.string.course_load_fail));
                break;
            case BOTTOM_STATE_NO_MORE_DATE:
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(mContext.getResources().getString(R.string.course_listview_no_more_data));
                break;
            case BOTTOM_STATE_LOAD_IDLE:
                // INVISIBLE keeps the footer's space in the list. HIND below uses GONE and leaves
                // the progress bar and text untouched.
                mBottomView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                stateTv.setVisibility(View.GONE);
                break;
            case BOTTOM_STATE_HIND:
                mBottomView.setVisibility(View.GONE);
                break;
            default:break;
        }
    }

    private int getLastVisiblePosition() {
        int position;
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            position = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // Staggered grids report one last position per span and the largest is used, e.g. 17,
            // 19 and 18 give 19.
            int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()]);
            position = getMaxPosition(lastPositions);
        } else {
            // A layout manager of any other type counts as scrolled to the end.
            position = layoutManager.getItemCount() - 1;
        }
        return position;
    }

    private int getMaxPosition(int[] positions) {
        int size = positions.length;
        // An empty array yields Integer.MIN_VALUE.
        int maxPosition = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            maxPosition = Math.max(maxPosition, positions[i]);
        }
        return maxPosition;
    }

    public interface LoadMoreListener{
        void onLoadMore();
    }
}
