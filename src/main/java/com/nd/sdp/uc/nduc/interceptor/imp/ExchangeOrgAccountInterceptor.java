/*
 * Makes sure a login ends up holding an organisation-account token before the interceptor chain
 * continues. process lets org and org_and_person accounts through at once, and otherwise calls
 * simpleLogin when the configured business type is 1 and exchangeOrgAccountToken in all other
 * cases. simpleLogin pairs the default org id with the associated users and then does one of three
 * things: exchanges the token for the user in that org, sends the user to a fill-info or
 * apply-result page, or joins the default org. exchangeOrgAccountToken handles exactly one
 * associated user with a tip dialog followed by a token exchange; for any other count it builds a
 * grouped list with getJoinedOrgs and opens the bind-org-account page. Both flows do their network
 * work off the main thread and report to the callback on the main thread, where completion
 * continues the chain and any error interrupts it with its cause.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.OrgAccountInfo;
import com.nd.sdp.uc.nduc.bean.base.IBaseBindingAdapterItem;
import com.nd.sdp.uc.nduc.bean.boundorg.ItemTitle;
import com.nd.sdp.uc.nduc.bean.boundorg.OrgBound;
import com.nd.sdp.uc.nduc.bean.boundorg.UserBound;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.NdUcBindOrgAccountActivity;
import com.nd.sdp.uc.nduc.view.info.NdUcApplyResultActivity;
import com.nd.sdp.uc.nduc.view.info.NdUcFillInfoActivity;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 换取企业账号token拦截器。具体的流程是：
 * <ol>
 *     <li>获取关联账号列表。</li>
 *     <li>如果只有一个关联账号，提示后用该账号兑换企业账号token，流程结束。</li>
 *     <li>否则跳转到绑定企业账号页面。</li>
 * </ol>
 *
 * @see CheckInterceptor
 */

public class ExchangeOrgAccountInterceptor extends CheckInterceptor {
    private static final String TAG = ExchangeOrgAccountInterceptor.class.getSimpleName();

    public ExchangeOrgAccountInterceptor(MldController mldController) {
        super(mldController);
    }

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // Both of these account types already carry an org token, so no exchange is attempted.
        String accountType = interceptorParam.getExtras().getString("account_type");
        if ("org".equals(accountType)
                || "org_and_person".equals(accountType)) {
            callback.onContinue(interceptorParam);
        } else {
            if (ConfigPropertyHelper.getBusinessType() == 1) {
                simpleLogin(interceptorParam, callback);
            } else {
                exchangeOrgAccountToken(interceptorParam, callback);
            }
        }
    }

    private void simpleLogin(final InterceptorParam interceptorParam, final InterceptorCallback callback) {

        // zip waits for both requests and pairs their first emissions; if either one fails, the
        // whole chain fails and ends in onInterrupt.
        Observable.zip(RemoteDataHelper.getDefaultOrgIdObservable(),
                RemoteDataHelper.getAssociateUsersObservable(),
                new Func2<Long, List<User>, Pair<Long, List<User>>>() {

                    @Override
                    public Pair<Long, List<User>> call(Long orgId, List<User> users) {
                        return Pair.create(orgId, users);
                    }
                })
                .flatMap(new Func1<Pair<Long, List<User>>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Pair<Long, List<User>> pair) {
                        // Unboxing here means a null org id would throw inside flatMap, and RxJava
                        // would deliver that to onError.
                        final long orgId = pair.first;
                        List<User> users = pair.second;

                        // The token is exchanged for the associated user whose org matched orgId.
                        if (hasUserInOrg(users, orgId)) {
                            for (User user : users) {
                                if (user.getOrgId() == orgId) {
                                    return RemoteDataHelper.exchangeTokenOfPerson2OrgObservable(user.getUid());
                                }
                            }
                        }

                        // This point is reached only when no associated user belongs to the
                        // default org, and the config switch picks between applying and joining
                        // directly.
                        if (ConfigPropertyHelper.openOnlyApplyForDefaultOrg()) {
                            // The result is moved to the main thread because the inner OnSubscribe
                            // starts an activity.
                            return RemoteDataHelper.getApplyingItemListObservable()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .flatMap(new Func1<List<ApplicationItem>, Observable<?>>() {
                                        @Override
                                        public Observable<?> call(final List<ApplicationItem> applicationItems) {
                                            return Observable.create(new Observable.OnSubscribe<Object>() {
                                                @Override
                                                public void call(final Subscriber<? super Object> subscriber) {
                                                    Class<? extends NdUcBaseMvvmActivity> cls = NdUcFillInfoActivity.class;

                                                    // The first non-null application whose org matches
                                                    // the default org selects the apply-result page and
                                                    // supplies its apply_id. For example, with orgId 5
                                                    // and applications for orgs 3 and 5, the second
                                                    // application's apply id is used. With no match the
                                                    // fill-info page is shown.
                                                    if (!CollectionUtils.isEmpty(applicationItems)) {
                                                        for (ApplicationItem applicationItem : applicationItems) {
                                                            if (applicationItem == null) {
                                                                continue;
                                                            }
                                                            if (applicationItem.getOrgId() == orgId) {
                                                                interceptorParam.withString("apply_id",
                                                                        applicationItem.getApplyId());
                                                                cls = NdUcApplyResultActivity.class;
                                                                break;
                                                            }
                                                        }
                                                    }

                                                    // The page receives interceptorParam's own extras,
                                                    // so default_org_id, and apply_id when one was set,
                                                    // are written into them before the launch.
                                                    interceptorParam.withLong("default_org_id", orgId);

                                                    getMldController().startActivityForResult(13, cls,
                                                            interceptorParam.getExtras(), new OnResultListener() {
                                                                @Override
                                                                public void onResult(int originalRequestCode, int resultCode, Bundle resultData) {
                                                                    // Success completes without emitting anything; any
                                                                    // other result code becomes an InterruptedException,
                                                                    // which the outer observer turns into onInterrupt.
                                                                    if (resultCode == Activity.RESULT_OK) {
                                                                        subscriber.onCompleted();
                                                                    } else {
                                                                        subscriber.onError(new InterruptedException());
                                                                    }
                                                                }
                                                            });
                                                }
                                            });
                                        }
                                    });
                        } else {
                            // When only the default org may be applied for is turned off, the user
                            // joins the default org directly with no page shown.
                            return RemoteDataHelper.joinOrgObservable(orgId);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        // Marking the account as org_and_person means a later process call with
                        // this same param passes straight through the first check.
                        interceptorParam.withString("account_type", "org_and_person");
                        callback.onContinue(interceptorParam);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The cause is passed on, as in exchangeOrgAccountToken.
                        callback.onInterrupt(e);
                    }

                    // Emitted values are ignored; only whether the flow completes or fails
                    // matters.
                    @Override
                    public void onNext(Object o) {
                        // do nothing.
                    }
                });
    }

    /**
     * Returns false for a null or empty list; otherwise it returns true as soon as any user's org
     * id equals orgId.
     */
    private static boolean hasUserInOrg(List<User> users, long orgId) {
        if (CollectionUtils.isEmpty(users))
            return false;
        for (User user : users) {
            if (user.getOrgId() == orgId)
                return true;
        }
        return false;
    }

    private void exchangeOrgAccountToken(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        RemoteDataHelper.getAssociateUsersObservable().flatMap(new Func1<List<User>, Observable<?>>() {
            @Override
            public Observable<?> call(final List<User> users) {
                // Exactly one associated user takes the dialog path; zero users or several users
                // go to the bind-org-account page.
                if (users.size() == 1) {
                    // The dialog must be shown on the main thread, so this source subscribes there
                    // and then switches to IO for the token exchange.
                    return Observable.create(new Observable.OnSubscribe<Long>() {
                        @Override
                        public void call(final Subscriber<? super Long> subscriber) {
                            OrgAccountInfo orgAccountInfo = new OrgAccountInfo();
                            final User user = users.get(0);
                            orgAccountInfo.setNickName(user.getNickName());
                            orgAccountInfo.setOrgUserCode(user.getOrgUserCode());
                            orgAccountInfo.setUserId(user.getUid());

                            Org orgInfo = user.getOrgInfo();
                            if (orgInfo != null) {
                                orgAccountInfo.setOrgName(orgInfo.getOrgName());
                            }
                            getMldController().showDialog(DialogMldHandler.Builder.create()
                                    .withTitle(R.string.nduc_tip)
                                    .withOrgAccountInfo(orgAccountInfo)
                                    .setCancelable(false)
                                    .withPositiveButton(R.string.nduc_got_it, new DialogInterface.OnClickListener() {
                                        // This flag belongs to this listener instance and ensures
                                        // that repeated clicks emit the uid and completion only
                                        // once.
                                        private boolean hasCallback;

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (!hasCallback) {
                                                hasCallback = true;

                                                dialog.dismiss();
                                                // The single uid emission drives exactly one token
                                                // exchange in the flatMap below.
                                                subscriber.onNext(user.getUid());
                                                subscriber.onCompleted();
                                            }
                                        }
                                    }).build());
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(Schedulers.io())
                            .flatMap(new Func1<Long, Observable<?>>() {
                                @Override
                                public Observable<?> call(Long uid) {
                                    return RemoteDataHelper.exchangeTokenOfPerson2OrgObservable(uid);
                                }
                            });
                } else {
                    // The applying items are merged with the associated users on the emitting
                    // thread, and only the launch of the page is moved to the main thread.
                    return RemoteDataHelper.getApplyingItemsObservable().map(new Func1<List<IBaseBindingAdapterItem>, ArrayList<IBaseBindingAdapterItem>>() {
                        @Override
                        public ArrayList<IBaseBindingAdapterItem> call(List<IBaseBindingAdapterItem> applyingItems) {
                            return getJoinedOrgs(users, applyingItems);
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<ArrayList<IBaseBindingAdapterItem>, Observable<?>>() {
                                @Override
                                public Observable<?> call(final ArrayList<IBaseBindingAdapterItem> iBaseBindingAdapterItems) {
                                    return Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(final Subscriber<? super Object> subscriber) {
                                            // The list is put into the extras only when it is
                                            // non-empty, so an empty result leaves the
                                            // bound_org_account_list key as it was.
                                            if (!CollectionUtils.isEmpty(iBaseBindingAdapterItems)) {
                                                interceptorParam.withSerializable("bound_org_account_list",
                                                        iBaseBindingAdapterItems);
                                            }
                                            getMldController().startActivityForResult(100, NdUcBindOrgAccountActivity.class,
                                                    interceptorParam.getExtras(), new OnResultListener() {
                                                        @Override
                                                        public void onResult(int originalRequestCode, int resultCode, Bundle resultData) {
                                                            // A successful result emits one null and then
                                                            // completes, while any other result code fails with
                                                            // InterruptedException.
                                                            if (resultCode == Activity.RESULT_OK) {
                                                                subscriber.onNext(null);
                                                                subscriber.onCompleted();
                                                            } else {
                                                                subscriber.onError(new InterruptedException());
                                                            }
                                                        }
                                                    });
                                        }
                                    });
                                }
                            });
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        // Unlike simpleLogin, this success path continues the chain without
                        // changing account_type.
                        callback.onContinue(interceptorParam);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onInterrupt(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // do nothing.
                    }
                });
    }

    /**
     * Builds the list shown on the bind page: an org title followed by OrgBound entries for create
     * types 2 and 3, then the applying items, and after that a user title followed by UserBound
     * entries for create type 1. Each title is added only when its section is non-empty. For
     * example, users with create types 1, 2 and 3 plus one applying item give [org title,
     * OrgBound, OrgBound, applying item, user title, UserBound]. Users with any other create type
     * are dropped, and an input with no usable entries yields an empty list.
     */
    private ArrayList<IBaseBindingAdapterItem> getJoinedOrgs(
            List<User> associateUsers, List<IBaseBindingAdapterItem> applyingItems) {
        ArrayList<IBaseBindingAdapterItem> iBaseBindingAdapterItems = new ArrayList<>();

        ArrayList<IBaseBindingAdapterItem> orgs = new ArrayList<>();
        ArrayList<IBaseBindingAdapterItem> users = new ArrayList<>();
        if (!CollectionUtils.isEmpty(associateUsers)) {
            for (User user : associateUsers) {
                // Skipping these entries also protects createUserBound and createOrgBound, which
                // dereference getOrgInfo() without checking it.
                if (user == null || user.getOrgInfo() == null) {
                    Logger.w(TAG, "User or OrgInfo is null!!!");
                    continue;
                }
                int createType = user.getCreateType();
                if (createType == 1) {
                    users.add(createUserBound(user));
                } else if (createType == 2 || createType == 3) {
                    orgs.add(createOrgBound(user));
                }
            }
        }
        if (!CollectionUtils.isEmpty(applyingItems)) {
            orgs.addAll(applyingItems);
        }
        if (!orgs.isEmpty()) {
            ItemTitle itemTitle = new ItemTitle(R.string.nduc_item_title_org_bound);
            iBaseBindingAdapterItems.add(itemTitle);
            iBaseBindingAdapterItems.addAll(orgs);
        }
        if (!users.isEmpty()) {
            ItemTitle itemTitle = new ItemTitle(R.string.nduc_item_title_user_bound);
            iBaseBindingAdapterItems.add(itemTitle);
            iBaseBindingAdapterItems.addAll(users);
        }

        return iBaseBindingAdapterItems;
    }

    /**
     * The caller guarantees orgInfo is non-null. The org id is taken from the user, whereas
     * createOrgBound takes it from the org info.
     */
    private UserBound createUserBound(User user) {
        Org orgInfo = user.getOrgInfo();
        return new UserBound(user.getUid(), user.getOrgId(), user.getOrgUserCode(),
                orgInfo.getOrgName(), orgInfo.getOrgCode(), user.getNickName(),
                orgInfo.getTypeName());
    }

    /**
     * The fields come from the org info for org id, name, area codes and type, and from the user
     * for uid and org user code, with the constant 2 passed as the last argument.
     */
    private OrgBound createOrgBound(User user) {
        Org orgInfo = user.getOrgInfo();
        return new OrgBound(orgInfo.getOrgId(), user.getUid(), user.getOrgUserCode(),
                orgInfo.getOrgName(), orgInfo.getAreaCodeLevelOne(), orgInfo.getAreaCodeLevelTwo(),
                orgInfo.getTypeName(), 2);
    }
}
