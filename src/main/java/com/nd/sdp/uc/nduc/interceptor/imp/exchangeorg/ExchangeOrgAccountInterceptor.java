/*
 * Gets the user signed in with an organisation account before the interceptor chain continues,
 * unless one is already signed in. process picks one of two RxJava flows by the configured
 * business type. toC works from the default organisation id and the associated users. toB works
 * from the associated users, the recent-login record and the configured switch mode, and hands the
 * UI step to a switch-mode strategy. In both flows remote calls run on the io scheduler and
 * dialogs and page launches run on the main thread through the MldController; each UI step emits
 * null and completes once the user answers, and the final observer treats completion as success
 * and any error as an interruption.
 */
package com.nd.sdp.uc.nduc.interceptor.imp.exchangeorg;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.OrgAccountInfo;
import com.nd.sdp.uc.nduc.bean.SwitchOrgAccountDialogInfo;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.FrameworkUtil;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.view.base.view.DynamicRecycleViewFragment;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.AddingOrgAccountResultFragment;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.FillingAuthInfoViewModel;
import com.nd.sdp.uc.nduc.view.login.history.bean.RecentlyLoginInfo;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.bean.BizAttributeConfig;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 切换/绑定组织账号拦截器
 *
 */

public class ExchangeOrgAccountInterceptor extends CheckInterceptor {

    private final static String TAG = ExchangeOrgAccountInterceptor.class.getSimpleName();

    /**
     * The controller passed to the base class is what getMldController() returns for every dialog
     * and page launch in this class.
     */
    public ExchangeOrgAccountInterceptor(MldController mldController) {
        super(mldController);
    }

    /**
     * Flow for business type 1. If an associated user already belongs to the default org, the
     * token is exchanged for that user. Otherwise the org's join type decides between a
     * pending-application dialog, a rejection dialog followed by the join flow, or the join flow
     * directly. The callback gets onContinue only when the whole chain completes.
     */
    private void toC(final InterceptorParam interceptorParam, final InterceptorCallback callback) {

        // 获取默认组织
        Observable.zip(RemoteDataHelper.getDefaultOrgIdObservable(), RemoteDataHelper.getAssociateUsersObservable(),
                new Func2<Long, List<User>, Pair<Long, List<User>>>() {
                    @Override
                    public Pair<Long, List<User>> call(Long orgId, List<User> users) {
                        // zip waits for both remote results and pairs them, so a failure in either
                        // request skips the rest and reaches onError.
                        return Pair.create(orgId, users);
                    }
                })
                .flatMap(new Func1<Pair<Long, List<User>>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Pair<Long, List<User>> longListPair) {

                        final long defaultOrgId = longListPair.first;
                        // 获取关联用户
                        List<User> associateUsers = longListPair.second;

                        // Example: default org 5 and users [{org 3, uid 11}, {org 5, uid 42}]
                        // gives uid 42, so the token is exchanged for 42; a result of 0 means the
                        // user has not joined the default org yet.
                        long uid = getUserInDefaultOrg(associateUsers, defaultOrgId);
                        if (uid > 0) {
                            // 已加入默认组织
                            return RemoteDataHelper.exchangeTokenOfPerson2OrgObservable(uid);
                        }
                        // 默认组织未加入
                        // 获取默认组织公开信息、根据加入组织类型类型 进行处理
                        return RemoteDataHelper.orgPublicInfoObservable("org_id", String.valueOf(defaultOrgId))
                                .flatMap(new Func1<Org, Observable<?>>() {
                                    @Override
                                    public Observable<?> call(final Org org) {

                                        // Only join types 0 and 1 are handled; any other value
                                        // falls through to the error at the end of this function.
                                        int joinType = org.getPersonJoinType();

                                        // Type 0 checks list 1 for an application to the default
                                        // org first. A match there ends the flow at the applying
                                        // dialog. With no match, list 3 is searched, and a match
                                        // there is reported with its reject reason before joining.
                                        if (joinType == 0) {
                                            // 审核制
                                            // 获取正在审核中的申请记录、判断审核状态并进行相关UI操作
                                            return RemoteDataHelper.getApplyingItemListObservable(1)
                                                    .map(new Func1<List<ApplicationItem>, ApplicationItem>() {
                                                        @Override
                                                        public ApplicationItem call(List<ApplicationItem> applicationItems) {

                                                            // Returns the first application whose org id equals
                                                            // the default org. Null means none was found, and
                                                            // the next flatMap tests for it.
                                                            if (!CollectionUtils.isEmpty(applicationItems)) {
                                                                for (ApplicationItem applicationItem : applicationItems) {

                                                                    if (applicationItem.getOrgId() == defaultOrgId) {
                                                                        return applicationItem;
                                                                    }
                                                                }
                                                            }
                                                            return null;
                                                        }
                                                    })
                                                    // 审核驳回
                                                    .flatMap(new Func1<ApplicationItem, Observable<?>>() {
                                                        @Override
                                                        public Observable<?> call(ApplicationItem applicationItem) {

                                                            // No match in list 1, so the same search is repeated
                                                            // on list 3.
                                                            if (applicationItem == null) {
                                                                // 无审批中数据，获取审批驳回数据
                                                                return RemoteDataHelper.getApplyingItemListObservable(3)
                                                                        .map(new Func1<List<ApplicationItem>, ApplicationItem>() {
                                                                            @Override
                                                                            public ApplicationItem call(List<ApplicationItem> applicationItems) {

                                                                                if (!CollectionUtils.isEmpty(applicationItems)) {
                                                                                    for (ApplicationItem applicationItem : applicationItems) {

                                                                                        if (applicationItem.getOrgId() == defaultOrgId) {
                                                                                            return applicationItem;
                                                                                        }
                                                                                    }
                                                                                }
                                                                                return null;
                                                                            }
                                                                        })
                                                                        .flatMap(new Func1<ApplicationItem, Observable<?>>() {
                                                                            @Override
                                                                            public Observable<?> call(ApplicationItem applicationItem) {

                                                                                // No match in either list: go straight into the join
                                                                                // flow.
                                                                                if (applicationItem == null) {
                                                                                    // 无审批驳回数据 直接进入加入组织流程
                                                                                    return getAddingOrgAccountObservable(defaultOrgId);

                                                                                }

                                                                                // A match in list 3: show its reject reason, and
                                                                                // continue into the join flow once the button is
                                                                                // pressed.
                                                                                return Observable.create(new Observable.OnSubscribe<Object>() {
                                                                                    @Override
                                                                                    public void call(final Subscriber<? super Object> subscriber) {

                                                                                        // The subscriber is signalled only from the button's
                                                                                        // click handler, so the chain waits here until the
                                                                                        // user presses it.
                                                                                        getMldController().showDialog(DialogMldHandler.Builder.create()
                                                                                                .withTitle(R.string.nduc_tip)
                                                                                                .withMsg(ResourceUtil.getFormatString(R.string.nduc_switch_org_account_refused_msg_tip,
                                                                                                        FrameworkUtil.getAppName(interceptorParam.getContext()), applicationItem.getRejectReason()))
                                                                                                .withPositiveButton(R.string.nduc_switch_org_account_refused_button_text, new DialogInterface.OnClickListener() {

                                                                                                    @Override
                                                                                                    public void onClick(DialogInterface dialog, int which) {

                                                                                                        // onNext is required here because the flatMap below
                                                                                                        // starts the join flow only for an emitted item;
                                                                                                        // completing alone would skip joining.
                                                                                                        subscriber.onNext(null);
                                                                                                        subscriber.onCompleted();
                                                                                                    }
                                                                                                })
                                                                                                .build());
                                                                                    }
                                                                                })
                                                                                        .subscribeOn(AndroidSchedulers.mainThread())
                                                                                        .observeOn(Schedulers.io())
                                                                                        .flatMap(new Func1<Object, Observable<?>>() {
                                                                                            // The observeOn(io) above moves this step off the
                                                                                            // main thread before the join flow makes its remote
                                                                                            // requests.
                                                                                            @Override
                                                                                            public Observable<?> call(Object o) {
                                                                                                // 进入引导页面
                                                                                                return getAddingOrgAccountObservable(defaultOrgId);
                                                                                            }
                                                                                        });
                                                                            }
                                                                        });

                                                            } else {
                                                                // 有审批中数据 直接进行提示
                                                                return Observable.create(new Observable.OnSubscribe<Object>() {
                                                                    // A pending application exists: show the applying
                                                                    // dialog and end this branch without joining. The
                                                                    // outer onCompleted then still continues the chain.
                                                                    @Override
                                                                    public void call(final Subscriber<? super Object> subscriber) {

                                                                        getMldController().showDialog(DialogMldHandler.Builder.create()
                                                                                .withTitle(R.string.nduc_tip)
                                                                                .withMsg(ResourceUtil.getFormatString(R.string.nduc_switch_org_account_applying_msg_tip, FrameworkUtil.getAppName(interceptorParam.getContext())))
                                                                                .withPositiveButton(R.string.nduc_switch_org_account_applying_button_text, new DialogInterface.OnClickListener() {

                                                                                    @Override
                                                                                    public void onClick(DialogInterface dialog, int which) {

                                                                                        // The null item is ignored by the final observer;
                                                                                        // only the completion that follows matters.
                                                                                        subscriber.onNext(null);
                                                                                        subscriber.onCompleted();
                                                                                    }
                                                                                })
                                                                                .build());
                                                                    }
                                                                })
                                                                        .subscribeOn(AndroidSchedulers.mainThread());
                                                            }
                                                        }
                                                    });


                                        } else if (joinType == 1) {
                                            // 公开制
                                            return getAddingOrgAccountObservable(defaultOrgId);
                                        }
                                        // Reached for join types other than 0 and 1; the error
                                        // ends up in callback.onInterrupt.
                                        return Observable.error(new IllegalArgumentException("默认组织加入类型错误！"));
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                        // Every completing branch reaches this line, including the applying-dialog
                        // branch that did not join. The param is marked with this account type
                        // before the chain continues.
                        interceptorParam.withString("account_type", "org_and_person");
                        callback.onContinue(interceptorParam);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Errors from the zip, any remote call or the join flow all interrupt the
                        // interceptor chain.
                        callback.onInterrupt(e);
                    }

                    // Items are ignored because each UI step emits only null.
                    @Override
                    public void onNext(Object o) {

                    }
                });

    }

    /**
     * Join flow for one org. It loads the org's attribute configs and joins directly when there
     * are none; otherwise it opens the auth-info filling page. The returned Observable completes
     * after a successful join, or after an opened page returns any result; the result code is
     * never checked.
     */
    private Observable<Object> getAddingOrgAccountObservable(final long orgId) {

        return RemoteDataHelper.getOrgAttributeConfigs(orgId)
                .flatMap(new Func1<List<? extends BizAttributeConfig>, Observable<?>>() {
                    @Override
                    public Observable<?> call(List<? extends BizAttributeConfig> bizAttributeConfigs) {


                        // A null or empty config list means nothing has to be filled in, so
                        // joining is attempted right away with 0L and null as the other arguments.
                        if (CollectionUtils.isEmpty(bizAttributeConfigs)) {

                            // 检查组织强制绑定业务属性配置项为空，直接加入默认组织
                            return RemoteDataHelper.joinOrgObservable(orgId, 0L, null)
                                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends Object>>() {
                                        @Override
                                        public Observable<? extends Object> call(Throwable throwable) {

                                            // Recovery happens only for an NdUcSdkException whose
                                            // error code ErrorCodeUtil.needApplication accepts.
                                            // Every other error, including other exception types,
                                            // is rethrown at the end.
                                            if (throwable instanceof NdUcSdkException) {
                                                NdUcSdkException ndUcSdkException = (NdUcSdkException) throwable;
                                                String errorCode = ndUcSdkException.getErrorCode();

                                                if (ErrorCodeUtil.needApplication(errorCode)) {
                                                    // 需要申请
                                                    return Observable.create(new Observable.OnSubscribe<Object>() {
                                                        @Override
                                                        public void call(final Subscriber<? super Object> subscriber) {

                                                            // The result page is opened with adding-result type
                                                            // 3 and request code 100.
                                                            Bundle bundle = BundleHelper.create()
                                                                    .withAddingResultType(3)
                                                                    .build();
                                                            getMldController().startContainActivityForResult(100, AddingOrgAccountResultFragment.class, bundle, new OnResultListener() {
                                                                @Override
                                                                public void onResult(int requestCode, int resultCode, Bundle data) {

                                                                    // The chain completes on any result, so leaving the
                                                                    // result page by any means still lets the
                                                                    // interceptor continue.
                                                                    subscriber.onNext(null);
                                                                    subscriber.onCompleted();
                                                                }
                                                            });
                                                        }
                                                    })
                                                            .subscribeOn(AndroidSchedulers.mainThread());

                                                }
                                            }

                                            return Observable.error(throwable);
                                        }
                                    });
                        }

                        // 启动引导页面
                        return Observable.create(new Observable.OnSubscribe<Object>() {
                            @Override
                            public void call(final Subscriber<? super Object> subscriber) {

                                // The filling page receives the org id in its bundle.
                                Bundle bundle = BundleHelper.create()
                                        .withOrgId(orgId)
                                        .build();
                                // This runs on the main thread because of the subscribeOn below.
                                // The step completes for every resultCode the page returns.
                                getMldController().startContainActivityForResult(100, DynamicRecycleViewFragment.class, FillingAuthInfoViewModel.class, bundle, new OnResultListener() {
                                    @Override
                                    public void onResult(int requestCode, int resultCode, Bundle data) {

                                        subscriber.onNext(null);
                                        subscriber.onCompleted();
                                    }
                                });
                            }
                        }).subscribeOn(AndroidSchedulers.mainThread());

                    }
                });
    }

    /**
     * Returns the uid of the first user whose org id equals orgId. It returns 0 when users is null
     * or empty, or when nothing matches. Callers treat only a positive value as membership.
     */
    private static long getUserInDefaultOrg(List<User> users, long orgId) {

        if (!CollectionUtils.isEmpty(users)) {
            for (User user : users) {

                if (user.getOrgId() == orgId) {
                    return user.getUid();
                }
            }
        }

        return 0;
    }

    /**
     * Flow for every business type other than 1. When there are several associated accounts,
     * DEFAULT_ORG node-type accounts are removed. A strategy is then chosen by how many accounts
     * remain, the recent-login record and the configured switch mode. The callback follows the
     * strategy's Observable.
     */
    private void toB(final InterceptorParam interceptorParam, final InterceptorCallback callback) {


        // 获取关联用户
        RemoteDataHelper.getAssociateUsersObservable()
                // 过滤掉默认单位组织
                .map(new Func1<List<User>, List<User>>() {
                    @Override
                    public List<User> call(List<User> users) {

                        if (!CollectionUtils.isEmpty(users)) {

                            int size = users.size();

                            // A single account is kept even if it is a DEFAULT_ORG one, because
                            // the next step switches to it directly.
                            if (size == 1) {
                                // 不需要判断
                            } else {

                                // Walking backwards keeps the remaining indices valid while
                                // removing. If every account is DEFAULT_ORG, the list ends up
                                // empty and the zero-account branch below applies.
                                for (int i = size - 1; i >= 0; i--) {
                                    User user = users.get(i);
                                    Org org = user.getOrgInfo();
                                    if (org != null && TextUtils.equals(org.getNodeType(), "DEFAULT_ORG")) {
                                        // 单位属性组织 忽略
                                        users.remove(i);
                                    }
                                }
                            }
                        }

                        // The list was edited in place, so this is the same instance with the
                        // removals applied.
                        return users;
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<List<User>, Observable<?>>() {
                    @Override
                    public Observable<?> call(List<User> users) {

                        // Every branch either returns early or assigns a strategy before the final
                        // call.
                        SwitchModeStrategy switchModeStrategy;

                        int auSize = users.size();
                        // Switch mode 1 selects the automatic strategy and 0 the manual one. Any
                        // other value fails the flow with an IllegalArgumentException.
                        int switchMode = ConfigPropertyHelper.getSwitchOrgAccountMode();

                        if (auSize == 1) {
                            // 仅存在一个组织账号 区分单位属性账号、非单位属性账号、自动/手动切换
                            User user = users.get(0);
                            Org org = user.getOrgInfo();

                            // A lone DEFAULT_ORG account skips every strategy and its token is
                            // exchanged directly.
                            if (org != null && TextUtils.equals(org.getNodeType(), "DEFAULT_ORG")) {
                                // 单位属性组织账号 直接切换
                                return RemoteDataHelper.exchangeTokenOfPerson2OrgObservable(user.getUid());
                            } else {

                                if (switchMode == 1) {
                                    // Automatic switch for a single account: the dialog info gets
                                    // an empty tip.
                                    switchModeStrategy = new AutoSwitchOrgAccountStrategy(SwitchOrgAccountDialogInfo.generateAutoSwitchInfo(generateOrgAccountInfo(user), ""));
                                } else {
                                    if (switchMode == 0) {
                                        // Manual switch with one account passes the recommended
                                        // tip and 1 as the last argument. The multi-account manual
                                        // case below passes the used tip and 0.
                                        switchModeStrategy = new ManualSwitchOrgAccountStrategy(users, generateOrgAccountInfo(user), ResourceUtil.getString(R.string.nduc_switch_org_account_dialog_Item_tip_recommended), 1);
                                    } else {
                                        return Observable.error(new IllegalArgumentException("切换方式错误！"));
                                    }
                                }

                            }
                        } else if (auSize > 1) {
                            // 存在多个组织账号
                            User u = getMatchLastLoginInfo(users);
                            // With several accounts, an account matching the recent-login record
                            // becomes the proposed one. With no match, the list-page strategy gets
                            // every remaining account.
                            if (u == null) {
                                // 未找到最近登录信息 需要提示用户选择组织账号

                                switchModeStrategy = new GoBoundOrgAccountsListPageStrategy(users);
                            } else {

                                if (switchMode == 1) {
                                    switchModeStrategy = new AutoSwitchOrgAccountStrategy(SwitchOrgAccountDialogInfo.generateAutoSwitchInfo(generateOrgAccountInfo(u), ResourceUtil.getString(R.string.nduc_switch_org_account_dialog_Item_tip_used)));

                                } else if (switchMode == 0) {
                                    switchModeStrategy = new ManualSwitchOrgAccountStrategy(users, generateOrgAccountInfo(u), ResourceUtil.getString(R.string.nduc_switch_org_account_dialog_Item_tip_used), 0);
                                } else {
                                    return Observable.error(new IllegalArgumentException("切换方式错误！"));
                                }
                            }

                        } else {
                            // 不存在组织账号 判断是否强制绑定
                            boolean isForce = ConfigPropertyHelper.isForceOrgAccountBeforeLogin();
                            // No accounts: the configured force flag picks which of the two
                            // strategies runs.
                            if (isForce) {
                                switchModeStrategy = new NoneAssociatedUserStrategy();
                            } else {
                                switchModeStrategy = new BindOrgAccountAfterLoginStrategy();
                            }
                        }


                        // The earlier subscribeOn(io) also covers this strategy Observable;
                        // results are observed on the main thread for the callback.
                        return switchModeStrategy.switchOrgAccountObservable(getMldController());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                        // Unlike toC, completion here continues without setting account_type.
                        callback.onContinue(interceptorParam);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // An error from the account request, the token exchange or any strategy
                        // interrupts the interceptor chain.
                        callback.onInterrupt(e);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });

    }

    /**
     * Returns the account whose uid equals the stored recent-login user id. It returns null when
     * there is no record or no match. Example: record user id 42 with accounts of uid 11 and 42
     * gives the second account.
     */
    private User getMatchLastLoginInfo(List<User> associatedOrgAccountList) {

        PreferencesConfig preferencesConfig = PreferencesConfig.getInstance(AppContextUtils.getContext());

        // 获取应用配置的最后登录信息
        RecentlyLoginInfo recentlyLoginInfo = preferencesConfig.getRecentlyLoginInfo();
        if (recentlyLoginInfo != null) {
            // 与基础用户一致时
            for (User user : associatedOrgAccountList) {
                if (user.getUid() == recentlyLoginInfo.getUserId()) {
                    return user;
                }
            }
        }

        return null;
    }

    /**
     * Copies the display fields of the user. Org name and code stay unset when the user has no org
     * info.
     */
    private OrgAccountInfo generateOrgAccountInfo(User user) {

        OrgAccountInfo orgAccountInfo = new OrgAccountInfo();
        orgAccountInfo.setNickName(user.getNickName());
        orgAccountInfo.setOrgUserCode(user.getOrgUserCode());
        orgAccountInfo.setUserId(user.getUid());
        orgAccountInfo.setMobile(user.getMobile());
        orgAccountInfo.setEmail(user.getEmail());
        orgAccountInfo.setRealName(user.getRealName());

        Org org = user.getOrgInfo();
        if (org != null) {
            orgAccountInfo.setOrgName(org.getOrgName());
            orgAccountInfo.setOrgCode(org.getOrgCode());
        }

        return orgAccountInfo;
    }

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {

        // Already signed in with an org account: continue at once, with no remote calls.
        if (RemoteDataHelper.orgAccountLogined()) {
            // 已登录组织账号
            callback.onContinue(interceptorParam);
            return;
        }

        // Type 1 runs toC; every other value, including unknown ones, runs toB.
        final int businessType = ConfigPropertyHelper.getBusinessType();
        if (businessType == 1) {

            toC(interceptorParam, callback);
        } else {
            toB(interceptorParam, callback);
        }

    }
}
