/*
 * Stores a record of the current login in preferences. A manual login builds a RecentlyLoginInfo
 * from the login extras according to its login name type, then adds the org user info fetched on
 * an io thread, saves the record and marks the check process complete. An automatic login keeps
 * any saved record, and only when none exists saves a minimal one holding just the org id.
 * Whenever a lookup is made, the callback continues on the main thread after the preferences are
 * written, and a failed lookup interrupts the chain.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.os.Bundle;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.login.history.bean.RecentlyLoginInfo;
import com.nd.uc.account.bean.CurrentUserInfo;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SaveLoginInfoInterceptor extends CheckInterceptor {

    private static final String TAG = SaveLoginInfoInterceptor.class.getSimpleName();

    public SaveLoginInfoInterceptor(MldController mldController) {
        super(mldController);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * auto_logined defaults to false, so requests that omit the flag are treated as manual logins
     * and get a full record.
     */
    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        Bundle bundle = interceptorParam.getExtras();
        boolean autoLogined = bundle.getBoolean("auto_logined", false);
        if (autoLogined) {
            generateLoginInfoIfNotExist(interceptorParam, callback);
        } else {
            saveLoginInfo(interceptorParam, callback);
        }
    }

    private void saveLoginInfo(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(interceptorParam.getExtras());
        // The login name type decides which bundle fields are copied. Types 1 and 2 keep account
        // and mobile region, and 3 keeps account plus org code, name and id. Types 4, 5 and 8 keep
        // only the account, 6 keeps the third-party platform, and any other value copies none of
        // these.
        int loginNameType = bundleHelper.getLoginNameType();
        final RecentlyLoginInfo recentlyLoginInfo = new RecentlyLoginInfo();
        if (loginNameType == 2) {
            recentlyLoginInfo.setAccount(bundleHelper.getAccount());
            recentlyLoginInfo.setMobileRegion(bundleHelper.getMobileRegionCode());
        } else if (loginNameType == 5) {
            recentlyLoginInfo.setAccount(bundleHelper.getAccount());
        } else if (loginNameType == 8) {
            recentlyLoginInfo.setAccount(bundleHelper.getAccount());
        } else if (loginNameType == 1) {
            recentlyLoginInfo.setAccount(bundleHelper.getAccount());
            recentlyLoginInfo.setMobileRegion(bundleHelper.getMobileRegionCode());
        } else if (loginNameType == 3) {
            recentlyLoginInfo.setAccount(bundleHelper.getAccount());
            recentlyLoginInfo.setOrgCode(bundleHelper.getOrgCode());
            recentlyLoginInfo.setOrgName(bundleHelper.getOrgName());
            recentlyLoginInfo.setOrgId(bundleHelper.getOrgId());
        } else if (loginNameType == 4) {
            recentlyLoginInfo.setAccount(bundleHelper.getAccount());
        } else if (loginNameType == 6) {
            String platform = bundleHelper.getPlatform();
            recentlyLoginInfo.setPlatform(platform);
            // The platform is written to preferences here, before the remote lookup, so it stays
            // stored even if that lookup later fails.
            PreferencesConfig.getInstance(interceptorParam.getContext()).setRecentlyLoginedThirdPlatform(platform);
        }
        // User id and login type are set for every type, including values that matched no branch
        // above.
        recentlyLoginInfo.setUserId(RemoteDataHelper.getCurrentUserId("current_user"));
        recentlyLoginInfo.setLoginNameType(loginNameType);

        RemoteDataHelper.getCurrentUserInfoObservable("org")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CurrentUserInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onInterrupt(e);
                    }

                    // For type 3, the org id and name fetched from the server replace those copied
                    // from the bundle, so the saved record carries the fetched values.
                    @Override
                    public void onNext(CurrentUserInfo currentUserInfo) {
                        recentlyLoginInfo.setOrgId(currentUserInfo.getOrgId());
                        recentlyLoginInfo.setOrgName(currentUserInfo.getOrgName());
                        recentlyLoginInfo.setNickName(currentUserInfo.getNickName());
                        recentlyLoginInfo.setOrgUserCode(currentUserInfo.getOrgUserCode());
                        PreferencesConfig.getInstance(interceptorParam.getContext()).setRecentlyLoginInfo(recentlyLoginInfo);
                        // Both preference writes happen before the callback is told to continue.
                        PreferencesConfig.getInstance(interceptorParam.getContext()).setCompletedCheckProcess(true);
                        callback.onContinue(interceptorParam);
                    }
                });
    }

    private void generateLoginInfoIfNotExist(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // An existing record from any earlier login is kept as it is, and no request is made.
        RecentlyLoginInfo recentlyLoginInfo = PreferencesConfig.getInstance(interceptorParam.getContext()).getRecentlyLoginInfo();
        if (recentlyLoginInfo != null) {
            callback.onContinue(interceptorParam);
            return;
        }

        RemoteDataHelper.getCurrentUserInfoObservable("org")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CurrentUserInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onInterrupt(e);
                    }

                    @Override
                    public void onNext(CurrentUserInfo currentUserInfo) {
                        // The generated record holds only the org id; unlike saveLoginInfo, this
                        // path does not set the completed-check flag.
                        RecentlyLoginInfo recentlyLoginInfo = new RecentlyLoginInfo();
                        recentlyLoginInfo.setOrgId(currentUserInfo.getOrgId());
                        PreferencesConfig.getInstance(interceptorParam.getContext()).setRecentlyLoginInfo(recentlyLoginInfo);
                        callback.onContinue(interceptorParam);
                    }
                });
    }
}
