/*
 * Shows the one-tap enroll area for one unit: a loading state, a reload button, an enroll button,
 * or a payment fragment embedded in fl_pay. The host sets unit id, target hash code, type and
 * cadet flag, and afterCreate then fetches the unit's entrance info. Login state, pay status and
 * the unit's enrollment restrictions decide between the enroll button and the pay view. The pay
 * fragment is obtained once from the payment data provider and is later only refreshed through an
 * app event. Two bus events drive later work: one reloads this view when it names this unit and
 * target hash, and the other checks enrollment status for the payment flow and reports the result
 * back through TriggerEventUtil.
 */
package com.nd.hy.android.enroll.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.model.EnrollEntranceInfo;
import com.nd.hy.android.enroll.model.EnrollTargetDate;
import com.nd.hy.android.enroll.model.EnrollVo;
import com.nd.hy.android.enroll.model.UserEnroll;
import com.nd.hy.android.enroll.store.ActionEnrollStore;
import com.nd.hy.android.enroll.store.EnrollEntranceInfoStore;
import com.nd.hy.android.enroll.utils.EnrollStatusUtil;
import com.nd.hy.android.enroll.utils.EnrollStringUtil;
import com.nd.hy.android.enroll.utils.EnrollUtil;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.hy.android.enroll.utils.TriggerEventUtil;
import com.nd.hy.android.enroll.utils.UCManagerUtil;
import com.nd.hy.ele.common.widget.util.ElePayUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 一键报名按钮的分割
 */
public class EnrollSimpleBtnFragment extends BaseEnrollFragment {
    private Button mBtnEnroll;
    private Button mBtnReload;
    private RelativeLayout mRlLoading;
    private FrameLayout mFlPay;
    private String mUnitId;
    /**
     * Tells apart several views for the same unit, so a refresh event reloads only the view it
     * targets.
     */
    private int mTargetHashCode;
    private int mType;
    private boolean mIsCadet;
    /**
     * requestData does nothing until this is set, so events that arrive before the views exist
     * trigger no load.
     */
    private boolean mAfterCreate;
    /**
     * Last status received from entrance info; checkEnrollStatus treats the value 2 specially.
     */
    private int enrollStatus;
    /**
     * Held after the first creation, so later pay views refresh this fragment instead of replacing
     * it.
     */
    private Fragment payFragment;
    /**
     * After any successful load, a later failed reload keeps the current content instead of
     * switching to the reload button.
     */
    private boolean mIsLoadSuccess;

    @Override
    protected int getLayoutId() {
        return getActivity() != null && FontSetUtil.isEnable(getActivity().getTheme()) ?
               R.layout.e_enroll_fragment_simple_btn :
               R.layout.e_enroll_fragment_simple_btn_old;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mAfterCreate = true;
        initView();
        initListener();
        requestData();
    }

    private void initView() {
        mBtnEnroll = findViewCall(R.id.e_enroll_enroll);
        mBtnReload = findViewCall(R.id.e_enroll_reload);
        mRlLoading = findViewCall(R.id.e_enroll_loading);
        mFlPay = findViewCall(R.id.fl_pay);
    }

    private void initListener() {
        mBtnReload.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showLoading();
                requestData();
            }
        });
    }

    private void showLoading() {
        mBtnReload.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.VISIBLE);
        mBtnEnroll.setVisibility(View.GONE);
        mFlPay.setVisibility(View.GONE);
    }

    private void showContent(boolean isExternalPay) {
        mBtnReload.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.GONE);
        // The enroll button and the pay frame are never shown together.
        mBtnEnroll.setVisibility(isExternalPay ? View.GONE : View.VISIBLE);
        mFlPay.setVisibility(isExternalPay ? View.VISIBLE : View.GONE);
    }

    private void requestData() {
        if (mAfterCreate) {
            // Cadets skip the entrance-info request and go straight to the pay view with no
            // entrance info.
            if (mIsCadet) {
                showPayView(null);
            } else {
                EnrollEntranceInfoStore.get(mUnitId)
                                       .network()
                                       .subscribeOn(Schedulers.io())
                                       .observeOn(AndroidSchedulers.mainThread())
                                       .subscribe(new Action1<EnrollEntranceInfo>() {
                                           @Override
                                           public void call(EnrollEntranceInfo enrollEntranceInfo) {
                                               // A null reply changes nothing, so the area stays in
                                               // whatever state it had.
                                               if (enrollEntranceInfo != null) {
                                                   refreshEnrollEntranceInfo(enrollEntranceInfo);
                                               }
                                           }
                                       }, new Action1<Throwable>() {
                                           @Override public void call(Throwable throwable) {
                                               if (!mIsLoadSuccess) {
                                                   // On failure the reload button replaces the
                                                   // loading state.
                                                   showLoading();
                                                   // showLoading hides the enroll button and the pay
                                                   // frame, and then loading is swapped for reload, so
                                                   // only the reload button remains visible.
                                                   mRlLoading.setVisibility(View.GONE);
                                                   mBtnReload.setVisibility(View.VISIBLE);
                                               }
                                           }
                                       });
            }
        }
    }

    private void refreshEnrollEntranceInfo(EnrollEntranceInfo enrollEntranceInfo) {
        mIsLoadSuccess = true;
        String displayAmount = enrollEntranceInfo.getDisplayAmount(); // 后台数据
        EnrollVo enrollVo = enrollEntranceInfo.getEnrollVo();         // 后台数据
        enrollStatus = enrollEntranceInfo.getStatus();
        // Checks run in order. A user who is not logged in always gets the enroll button, a status
        // that needs payment gets the pay view, and only otherwise do the unit's restrictions
        // decide.
        if (!UCManagerUtil.isUserLogin()) {
            showBtnEnroll(enrollEntranceInfo);
        } else if (EnrollStatusUtil.isNeedPay(enrollEntranceInfo.getStatus())) {
            showPayView(enrollEntranceInfo);
        } else {
            boolean isNumLimit = false;  //名额受限
            boolean isTimeLimit = false; // 时间受限
            boolean isAutiting = false;  //是否审核
            boolean isNeedForm = false;  //有报名表单
            if (enrollVo != null) {
                Integer enrollNumLimit = enrollVo.getEnrollNumLimit();
                // A null or zero limit counts as no quota.
                if (enrollNumLimit != null && enrollNumLimit != 0) {
                    isNumLimit = true;
                }

                Integer enrollTimeLimitType = enrollVo.getEnrollTimeLimitType();
                if (enrollTimeLimitType != null && enrollTimeLimitType == 1) {
                    isTimeLimit = true;
                }
                Integer enrollAuditType = enrollVo.getEnrollAuditType();
                if (enrollAuditType != null && enrollAuditType == 1) {
                    isAutiting = true;
                }
                Integer enrollFormType = enrollVo.getEnrollFormType();
                if (enrollFormType != null && enrollFormType == 1) {
                    isNeedForm = true;
                }
            }

            boolean isShowBtnPay = false;
            // The pay view appears only when there is no quota, time limit, audit or form and a
            // display amount is present. For example, an enrollNumLimit of 50 gives the enroll
            // button even when an amount is set.
            if (!isNumLimit && !isTimeLimit && !isAutiting && !isNeedForm && !EnrollStringUtil.isEmpty(displayAmount)) {
                isShowBtnPay = true;
            }

            if (isShowBtnPay) {
                showPayView(enrollEntranceInfo);
            } else {
                showBtnEnroll(enrollEntranceInfo);
            }
        }
    }

    /**
     * 显示报名或预约按钮
     */
    private void showBtnEnroll(EnrollEntranceInfo enrollEntranceInfo) {
        showContent(false);
        // EnrollUtil sets up the button from the entrance info, unit id and type.
        EnrollUtil.refreshBtn(this, enrollEntranceInfo, mUnitId, mType, mBtnEnroll);
    }

    /**
     * These setters must be called before afterCreate, because its requestData reads the unit id
     * and the cadet flag.
     */
    public void setUnitId(String unitId) {
        this.mUnitId = unitId;
    }

    public void setTargetHashCode(int TargetHashCode) {
        this.mTargetHashCode = TargetHashCode;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setIsCadet(boolean isCadet) {
        mIsCadet = isCadet;
    }

    /**
     * 事件指向本单元和本视图时重新加载
     */
    @ReceiveEvents(name = "EVENT_NAME_REFRESH_TARGET_VIEW")
    public void refreshTargetView(EnrollTargetDate enrollTargetDate) {
        // The event must match both the unit id and the target hash. Its sticky copy is cleared so
        // it is not delivered again, and the new type and cadet flag are applied before reloading.
        if (enrollTargetDate.getUnitId().equals(mUnitId) && enrollTargetDate.getTargetHashCode() == mTargetHashCode) {
            EventBus.clearStickyEvents("EVENT_NAME_REFRESH_TARGET_VIEW");
            setType(enrollTargetDate.getType());
            mIsCadet = enrollTargetDate.isCadet();
            requestData();
        }
    }

    private void showPayView(final EnrollEntranceInfo entranceInfo) {
        // The same parameters go to the refresh event and to the data provider's pay-info lookup.
        final MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("unit_id", mUnitId);
        mapScriptable.put("context", getContext());
        mapScriptable.put("is_cadet", mIsCadet);
        if (payFragment != null) {
            AppFactory.instance()
                      .getIApfEvent()
                      .triggerEvent(getContext(), "EVENT_NOTIFY_PAY_REFRESH_PAY_VIEW", mapScriptable);
            showContent(true);
        } else {
            // defer makes getDataProvider run at subscription time on the io thread instead of on
            // the calling thread.
            Observable.defer(new Func0<Observable<KvDataProviderBase>>() {
                        @Override
                        public Observable<KvDataProviderBase> call() {
                            return Observable.just(ElePayUtil.getDataProvider());
                        }
                    }).subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new Action1<KvDataProviderBase>() {
                          @Override
                          public void call(KvDataProviderBase kvDataProviderBase) {
                              if (kvDataProviderBase == null) {
                                  // When no payment provider is available, the enroll button is
                                  // shown instead.
                                  showBtnEnroll(entranceInfo);
                              } else {
                                  Object obj = kvDataProviderBase.getObject("ENROLL_GET_PAY_INFO",
                                                                            mapScriptable);
                                  // A result that is not a Fragment leaves the view unchanged.
                                  // commitAllowingStateLoss lets the replace commit even after the
                                  // host has saved its state.
                                  if (obj instanceof Fragment) {
                                      payFragment = (Fragment) obj;
                                      FragmentManager fm = getFragmentManager();
                                      if (fm != null) {
                                          FragmentTransaction transaction = fm.beginTransaction();
                                          transaction.replace(R.id.fl_pay, payFragment);
                                          transaction.commitAllowingStateLoss();
                                          showContent(true);
                                      }
                                  }
                              }
                          }
                      }, new Action1<Throwable>() {
                          // Errors are ignored, so the current visibility stays as it is.
                          @Override
                          public void call(Throwable throwable) {
                          }
                      });
        }
    }

    @ReceiveEvents(name = "EVENT_NAME_CHECK_ENROLL_STATUS")
    public void checkEnrollStatus(EnrollTargetDate enrollTargetDate) {
        // Only the unit id is matched here, so every view of the unit responds.
        if (enrollTargetDate.getUnitId().equals(mUnitId)) {
            EventBus.clearStickyEvents("EVENT_NAME_CHECK_ENROLL_STATUS");
            final Context context = getContext();
            // With no context nothing is reported, although the sticky event has already been
            // cleared.
            if (context != null) {
                // For status 2, the unit's ActionEnrollStore request runs first. On success the
                // view reloads and success is reported; on failure the throwable's message is
                // reported with false. Any other status is reported as success right away.
                if (enrollStatus == 2) {
                    ActionEnrollStore.get(mUnitId)
                                     .network()
                                     .subscribeOn(Schedulers.io())
                                     .observeOn(AndroidSchedulers.mainThread())
                                     .subscribe(new Action1<UserEnroll>() {
                                         @Override
                                         public void call(UserEnroll userEnroll) {
                                             requestData();
                                             TriggerEventUtil.notifyPayEnrollStatus(context, mUnitId, true, null);
                                         }
                                     }, new Action1<Throwable>() {
                                         @Override public void call(Throwable throwable) {
                                             String message = throwable.getMessage();
                                             TriggerEventUtil.notifyPayEnrollStatus(context, mUnitId, false, message);
                                         }
                                     });
                } else {
                    TriggerEventUtil.notifyPayEnrollStatus(context, mUnitId, true, null);
                }
            }
        }
    }
}
