/*
 * Drives the result screen after an organization account is added, choosing what to show from the
 * result type passed in the bundle. onCreate runs init, which fills four CommonViewParams objects
 * that the layout reads through the getters, and installs a toolbar back handler. The back button
 * always finishes the screen through onComplete with RESULT_OK; in the joined case a three-second
 * timer does the same. onDestroy undoes init by cancelling the timer and removing the back
 * handler.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.mld.handler.ToolbarMldHandler;
import com.nd.sdp.uc.nduc.util.FrameworkUtil;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddingOrgAccountResultViewModel extends BaseViewModel {

    private CommonViewParams mVpFirst = new CommonViewParams();

    private CommonViewParams mVpSecond = new CommonViewParams();

    private CommonViewParams mVpThird = new CommonViewParams();

    private CommonViewParams mVpComplete = new CommonViewParams();

    /**
     * Set only in the joined case and null otherwise, which is why onDestroy checks it before
     * unsubscribing.
     */
    private Subscription mTimerSubscription;

    /**
     * Result type codes that init reads from the bundle. Any other value leaves all four view
     * params unchanged, though the toolbar is still set up.
     */
    public static final int ADDING_RESULT_TYPE_VERIFY_JOINED = 1;

    public static final int ADDING_RESULT_TYPE_VERIFY_APPLIED = 2;

    public static final int ADDING_RESULT_TYPE_NO_VERIFY_APPLIED = 3;

    public AddingOrgAccountResultViewModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        Bundle bundle = getBundle();
        BundleHelper helper = BundleHelper.createByBundle(bundle);
        final int mType = helper.getAddingResultType();
        // Joined: the first and third rows are shown, and the second row is hidden with INVISIBLE
        // so it still takes its space. The timer below then closes the screen without user action.
        if (mType == ADDING_RESULT_TYPE_VERIFY_JOINED) {
            mVpFirst.getVisibility().set(View.VISIBLE);
            mVpFirst.getText().set(R.string.nduc_add_new_org_account_result_first_joined);
            mVpSecond.getVisibility().set(View.INVISIBLE);
            mVpThird.getVisibility().set(View.VISIBLE);
            mVpComplete.getText().set(R.string.nduc_add_new_org_account_result_complete_joined);
            // 验证通过后，三秒自消失
            mTimerSubscription = Observable.timer(3, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        // Runs on the main thread because of observeOn, so setResult is called
                        // from the UI thread; the subscription is unsubscribed in onDestroy.
                        @Override
                        public void call(Long aLong) {
                            onComplete();
                        }
                    });
        } else if (mType == ADDING_RESULT_TYPE_VERIFY_APPLIED) {
            // Applied with verification: the second row gets a plain string resolved here through
            // getTextString, and the third row is hidden. There is no timer, so the user leaves
            // with back.
            mVpFirst.getVisibility().set(View.VISIBLE);
            mVpFirst.getText().set(R.string.nduc_add_new_org_account_result_first_applied);
            mVpSecond.getVisibility().set(View.VISIBLE);
            mVpSecond.getTextString().set(ResourceUtil.getString(R.string.nduc_add_new_org_account_result_second_applied));
            mVpThird.getVisibility().set(View.INVISIBLE);
            mVpComplete.getText().set(R.string.nduc_add_new_org_account_result_complete_applied);
        } else if (mType == ADDING_RESULT_TYPE_NO_VERIFY_APPLIED) {
            // Applied without verification: mVpFirst is not touched. The second row's text is
            // formatted with the app's display name taken from the context.
            mVpSecond.getVisibility().set(View.VISIBLE);
            mVpSecond.getTextString().set(ResourceUtil.getFormatString(R.string.nduc_add_new_org_account_result_second_no_info_applied, FrameworkUtil.getAppName(getContext())));
            mVpThird.getVisibility().set(View.INVISIBLE);
            mVpComplete.getText().set(R.string.nduc_add_new_org_account_result_complete_applied);
        }
        // The empty title resource clears the toolbar title. Back is routed to onComplete, so
        // leaving by back also reports RESULT_OK.
        getMldController().sendSetEvent(ToolbarMldHandler.create()
                .withTitle(R.string.nduc_empty)
                .setOnBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onComplete();
                    }
                }));
    }

    /**
     * Shared exit for the timer and the back button. It passes RESULT_OK with no result data.
     */
    public void onComplete() {
        setResult(Activity.RESULT_OK, null);
    }

    @Override
    public void onDestroy() {
        if (mTimerSubscription != null) {
            mTimerSubscription.unsubscribe();
        }
        // Removes the back listener installed in init so it does not stay on the toolbar after
        // this screen.
        getMldController().sendSetEvent(ToolbarMldHandler.create()
                .removeOnBackClickListener(true));
    }

    public CommonViewParams getVpFirst() {
        return mVpFirst;
    }

    public CommonViewParams getVpSecond() {
        return mVpSecond;
    }

    public CommonViewParams getVpThird() {
        return mVpThird;
    }

    public CommonViewParams getVpComplete() {
        return mVpComplete;
    }
}
