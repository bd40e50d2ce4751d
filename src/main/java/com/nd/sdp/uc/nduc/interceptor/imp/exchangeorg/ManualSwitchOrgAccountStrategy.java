/*
 * Builds the manual org-account switch flow. On subscription it shows a non-cancelable dialog
 * whose two buttons each emit one value and then complete. The flatMap routes that value by its
 * boxed type. A Long is treated as a user id and exchanged for an org token on an io thread, with
 * a loading dialog shown until the result or an error arrives. An Integer goes to goPage together
 * with the stored users. mActionType picks the second button's label and value, and must be one of
 * the two page constants.
 */
package com.nd.sdp.uc.nduc.interceptor.imp.exchangeorg;

import android.view.View;

import com.nd.sdp.uc.nduc.bean.OrgAccountInfo;
import com.nd.sdp.uc.nduc.bean.SwitchOrgAccountDialogInfo;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.uc.account.bean.User;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class ManualSwitchOrgAccountStrategy extends BaseSwitchModeStrategy {

    private static final String TAG = ManualSwitchOrgAccountStrategy.class.getSimpleName();

    /**
     * Values for mActionType; TO_ADD_ORG_ACCOUNT_PAGE is also emitted as a page selector that
     * flows on to goPage.
     */
    static final int TO_ASSOCIATED_ORG_ACCOUNT_LIST_PAGE = 0;
    static final int TO_ADD_ORG_ACCOUNT_PAGE = 1;

    /**
     * All four fields are fixed at construction and read only when the observable is subscribed,
     * so every subscription builds the same dialog.
     */
    private final List<User> mUsers;
    private final OrgAccountInfo mOrgAccountInfo;
    private final String mTip;
    private final int mActionType;

    ManualSwitchOrgAccountStrategy(List<User> users, OrgAccountInfo orgAccountInfo, String tip, int actionType) {
        this.mUsers = users;
        this.mOrgAccountInfo = orgAccountInfo;
        this.mTip = tip;
        this.mActionType = actionType;
    }
    @Override
    public Observable<Object> switchOrgAccountObservable(final MldController mldController) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                SwitchOrgAccountDialogInfo switchOrgAccountDialogInfo;
                // In add-account mode the first button emits the org account's user id, and the
                // second emits the Integer 2, which the flatMap hands to goPage.
                if (mActionType == TO_ADD_ORG_ACCOUNT_PAGE) {
                    switchOrgAccountDialogInfo = SwitchOrgAccountDialogInfo.generateManualSwitchInfo(
                            mOrgAccountInfo,
                            mTip,
                            ResourceUtil.getString(com.nd.app.factory.goodquestion.R.string.nduc_add_new_account),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    subscriber.onNext(mOrgAccountInfo.getUserId());
                                    subscriber.onCompleted();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    subscriber.onNext(2);
                                    subscriber.onCompleted();
                                }
                            }
                    );
                } else if (mActionType == TO_ASSOCIATED_ORG_ACCOUNT_LIST_PAGE) {
                    switchOrgAccountDialogInfo = SwitchOrgAccountDialogInfo.generateManualSwitchInfo(
                            mOrgAccountInfo,
                            mTip,
                            ResourceUtil.getString(com.nd.app.factory.goodquestion.R.string.nduc_switch_to_another_account),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    subscriber.onNext(mOrgAccountInfo.getUserId());
                                    subscriber.onCompleted();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    subscriber.onNext(TO_ADD_ORG_ACCOUNT_PAGE);
                                    subscriber.onCompleted();
                                }
                            }
                    );
                } else {
                    // Any other action type throws here, before a dialog is built or shown.
                    throw new IllegalArgumentException("类型异常");
                }
                // Cancelable is false, so the user has to answer through one of the two buttons,
                // and their listeners are what emit to and complete the subscriber.
                mldController.showDialog(DialogMldHandler.Builder.create()
                        .withTitle(com.nd.app.factory.goodquestion.R.string.nduc_tip)
                        .withSwitchOrgAccountDialogInfo(switchOrgAccountDialogInfo)
                        .setCancelable(false)
                        .build());
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<Object, Observable<?>>() {
            @Override
            public Observable<?> call(Object object) {
                // A Long comes from the first button. showLoadingDialog runs here on the main
                // thread and the exchange is subscribed on Schedulers.io(). observeOn brings the
                // result or error back to the main thread so that dismissLoadingDialog runs there.
                if (object instanceof Long) {
                    mldController.showLoadingDialog();
                    return RemoteDataHelper.exchangeTokenOfPerson2OrgObservable((Long) object)
                            .observeOn(AndroidSchedulers.mainThread()).
                                    doOnError(new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            // The dialog is also dismissed on error; otherwise a
                                            // failed exchange would leave the loading dialog on
                                            // screen.
                                            mldController.dismissLoadingDialog();
                                        }
                                    }).
                                    doOnNext(new Action1<Object>() {
                                        @Override
                                        public void call(Object o) {
                                            // doOnNext fires for each item, so the dialog is
                                            // dismissed at the first token result.
                                            mldController.dismissLoadingDialog();
                                        }
                                    }).subscribeOn(Schedulers.io());
                } else if (object instanceof Integer) {
                    // Integer values are page selectors from the second button, and they go to
                    // goPage with the users given at construction.
                    return goPage(mldController, mUsers, (Integer) object);
                } else {
                    // Any other type becomes an error signal instead of an exception thrown inside
                    // the operator.
                    return Observable.error(new IllegalArgumentException());
                }

            }
        });
    }
}
