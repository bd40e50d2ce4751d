package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.mystudy.module.PagerResultRegistrations;
import com.nd.hy.android.elearning.mystudy.store.PagerResultRegistrationsStore;
import com.nd.hy.android.content.lib.player.util.ViewUtil;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineEnrollUnderwayAdapter;
import com.nd.hy.android.elearning.mystudy.widget.CommonConfirmDlg;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The user's registrations under way (kept ones first, then the service's); a long press on one
 * asks to cancel it.
 */
public class EleMyStudyEnrollUnderwayFragment extends BaseFragment implements EleStudyMineEnrollUnderwayAdapter.IOnLongClick {

    /** Registrations whose enrolment is under way. */
    private static final int STATUS_ENROLLING = 0;
    private static final int PAGE_SIZE = 20;

    private SwipeRefreshLayout mSrlContainer;
    private EleStudyMineEnrollUnderwayAdapter mAdapter;

    public static EleMyStudyEnrollUnderwayFragment newInstance() {
        return new EleMyStudyEnrollUnderwayFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_mine_tab_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mSrlContainer = findViewCall(R.id.ele_study_learning_swipe);
        RecyclerView list = findViewCall(R.id.ele_study_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new EleStudyMineEnrollUnderwayAdapter(this);
        list.setAdapter(mAdapter);
        mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        bindLifecycle(PagerResultRegistrationsStore.get().bindList(STATUS_ENROLLING))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PagerResultRegistrations>() {
                    @Override
                    public void call(PagerResultRegistrations result) {
                        if (result != null) {
                            mAdapter.setData(result.getItems());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        requestData();
    }

    private void requestData() {
        bindLifecycle(PagerResultRegistrationsStore.get().getRegistrations(PAGE_SIZE, 0, STATUS_ENROLLING))
                .compose(this.<PagerResultRegistrations>applyIoSchedulers())
                .subscribe(new Action1<PagerResultRegistrations>() {
                    @Override
                    public void call(PagerResultRegistrations result) {
                        mSrlContainer.setRefreshing(false);
                        mAdapter.setData(result == null ? null : result.getItems());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mSrlContainer.setRefreshing(false);
                        showSnackBar(throwable);
                    }
                });
    }

    @Override
    public void onLongClick(final String unitId) {
        ViewUtil.safeShowDialogFragment(getChildFragmentManager(), new ViewUtil.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                final CommonConfirmDlg dialog = new CommonConfirmDlg();
                dialog.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
                    @Override
                    public void OnLeftClickListener() {
                        dialog.dismiss();
                    }

                    @Override
                    public void OnRightClickListener() {
                        cancelRegister(unitId);
                        dialog.dismiss();
                    }
                });
                return dialog;
            }
        }, CommonConfirmDlg.TAG);
    }

    private void cancelRegister(String unitId) {
        bindLifecycle(PagerResultRegistrationsStore.get().cancelRegister(unitId))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        EventBus.postEvent("event_refresh_my_study_status_count");
                        requestData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showSnackBar(throwable);
                    }
                });
    }
}
