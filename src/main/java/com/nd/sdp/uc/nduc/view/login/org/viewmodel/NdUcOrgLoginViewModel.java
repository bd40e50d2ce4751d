/*
 * Runs an organization-account screen in one of two modes, picked by the action id in the params
 * bean. One mode logs in with an org account; the other binds an org account or joins an org,
 * using the list of existing bound and applying records. The constructor sets the CommonViewParams
 * that the layout binds to, and the text watchers keep the main button enabled only while an org,
 * account and password are all present. complete() sends the button press to orgLogin or
 * boundByOrgAccount. Activity results come back through onResult and fill shared fields (orgCode,
 * orgId, identifyCode) that later calls read. SDK calls run on the io scheduler and touch view
 * state only on the main thread.
 */
package com.nd.sdp.uc.nduc.view.login.org.viewmodel;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.bean.base.IBaseBindingAdapterItem;
import com.nd.sdp.uc.nduc.bean.boundorg.ItemTitle;
import com.nd.sdp.uc.nduc.bean.boundorg.OrgBound;
import com.nd.sdp.uc.nduc.bean.boundorg.UserBound;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnProvideAgreementStatueListener;
import com.nd.sdp.uc.nduc.model.AgreementModel;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.model.ThirdLoginModel;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.activity.NdUcChooseOrgActivity;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.NdUcApplicationResultFragment;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.NdUcBoundOrgListFragment;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcBindOrgAccountViewModel;
import com.nd.sdp.uc.nduc.view.login.person.NdUcPersonLoginFragment;
import com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.sms.NdUcSmsLoginFragment;
import com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginViewModel;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NdUcOrgLoginViewModel extends BaseViewModel {

    private static final String TAG = NdUcOrgLoginViewModel.class.getSimpleName();

    /**
     * Compared with mActionId in init and complete to select login mode; it is also written into
     * the login bundle handed to the check process.
     */
    public static int ACTION_ID_ORG_LOGIN = R.id.nd_uc_action_id_login_org;

    /**
     * Shares the bind view model's id, so a bean carrying that id opens this screen in bind/join
     * mode.
     */
    public static int ACTION_ID_CHECK_BIND_ORG_ACCOUNT = NdUcBindOrgAccountViewModel.ACTION_ID_CHECK_BIND_ORG_ACCOUNT;

    /**
     * Each CommonViewParams holds observable state (visibility, text, enabled flag, vertical bias)
     * for one widget; init sets them per mode and the getters at the end hand them to the layout.
     */
    private CommonViewParams subtitleVp = new CommonViewParams();

    private CommonViewParams chooseOrgVp = new CommonViewParams();

    private CommonViewParams orgAccountVp = new CommonViewParams();

    private CommonViewParams passwordVp = new CommonViewParams();

    private CommonViewParams loginButtonVp = new CommonViewParams();

    private CommonViewParams otherLoginVp = new CommonViewParams();

    private CommonViewParams forgetPasswordVp = new CommonViewParams();

    private CommonViewParams chooseOtherOrgVp = new CommonViewParams();

    private CommonViewParams joinOrgVp = new CommonViewParams();

    /**
     * Only its visibility is toggled, by setJoinByJoinStatus, always opposite to joinOrgVp.
     */
    private CommonViewParams joinStatusTipVp = new CommonViewParams();

    /**
     * Its text says whether the chosen org is being applied to or already joined; set in onResult
     * and apply.
     */
    private CommonViewParams JoinTipVp = new CommonViewParams();

    private ThirdLoginModel thirdLoginModel;

    private AgreementModel agreementModel;

    /**
     * Created lazily by getLoginCheckModel and reused across login attempts.
     */
    private LoginCheckModel mLoginCheckModel;

    /**
     * Filled only in bind mode from the choose-org result, together with the two area codes and
     * typeName below.
     */
    private int joinType;

    /**
     * Stays 0 until the public org info arrives or an org is picked; used by joinOrg, by
     * isApplying and in the login bundle.
     */
    private long orgId;

    /**
     * An empty value means no org is chosen, and setCompleteEnabled then keeps the button
     * disabled.
     */
    private String orgCode;

    /**
     * Null until the identify-code activity returns with request code 1; the next login or bind
     * call sends it, so a retry after the code prompt carries the code.
     */
    private String identifyCode;

    private String typeName;

    private String areaCodeLevelOne;

    private String areaCodeLevelTwo;

    /**
     * Built on the first onSwitchOtherLogin call and then reused.
     */
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mItems;
    /**
     * Mixed list of ItemTitle, OrgBound and UserBound records from the params. isApplying reads
     * it, apply extends it, and chooseBoundOrgAccount hands it on.
     */
    private List<IBaseBindingAdapterItem> data;

    /**
     * Receives the suspended time when a login fails because the account is locked; it is not set
     * on any other path.
     */
    private MutableLiveData<Long> accountSuspendedTime = new MutableLiveData<>();

    public NdUcOrgLoginViewModel(NdUcOrgLoginParamsBean paramsBean) {
        super();
        // mActionId must be assigned before init runs, because init branches on it. If the id
        // matches neither mode, both models stay null.
        mActionId = paramsBean.getActionId();
        data = paramsBean.getData();
        init();
    }

    private void init() {
        if (mActionId == ACTION_ID_ORG_LOGIN) {
            agreementModel = AgreementModel.newInstance(AgreementModel.AGREEMENT_ACTION_ID_LOGIN, getMldController());
            thirdLoginModel = ThirdLoginModel.newInstance(getMldController());
            // The third-party login asks for agreement status at click time, so a box ticked later
            // still counts.
            thirdLoginModel.setOnProvideAgreementStatueListener(new OnProvideAgreementStatueListener() {
                @Override
                public boolean hasAgreed() {
                    return agreementModel.isModelEnable();
                }
            });
            subtitleVp.getVisibility().set(View.VISIBLE);
            loginButtonVp.getText().set(R.string.nduc_login);
            loginButtonVp.getVerticalBias().set(0f);
            chooseOtherOrgVp.getVisibility().set(View.GONE);
            otherLoginVp.getVisibility().set(View.VISIBLE);
            // These config calls run after the defaults just set, so the configuration decides the
            // final visibility of forget-password and other-login.
            ConfigPropertyHelper.setForgetPasswordVisibilityByConfig(forgetPasswordVp);
            ConfigPropertyHelper.setOtherLoginVisibilityByConfig(otherLoginVp);
            joinOrgVp.getVisibility().set(View.GONE);
            joinStatusTipVp.getVisibility().set(View.GONE);
            initChooseOrgView();
        } else if (mActionId == ACTION_ID_CHECK_BIND_ORG_ACCOUNT) {
            // Gone variants keep both getters non-null in bind mode while hiding those widgets.
            thirdLoginModel = ThirdLoginModel.createGoneThirdLoginModel();
            agreementModel = AgreementModel.createGoneAgreementModel();
            setTitle(R.string.nduc_title_bind_org_account_add);
            subtitleVp.getVisibility().set(View.INVISIBLE);
            loginButtonVp.getText().set(R.string.nduc_complete);
            loginButtonVp.getVerticalBias().set(1f);
            // The "choose other" link only appears when there are existing records to list.
            if (CollectionUtils.isEmpty(data)) {
                chooseOtherOrgVp.getVisibility().set(View.GONE);
            } else {
                chooseOtherOrgVp.getVisibility().set(View.VISIBLE);
            }
            otherLoginVp.getVisibility().set(View.GONE);
            forgetPasswordVp.getVisibility().set(View.GONE);
            joinOrgVp.getVisibility().set(View.GONE);
            joinStatusTipVp.getVisibility().set(View.GONE);
            chooseOrgVp.getEnabled().set(true);
        }
    }

    /**
     * With a single org fixed by config, the picker is disabled and the org name is fetched. If
     * the fetch fails, the picker is re-enabled so the user can choose manually, and orgId stays
     * unset.
     */
    private void initChooseOrgView() {
        orgCode = ConfigPropertyHelper.getOnlyOrgCode();
        if (TextUtils.isEmpty(orgCode)) {
            chooseOrgVp.getEnabled().set(true);
        } else {
            chooseOrgVp.getEnabled().set(false);
            RemoteDataHelper.orgPublicInfoObservable(orgCode).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Org>() {
                        @Override
                        public void call(Org org) {
                            orgId = org.getOrgId();
                            chooseOrgVp.getTextString().set(org.getOrgName());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger.w(TAG, "获取组织信息失败，显示");
                            chooseOrgVp.getEnabled().set(true);
                        }
                    });
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Request code 3 comes from chooseOrg and 1 from the identify-code prompts. Code 5 only
        // passes an OK result on through setResult.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String orgCodeInfo = data.getString("org_code");
                // A result without an org code is ignored, which keeps the previous selection.
                if (!TextUtils.isEmpty(orgCodeInfo)) {
                    // orgCode is assigned before the org name text, so any button check triggered
                    // by the text change already sees the new code.
                    orgCode = orgCodeInfo;
                    chooseOrgVp.getTextString().set(data.getString("nodeName"));
                    orgId = data.getLong("nodeId");
                    if (mActionId == ACTION_ID_CHECK_BIND_ORG_ACCOUNT) {
                        joinType = data.getInt("person_join_type");
                        areaCodeLevelOne = data.getString("area_code_level_one");
                        areaCodeLevelTwo = data.getString("area_code_level_two");
                        typeName = data.getString("type_name");
                        // 检查该组织是否已申请或者已加入
                        Boolean isApplying = isApplying(orgId);
                        // Example: if data holds an OrgBound for org 42 with apply status 1,
                        // choosing org 42 shows the applying tip; a UserBound for org 42 shows the
                        // joined tip; no match shows the join button.
                        if (isApplying == null) {
                            //初始状态
                            setJoinByJoinStatus(false);
                        } else {
                            setJoinByJoinStatus(true);
                            if (isApplying) {
                                JoinTipVp.getText().set(R.string.nduc_tip_applying);
                            } else {
                                JoinTipVp.getText().set(R.string.nduc_tip_joined);
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                identifyCode = data.getString("identify_code");
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, null);
            }
        }
    }

    /**
     * Returns a tri-state answer. true means an OrgBound for the org has apply status 1. false
     * means an OrgBound with status 2, or any UserBound for the org. null means no record decided.
     * An OrgBound with any other status does not stop the scan, so a later record can still
     * decide.
     */
    private Boolean isApplying(long orgId) {
        Boolean isApplying = null;
        if (!CollectionUtils.isEmpty(data)) {
            for (IBaseBindingAdapterItem dat : data) {
                if (dat instanceof OrgBound) {
                    OrgBound orgBound = (OrgBound) dat;
                    if (orgBound.getOrgId() == orgId) {
                        // 审核中
                        int status = orgBound.getApplyStatus();
                        if (status == 1) {
                            isApplying = true;
                            break;
                        } else if (status == 2) {
                            isApplying = false;
                            break;
                        }
                    }

                } else if (dat instanceof UserBound) {
                    UserBound userBound = (UserBound) dat;
                    if (userBound.getOrgId() == orgId) {
                        isApplying = false;
                        break;
                    }
                }
            }
        }
        return isApplying;
    }

    /**
     * Only hides the tip; joinOrgVp keeps its current visibility.
     */
    public void hideJoinStatusTip() {
        joinStatusTipVp.getVisibility().set(View.GONE);
    }

    /**
     * The button is enabled only when orgCode, account and password are all non-empty. Example:
     * orgCode "abc", account "u1" and an empty password leave it disabled.
     */
    private void setCompleteEnabled(String account, String password) {
        if (TextUtils.isEmpty(orgCode)) {
            loginButtonVp.getEnabled().set(false);
        } else {
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                loginButtonVp.getEnabled().set(false);
            } else {
                loginButtonVp.getEnabled().set(true);
            }
        }
    }

    public void complete() {
        // ClickUtils throttles repeated taps, so a double tap does not start two requests.
        if (ClickUtils.isAllowClick()) {
            if (mActionId == ACTION_ID_ORG_LOGIN) {
                hideKeyboard();
                // The keyboard is hidden first, and login stops with a toast while the agreement
                // is unchecked.
                if (!agreementModel.isModelEnable()) {
                    toast(R.string.nduc_agreement_unchecked);
                    return;
                }
                orgLogin();
            } else if (mActionId == ACTION_ID_CHECK_BIND_ORG_ACCOUNT) {
                boundByOrgAccount();
            }
        }
    }

    // ====================== 用于绑定组织用户场景 ======================

    private void boundByOrgAccount() {
        // The loading dialog shown here is closed in both onCompleted and onError.
        showLoadingDialog();
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // A blocking SDK call, moved onto the io scheduler by subscribeOn. Only
                    // NdUcSdkException is caught and turned into onError.
                    NdUc.getIAuthenticationManager().boundByOrgAccount(orgAccountVp.getTextString
                                    ().get()
                            , orgCode
                            , passwordVp.getTextString().get()
                            , identifyCode);
                    // Success is signalled by completion alone; no item is emitted, which is why
                    // onNext is empty.
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        toast(R.string.nduc_org_bind_success);
                        Bundle bundle = new Bundle();
                        // The result bundle is empty; callers only get RESULT_OK.
                        setResult(Activity.RESULT_OK, bundle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsgId = R.string.nduc_org_bind_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // When the server asks for a code, the code activity opens with
                            // request 1 instead of a toast. The code it returns is sent on the
                            // next complete().
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                startActivityForResult(1,
                                        NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            }
                            // ErrorCodeUtil maps the code to a message and falls back to the
                            // generic bind failure text.
                            errorMsgId = ErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                        }
                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    private void apply(OrgBound orgBound) {
        // Shows the application-result page, then records the pending application locally. This
        // makes a later isApplying(orgId) return true and lets the bound list show it.
        switchFragment(NdUcApplicationResultFragment.newInstance(mActionId, chooseOrgVp
                .getTextString().get()));

        setJoinByJoinStatus(true);
        chooseOtherOrgVp.getVisibility().set(View.VISIBLE);
        JoinTipVp.getText().set(R.string.nduc_tip_applying);
        // Insertion keeps org records under their own title. An empty list becomes [title,
        // orgBound]. If index 1 is an OrgBound, the new one goes to index 1, right after the
        // existing title. If index 1 is a UserBound, a title and the record are put in front; for
        // example [userTitle, UserBound A] becomes [orgTitle, orgBound, userTitle, UserBound A]. A
        // list of size 1 is left unchanged.
        if (CollectionUtils.isEmpty(data)) {
            ItemTitle itemTitle = new ItemTitle(R.string.nduc_item_title_org_bound);
            data = new ArrayList<>();
            data.add(itemTitle);
            data.add(orgBound);
        } else {
            if (data.size() > 1) {
                IBaseBindingAdapterItem dat = data.get(1);
                if (dat instanceof OrgBound) {
                    data.add(1, orgBound);
                } else if (dat instanceof UserBound) {
                    ItemTitle itemTitle = new ItemTitle(R.string.nduc_item_title_org_bound);
                    data.add(0, orgBound);
                    data.add(0, itemTitle);
                }
            }
        }
    }

    /**
     * The flag means "has a status" (applying or joined), not only applying. The tip and the join
     * button are always shown exclusively.
     */
    private void setJoinByJoinStatus(boolean isApplying) {
        if (isApplying) {
            joinStatusTipVp.getVisibility().set(View.VISIBLE);
            joinOrgVp.getVisibility().set(View.GONE);
        } else {
            joinStatusTipVp.getVisibility().set(View.GONE);
            joinOrgVp.getVisibility().set(View.VISIBLE);
        }
    }

    // 选择其他账号
    public void chooseBoundOrgAccount() {
        // Passes the current data, including any records added by apply.
        switchFragment(NdUcBoundOrgListFragment.newInstance(mActionId, data));
    }

    private void orgLogin() {
        // Logs in with account type "org", the chosen org code and login name type
        // "org_user_code". Success emits null. A locked account is turned into a suspended-time
        // lookup, which emits a Long, so onNext tells the two cases apart by null.
        showLoadingDialog();
        Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    NdUc.getIAuthenticationManager()
                            .login(orgAccountVp.getTextString().get()
                                    , passwordVp.getTextString().get()
                                    , identifyCode
                                    , OtherParamsBuilder.create().withAccountType("org")
                                            .withOrgCode(orgCode)
                                            .withLoginNameType("org_user_code").build());
                    // The null item is a sentinel for a plain successful login.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends Long>>() {
            @Override
            public Observable<? extends Long> call(Throwable throwable) {
                if (throwable instanceof NdUcSdkException) {
                    String errorCode = ((NdUcSdkException) throwable).getErrorCode();
                    if (ErrorCodeUtil.isAccountLocked(errorCode)) {
                        return requestAccountSuspendedTime();
                    }
                }
                return Observable.error(throwable);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    // Nothing to do on completion, because onNext and onError already close the
                    // dialog.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsgId = R.string.nduc_login_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                startActivityForResult(1,
                                        NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            }
                            // Login errors map through UcErrorCodeUtil, while bind and join map
                            // through ErrorCodeUtil.
                            errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                        }
                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(Long suspendedTime) {
                        // On success the loading dialog stays up through the check process and is
                        // closed in its listener callbacks.
                        if (suspendedTime == null) {
                            //事件分析
                            EventAnalyzeUtil.completeLoginEvent(mActionId);
                            // The bundle carries the credentials and org details the check process
                            // needs after login.
                            Bundle bundle = BundleHelper.create()
                                    .withAccount(orgAccountVp.getTextString().get())
                                    .withPassword(passwordVp.getTextString().get())
                                    .withAccountType("org")
                                    .withOrgName(chooseOrgVp.getTextString().get())
                                    .withOrgId(orgId)
                                    .withOrgCode(orgCode)
                                    .withActionId(ACTION_ID_ORG_LOGIN)
                                    .build();
                            getLoginCheckModel().startCheckProcess(bundle, new LoginCheckModel.OnLoginCheckListener() {
                                @Override
                                public void onFail() {
                                    dismissLoadingDialog();
                                    toast(R.string.nduc_login_fail);
                                }

                                @Override
                                public void onSuccess() {
                                    dismissLoadingDialog();
                                    toast(R.string.nduc_login_success);
                                }
                            });
                        } else {
                            dismissLoadingDialog();
                            // setValue needs the main thread, which observeOn guarantees here.
                            accountSuspendedTime.setValue(suspendedTime);
                        }
                    }
                });
    }

    /**
     * Builds the account id as the account plus "@" plus the org code; for example account "1001"
     * with org code "abc" queries "1001@abc". It runs when subscribed, inside the login error
     * path.
     */
    private Observable<Long> requestAccountSuspendedTime() {
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                String account = orgAccountVp.getTextString().get() + "@" + orgCode;
                return NdUc.getIAccountManager().getAccountSuspendedTime(account);
            }
        });
    }

    public void joinOrg() {
        // Joins orgId directly with -1L and null as the other arguments. A plain success emits
        // null; when the org needs an application, the matching OrgBound is emitted instead.
        showLoadingDialog();
        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                NdUc.getIAuthenticationManager().joinOrg(orgId, -1L, null);
                return null;
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(final Throwable throwable) {
                if (throwable instanceof NdUcSdkException) {
                    String errorCode = ((NdUcSdkException) throwable).getErrorCode();
                    // When the org requires an application rather than a direct join, the error is
                    // replaced by the matching applying record, an OrgBound. If none matches
                    // orgId, the original error is passed on.
                    if (ErrorCodeUtil.needApplication(errorCode)) {
                        return getApplyingOrgBound(orgId).flatMap(new Func1<OrgBound, Observable<OrgBound>>() {
                            @Override
                            public Observable<OrgBound> call(OrgBound orgBound) {
                                if (orgBound == null) {
                                    return Observable.<OrgBound>error(throwable);
                                }
                                return Observable.just(orgBound);
                            }
                        });
                    }
                }
                return Observable.error(throwable);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                        dismissLoadingDialog();
                        // The type of the emitted item decides the route: an OrgBound means an
                        // application was filed, and anything else means the join succeeded.
                        if (o instanceof OrgBound) {
                            apply((OrgBound) o);
                        } else {
                            dismissLoadingDialog();
                            toast(R.string.nduc_org_bind_success);
                            Bundle bundle = new Bundle();
                            setResult(Activity.RESULT_OK, bundle);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        int errorMsgId = R.string.nduc_org_bind_fail;
                        if (throwable instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) throwable).getErrorCode();
                            // Opens the code prompt with request 1 like the other flows. The join
                            // call itself does not send identifyCode.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                startActivityForResult(1,
                                        NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            }
                            errorMsgId = ErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                        }
                        toast(errorMsgId);
                    }
                });
    }

    /**
     * Fetches the applying items synchronously and emits the first one whose org id matches, or
     * null when none does. Every item is cast to OrgBound, and any exception raised in the lookup
     * is passed to onError.
     */
    private Observable<OrgBound> getApplyingOrgBound(final long orgId) {
        return Observable.create(new Observable.OnSubscribe<OrgBound>() {
            @Override
            public void call(Subscriber<? super OrgBound> subscriber) {
                try {
                    ArrayList<IBaseBindingAdapterItem> applyingItems = RemoteDataHelper
                            .getApplyingItems();
                    OrgBound result = null;
                    for(IBaseBindingAdapterItem item:applyingItems){
                        OrgBound orgBound = (OrgBound) item;
                        if (orgBound.getOrgId() == orgId) {
                            result = orgBound;
                            break;
                        }
                    }
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    // =============== 其他登录方式 =================

    private Pair<String, OnBottomSheelDialogItemClickListener> getMobileOrEmailLoginItem() {
        // The item's click records the analytics event, then switches to the person login page
        // with empty arguments.
        String mobileVerifyItem = getResources().getString(R.string.nduc_mobile_or_email_login);
        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener = new
                OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        EventAnalyzeUtil.loginEvent(NdUcPersonLoginViewModel
                                .ACTION_ID_LOGIN_MOBILE_OR_EMAIL);
                        switchFragment(NdUcPersonLoginFragment.newInstance("", ""), false, false);
                    }
                };
        return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
    }

    private Pair<String, OnBottomSheelDialogItemClickListener> getSmsLoginItem() {
        // Same shape as the mobile/email item, but it records the SMS login event and opens the
        // SMS login page.
        String mobileVerifyItem = getResources().getString(R.string.nduc_sms_login);
        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener = new
                OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        EventAnalyzeUtil.loginEvent(NdUcSmsLoginViewModel
                                .ACTION_ID_LOGIN_SMS);
                        switchFragment(NdUcSmsLoginFragment.newInstance("", ""), false, false);
                    }
                };
        return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
    }

    public void onSwitchOtherLogin() {
        // The list is built once from the configured login modes and then reused, so later config
        // changes are not picked up. SMS is added before mobile/email whatever their order in
        // config, and an empty list is shown when neither mode is configured.
        if (mItems == null) {
            mItems = new ArrayList<>();
            String[] loginModes = ConfigPropertyHelper.getLoginModes();
            List<String> loginModeList = CollectionUtils.arrayToList(loginModes);
            if (loginModeList.contains("sms_login")) {
                mItems.add(getSmsLoginItem());
            }
            if (loginModeList.contains("mobile_or_email_login")) {
                mItems.add(getMobileOrEmailLoginItem());
            }
        }
        showBottomSheetDialog(mItems);
    }

    private LoginCheckModel getLoginCheckModel() {
        // Created on first use so that the model is only built when a login actually succeeds.
        if (mLoginCheckModel == null) {
            mLoginCheckModel = new LoginCheckModel(getMldController());
        }
        return mLoginCheckModel;
    }

    public void forgetPassword() {
        // Opens the reset-password page without expecting a result.
        startActivity(NdUcResetPasswordActivity.class, null);
    }

    public void chooseOrg() {
        // The result comes back in onResult under request code 3.
        startActivityForResult(3, NdUcChooseOrgActivity.class, null, getThis());
    }

    /**
     * Reads both account and password from their view params rather than from s, because s is the
     * org text here; the check still depends on orgCode being set.
     */
    private TextWatcherAdapter chooseOrgTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            setCompleteEnabled(orgAccountVp.getTextString().get(), passwordVp.getTextString().get());
        }
    };

    private TextWatcherAdapter accountTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Uses the fresh text from s for the account and the stored value for the password.
            setCompleteEnabled(s.toString(), passwordVp.getTextString().get());
        }
    };

    private TextWatcherAdapter passwordTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Mirrors the account watcher, with s supplying the password.
            setCompleteEnabled(orgAccountVp.getTextString().get(), s.toString());
        }
    };

    /**
     * The getters return the same instances for the life of the view model, so the bindings stay
     * attached to the state that init and the flows update.
     */
    public CommonViewParams getSubtitleVp() {
        return subtitleVp;
    }

    public CommonViewParams getChooseOrgVp() {
        return chooseOrgVp;
    }

    public CommonViewParams getOrgAccountVp() {
        return orgAccountVp;
    }

    public CommonViewParams getPasswordVp() {
        return passwordVp;
    }

    public CommonViewParams getLoginButtonVp() {
        return loginButtonVp;
    }

    public CommonViewParams getOtherLoginVp() {
        return otherLoginVp;
    }

    public CommonViewParams getForgetPasswordVp() {
        return forgetPasswordVp;
    }

    public CommonViewParams getChooseOtherOrgVp() {
        return chooseOtherOrgVp;
    }

    public CommonViewParams getJoinOrgVp() {
        return joinOrgVp;
    }

    public CommonViewParams getJoinStatusTipVp() {
        return joinStatusTipVp;
    }

    public CommonViewParams getJoinTipVp() {
        return JoinTipVp;
    }

    public ThirdLoginModel getThirdLoginModel() {
        return thirdLoginModel;
    }

    public AgreementModel getAgreementModel() {
        return agreementModel;
    }

    public TextWatcherAdapter getChooseOrgTextWatcher() {
        return chooseOrgTextWatcher;
    }

    public TextWatcherAdapter getAccountTextWatcher() {
        return accountTextWatcher;
    }

    public TextWatcherAdapter getPasswordTextWatcher() {
        return passwordTextWatcher;
    }

    /**
     * Observers get a value only when a login attempt hits a locked account.
     */
    public MutableLiveData<Long> getAccountSuspendedTime() {
        return accountSuspendedTime;
    }
}
