/*
 * Shows a MaterialDialog that, when given a positive countdown, closes itself after that many
 * seconds and shows the remaining seconds on its negative button. The Builder carries the
 * countdown length and an ITimer callback into the constructor. show() starts a one-second RxJava
 * interval that is observed on the main thread. Each tick lowers restSec, reports progress through
 * onUpdate and relabels the button. When restSec reaches zero the dialog dismisses itself and
 * calls onTimeout, and dismiss() also cancels the interval.
 */
package com.nd.sdp.live.impl.play.widget.remindview;

import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CountDownDialog extends MaterialDialog {
    /**
     * Total countdown length in seconds, copied from the Builder; zero or a negative value turns
     * the countdown off.
     */
    private int countDownSec;
    private Subscription timer;
    /**
     * Seconds still left in the running countdown; reset to countDownSec each time the countdown
     * starts.
     */
    private int restSec = 0;
    private ITimer mTimeoutCallback;
    /**
     * The negative button's original text, captured on the first countdown so later labels are
     * built from it and not from text that already carries a count.
     */
    private String negativeLabel;

    /**
     * Receives countdown progress: onUpdate on each tick that leaves time remaining, onTimeout
     * once the dialog has closed itself at zero.
     */
    public interface ITimer{
        void onTimeout();
        void onUpdate(int countDownSec, int restSec);
    }

    protected CountDownDialog(Builder builder) {
        super(builder);
        countDownSec = builder.countDownSec;
        mTimeoutCallback = builder.mTimeoutCallback;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void show() {
        super.show();
        startCountDown();
    }

    protected void setNegativeBtn(String content){
        getActionButton(DialogAction.NEGATIVE).setText(content);
    }

    /**
     * With countDownSec 5 the ticks come at 1 s to 5 s: the first sets restSec to 4, calls
     * onUpdate(5, 4) and shows "Cancel (4)"; the fifth sets it to 0, dismisses, calls onTimeout
     * and shows "Cancel (0)".
     */
    private void startCountDown(){
        if(countDownSec>0){
            if (negativeLabel == null) {
                negativeLabel = getActionButton(DialogAction.NEGATIVE).getText().toString();
            }
            // Copied into a final local so the anonymous subscriber can read it.
            final String defaultText = negativeLabel;
            restSec = countDownSec;
            timer =
                    Observable.interval(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Long>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void onCompleted() {
                                    CountDownDialog.this.dismiss();
                                    if(mTimeoutCallback!=null){
                                        mTimeoutCallback.onTimeout();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(Long aLong) {
                                    restSec--;
                                    if (restSec <= 0) {
                                        onCompleted();
                                    }else{
                                        if(mTimeoutCallback!=null){
                                            mTimeoutCallback.onUpdate(countDownSec, restSec);
                                        }
                                    }
                                    // Runs on every tick, including the final one after dismissal,
                                    // so the button always ends on the last count.
                                    CountDownDialog.this.setNegativeBtn(String.format(
                                            "%s (%d)",
                                            defaultText,
                                            restSec
                                    ));
                                }
                            });
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Null when the dialog was shown without a countdown, because startCountDown only creates
        // the subscription when countDownSec is positive.
        if(timer!=null){
            timer.unsubscribe();
        }
    }

    /**
     * Overrides the setters it uses so they return this subtype, letting countDown and timer be
     * chained after them; build() produces a CountDownDialog.
     */
    public static class Builder extends MaterialDialog.Builder{
        /**
         * Stays at 0 unless countDown is called, which leaves the dialog as a plain dialog without
         * a timer.
         */
        public int countDownSec = 0;
        private ITimer mTimeoutCallback;

        public Builder(@NonNull Context context) {
            super(context);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public Builder countDown(int countDownSec){
            this.countDownSec = countDownSec;
            return this;
        }

        public Builder timer(ITimer callback){
            mTimeoutCallback = callback;
            return this;
        }

        @Override
        public CountDownDialog build() {
            return new CountDownDialog(this);
        }

        @Override
        public Builder content(int contentRes) {
            super.content(contentRes);
            return this;
        }

        @Override
        public Builder title(int titleRes) {
            super.title(titleRes);
            return this;
        }

        @Override
        public Builder positiveText(int postiveRes) {
            super.positiveText(postiveRes);
            return this;
        }

        @Override
        public Builder negativeText(int negativeRes) {
            super.negativeText(negativeRes);
            return this;
        }

        @Override
        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            super.onPositive(callback);
            return this;
        }

        @Override
        public Builder onNegative(@NonNull SingleButtonCallback callback) {
            super.onNegative(callback);
            return this;
        }
    }
}
