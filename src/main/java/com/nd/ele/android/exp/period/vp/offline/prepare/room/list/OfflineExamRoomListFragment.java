/*
 * Shows one offline exam package's rooms as a list that pages and refreshes by pull, and serves as
 * the View half of the room-list presenter pair. The package detail comes in through the fragment
 * arguments and is restored into a field. afterCreate passes it to the list's intermediary, the
 * tip banner and a new presenter, and the presenter then pushes rooms, loading, empty, error and
 * footer states back through the View methods. A swipe reloads the first batch and reaching the
 * bottom asks for more. Bus events can open a status filter that reloads the list, or can replace
 * the detail, which restarts the presenter.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare.room.list;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.DisplayCutoutUtils;
import com.nd.ele.android.exp.common.utils.RecyclerViewLoadMoreUtil;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseFragment;
import com.nd.ele.android.exp.period.vp.model.AppBarExpendedEventObject;
import com.nd.ele.android.exp.period.vp.model.OfflineExamRoomAggregatedItem;
import com.nd.ele.android.exp.period.widget.OfflineExamRoomStatusFilter;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class OfflineExamRoomListFragment extends PeriodBaseFragment implements OfflineExamRoomListContract.View {

    public static final String ARGUMENTS_OFFLINE_EXAM_DETAIL = "offline_exam_detail";

    /**
     * Read by initViews, refreshTipView and initPresenter during afterCreate and replaced by
     * refreshOfflineExamDetail; refreshTipView tolerates null, leaving the banner as the layout
     * set it.
     */
    @Restore(ARGUMENTS_OFFLINE_EXAM_DETAIL)
    private OfflineExamDetail mOfflineExamDetail;

    private RelativeLayout mRlTip;
    private SwipeRefreshLayout mSrlScreeningList;
    private RecyclerView mRvScreeningList;
    private LoadingAndTipView mLoadingAndTipView;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;
    private OfflineExamRoomListIntermediay mOfflineExamRoomListIntermediay;
    private RecyclerViewLoadMoreUtil mRecyclerViewLoadMoreUtil;
    private OfflineExamRoomListPresenter mPresenter;
    private TextView mTvRoomTip;
    /**
     * Current room status filter. It starts at -1 in afterCreate, is handed to the presenter and
     * the filter popup, and picking the same value again causes no reload.
     */
    private int mEnrollStatus;

    public OfflineExamRoomListFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static OfflineExamRoomListFragment getInstance(OfflineExamDetail offlineExamDetail) {
        OfflineExamRoomListFragment screeningListFragment = new OfflineExamRoomListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENTS_OFFLINE_EXAM_DETAIL, offlineExamDetail);
        screeningListFragment.setArguments(bundle);
        return screeningListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_fragment_room_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Set before initPresenter because the presenter takes the initial status as a constructor
        // argument.
        mEnrollStatus = -1;
        // Order matters: initViews creates the load-more helper that initListener attaches to and
        // the tip views refreshTipView toggles. The presenter comes last, and the listeners read
        // mPresenter only when they fire.
        initViews();
        initListener();
        refreshTipView();
        initPresenter();
    }

    private void initViews() {
        mRlTip = (RelativeLayout) findView(R.id.rl_tip);
        mTvRoomTip = (TextView) findView(R.id.tv_tip);
        mSrlScreeningList = (SwipeRefreshLayout) findView(R.id.srl_screening_list);
        mRvScreeningList = (RecyclerView) findView(R.id.rv_screening_list);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mOfflineExamRoomListIntermediay = new OfflineExamRoomListIntermediay(getActivity());
        // The intermediary gets the detail before being wrapped, and later updates reach it
        // through refreshOfflineExamDetail.
        mOfflineExamRoomListIntermediay.setOfflineExamDetail(mOfflineExamDetail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerViewHeaderFooterAdapter = new RecyclerViewHeaderFooterAdapter(linearLayoutManager, mOfflineExamRoomListIntermediay);
        // The load-more helper watches the same RecyclerView and wrapping adapter, which lets
        // setRecyclerViewBottomState drive the footer.
        mRecyclerViewLoadMoreUtil = new RecyclerViewLoadMoreUtil(getActivity(), mRvScreeningList, mRecyclerViewHeaderFooterAdapter);

        mRvScreeningList.setLayoutManager(linearLayoutManager);
        mRvScreeningList.setAdapter(mRecyclerViewHeaderFooterAdapter);
        mSrlScreeningList.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
    }

    private void initListener() {
        // 下拉刷新
        mSrlScreeningList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onRefresh() {
                // A swipe reloads the first batch using whatever status the presenter currently
                // holds.
                mPresenter.loadLeastData();
            }
        });
        // 上拉加载更多
        mRecyclerViewLoadMoreUtil.setOnLoadMoreListener(new RecyclerViewLoadMoreUtil.LoadMoreListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreData();
            }
        });
    }

    private void initPresenter() {
        // The presenter is built only while attached to an activity. Otherwise mPresenter stays
        // null, which onDestroy, onRetry and refreshOfflineExamDetail check for.
        Activity activity = getActivity();
        if (activity != null) {
            mPresenter = new OfflineExamRoomListPresenter(activity, this, getDataLayer(), mOfflineExamDetail, mEnrollStatus);
            mPresenter.start();
        }
    }

    /**
     * 刷新下tip显示状态
     */
    private void refreshTipView() {
        if (mOfflineExamDetail != null) {
            // The banner shows only when more than one room is enabled: a count of 1 hides it,
            // while 2 shows it with the multiple-choice or single-choice text.
            if (mOfflineExamDetail.getEnableRoomCount() > 1) {
                if (mRlTip != null) {
                    mRlTip.setVisibility(View.VISIBLE);
                }

                if (mTvRoomTip != null) {
                    if (mOfflineExamDetail.getIsAllowRoomMultipleChoose()) {
                        mTvRoomTip.setText(R.string.ele_exp_ped_allow_multiple_room_tip);
                    } else {
                        mTvRoomTip.setText(R.string.ele_exp_ped_not_allow_multiple_room_tip);
                    }
                }

            } else {
                if (mRlTip != null) {
                    mRlTip.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 显示状态选过滤
     */
    @ReceiveEvents(name = "ele_exp_ped_show_status_picker")
    private void showStatusPicker(final View anchor) {
        // The filter is not shown here. The Runnable that builds and shows it travels in the event
        // object posted at the end together with false, so whoever handles that event decides when
        // it runs.
        AppBarExpendedEventObject expendedEventObject = new AppBarExpendedEventObject(false
                , new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                OfflineExamRoomStatusFilter statusFilter = new OfflineExamRoomStatusFilter(getContext(), mEnrollStatus);
                statusFilter.setOnStatusChangedListener(new OfflineExamRoomStatusFilter.OnStatusChangedListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onStatusChanged(int status) {
                        // A reload happens only when the status differs. The spinner is turned on
                        // right away, before the presenter starts its request.
                        if (mEnrollStatus != status) {
                            mEnrollStatus = status;
                            mSrlScreeningList.setRefreshing(true);
                            mPresenter.refreshStatus(status);
                        }
                    }
                });
                // A style of 0 makes the popup appear and vanish without animation.
                statusFilter.setAnimationStyle(0);
                statusFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onDismiss() {
                        // Every dismissal, whether or not a status was picked, posts this event
                        // with false.
                        EventBus.postEvent("ele_exp_ped_status_picker_dismiss", false);
                    }
                });
                adapterApiV24ForShowAsDropDown(statusFilter, anchor, 0);
            }
        });
        EventBus.postEvent("ele_exp_ped_set_app_bar_expended", expendedEventObject);
    }

    /**
     * 适配7.0及以上PopupWindow的显示高度
     */
    private void adapterApiV24ForShowAsDropDown(PopupWindow popupWindow, View anchor, int offsetY) {

        if (popupWindow == null || anchor == null) {
            return;
        }

        // From Android 7.0 the popup height is set from the anchor's bottom edge down to the
        // display bottom. For example, a display 1920 px high with the anchor bottom at 600 and
        // offset 0 gives 1320, and a notch screen then adds the status bar height, e.g. 72, for
        // 1392. Older versions keep the popup's own height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0 及以上
            Rect visibleFrame = new Rect();
            // Gives the anchor's visible bounds in window coordinates, so visibleFrame.bottom is
            // where the dropdown begins.
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom + Math.abs(offsetY);
            Activity activity = getActivity();
            if (activity != null && DisplayCutoutUtils.isCutoutScreen(activity)) {
                // 刘海屏加上状态栏高度
                height += DisplayCutoutUtils.getStatusBarHeight(activity);
            }
            popupWindow.setHeight(height);
        }

        popupWindow.showAsDropDown(anchor, 0, offsetY);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop its subscriptions so no result reaches this view after
        // destruction.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void showLeastRooms(List<OfflineExamRoomAggregatedItem> leastRooms) {
        // Replaces all items with the first batch; the wrapping adapter is notified because it is
        // the one attached to the RecyclerView.
        mOfflineExamRoomListIntermediay.setItems(leastRooms);
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreRooms(List<OfflineExamRoomAggregatedItem> rooms) {
        // A null or empty page leaves the list and the adapter untouched.
        if (rooms == null || rooms.isEmpty()) {
            return;
        }
        mOfflineExamRoomListIntermediay.addItems(rooms);
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The presenter uses this count from the intermediary's items to judge paging.
        return mOfflineExamRoomListIntermediay.getItemCount();
    }

    @Override
    public void setRecyclerViewBottomState(int state) {
        mRecyclerViewLoadMoreUtil.setBottomState(state);
    }

    @Override
    public void setLoadingIndicator(boolean showLoading) {
        if (showLoading) {
            mLoadingAndTipView.showLoadingView();
        } else {
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mSrlScreeningList.setRefreshing(refreshing);
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // Retry runs the presenter's start again, repeating the whole first load instead of the
        // failed call alone.
        mLoadingAndTipView.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        if (visible) {
            mLoadingAndTipView.showEmpty(getString(R.string.ele_exp_ped_room_empty));
        } else {
            // Hiding the empty state reuses dismissLoadingView, which clears whatever the tip view
            // is showing.
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @ReceiveEvents(name = "ele_exp_ped_refresh_room_list")
    private void refreshOfflineExamDetail(OfflineExamDetail offlineExamDetail) {
        // The sticky copy is cleared first, so the same detail is not delivered again on a later
        // registration.
        EventBus.clearStickyEvents("ele_exp_ped_refresh_room_list");
        // The new detail is pushed to every holder in turn: the field, the intermediary, the tip
        // banner and finally the presenter, which is then restarted to reload rooms for it.
        mOfflineExamDetail = offlineExamDetail;
        if (mOfflineExamRoomListIntermediay != null) {
            mOfflineExamRoomListIntermediay.setOfflineExamDetail(offlineExamDetail);
        }
        refreshTipView();
        if (mPresenter != null) {
            mPresenter.setOfflineExamDetail(offlineExamDetail);
            mPresenter.start();
        }
    }
}
