package com.nd.hy.android.enroll.utils;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.enroll.model.EnrollEntranceInfo;
import com.nd.hy.android.enroll.model.UserEnroll;
import com.nd.hy.android.enroll.store.ActionEnrollStore;
import com.nd.hy.android.enroll.store.EnrollEntranceInfoStore;
import com.nd.hy.ele.common.widget.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** The enrol button of a unit: its text by the entrance status, and the enrol action behind it. */
public final class EnrollUtil {

    private EnrollUtil() {
    }

    /**
     * Shows the entrance status on the button (the word "enrol" or, for the appointment type,
     * "appoint"); only a status the user may enrol in takes a tap, which enrols the user and
     * shows the new status.
     */
    public static void refreshBtn(final Fragment fragment, EnrollEntranceInfo info, final String unitId,
                                  final int type, final Button button) {
        final int status = info == null ? 0 : info.getStatus();
        button.setText(statusText(fragment, status, type));
        boolean canEnroll = UCManagerUtil.isUserLogin() && EnrollStatusUtil.canEnroll(status);
        button.setEnabled(canEnroll);
        button.setOnClickListener(!canEnroll ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button.setEnabled(false);
                ActionEnrollStore.get(unitId).network()
                        .flatMap(new rx.functions.Func1<UserEnroll, rx.Observable<EnrollEntranceInfo>>() {
                            @Override
                            public rx.Observable<EnrollEntranceInfo> call(UserEnroll userEnroll) {
                                return EnrollEntranceInfoStore.get(unitId).network();
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<EnrollEntranceInfo>() {
                            @Override
                            public void call(EnrollEntranceInfo entranceInfo) {
                                if (fragment.getContext() != null) {
                                    TriggerEventUtil.triggerEnrollStateChange(fragment.getContext());
                                    refreshBtn(fragment, entranceInfo, unitId, type, button);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                button.setEnabled(true);
                                if (fragment.getContext() != null) {
                                    ToastUtil.showShort(throwable.getMessage());
                                }
                            }
                        });
            }
        });
    }

    private static String statusText(Fragment fragment, int status, int type) {
        String word = fragment.getString(type == EnrollLaunchUtil.TYPE_APPOINTMENT
                ? R.string.e_enroll_appointment : R.string.e_enroll_enroll);
        switch (status) {
            case 0:
                return fragment.getString(R.string.e_enroll_unlogin, word);
            case 1:
            case 2:
                return fragment.getString(R.string.e_enroll_enroll_at_once, word);
            case 3:
                return fragment.getString(R.string.e_enroll_will_begin);
            case 4:
                return fragment.getString(R.string.e_enroll_finish_enroll, word);
            case 5:
                return fragment.getString(R.string.e_enroll_waiting_auditings);
            case 6:
                return fragment.getString(R.string.e_enroll_waiting_pay);
            case 7:
                return fragment.getString(R.string.e_enroll_quota_is_full);
            case 8:
                return fragment.getString(R.string.e_enroll_pending_form);
            case 9:
                return fragment.getString(R.string.e_enroll_offline_enroll);
            default:
                return fragment.getString(R.string.e_enroll_unknown_status);
        }
    }
}
