/*
 * Checks whether the server's agreement is newer than the last recorded update time, and if so
 * opens a dialog activity to show the change. The message and the new time go into public static
 * fields before the activity starts. Errors and up-to-date agreements end with nothing shown.
 */
package com.nd.sdp.uc.nduc.model.agreement;

import android.content.Intent;
import android.text.SpannableStringBuilder;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.ui.activity.UcAgreementDialogActivity;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 提示查看协议变化的Module
 */
public class AMUpdate extends AgreementModule {

    /**
     * 最新的更新协议信息
     */
    public static SpannableStringBuilder sAgreementMsg;

    /**
     * 最新的更新协议时间
     */
    public static long sUpdateTime;

    /**
     * Passes a null controller to the base class.
     */
    public AMUpdate() {
        super(null);
    }

    /**
     * 协议有更新时弹出提示的Dialog
     */
    public void showAgreementDialog() {
        // The mapping runs on IO because subscribeOn covers the whole chain, and the result
        // arrives on the main thread.
        RemoteDataHelper.getAgreementObservable(false)

                .map(new Func1<com.nd.uc.account.bean.Agreement, SpannableStringBuilder>() {
                    @Override
                    public SpannableStringBuilder call(com.nd.uc.account.bean.Agreement agreement) {

                        SpannableStringBuilder builder = null;

                        if (agreement != null && !CollectionUtils.isEmpty(agreement.getItems())) {

                            // Example: a stored time of 100 and a server time of 200 produce a
                            // message and set sUpdateTime to 200. Equal or older server times give
                            // null and no dialog.
                            long lastUpdateTime = PreferencesConfig.getInstance(getContext()).getAgreementLastUpdateTime();

                            if (lastUpdateTime < agreement.getUpdateTime()) {

                                // Only the static field takes the new time; the stored update time
                                // is left unchanged here.
                                sUpdateTime = agreement.getUpdateTime();
                                builder = spanAgreementDialogMsg(agreement, R.string.nduc_agreement_dialog_msg_update);
                            }
                        }

                        // Null stands for nothing to show and is filtered out in onNext.
                        return builder;
                    }
                })

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<SpannableStringBuilder>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are ignored, so no dialog appears.
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(SpannableStringBuilder spannableStringBuilder) {

                        if (spannableStringBuilder != null) {

                            // Assigned before the activity starts, so the message is in place when
                            // it opens.
                            sAgreementMsg = spannableStringBuilder;

                            startDialogActivity();
                        }
                    }
                });
    }

    private void startDialogActivity() {

        Intent intent = new Intent(getContext(), UcAgreementDialogActivity.class);

        // Android requires this flag when an activity is started from a non-Activity context,
        // which getContext() may be here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        getContext().startActivity(intent);
    }
}
