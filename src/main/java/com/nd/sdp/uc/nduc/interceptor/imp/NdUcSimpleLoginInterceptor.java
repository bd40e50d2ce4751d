/*
 * Decides whether a personal login may go on, or must first be tied to the app's default
 * organisation. Account types that already include an organisation pass straight through.
 * Otherwise the person user is required, and the default org id is read from the institution info
 * for the configured app id. If an associated user already sits in that org, the token is
 * exchanged for that user and the flow continues. If not, either a page the caller opens collects
 * an application (result delivered through LoginedCheckInterceptorCallback) or the org is joined
 * asynchronously; SDK failures interrupt the flow.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.Intent;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.LoginedCheckInterceptorCallback;
import com.nd.sdp.uc.nduc.util.ExceptionUtil;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.sdp.uc.nduc.view.info.NdUcApplyResultActivity;
import com.nd.sdp.uc.nduc.view.info.NdUcFillInfoActivity;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.bean.Institution;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.util.List;

import rx.Observer;

/**
 * 默认登录拦截
 */
public class NdUcSimpleLoginInterceptor implements Interceptor{
    private static final String TAG = NdUcSimpleLoginInterceptor.class.getSimpleName();

    public NdUcSimpleLoginInterceptor() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // The extras must hold the account type; "org" and "org_and_person" skip every check below
        // and continue unchanged.
        String accountType = interceptorParam.getExtras().getString("account_type");
        if ("org".equals(accountType) || "org_and_person".equals(accountType)) {

            callback.onContinue(interceptorParam);
            return;
        }

        final ICurrentUser currentUser = NdUc.getIAuthenticationManager().getPersonUser();
        if (currentUser == null) {
            Logger.w(TAG, "personUser is null!!!");
            callback.onInterrupt(ExceptionUtil.newInterruptedExceptionWithMsg("The params error!!!"));
            return;
        }
        try {
            final Institution institution = NdUc.getIOrgManager().getInstitutionInfo(ConfigPropertyHelper.getAppId());
            long defaultOrgId = institution.getDefaultOrgId();
            // A zero default org id stops the flow through onInterrupt with a null cause rather
            // than an exception.
            if (defaultOrgId == 0) {
                callback.onInterrupt(null);
                return;
            }
            List<User> userList = RemoteDataHelper.getAssociateUsers();
            // Membership is judged only by org id; a null or empty associated-user list counts as
            // not a member.
            boolean isAlreadyInSpecifiedOrg = hasUserInOrg(userList, defaultOrgId);

            if (!isAlreadyInSpecifiedOrg) {
                if (ConfigPropertyHelper.openOnlyApplyForDefaultOrg()) {
                    List<ApplicationItem> applyList = RemoteDataHelper.getApplyingItemList();
                    // The fill-info page is the default; a pending application whose org id equals
                    // the default org switches to the result page and puts its apply_id into the
                    // extras.
                    Class<? extends NdUcBaseMvvmActivity> targetPage = NdUcFillInfoActivity.class;
                    if (!CollectionUtils.isEmpty(applyList)) {
                        for (ApplicationItem applyItem : applyList) {
                            if (applyItem != null && applyItem.getOrgId() == defaultOrgId) {
                                interceptorParam.withString("apply_id", applyItem.getApplyId());
                                targetPage = NdUcApplyResultActivity.class;
                                break;
                            }
                        }
                    }
                    // The default org id is added before the extras are handed to the page, and
                    // the callback is cast, so in this branch callers must pass a
                    // LoginedCheckInterceptorCallback or a ClassCastException is thrown.
                    interceptorParam.withLong("default_org_id", defaultOrgId);

                    ((LoginedCheckInterceptorCallback)callback)
                            .onStartCheckStep(targetPage, interceptorParam.getExtras(), new LoginedCheckInterceptorCallback.ResultCallback() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onResult(int resultCode, Intent data) {
                            // Only RESULT_OK continues, marking the account type so later checks
                            // skip it; cancel or any other code interrupts with a null cause.
                            if (resultCode == Activity.RESULT_OK) {
                                interceptorParam.withString("account_type", "org_and_person");
                                callback.onContinue(interceptorParam);
                            } else {
                                callback.onInterrupt(null);
                            }
                        }
                    });
                } else {
                    // The flow continues only when the join completes; emitted items are ignored
                    // and an error is passed on as the interrupt cause.
                    RemoteDataHelper.joinOrgObservable(defaultOrgId).subscribe(new Observer<Object>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            callback.onContinue(interceptorParam);
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onInterrupt(e);
                        }

                        @Override
                        public void onNext(Object object) {

                        }
                    });
                }
            } else {
                // The token is exchanged for the associated user matched in the default org. The
                // account type is then marked so later interceptors skip this
                // check.
                User orgUser = userList.get(0);
                // Because hasUserInOrg returned true, the list is non-empty and this loop always
                // finds a match, so the first-element fallback is never the one used.
                for (User user : userList) {
                    if (user.getOrgId() == defaultOrgId) {
                        orgUser = user;
                        break;
                    }
                }
                // The exchange runs before onContinue, so the interceptor after this one already
                // sees the org user's token.
                RemoteDataHelper.exchangeTokenOfPerson2Org(orgUser.getUid());
                interceptorParam.withString("account_type", "org_and_person");
                callback.onContinue(interceptorParam);
            }
        } catch (NdUcSdkException e) {
            // Any NdUcSdkException thrown inside the try block is wrapped as an interrupted
            // exception and ends the flow.
            e.printStackTrace();
            callback.onInterrupt(ExceptionUtil.newInterruptedException(e));
        }
    }

    /**
     * Returns true on the first user whose org id equals orgId; for example, org ids [5, 9] with
     * orgId 9 give true, and with orgId 3 give false.
     */
    private static boolean hasUserInOrg(List<User> userList, long orgId) {
        if (!CollectionUtils.isEmpty(userList)) {
            for (User user : userList) {
                if (user.getOrgId() == orgId) {
                    return true;
                }
            }
        }
        return false;
    }
}
