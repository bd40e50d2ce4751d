/*
 * Decides where to send the user when no voucher is at hand: it fetches the voucher for the
 * restored unit and user ids on an IO thread and handles the result on the main thread. A success
 * opens the voucher activity and finishes the host activity. A business error whose code contains
 * INVALID_USER_ENROLL_VOUCHER_FULL opens the enroll forms page, and one containing
 * INVALID_ENROLL_VOUCHER shows a toast; both finish the host. Other errors go to ErrorHandlerUtil
 * to set the state view, whose retry listener shows loading and fetches again.
 */
package com.nd.hy.android.enroll.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.enroll.activity.EnrollVoucherActivity;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.model.UcUserEnrollVoucherVo;
import com.nd.hy.android.enroll.store.EnrollmentsVouchersStore;
import com.nd.hy.android.enroll.utils.StartActivityUtil;
import com.nd.hy.android.enroll.view.EnrollHeaderView;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 无报名凭证时 跳转报名表单页面/获取报名凭证并跳转凭证页面
 */
public class EnrollVoucherRouteFragment extends BaseEnrollFragment {
    /**
     * Restored from the argument keys written by newInstance; passed to the store, the voucher
     * activity and the forms page.
     */
    @Restore(UNIT_ID)
    private String mUnitId;
    @Restore(USER_ID)
    private long mUserId;
    private EnrollHeaderView mHeaderView;
    private StateViewManager mStateView;

    private RelativeLayout mRlContainer;

    /**
     * Must match the keys used by newInstance and the Restore annotations above.
     */
    private static final String UNIT_ID = "unit_id";
    private static final String USER_ID = "user_id";


    public EnrollVoucherRouteFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static EnrollVoucherRouteFragment newInstance(String unitId, long userId) {
        EnrollVoucherRouteFragment fragment = new EnrollVoucherRouteFragment();
        Bundle args = new Bundle();
        args.putString(UNIT_ID, unitId);
        args.putLong(USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_enroll_fragment_voucher_route;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initViews must run first, because initEvents and getData use the header and the state
        // view it builds.
        initViews();
        initEvents();
        getData();
    }

    private void initViews() {
        mHeaderView = (EnrollHeaderView) findViewCall(R.id.e_enroll_head);
        mRlContainer = (RelativeLayout) findViewCall(R.id.rl_container);

        // Retry puts the view back into loading and issues a fresh request through getData, so
        // each retry makes one more network call.
        mStateView = StateViewManager.with(mRlContainer).retry(new RetryListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onRetry() {
                mStateView.showLoading();
                getData();
            }
        }).build();
        mStateView.showLoading();

    }

    private void initEvents() {
        mHeaderView.setBackOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void getData() {
        // Work runs on the IO scheduler and both callbacks on the main thread, so they can start
        // activities and update the state view.
        EnrollmentsVouchersStore.get(mUnitId, mUserId).network().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UcUserEnrollVoucherVo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(UcUserEnrollVoucherVo ucUserEnrollVoucherVo) {
                        //跳转报名凭证页面
                        gotoEnrollVoucherActivity();
                        // Finishing the host removes this routing screen, so going back from the
                        // voucher page does not return here.
                        Activity activity = getActivity();
                        if (activity != null) {
                            getActivity().finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        Activity activity = getActivity();
                        // A detached fragment ignores the error and leaves the state view as it
                        // is.
                        if (activity == null) {
                            return;
                        }
                        //业务异常时按错误码跳转报名表单页面或提示凭证无效
                        if ((throwable instanceof CommonBizException)) {
                            String code = ((CommonBizException) throwable).getCode();
                            if (!TextUtils.isEmpty(code)) {
                                // contains matches the code anywhere in the string; because
                                // INVALID_USER_ENROLL_VOUCHER_FULL does not contain
                                // INVALID_ENROLL_VOUCHER, each code takes exactly one branch.
                                if (code.contains("INVALID_USER_ENROLL_VOUCHER_FULL")) {
                                    //跳转报名表单页面
                                    gotoEnrollFormsAcitivty();
                                    // The activity was checked for null when this callback began.
                                    activity.finish();
                                    return;
                                } else if (code.contains("INVALID_ENROLL_VOUCHER")) {
                                    Toast.makeText(getContext(), getString(R.string.e_enroll_verification_invalid_enroll_voucher),
                                                   Toast.LENGTH_LONG).show();
                                    activity.finish();
                                    return;
                                }
                            }
                        }
                        // Reached for non-business errors, empty codes and unmatched codes; the
                        // error view it sets offers the retry that re-enters getData.
                        ErrorHandlerUtil.handlerErrorView(throwable, mStateView);
                    }
                });
    }

    /**
     * 跳转到报名凭证页
     */
    private void gotoEnrollVoucherActivity() {
        // overridePendingTransition(0, 0) right after the launch turns off the transition
        // animation, so the hand-off looks like a single screen.
        EnrollVoucherActivity.launch(getContext(), mUnitId, mUserId);
        Activity activity = getActivity();
        if (activity != null) {
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * 跳转到报名表单页面
     */
    private void gotoEnrollFormsAcitivty() {
        // Same hand-off as above with no transition animation, this time to the forms page.
        StartActivityUtil.gotoEnrollForms(getContext(), mUnitId, 0);
        Activity activity = getActivity();
        if (activity != null) {
            activity.overridePendingTransition(0, 0);
        }
    }
}
