/*
 * Wraps the user-center SDK (NdUc with its authentication, account, org, session and other
 * managers) as static helpers for login, registration, verification codes, password, mobile and
 * third-party binding changes, organization lookups and guardian data. Most helpers return an
 * RxJava 1 Observable built with create or fromCallable, so the SDK call runs only when someone
 * subscribes, again on each subscription, and on the subscribing thread. On success a stream emits
 * one item, often null, then completes; NdUcSdkException goes to onError. The person, org or
 * current ICurrentUser is read from the authentication manager at subscription time, so results
 * depend on which accounts are logged in at that moment. Joining or binding an organization chains
 * into a person-to-org token exchange, and a few helpers run synchronously on the calling thread
 * instead.
 */
package com.nd.sdp.uc.nduc.helper;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.uc.nduc.GlobalConfigData;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.bean.ThirdLoginInfo;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.FrameworkUtil;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.AccountPublicInfo;
import com.nd.uc.account.bean.Agreement;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.bean.BizAttributeConfig;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.Guardian;
import com.nd.uc.account.bean.Institution;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.PersonAccount;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.thirdLogin.IThirdPlatformAuthFactory;
import com.nd.uc.thirdLogin.ThirdLoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Holds no instance state and every member is static. The only shared state it writes is the
 * GlobalConfigData only-org pair, set by getOnlyRealOrgInfosObservable.
 */
public final class RemoteDataHelper {

    /**
     * Log tag for the Logger.w warnings below, which record only the exception message and not the
     * stack.
     */
    private static final String TAG = RemoteDataHelper.class.getSimpleName();

    public RemoteDataHelper() {

    }

    /**
     * Synchronous form of the person-to-org exchange. It passes mode 1 with a zero account id and
     * empty password and identify code, so only the target user id varies. It runs on the calling
     * thread and lets NdUcSdkException reach the caller.
     */
    public static void exchangeTokenOfPerson2Org(long userId) throws NdUcSdkException {
        NdUc.getIAuthenticationManager().exchangeToken(1, (long)0, "", userId, "");
    }

    /**
     * 兑换人用户到组织用户的token
     */
    public static Observable<Object> exchangeTokenOfPerson2OrgObservable(final long userId) {
        // Emits a single null on success so that a flatMap can chain after it, as
        // joinOrgObservable and boundByOrgAccountObservable do. An NdUcSdkException is printed and
        // sent to onError, ending the stream without an item.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().exchangeToken(1, (long) 0, "", userId, "");
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Reverse of exchangeTokenOfPerson2Org. The first argument is 2 instead of 1, the account id,
     * password and identify code are filled in, and the user id slot is zero. It runs
     * synchronously, and failures surface as NdUcSdkException.
     */
    public static void exchangeTokenOfOrg2Person(long accountId, String password, String identifyCode)
            throws NdUcSdkException{
        NdUc.getIAuthenticationManager().exchangeToken(2, accountId, password, (long)0, identifyCode);
    }

    /**
     * 获取当前登陆的个人账号下的所有关联用户
     */
    public static Observable<List<User>> getAssociateUsersObservable() {
        // Collects every associate user of the logged-in person account on the subscribing thread
        // and emits them as one list. With no person account it fails with
        // IllegalArgumentException rather than emitting an empty list; the synchronous
        // getAssociateUsers returns an empty list in that case.
        return Observable.create(new Observable.OnSubscribe<List<User>>() {
            @Override
            public void call(Subscriber<? super List<User>> subscriber) {
                ICurrentUser iCurrentUser = NdUc.getIAuthenticationManager().getPersonUser();
                if (iCurrentUser != null) {
                    int startIndex = 0;
                    int pageSize = 100;
                    List<User> associateUsers = new ArrayList<User>();
                    // Paging ends on an empty or short page. With 250 users, requests start at 0,
                    // 100 and 200 and return 100, 100 and 50; the 50-item page is short, so the
                    // loop ends with 250 users. With exactly 200, the third request at 200 comes
                    // back empty and ends the loop. A failure on any page discards the pages
                    // already gathered and reports only the error.
                    while (true) {
                        List<User> currTemp = null;
                        try {
                            currTemp = iCurrentUser.getAssociateUsers(startIndex, pageSize, null);
                        } catch (NdUcSdkException e) {
                            Logger.w(TAG, e.getMessage());
                            subscriber.onError(e);
                            return;
                        }

                        if (CollectionUtils.isEmpty(currTemp)) {
                            break;
                        }
                        associateUsers.addAll(currTemp);
                        if (currTemp.size() < pageSize) {
                            break;
                        } else {
                            startIndex += pageSize;
                        }
                    }
                    subscriber.onNext(associateUsers);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new IllegalArgumentException("个人帐户为空！"));
                }
            }
        });
    }

    /**
     * 获取当前登陆的个人用户申请列表
     * @param status 申请状态
     */
    public static Observable<List<ApplicationItem>> getApplyingItemListObservable(final int status) {
        // Uses the same paging loop as getAssociateUsersObservable (100 per page, stop on an empty
        // or short page), applied to application items. The status is passed unchanged to every
        // page request. Without a person account the stream fails rather than emitting an empty
        // list.
        return Observable.create(new Observable.OnSubscribe<List<ApplicationItem>>() {
            @Override
            public void call(Subscriber<? super List<ApplicationItem>> subscriber) {
                ICurrentUser iCurrentUser = NdUc.getIAuthenticationManager().getPersonUser();
                if (iCurrentUser != null) {
                    int startIndex = 0;
                    int pageSize = 100;
                    List<ApplicationItem> associateUsers = new ArrayList<>();
                    while (true) {
                        List<ApplicationItem> currTemp = null;
                        try {
                            currTemp = iCurrentUser.getApplicationItems(status, startIndex, pageSize);
                        } catch (NdUcSdkException e) {
                            Logger.w(TAG, e.getMessage());
                            subscriber.onError(e);
                            return;
                        }

                        if (CollectionUtils.isEmpty(currTemp)) {
                            break;
                        }
                        associateUsers.addAll(currTemp);
                        if (currTemp.size() < pageSize) {
                            break;
                        } else {
                            startIndex += pageSize;
                        }
                    }
                    subscriber.onNext(associateUsers);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new IllegalArgumentException("个人帐户为空！"));
                }
            }
        });
    }

    /**
     * 判断某个帐号是否存在
     */
    public static boolean isAccountExist(String account) throws NdUcSdkException {
        boolean isExist;
        // The private-deployment branch uses the batch lookup with a one-element list and reads
        // only its first entry. An empty list, a null first entry or hasAccount false all count as
        // not existing. The other branch uses the single-credential lookup with null extra params
        // and reads hasAccount directly.
        if (ConfigPropertyHelper.isPrivate()) {
            List<String> accounts = new ArrayList<String>();
            accounts.add(account);
            List<AccountPublicInfo> accountInfo = NdUc.getIAccountManager().getAccountPublicInfosByLoginCredentials(accounts);
            isExist = !CollectionUtils.isEmpty(accountInfo) && accountInfo.get(0) != null && accountInfo.get(0).isHasAccount();
        } else {
            AccountPublicInfo info = NdUc.getIAccountManager().getAccountPublicInfoByLoginCredential(account, null);
            isExist = info.isHasAccount();
        }
        return isExist;
    }

    /**
     * 改变机构的手机号
     */
    public static void updateOrgMobile(String newMobile, String smsCode, String mobileRegionCode, String password)
            throws NdUcSdkException {
        // Runs on the calling thread against the org user fetched at call time. The password is
        // forwarded together with the new mobile, SMS code and region code, and errors surface as
        // NdUcSdkException.
        NdUc.getIAuthenticationManager().getOrgUser().updateMobile(newMobile, smsCode, mobileRegionCode, password);
    }

    /**
     * 更改组织帐号绑定的手机号码
     */
    public static Observable<Boolean> updateMobileWithOrgObservable(final String mobile, final String smsCode,
                                                                    final String mobileRegion, final String password) {
        // Observable wrapper over updateOrgMobile that emits true on success. A failure never
        // emits false; it goes to onError instead.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    updateOrgMobile(mobile, smsCode, mobileRegion, password);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 获取单个机构的公开信息
     */
    public static Observable<Org> orgPublicInfoObservable(final String type, final String name) {
        // Looks up one organization by wrapping the name in a one-element list for the batch call
        // and emitting only the first result. A null or empty result becomes an
        // IllegalArgumentException with no message, so "not found" reaches subscribers as an
        // error.
        return Observable.create(new Observable.OnSubscribe<Org>() {
            @Override
            public void call(Subscriber<? super Org> subscriber) {
                try {
                    List<String> list = new ArrayList<>();
                    list.add(name);
                    List<Org> orgList = NdUc.getIOrgManager().getOrgPublicInfos(type, list);
                    if (!CollectionUtils.isEmpty(orgList)) {
                        Org org = orgList.get(0);
                        subscriber.onNext(org);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new IllegalArgumentException());
                    }
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 批量获取机构的公开信息
     */
    public static Observable<List<Org>> orgPublicInfoObservable(final String type, final List<String> list) {
        // Batch variant. The caller's list goes to the SDK as is and the whole result is emitted.
        // A null or empty result is an error, so subscribers never receive an empty list from this
        // stream.
        return Observable.create(new Observable.OnSubscribe<List<Org>>() {
            @Override
            public void call(Subscriber<? super List<Org>> subscriber) {
                try {
                    List<Org> orgList = NdUc.getIOrgManager().getOrgPublicInfos(type, list);
                    if (!CollectionUtils.isEmpty(orgList)) {
                        subscriber.onNext(orgList);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new IllegalArgumentException());
                    }
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 判断帐号是否存在
     */
    public static Observable<Boolean> accountExistObservable(final String account) {
        // Runs isAccountExist when subscribed, on the subscribing thread. The emitted Boolean
        // follows that method's private or public branch, and SDK failures go to onError.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    boolean isExist = RemoteDataHelper.isAccountExist(account);
                    subscriber.onNext(isExist);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 获取全部第三方登陆的工厂，最近登录的平台排在最前，其余按固定顺序排序
     */
    public static ArrayList<ThirdLoginInfo> getThirdPlatformAuthFactorys(final String recentlyLoginedPlatform) {
        // Builds one display entry per registered factory, skipping null factories, from its text
        // id, logo id and platform. The entries are then ordered by the comparator below.
        List<IThirdPlatformAuthFactory> result = ThirdLoginManager.getInstance().getFactorys();
        ArrayList<ThirdLoginInfo> thirdLoginInfos = new ArrayList<>();
        for (IThirdPlatformAuthFactory factory:result) {
            if (factory != null) {
                ThirdLoginInfo info = new ThirdLoginInfo(factory.getTextId(), factory.getLogoId(), factory.getPlatform());
                thirdLoginInfos.add(info);
            }
        }

        // The order is each platform's index in iconSortGroup, so a platform missing from the list
        // gets -1 and sorts ahead of every listed one. With recent platform "google", google gets
        // index 0, qq 1 and weixin 2, so google moves first. With recent "qq" the name appears
        // twice, but indexOf returns 0, so qq stays first. Collections.sort is stable, so entries
        // with equal indexes keep the factory order.
        Collections.sort(thirdLoginInfos, new Comparator<ThirdLoginInfo>() {
            @Override
            public int compare(ThirdLoginInfo o1, ThirdLoginInfo o2) {
                List<String> iconSortGroup;
                if (TextUtils.isEmpty(recentlyLoginedPlatform)) {
                    iconSortGroup = Arrays.asList("qq", "weixin", "sinawb",
                            "facebook", "twitter", "nd99", "google");
                } else {
                    iconSortGroup = Arrays.asList(recentlyLoginedPlatform, "qq", "weixin", "sinawb",
                            "facebook", "twitter", "nd99", "google");
                }
                return iconSortGroup.indexOf(o1.getPlatform()) - iconSortGroup.indexOf(o2.getPlatform());
            }
        });
        return thirdLoginInfos;
    }

    /**
     * Joins an organization and then exchanges the token for the org user. authInfo is packed into
     * the extra params only when it has entries; null or empty authInfo sends null params. Node 0
     * is passed through as given.
     */
    public static Observable<Object> joinOrgObservable(final long orgId, final long nodeId, final Map<String, Object> authInfo) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    Map<String, Object> params = null;
                    if (authInfo != null && authInfo.size() > 0) {
                        params = OtherParamsBuilder.create().withAuthInfo(authInfo).build();
                    }
                    NdUc.getIAuthenticationManager().joinOrg(orgId, nodeId, params);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).flatMap(new Func1<Object, Observable<?>>() {
            @Override
            public Observable<?> call(Object o) {
                // Runs only after the join call returned and emitted its null item, so the org
                // user is read after joining. With no org user the chain ends with an
                // IllegalArgumentException that has no message. Otherwise the stream's outcome is
                // that of the token exchange for that user's id.
                ICurrentUser iCurrentUser = NdUc.getIAuthenticationManager().getOrgUser();
                if (iCurrentUser != null) {
                    return exchangeTokenOfPerson2OrgObservable(iCurrentUser.getCurrentUserId());
                } else {
                    return Observable.error(new IllegalArgumentException());
                }
            }
        });
    }

    /**
     * Resubmits the application's real name for the given organization and emits the
     * ApplicationItem the SDK returns. The second argument is fixed at 0, and only the real name
     * goes into the extra params.
     */
    public static Observable<ApplicationItem> modifyApplyingInfoObservable(final long orgId, final String realName) {
        return Observable.create(new Observable.OnSubscribe<ApplicationItem>() {
            @Override
            public void call(Subscriber<? super ApplicationItem> subscriber) {
                try {
                    ApplicationItem data = NdUc.getIAuthenticationManager().modifyApplyingInfo(orgId, 0, OtherParamsBuilder.create().withRealName(realName).build());
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 根据手机号注册帐号
     */
    public static Observable<Object> registerByMobileObservable(final String mobile, final String password,
                                                                final String smsCode, final String mobileRegion) {
        // The region code travels as the country-code extra param rather than as a separate
        // argument. On failure the exception is both printed and logged before onError.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().registerByMobile(mobile, password, smsCode,
                            OtherParamsBuilder.create().withCountryCode(mobileRegion).build());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 根据邮箱注册帐号
     */
    public static Observable<Object> registerByEmailObservable(final String email, final String password,
                                                               final String smsCode) {
        // Email registration passes null extra params, so no region or other option is sent. The
        // parameter named smsCode carries the email verification code.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().registerByEmail(email, password, smsCode, null);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 更改个人用户的旧密码为新密码
     */
    public static Observable<Object> updatePersonUserPassword(final String oldPassword, final String newPassword) {
        // Checks for a missing person user and reports IllegalArgumentException instead of calling
        // the SDK. updatePasswordWithPersonObservable skips this check.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    ICurrentUser iCurrentUser = NdUc.getIAuthenticationManager().getPersonUser();
                    if (iCurrentUser != null) {
                        iCurrentUser.updatePassword(oldPassword, newPassword);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new IllegalArgumentException("PersonUser is null!"));
                    }
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 更改机构用户的旧密码为新密码
     */
    public static Observable<Object> updateOrgUserPasswordObservable(final String oldPassword, final String newPassword) {
        // Org counterpart of updatePersonUserPassword. The org user is read at subscription time,
        // and its absence is reported as IllegalArgumentException.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    ICurrentUser iCurrentUser = NdUc.getIAuthenticationManager().getOrgUser();
                    if (iCurrentUser != null) {
                        iCurrentUser.updatePassword(oldPassword, newPassword);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new IllegalArgumentException("OrgUser is null!"));
                    }
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 发送验证码到指定手机号
     */
    public static Observable<Integer> sendSmsCodeObservable(final int op, final String phoneNum, final String identifyCode, final String mobileRegion) {
        // Emits op, the operation code it was given, so a subscriber can tell which request
        // completed. The mobile region code becomes the country-code extra param.
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    NdUc.getISessionManager().sendSmsCode(op, phoneNum, identifyCode, OtherParamsBuilder.create().withCountryCode(mobileRegion).build());
                    subscriber.onNext(op);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 快速发送短信验证码到指定手机号
     */
    public static Observable<Integer> sendSmsCodeFastObservable(final int op, final String phoneNum, final String identifyCode, final String mobileRegion) {
        // Same shape as sendSmsCodeObservable but calls the session manager's sendSmsCodeFast. It
        // also emits the op it was given and puts the region in the country-code extra param.
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    NdUc.getISessionManager().sendSmsCodeFast(op, phoneNum, identifyCode, OtherParamsBuilder.create().withCountryCode(mobileRegion).build());
                    subscriber.onNext(op);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 发送邮箱验证码
     */
    public static Observable<Object> sendEmailCodeObservable(final int op, final String email, final String identifyCode) {
        // Email codes take no extra params, so only op, the address and the identify code are
        // sent. Success emits null.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getISessionManager().sendEmailCode(op, email, identifyCode);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 设置初始密码
     */
    public static Observable<Object> resetInitialPasswordObservable(final String password) {
        // Sets the initial password on the org user, not the person user. A missing org user ends
        // the stream with IllegalArgumentException.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    ICurrentUser iCurrentUser = NdUc.getIAuthenticationManager().getOrgUser();
                    if (iCurrentUser != null) {
                        iCurrentUser.resetInitialPassword(password);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new IllegalArgumentException("OrgUser is null!"));
                    }
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 获取当前操作用户的个人信息
     */
    @NonNull
    public static Observable<CurrentUserInfo> getCurrentUserInfoObservable(final String type) {
        // type selects the account: "person", "org" or "current_user". Any other value, null
        // included, fails at once without touching the SDK. The info request always sets force-net
        // to true, and a selected account that is not logged in yields IllegalArgumentException.
        return Observable.create(new Observable.OnSubscribe<CurrentUserInfo>() {
            @Override
            public void call(Subscriber<? super CurrentUserInfo> subscriber) {
                ICurrentUser iCurrentUser;
                if (TextUtils.equals(type, "person")) {
                    iCurrentUser = NdUc.getIAuthenticationManager().getPersonUser();
                } else if (TextUtils.equals(type, "org")) {
                    iCurrentUser = NdUc.getIAuthenticationManager().getOrgUser();
                } else if (TextUtils.equals(type, "current_user")) {
                    iCurrentUser = NdUc.getIAuthenticationManager().getCurrentUser();
                } else {
                    subscriber.onError(new IllegalArgumentException("Account type error!"));
                    return;
                }
                if (iCurrentUser != null) {
                    try {
                        CurrentUserInfo currentUserInfo = iCurrentUser.getCurrentUserInfo(OtherParamsBuilder.create().withForceNet(true).build());
                        subscriber.onNext(currentUserInfo);
                        subscriber.onCompleted();
                    } catch (NdUcSdkException e) {
                        e.printStackTrace();
                        Logger.w(TAG, e.getMessage());
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new IllegalArgumentException("Current user is null!"));
                }
            }
        });
    }

    /**
     * 绑定个人用户的手机号
     */
    public static Observable<Object> bindPersonAccountObservable(final String mobile, final String verificationCode,
                                                                 final String mobileRegionCode, final String password) {
        // Calls updateMobile on the org user, so it needs a logged-in org account. The password is
        // sent along with the verification code and region code.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    ICurrentUser iCurrentUser = NdUc.getIAuthenticationManager().getOrgUser();
                    if (iCurrentUser != null) {
                        iCurrentUser.updateMobile(mobile, verificationCode, mobileRegionCode, password);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new IllegalArgumentException("OrgUser is null!"));
                    }
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 绑定个人第三方账户
     */
    public static Observable<Object> personBindThirdAccountObservable(final String openId, final String appKey,
                                                                      final String appPlatform, final String accessToken) {
        // Needs a logged-in person user. An empty or null openId selects the three-argument bind
        // overload; otherwise openId is passed first.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    ICurrentUser iCurrentUser = NdUc.getIAuthenticationManager().getPersonUser();
                    if (iCurrentUser != null) {
                        if (TextUtils.isEmpty(openId)) {
                            iCurrentUser.bindThirdAccount(appKey, appPlatform, accessToken);
                        } else {
                            iCurrentUser.bindThirdAccount(openId, appKey, appPlatform, accessToken);
                        }
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new IllegalArgumentException("OrgUser is null!"));
                    }
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 通过手机号来改变密码
     */
    public static Observable<Object> personResetPasswordByMobileObservable(@NonNull final String mobile, @NonNull final String smsCode,
                                                                           final String password, final String mobileRegionCode) {
        // Runs through the account manager, so no logged-in user is needed. The region code
        // becomes the country-code extra param.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAccountManager().resetPasswordByMobile(mobile, smsCode, password,
                            OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 通过邮箱修改密码
     */
    public static Observable<Object> personResetPasswordByEmailObservable(@NonNull final String email, @NonNull final String smsCode,
                                                                          final String password) {
        // Email counterpart of the mobile reset. It goes through the account manager, needs no
        // logged-in user and sends no extra params.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAccountManager().resetPasswordByEmail(email, smsCode, password);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 通过邮箱修改组织帐号密码
     */
    public static Observable<Object> orgResetPasswordByEmailObservable(@NonNull final String email, @NonNull final String orgUserCode,
                                                                       @NonNull final String orgCode, final String smsCode,
                                                                       final String password) {
        // The arguments are reordered for the SDK: org user code and org code come first, then
        // email, code and new password, with null extra params.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAccountManager().resetOrgAccountPasswordByEmail(orgUserCode, orgCode, email, smsCode, password, null);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 通过手机号修改组织帐号密码
     */
    public static Observable<Object> orgResetPasswordByMobileObservable(@NonNull final String mobile, @NonNull final String orgUserCode,
                                                                        @NonNull final String orgCode, final String smsCode,
                                                                        final String password, final String mobileRegionCode) {
        // Same as the email org reset but by mobile. The region code is passed as the country-code
        // extra param.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAccountManager().resetOrgAccountPasswordByMobile(orgUserCode, orgCode, mobile, smsCode, password,
                            OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 验证手机验证码是否有效
     */
    public static Observable<Object> validSmsCodeObservable(final String mobile, final String smsCode, final int op,
                                                            final String mobileRegionCode) {
        // Checks an SMS code with is-delete set to false and the region as country code in the
        // extra params. Success emits null, and any SDK exception reaches onError.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getISessionManager().checkSmsCode(mobile, smsCode, op,
                            OtherParamsBuilder.create().withCountryCode(mobileRegionCode).withIsDelete(false).build());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 使用验证码来快速登陆
     */
    public static Observable<Object> smsLoginFast(final String mobile, final String smsCode) {
        // Uses fromCallable, so any exception from the login reaches onError, not only
        // NdUcSdkException. No region code or extra params are sent, unlike smsLoginObservable.
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                NdUc.getIAuthenticationManager().smsLoginFast(mobile, smsCode, null);
                return null;
            }
        });
    }

    /**
     * 验证邮箱验证码是否有效
     */
    public static Observable<Object> validEmailCodeObservable(final String email, final String smsCode, final int op) {
        // Email form of validSmsCodeObservable: is-delete is false and no country code is set.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getISessionManager().checkEmailCode(email, smsCode, op, OtherParamsBuilder.create().withIsDelete(false).build());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 更改个人帐号绑定的手机号
     */
    public static Observable<Object> updateMobileWithPersonObservable(final String mobile, final String smsCode, final String mobileRegionCode) {
        // Calls updateMobile on the person user fetched at subscription time. The fourth argument,
        // which the org variant fills with a password, is null here.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().getPersonUser().updateMobile(mobile, smsCode, mobileRegionCode, null);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 更改个人帐号绑定的Email
     */
    public static Observable<Object> updateEmailWithPersonObservable(final String email, final String emailCode) {
        // Calls updateEmail with 0 as its first argument and the email code before the address,
        // followed by null extra params.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().getPersonUser().updateEmail(0, emailCode, email, null);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 通过手机号和验证码登陆
     */
    public static Observable<Object> smsLoginObservable(final String mobile, final String smsCode, final String mobileRegionCode) {
        // Full SMS login. The region code is sent as the country-code extra param, and on failure
        // the exception is printed and logged before onError.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().smsLogin(mobile, smsCode, OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 绑定第三方信息
     */
    public static Observable<Object> bindThirdAccountObservable(final ThirdInfo thirdInfo) {
        // A null ThirdInfo fails before the SDK is touched. The ThirdInfo source platform is
        // passed as the platform argument, and an empty open id picks the three-argument overload,
        // as in personBindThirdAccountObservable.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                if (thirdInfo == null) {
                    subscriber.onError(new IllegalArgumentException("ThirdInfo is null!!!"));
                    return;
                }
                ICurrentUser iCurrentUser = NdUc.getIAuthenticationManager().getPersonUser();
                if (iCurrentUser != null) {
                    try {
                        if (TextUtils.isEmpty(thirdInfo.getOpenId())) {
                            iCurrentUser.bindThirdAccount(thirdInfo.getAppKey(), thirdInfo.getSourcePlat(), thirdInfo.getThirdAccessToken());
                        } else {
                            iCurrentUser.bindThirdAccount(thirdInfo.getOpenId(), thirdInfo.getAppKey(), thirdInfo.getSourcePlat(), thirdInfo.getThirdAccessToken());
                        }
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } catch (NdUcSdkException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new IllegalArgumentException("个人帐户为空！"));
                }
            }
        });
    }

    /**
     * 更改个人帐号的密码
     */
    public static Observable<Object> updatePasswordWithPersonObservable(final String oldPassword, final String newPassword) {
        // Calls updatePassword on the person user fetched at subscription time. Only
        // NdUcSdkException is caught and routed to onError.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().getPersonUser().updatePassword(oldPassword, newPassword);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 更改组织帐号的密码
     */
    public static Observable<Object> updatePasswordWithOrgObservable(final String oldPassword, final String newPassword) {
        // Org form of the call above. The org user is looked up at subscription time, and only
        // NdUcSdkException is caught.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().getOrgUser().updatePassword(oldPassword, newPassword);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 获取公司的默认企业id
     */
    public static Observable<Long> getDefaultOrgIdObservable() {
        // Looks up the institution by the configured app id. A null institution and a default org
        // id of 0 both emit 0L rather than an error, so 0 is the only value that signals absence.
        return Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    Institution institutionInfo = NdUc.getIOrgManager().getInstitutionInfo(ConfigPropertyHelper.getAppId());
                    if (institutionInfo != null && institutionInfo.getDefaultOrgId() != 0) {
                        subscriber.onNext(institutionInfo.getDefaultOrgId());
                        subscriber.onCompleted();
                    } else {
                        subscriber.onNext(0L);
                        subscriber.onCompleted();
                    }
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 组织帐号的登陆名是否是绑定的手机号
     */
    public static Observable<Boolean> checkOrgUserCodeMatchMobile(final String orgUserCode, final String orgCode,
                                                         final String mobile, final String mobileRegionCode) {
        // Emits the SDK's Boolean answer unchanged. SDK failures go to onError, and the region
        // code travels as the country-code extra param.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // 1: 按手机号匹配
                    boolean checked = NdUc.getIAccountManager().checkOrgUserCodeMatchMobileOrEmail(orgUserCode, orgCode, 1, mobile,
                            OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                    subscriber.onNext(checked);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 组织帐号的登陆名是否是绑定的邮箱号
     */
    public static Observable<Boolean> checkOrgUserCodeMatchEmail(final String orgUserCode, final String orgCode,
                                                                 final String email) {
        // The email variant passes null extra params, so only the org user code, org code, mode
        // and address are sent.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // 2: 按邮箱匹配
                    boolean checked = NdUc.getIAccountManager().checkOrgUserCodeMatchMobileOrEmail(orgUserCode, orgCode, 2, email, null);
                    subscriber.onNext(checked);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 通过邮箱验证码登陆
     */
    public static Observable<Object> emailCodeLoginObservable(final String email, final String smsCode) {
        // Extra params are null, so only the address and code are sent. Failures are logged by
        // message and sent to onError.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().emailCodeLogin(email, smsCode, null);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 验证是否是初始密码
     */
    public static Observable<Boolean> isInitialPasswordObservable() {
        // Checked on the org user only. With no org user logged in it fails with
        // IllegalArgumentException rather than emitting false.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    ICurrentUser iCurrentUser = NdUc.getIAuthenticationManager().getOrgUser();
                    if (iCurrentUser != null) {
                        boolean isInitial = iCurrentUser.isInitialPassword();
                        subscriber.onNext(isInitial);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new IllegalArgumentException("组织帐户为空！"));
                    }
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 当前的个人账号是否已经登陆
     */
    public static boolean personAccountLogined() {
        // Reads the authentication manager's state at call time on the calling thread. Nothing is
        // cached here.
        return NdUc.getIAuthenticationManager().getPersonUser() != null;
    }

    /**
     * 当前的组织账号是否已经登陆
     */
    public static boolean orgAccountLogined() {
        // Same check as personAccountLogined, applied to the org user.
        return NdUc.getIAuthenticationManager().getOrgUser() != null;
    }

    /**
     * 获取协议
     * @param useCache 是否允许使用缓存，为false时强制从网络获取
     */
    public static Observable<Agreement> getAgreementObservable(final boolean useCache) {
        // useCache false sets force-net true. Only errors that ErrorCodeUtil.networkError classes
        // as network errors reach onError. Every other SDK error becomes an emitted null followed
        // by completion, so subscribers must handle a null Agreement. The language is read from
        // FrameworkUtil at subscription time.
        return Observable.create(new Observable.OnSubscribe<Agreement>() {
            @Override
            public void call(Subscriber<? super Agreement> subscriber) {
                try {
                    String language = FrameworkUtil.getAppLanguage();
                    Map<String, Object> otherParams = OtherParamsBuilder.create().withForceNet(!useCache).build();
                    Agreement agreement = NdUc.getIOtherManager().getAgreement(language, otherParams, 0, 3);
                    subscriber.onNext(agreement);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    if (ErrorCodeUtil.networkError(e.getErrorCode())) {
                        subscriber.onError(e);
                    } else {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }

    /**
     * 登陆
     * @param loginName 登陆名
     * @param password 密码
     * @param validatecode 验证码
     * @param otherParams 其他参数
     */
    public static Observable<Object> loginObservable(final String loginName, final String password,
                                                     final String validatecode, final Map<String, Object> otherParams) {
        // Passes every argument, including otherParams, through unchanged. Success emits null, and
        // failures are logged by message before onError.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().login(loginName, password, validatecode, otherParams);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 获取账号的冻结时间
     * @param account 登陆名
     */
    public static Observable<Long> accountSuspendedTimeObservable(final String account) {
        // Asks the account manager by login name, so no logged-in user is needed. The value is
        // emitted unchanged.
        return Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    long suspendedTime = NdUc.getIAccountManager().getAccountSuspendedTime(account);
                    subscriber.onNext(suspendedTime);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Synchronous id lookup by account type ("person", "org" or "current_user"). Any other value
     * throws IllegalArgumentException. A type whose account is not logged in returns 0 instead of
     * throwing.
     */
    public static long getCurrentUserId(String account) {
        ICurrentUser iCurrentUser;
        if (TextUtils.equals(account, "person")) {
            iCurrentUser = NdUc.getIAuthenticationManager().getPersonUser();
        } else if (TextUtils.equals(account, "org")) {
            iCurrentUser = NdUc.getIAuthenticationManager().getOrgUser();
        } else if (TextUtils.equals(account, "current_user")) {
            iCurrentUser = NdUc.getIAuthenticationManager().getCurrentUser();
        } else {
            throw new IllegalArgumentException("帐户类型错误！");
        }
        return iCurrentUser == null ? 0 : iCurrentUser.getCurrentUserId();
    }

    /**
     * 获取用户信息
     * @param account 登录用户名
     * @param orgCode 机构代码
     */
    public static Observable<User> getPublicInfoObservable(final String account, final String orgCode) {
        // Account-manager lookup that needs no logged-in user. orgCode goes in as the org-code
        // extra param, and the returned User is emitted unchanged.
        return Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {
                try {
                    User user = NdUc.getIAccountManager().getAccountPublicInfo(account, OtherParamsBuilder.create().withOrgCode(orgCode).build());
                    subscriber.onNext(user);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 关联组织用户
     */
    public static Observable<Object> boundByOrgAccountObservable(final String orgUserCode, final String orgCode,
                                                                 final String password, final String smsCode) {
        // Calls boundByOrgAccount and then, as joinOrgObservable does, exchanges the token for the
        // org user. The first step's null item is only the trigger for that exchange.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().boundByOrgAccount(orgUserCode, orgCode, password, smsCode);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        }).flatMap(new Func1<Object, Observable<?>>() {
            @Override
            public Observable<?> call(Object o) {
                // Read after boundByOrgAccount has returned. With no org user the chain errors
                // with an IllegalArgumentException that has no message.
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getOrgUser();
                if (currentUser != null) {
                    return exchangeTokenOfPerson2OrgObservable(currentUser.getCurrentUserId());
                } else {
                    return Observable.error(new IllegalArgumentException());
                }
            }
        });
    }

    /**
     * 撤销申请
     */
    public static Observable<Object> cancelApplication(final String applicationId) {
        // Cancels through the person user fetched at subscription time. applicationId is passed
        // unchanged.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().getPersonUser().cancelApplication(applicationId);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 获取机构的属性配置
     */
    public static Observable<List<? extends BizAttributeConfig>> getOrgAttributeConfigs(final long orgId) {
        // Passes null extra params. The list is emitted as the SDK returns it, with no empty
        // check, unlike orgPublicInfoObservable.
        return Observable.create(new Observable.OnSubscribe<List<? extends BizAttributeConfig>>() {
            @Override
            public void call(Subscriber<? super List<? extends BizAttributeConfig>> subscriber) {
                try {
                    List<? extends BizAttributeConfig> data = NdUc.getIOrgManager().getOrgAttributeConfigs(orgId, null);
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 获取机构内唯一的非默认企业，没有或不唯一时为null
     */
    public static Observable<Org> getOnlyRealOrgInfosObservable() {
        return Observable.create(new Observable.OnSubscribe<Org>() {
            @Override
            public void call(Subscriber<? super Org> subscriber) {
                try {
                    Org org = null;
                    List<? extends Org> orgList = NdUc.getIOrgManager().getOrgInfosWithinInstitution(null);
                    // With one org, the result is that org unless its node type is DEFAULT_ORG, in
                    // which case it is null. With two, o1 is tested first: if o1 is DEFAULT_ORG
                    // the result is o2, else if o2 is DEFAULT_ORG it is o1, else null. An empty or
                    // null list, or three or more orgs, gives null.
                    if (!CollectionUtils.isEmpty(orgList)) {
                        int orgCount = orgList.size();
                        if (orgCount == 1) {
                            org = orgList.get(0);
                            if (TextUtils.equals(org.getNodeType(), "DEFAULT_ORG")) {
                                org = null;
                            }
                        } else if (orgCount == 2) {
                            Org o1 = orgList.get(0);
                            Org o2 = orgList.get(1);
                            String t1 = o1.getNodeType();
                            String t2 = o2.getNodeType();
                            if (TextUtils.equals(t1, "DEFAULT_ORG")) {
                                org = o2;
                            } else if (TextUtils.equals(t2, "DEFAULT_ORG")) {
                                org = o1;
                            }
                        }
                    }
                    // Both globals are set only after a successful fetch, even when the answer is
                    // null, so the flag separates "checked, none found" from "never checked". On
                    // an exception neither global is touched and onError is called.
                    GlobalConfigData.sHasCheckedOnlyOrg = true;
                    GlobalConfigData.sOnlyRealOrg = org;
                    subscriber.onNext(org);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 获取当前账号的监护信息
     */
    @NonNull
    public static Observable<Guardian> getGuardianObservable(final String accountType) {
        // Uses the same account-type switch as getCurrentUserInfoObservable. Unknown types fail
        // before any SDK call, and a selected account that is not logged in fails with
        // IllegalArgumentException.
        return Observable.create(new Observable.OnSubscribe<Guardian>() {
            @Override
            public void call(Subscriber<? super Guardian> subscriber) {
                ICurrentUser iCurrentUser;
                if (TextUtils.equals(accountType, "person")) {
                    iCurrentUser = NdUc.getIAuthenticationManager().getPersonUser();
                } else if (TextUtils.equals(accountType, "org")) {
                    iCurrentUser = NdUc.getIAuthenticationManager().getOrgUser();
                } else if (TextUtils.equals(accountType, "current_user")) {
                    iCurrentUser = NdUc.getIAuthenticationManager().getCurrentUser();
                } else {
                    subscriber.onError(new IllegalArgumentException("账户类型错误！"));
                    return;
                }
                if (iCurrentUser != null) {
                    try {
                        Guardian guardian = iCurrentUser.getGuardian();
                        subscriber.onNext(guardian);
                        subscriber.onCompleted();
                    } catch (NdUcSdkException e) {
                        e.printStackTrace();
                        Logger.w(TAG, e.getMessage());
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new IllegalArgumentException("当前账户为空！"));
                }
            }
        });
    }

    /**
     * 获取个人账号下关联用户的监护信息列表
     */
    public static Observable<List<Guardian>> getAssociateUsersGuardian() {
        // Pages through the person account's associate-user guardians, 100 at a time, with the
        // same stop rules as getAssociateUsersObservable. A page failure is printed and sent to
        // onError, discarding earlier pages. With no person user it throws
        // IllegalArgumentException from the callback.
        return Observable.create(new Observable.OnSubscribe<List<Guardian>>() {
            @Override
            public void call(Subscriber<? super List<Guardian>> subscriber) {
                ICurrentUser iCurrentUser = NdUc.getIAuthenticationManager().getPersonUser();
                if (iCurrentUser != null) {
                    int startIndex = 0;
                    int pageSize = 100;
                    List<Guardian> guardianList = new ArrayList<Guardian>();
                    while (true) {
                        List<Guardian> currGuardianList = null;
                        try {
                            currGuardianList = iCurrentUser.getAssociateUsersGuardian(startIndex, pageSize);
                        } catch (NdUcSdkException e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                            return;
                        }

                        if (CollectionUtils.isEmpty(currGuardianList)) {
                            break;
                        }

                        guardianList.addAll(currGuardianList);
                        if (currGuardianList.size() < pageSize) {
                            break;
                        } else {
                            startIndex += pageSize;
                        }
                    }
                    subscriber.onNext(guardianList);
                    subscriber.onCompleted();
                } else {
                    throw new IllegalArgumentException("当前账户为空！");
                }
            }
        });
    }

    /**
     * 获取当前账户的监护信息
     */
    public static Observable<Guardian> getAccountGuardian() {
        // Uses the org user, not the person user, and asks it for its account guardian. With no
        // org user it throws IllegalArgumentException from the callback.
        return Observable.create(new Observable.OnSubscribe<Guardian>() {
            @Override
            public void call(Subscriber<? super Guardian> subscriber) {
                ICurrentUser iCurrentUser = NdUc.getIAuthenticationManager().getOrgUser();
                if (iCurrentUser != null) {
                    try {
                        Guardian guardian = iCurrentUser.getAccountGuardian();
                        subscriber.onNext(guardian);
                        subscriber.onCompleted();
                    } catch (NdUcSdkException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                } else {
                    throw new IllegalArgumentException("当前账户为空！");
                }
            }
        });
    }

    /**
     * 核验监护关系
     */
    public static Observable<Object> verifyGuardianShipObservable() {
        // fromCallable routes both checkGuardian's exceptions and the missing-org-user
        // IllegalArgumentException to onError. Success emits null.
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                ICurrentUser iCurrentUser = NdUc.getIAuthenticationManager().getOrgUser();
                if (iCurrentUser != null) {
                    iCurrentUser.checkGuardian();
                } else {
                    throw new IllegalArgumentException("组织账户为空！");
                }
                return null;
            }
        });
    }

    /**
     * 个人绑定监护人，已有监护人时更新
     */
    public static Observable<Object> personBindGuardianObservable(final int isAdult, final int ageGroup,
                                                                  final String guardianMobile, final String guardianEmail,
                                                                  final String identifyCode, final boolean isGuardianExist) {
        // isGuardianExist chooses updateGuardian over bindGuardian. Both calls get the same
        // arguments and null extra params, and the person user must be logged in.
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                ICurrentUser iCurrentUser = NdUc.getIAuthenticationManager().getPersonUser();
                if (iCurrentUser != null) {
                    if (isGuardianExist) {
                        iCurrentUser.updateGuardian(isAdult, ageGroup, guardianMobile, guardianEmail, identifyCode, null);
                    } else {
                        iCurrentUser.bindGuardian(isAdult, ageGroup, guardianMobile, guardianEmail, identifyCode, null);
                    }
                } else {
                    throw new IllegalArgumentException("组织账户为空！");
                }
                return null;
            }
        });
    }

    /**
     * 组织绑定监护人，已有监护人时更新
     */
    public static Observable<Object> orgBindGuardianObservable(final int isAdult, final int ageGroup,
                                                                  final String guardianMobile, final String guardianEmail,
                                                                  final String identifyCode, final boolean isGuardianExist) {
        // Org-user form of personBindGuardianObservable, with the same update-or-bind switch on
        // isGuardianExist.
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                ICurrentUser iCurrentUser = NdUc.getIAuthenticationManager().getOrgUser();
                if (iCurrentUser != null) {
                    if (isGuardianExist) {
                        iCurrentUser.updateGuardian(isAdult, ageGroup, guardianMobile, guardianEmail, identifyCode, null);
                    } else {
                        iCurrentUser.bindGuardian(isAdult, ageGroup, guardianMobile, guardianEmail, identifyCode, null);
                    }
                } else {
                    throw new IllegalArgumentException("组织账户为空！");
                }
                return null;
            }
        });
    }

    /**
     * 绑定监护人信息
     */
    public static Observable<Object> bindGuardianObservable(final String account, final int isAdult, final int ageGroup,
                                                            final String guardianMobile, final String guardianEmail,
                                                            final String verifyCode, final boolean isGuardianExist) {
        // Routes by account type at subscription time through just(...).flatMap. "org" uses the
        // org-user variant and "person" the person-user one; anything else, null included, errors.
        // The stream's result is that of the chosen variant.
        return Observable.just(account).flatMap(new Func1<String, Observable<?>>() {
            @Override
            public Observable<?> call(String account) {
                if ("org".equals(account)) {
                    return orgBindGuardianObservable(isAdult, ageGroup, guardianMobile, guardianEmail, verifyCode, isGuardianExist);
                } else if ("person".equals(account)) {
                    return personBindGuardianObservable(isAdult, ageGroup, guardianMobile, guardianEmail, verifyCode, isGuardianExist);
                } else {
                    return Observable.error(new IllegalArgumentException("账户类型错误！"));
                }
            }
        });
    }

    /**
     * 获取用户信息列表
     */
    public static Observable<List<User>> getUsersObservable(final List<Long> ids) {
        // Passes ids with null extra params straight to the org manager and emits whatever list it
        // returns. Any exception reaches onError through fromCallable.
        return Observable.fromCallable(new Callable<List<User>>() {
            @Override
            public List<User> call() throws Exception {
                return NdUc.getIOrgManager().getUserInfos(ids, null);
            }
        });
    }

    /**
     * 复制账户监护信息
     */
    public static Observable<Object> copyPersonGuardianObservable(final long userId) {
        // Calls copyGuardian with userId on the org user. If no org user is logged in, it errors
        // with an IllegalArgumentException that has no message.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                ICurrentUser iCurrentUser = NdUc.getIAuthenticationManager().getOrgUser();
                if (iCurrentUser != null) {
                    try {
                        iCurrentUser.copyGuardian(userId);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } catch (NdUcSdkException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new IllegalArgumentException());
                }
            }
        });
    }

    /**
     * Mirror of copyPersonGuardianObservable that calls copyGuardian on the person user instead of
     * the org user. Error handling is the same.
     */
    public static Observable<Object> copyOrgGuardianObservable(final long userId) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                ICurrentUser iCurrentUser = NdUc.getIAuthenticationManager().getPersonUser();
                if (iCurrentUser != null) {
                    try {
                        iCurrentUser.copyGuardian(userId);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } catch (NdUcSdkException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onError(new IllegalArgumentException());
                }
            }
        });
    }

    /**
     * 检验已有手机号码
     */
    public static Observable<Object> validMobileObservable(final String smsCode, final int op) {
        // Calls validMobile on the person user with the SMS code and op and null extra params.
        // Success emits null.
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                NdUc.getIAuthenticationManager().getPersonUser().validMobile(smsCode, op, null);
                return null;
            }
        });
    }

    /**
     * 发送短信验证码到组织用户绑定的手机
     */
    public static Observable<Object> sendSmsCodeToMobileWithOrgObservable(final String identityCode, final int op) {
        // No mobile number is passed here, only identityCode and op. The call goes to the org user
        // with null extra params.
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                NdUc.getIAuthenticationManager().getOrgUser().sendSmsCodeToMobile(identityCode, op, null);
                return null;
            }
        });
    }

    /**
     * 获取组织账号对应的人账号信息
     */
    public static Observable<PersonAccount> getPersonAccountObservable() {
        // Emits the PersonAccount that the org user's SDK object returns. The call runs on
        // subscription, and exceptions reach onError.
        return Observable.fromCallable(new Callable<PersonAccount>() {
            @Override
            public PersonAccount call() throws Exception {
                return NdUc.getIAuthenticationManager().getOrgUser().getPersonAccountWithOrgUser();
            }
        });
    }


    /**
     * 通过手机号和短信验证码进行实名认证
     */
    public static Observable<Object> authRealNameByMobile(final String mobile, final String countryCode, final String smsCode) {
        // Runs on the org user. Here countryCode is a direct argument rather than an extra param,
        // and the extra params are null.
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                NdUc.getIAuthenticationManager().getOrgUser().authRealNameByMobile(mobile, countryCode, smsCode, null);
                return null;
            }
        });
    }

    /**
     * 登出UC
     */
    public static Observable<Object> logoutObservable(final String accountType) {
        // Logs out one account type by wrapping it in a one-element list for the SDK's batch
        // logout. Success emits null.
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                List<String> list = new ArrayList<>();
                list.add(accountType);
                NdUc.getIAuthenticationManager().logout(list, null);
                return null;
            }
        });
    }

    /**
     * The organization accounts associated with the personal account (all pages), on the
     * calling thread; empty when no personal account is logged in.
     */
    public static List<User> getAssociateUsers() throws NdUcSdkException {
        // Synchronous paging over the person user's associate users, 100 per page. With no person
        // user it returns an empty list instead of failing. An SDK error partway through is thrown
        // and the partial list is lost. Advancing by page.size() equals advancing by 100 here,
        // because a short page ends the loop first.
        List<User> result = new ArrayList<>();
        ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
        if (personUser == null) {
            return result;
        }
        int offset = 0;
        int pageSize = 100;
        while (true) {
            List<User> page = personUser.getAssociateUsers(offset, pageSize, null);
            if (page == null || page.isEmpty()) {
                break;
            }
            result.addAll(page);
            if (page.size() < pageSize) {
                break;
            }
            offset += page.size();
        }
        return result;
    }

    /**
     * The personal account's pending applications to join organizations (status 1), as items of
     * the bound-organization list; on the calling thread.
     */
    public static ArrayList<com.nd.sdp.uc.nduc.bean.base.IBaseBindingAdapterItem> getApplyingItems() throws NdUcSdkException {
        // Reads only the first page of up to 100 pending applications (status 1), with no further
        // paging, and maps each to an OrgBound entry with an empty string as its third argument. A
        // null SDK list gives an empty result.
        ArrayList<com.nd.sdp.uc.nduc.bean.base.IBaseBindingAdapterItem> result = new ArrayList<>();
        ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
        if (personUser == null) {
            return result;
        }
        List<ApplicationItem> items = personUser.getApplicationItems(1, 0, 100);
        if (items != null) {
            for (ApplicationItem item : items) {
                result.add(new com.nd.sdp.uc.nduc.bean.boundorg.OrgBound(item.getOrgId(), item.getAccountId(), "",
                        item.getOrgName(), item.getAreaCodeLevelOne(), item.getAreaCodeLevelTwo(), item.getTypeName(),
                        item.getApplyStatus()));
            }
        }
        return result;
    }

    /** One organization's public information by its code ("org_code"). */
    public static Observable<Org> orgPublicInfoObservable(final String orgCode) {
        // Delegates to the single-name lookup with type "org_code", so an unknown code ends in
        // IllegalArgumentException.
        return orgPublicInfoObservable("org_code", orgCode);
    }

    /** Joins the organization without a node or extra authentication information. */
    public static Observable<Object> joinOrgObservable(final long orgId) {
        // Node 0 and null authInfo mean no extra params are sent, but the token exchange after
        // joining still runs.
        return joinOrgObservable(orgId, 0L, null);
    }

    /** The personal account's pending applications (status 1). */
    public static Observable<List<ApplicationItem>> getApplyingItemListObservable() {
        // Reads status 1 with full paging, unlike getApplyingItemList, which reads a single page.
        return getApplyingItemListObservable(1);
    }

    /** The personal account's pending applications (status 1), on the calling thread. */
    public static List<ApplicationItem> getApplyingItemList() throws NdUcSdkException {
        // Reads one page of at most 100 applications. A missing person user or a null SDK list
        // gives a new empty list; otherwise the SDK's list is returned.
        ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
        if (personUser == null) {
            return new ArrayList<>();
        }
        List<ApplicationItem> items = personUser.getApplicationItems(1, 0, 100);
        return items == null ? new ArrayList<ApplicationItem>() : items;
    }

    /** The pending applications as items of the bound-organization list. */
    public static Observable<List<com.nd.sdp.uc.nduc.bean.base.IBaseBindingAdapterItem>> getApplyingItemsObservable() {
        // Runs getApplyingItems when subscribed and emits its entries in a new ArrayList typed for
        // the stream. NdUcSdkException reaches onError.
        return Observable.create(new Observable.OnSubscribe<List<com.nd.sdp.uc.nduc.bean.base.IBaseBindingAdapterItem>>() {
            @Override
            public void call(Subscriber<? super List<com.nd.sdp.uc.nduc.bean.base.IBaseBindingAdapterItem>> subscriber) {
                try {
                    subscriber.onNext(new ArrayList<com.nd.sdp.uc.nduc.bean.base.IBaseBindingAdapterItem>(getApplyingItems()));
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /** One application of the personal account by its id; emits nothing when it is not found. */
    public static Observable<ApplicationItem> getApplicationItemInfo(final String applyId) {
        // Looks up the application with a one-element id list and emits only the first match. If
        // the person user is missing or nothing matches, the stream completes with no item.
        // Subscribers therefore need onCompleted or an operator such as defaultIfEmpty to detect
        // "not found".
        return Observable.create(new Observable.OnSubscribe<ApplicationItem>() {
            @Override
            public void call(Subscriber<? super ApplicationItem> subscriber) {
                try {
                    ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
                    if (personUser != null) {
                        List<ApplicationItem> items = personUser.getApplicationItems(java.util.Collections.singletonList(applyId));
                        if (items != null && !items.isEmpty()) {
                            subscriber.onNext(items.get(0));
                        }
                    }
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
