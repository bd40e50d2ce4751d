/*
 * Runs as one step of a post-login check and decides what a personal account must do about
 * organisation accounts. Simple logins and accounts already typed "org" or "org_and_person" pass
 * straight on, any other type except "person" interrupts, and a personal account has its
 * associated users fetched from the SDK. When exactly one associated user exists, a tip dialog is
 * shown, and confirming it swaps the personal token for that user's token before the chain goes
 * on. Otherwise the users are grouped into a titled list and handed to the bind-org activity,
 * whose result decides whether the chain continues or stops. SDK failures while fetching interrupt
 * the chain.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.DialogInfo;
import com.nd.sdp.uc.nduc.bean.OrgAccountInfo;
import com.nd.sdp.uc.nduc.bean.base.IBaseBindingAdapterItem;
import com.nd.sdp.uc.nduc.bean.boundorg.ItemTitle;
import com.nd.sdp.uc.nduc.bean.boundorg.OrgBound;
import com.nd.sdp.uc.nduc.bean.boundorg.UserBound;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.LoginedCheckInterceptorCallback;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.ExceptionUtil;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.NdUcBindOrgAccountActivity;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NdUcBindOrgAccountInterceptor implements Interceptor {
    /**
     * Tag for the warnings logged when a user or its org info is missing.
     */
    private static final String TAG = NdUcBindOrgAccountInterceptor.class.getSimpleName();

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        Bundle bundle = interceptorParam.getExtras();
        String accountType = bundle.getString("account_type");
        // getBoolean returns false when the key is absent, so only an explicit simple-login flag
        // skips this step.
        boolean isSimpleLogin = bundle.getBoolean("IS_SIMPLE_LOGIN");
        if (isSimpleLogin) {
            callback.onContinue(interceptorParam);
            return;
        }

        // These accounts already act inside an organisation, so there is nothing to bind here.
        if ("org".equals(accountType) || "org_and_person".equals(accountType)) {
            callback.onContinue(interceptorParam);
            return;
        }

        // The literal is on the left, so a null account type also ends up here and interrupts
        // rather than throwing.
        if (!"person".equals(accountType)) {
            callback.onInterrupt(new com.nd.sdp.uc.nduc.interceptor.InterruptedException("Account type error!!!"));
            return;
        }

        try {
            // Can throw NdUcSdkException, which the catch at the end turns into an interrupt; a
            // null list falls through to the else branch, where getJoinedOrgs treats it as empty.
            List<User> originList = RemoteDataHelper.getAssociateUsers();
            if (originList != null && originList.size() == 1) {  //有且只有一条时默认切换到这个组织
                DialogInfo dialogInfo = new DialogInfo();
                OrgAccountInfo orgAccountInfo = new OrgAccountInfo();
                // Held final so the click listener can read its uid later for the token exchange.
                final User user = originList.get(0);
                orgAccountInfo.setNickName(user.getNickName());
                orgAccountInfo.setOrgUserCode(user.getOrgUserCode());
                orgAccountInfo.setUserId(user.getUid());
                Org org = user.getOrgInfo();
                // With no org info the org name is simply left unset in the dialog data.
                if (org != null) {
                    orgAccountInfo.setOrgName(org.getOrgName());
                }
                dialogInfo.withTitle(R.string.nduc_tip)
                        .withOrgAccountInfo(orgAccountInfo)
                        .withPositiveButton(R.string.nduc_got_it, new DialogInterface.OnClickListener() {
                            // Set on the first click so repeated taps cannot start a second
                            // exchange and report to the callback twice.
                            private boolean hasCallback;

                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                if (!hasCallback) {
                                    hasCallback = true;
                                    dialog.dismiss();
                                    // The exchange runs on an IO thread and its result is
                                    // delivered on the main thread, so the callback is always
                                    // invoked from the main thread.
                                    RemoteDataHelper.exchangeTokenOfPerson2OrgObservable(user.getUid())
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<Object>() {
                                                @Override
                                                public void onCompleted() {
                                                    // The chain goes on only after the exchange
                                                    // completes; emitted values are ignored and an error
                                                    // interrupts instead.
                                                    callback.onContinue(interceptorParam);
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    callback.onInterrupt(e);
                                                }

                                                @Override
                                                public void onNext(Object o) {

                                                }
                                            });
                                }
                            }
                        });
                ((LoginedCheckInterceptorCallback) callback).showTipDialog(dialogInfo);
            } else {
                // Example: three users with create types 2, 2 and 1 and no applying items give
                // [org title, org, org, user title, user]; an empty result shows no sections.
                ArrayList<IBaseBindingAdapterItem> originList2 = getJoinedOrgs(originList);
                if (callback instanceof LoginedCheckInterceptorCallback) {
                    // The list is only attached when it has items, so the activity may receive no
                    // "bound_org_account_list" entry at all.
                    if (!CollectionUtils.isEmpty(originList2)) {
                        interceptorParam.withSerializable("bound_org_account_list", originList2);
                    }
                    ((LoginedCheckInterceptorCallback) callback).onStartCheckStep(NdUcBindOrgAccountActivity.class,
                            interceptorParam.getExtras(), new LoginedCheckInterceptorCallback.ResultCallback() {
                                @Override
                                public void onResult(int resultCode, Intent bundle) {
                                    // On success the activity's extras are merged into the params
                                    // before the account type is overwritten, so later steps see
                                    // "org_and_person"; with a null intent the type stays
                                    // "person".
                                    if (resultCode == Activity.RESULT_OK) {
                                        EventAnalyzeUtil.beforeLoginCheckEventWithBindOrg();
                                        if (bundle != null) {
                                            interceptorParam.withAll(bundle.getExtras());
                                            interceptorParam.withString("account_type", "org_and_person");
                                        }
                                        callback.onContinue(interceptorParam);
                                    } else {
                                        // Any other result code, including a cancel, stops the
                                        // chain with the bind-org interrupt message.
                                        callback.onInterrupt(ExceptionUtil.newInterruptedExceptionWithMsg(
                                                interceptorParam.getContext().getString(R.string.nduc_interrupted_bind_org_account)
                                        ));
                                    }
                                }
                            }
                    );
                } else {
                    // Without a LoginedCheckInterceptorCallback there is no way to start the
                    // activity, so the step fails.
                    callback.onInterrupt(ExceptionUtil.newInterruptedExceptionWithCallbackError());
                }
            }
        } catch (NdUcSdkException e) {
            callback.onInterrupt(ExceptionUtil.newInterruptedException(e));
        }
    }

    /**
     * Builds the sectioned list: create type 1 goes under the user-bound title, 2 or 3 under the
     * org-bound title, and any other type, null user or user without org info is dropped. Items
     * still being applied for are appended after the org-bound users, and a title is added only
     * for a section that has items. The applying-items call can throw, which reaches the caller's
     * catch.
     */
    private ArrayList<IBaseBindingAdapterItem> getJoinedOrgs(List<User> userList) throws NdUcSdkException {
        ArrayList<IBaseBindingAdapterItem> result = new ArrayList<>();
        ArrayList<IBaseBindingAdapterItem> orgBound = new ArrayList<>();
        ArrayList<IBaseBindingAdapterItem> userBound = new ArrayList<>();
        if (!CollectionUtils.isEmpty(userList)) {
            for (User user : userList) {
                if (user == null || user.getOrgInfo() == null) {
                    Logger.w(TAG, "User or OrgInfo is null!!!");
                    continue;
                }
                int createType = user.getCreateType();

                if (createType == 1) {
                    userBound.add(createUserBound(user));
                } else if (createType == 2 || createType == 3) {
                    orgBound.add(createOrgBound(user));
                }

            }
        }

        //append the items that are still being applied for
        ArrayList<IBaseBindingAdapterItem> applyingItems = RemoteDataHelper.getApplyingItems();
        if (!CollectionUtils.isEmpty(applyingItems)) {
            // Applying items share the org-bound section and follow the bound organisations in it.
            orgBound.addAll(applyingItems);
        }
        if (!orgBound.isEmpty()) {
            ItemTitle orgBoundTitle = new ItemTitle(R.string.nduc_item_title_org_bound);
            result.add(orgBoundTitle);
            result.addAll(orgBound);
        }

        if (!userBound.isEmpty()) {
            ItemTitle userBoundTitle = new ItemTitle(R.string.nduc_item_title_user_bound);
            result.add(userBoundTitle);
            result.addAll(userBound);
        }

        return result;
    }

    private ArrayList<IBaseBindingAdapterItem> convertUserList(@NonNull List<User> userList) {
        ArrayList<IBaseBindingAdapterItem> result = new ArrayList<>();
        ArrayList<OrgBound> orgBound = new ArrayList<>();
        ArrayList<UserBound> userBound = new ArrayList<>();
        for (User user : userList) {
            if (user == null || user.getOrgInfo() == null) {
                Logger.w(TAG, "User or OrgInfo is null!!!");
                continue;
            }
            int createtype = user.getCreateType();
            if (createtype == 1) {
                userBound.add(createUserBound(user));
            } else if (createtype == 2 || createtype == 3) {
                orgBound.add(createOrgBound(user));
            }
        }

        if (!orgBound.isEmpty()) {
            ItemTitle orgBoundTitle = new ItemTitle(R.string.nduc_item_title_org_bound);
            result.add(orgBoundTitle);
            result.addAll(orgBound);
        }

        if (!userBound.isEmpty()) {
            ItemTitle userBoundTitle = new ItemTitle(R.string.nduc_item_title_user_bound);
            result.add(userBoundTitle);
            result.addAll(userBound);
        }
        return result;
    }

    /**
     * Callers have already skipped users without org info, so org is non-null here; the org id
     * comes from the user record.
     */
    private UserBound createUserBound(User user) {
        Org org = user.getOrgInfo();
        return new UserBound(user.getUid(), user.getOrgId(), user.getOrgUserCode(), org.getOrgName(), org.getOrgCode(), user.getNickName(), org.getTypeName());
    }

    /**
     * Unlike createUserBound, the org id here is read from the Org object rather than the user.
     */
    private OrgBound createOrgBound(User user) {
        Org org = user.getOrgInfo();
        return new OrgBound(org.getOrgId(), user.getUid(), user.getOrgUserCode(), org.getOrgName(), org.getAreaCodeLevelOne(), org.getAreaCodeLevelTwo(), org.getTypeName(), 2);
    }
}
