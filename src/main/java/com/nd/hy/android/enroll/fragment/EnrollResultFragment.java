/*
 * Shows the outcome of a user's enrollment in a unit, using the "type" extra and the serialized
 * UserEnroll under "key_user_enroll" from the host activity's intent. afterCreate runs initData,
 * then initView, then initListener, then setView, because setView reads type and needs the state
 * view built in initView. setView fills the header and a status line from the enrollment status.
 * For status 4 it also requests the unit's voucher settings over the network, and the container
 * stays in its loading state until that reply decides whether the "view voucher" link appears. The
 * state view's retry repeats the same voucher request.
 */
package com.nd.hy.android.enroll.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.enroll.activity.EnrollVoucherRouteActivity;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.model.EnrollVoucherSettingVo;
import com.nd.hy.android.enroll.model.UserEnroll;
import com.nd.hy.android.enroll.store.EnrollVoucherSettingsStore;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.hy.android.enroll.view.EnrollHeaderView;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import rx.functions.Action1;

/**
 * 报名结果页
 */
public class EnrollResultFragment extends BaseEnrollFragment {
    private static final int AUTO_CLOSE_TIME = 2000;
    private EnrollHeaderView mEhvHead;
    private TextView mStatus;
    private TextView mTvViewVoucher;
    private LinearLayout mLlContainer;
    private StateViewManager mEnrollStateView;

    private int type;

    @Override
    protected int getLayoutId() {
        // Uses the newer layout only when there is an activity and its theme enables the font
        // setting; otherwise it falls back to the old layout.
        return getActivity() != null && FontSetUtil.isEnable(getActivity().getTheme()) ?
               R.layout.e_enroll_fragment_enroll_result :
               R.layout.e_enroll_fragment_enroll_result_old;
    }

    @Override protected void afterCreate(Bundle savedInstanceState) {
        initData();
        initView();
        initListener();
        setView();
    }

    private void initData() {
        Intent intent = getActivity().getIntent();
        // setView gives type 1 the appointment wording; every other value keeps the enroll
        // wording.
        type = (int) intent.getExtras().get("type");
    }

    private void initView() {
        mEhvHead = findViewCall(R.id.e_enroll_head);
        mStatus = findViewCall(R.id.e_enroll_result_status);
        mTvViewVoucher = findViewCall(R.id.tv_view_voucher);
        mLlContainer = findViewCall(R.id.ll_result_status_container);
        // Retry reads the enrollment from the intent again. When it is absent, nothing can be
        // requested, so the error view is shown with a null throwable.
        mEnrollStateView = StateViewManager.with(mLlContainer).retry(new RetryListener() {
            @Override
            public void onRetry() {
                mEnrollStateView.showLoading();
                UserEnroll userEnroll = (UserEnroll) getActivity().getIntent()
                        .getSerializableExtra("key_user_enroll");
                if (userEnroll != null) {
                    getVoucherSettings(userEnroll.getUnit_id());
                } else {
                    ErrorHandlerUtil.handlerErrorView(null, mEnrollStateView);
                }
            }
        }).build();
        // The container starts in loading; setView or the voucher reply decides when its content
        // is shown.
        mEnrollStateView.showLoading();
    }

    private void initListener() {
        // 返回
        mEhvHead.setBackOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                getActivity().finish();
            }
        });
        // 查看凭证
        mTvViewVoucher.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                UserEnroll userEnroll = (UserEnroll) getActivity().getIntent()
                        .getSerializableExtra("key_user_enroll");
                if (userEnroll != null) {
                    // Opens the voucher screen for this unit and user; the click does nothing when
                    // the intent has no enrollment.
                    EnrollVoucherRouteActivity.launch(getContext(), userEnroll.getUnit_id(), userEnroll.getUserId());
                }
            }
        });
    }
    /**
     * 给控件赋值
     */
    private void setView() {
        mEhvHead.setTitle(R.string.e_enroll_enroll_result_title);
        UserEnroll userEnroll = (UserEnroll) getActivity().getIntent()
                .getSerializableExtra("key_user_enroll");

        Context context = getContext();

        // typeString is inserted into the pending and success format strings. For example, type 1
        // with status 0 gives the pending text worded for an appointment.
        String typeString = context.getString(R.string.e_enroll_enroll);
        switch (type) {
            case 1: {
                typeString = context.getString(R.string.e_enroll_appointment);
                break;
            }
        }

        if (userEnroll != null) {
            int status = userEnroll.getStatus();
            // Status 0 is pending, 1 audit refused, 2 waiting for payment, 3 cancelled and 4
            // success; any other value leaves the status text unchanged.
            switch (status) {
                case 0: {
                    mStatus.setText(context.getString(R.string.e_enroll_enroll_result_pending, typeString));
                    break;
                }
                case 1: {
                    mStatus.setText(R.string.e_enroll_audit_refuse);
                    break;
                }
                case 2: {
                    mStatus.setText(R.string.e_enroll_waiting_pay);
                    break;
                }
                case 3: {
                    mStatus.setText(R.string.e_enroll_had_cancen);
                    break;
                }
                case 4: {
                    mStatus.setText(context.getString(R.string.e_enroll_enroll_result_success, typeString));
                    getVoucherSettings(userEnroll.getUnit_id());
                    break;
                }
            }
        }
        // 状态为 4 时由凭证设置请求结束后再显示内容
        if (userEnroll == null || userEnroll.getStatus() != 4) {
            mEnrollStateView.showContent();
        }
    }

    private void getVoucherSettings(String unitId) {
        EnrollVoucherSettingsStore.get(unitId)
                .network()
                .compose(applyIoSchedulers())
                .subscribe(new Action1<EnrollVoucherSettingVo>() {
                    @Override
                    public void call(EnrollVoucherSettingVo enrollVoucherSettingVo) {
                        // A null or disabled setting hides the voucher link; the content is shown
                        // in both cases once the reply arrives.
                        if (enrollVoucherSettingVo != null && enrollVoucherSettingVo.isEnable()) {
                            mTvViewVoucher.setVisibility(View.VISIBLE);
                        } else  {
                            mTvViewVoucher.setVisibility(View.GONE);
                        }
                        mEnrollStateView.showContent();
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        // On failure the error view replaces the loading state, and its retry runs
                        // onRetry again.
                        ErrorHandlerUtil.handlerErrorView(throwable, mEnrollStateView);
                    }
                });
    }

    private void finish() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
