/*
 * Shows a submission-success screen that counts down five seconds and then opens the auto-grade
 * page, either when the countdown ends or when the user taps the next button. launch puts the
 * title and manual-mark id into the intent under the same keys that the two @Restore fields use.
 * The timer and the button both call gotoAutoGradePage, which cancels the timer and uses mHasGone
 * so that the page is opened at most once.
 */
package com.nd.ele.android.exp.period.vp.online.result.autonomous;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 交卷成功页，倒计时结束或点击后进入自动阅卷页
 */
public class AutonomousResultActivity extends PeriodBaseCompatActivity {

    /**
     * Countdown length in seconds. It is used for the tip shown first and, multiplied by 1000, for
     * the timer's total duration.
     */
    private static final int COUNT_DOWN_TIME = 5;

    private static final String USER_PAPER_MANUAL_MARK_ID = "user_paper_manual_mark_id";
    private static final String TITLE = "title";

    @Restore(TITLE)
    private String mTitle;
    @Restore(USER_PAPER_MANUAL_MARK_ID)
    private String mUserPaperManualMarkId;

    private ExpComSkinHeader mShHeader;
    private ImageView mIvSuccess;
    private TextView mTvSuccessTip;
    private Button mBtnNext;

    /**
     * Set on the first navigation so a timer finish and a click cannot both open the next page.
     */
    private boolean mHasGone = false;
    private CountDownTimer mCountDownTimer;

    public AutonomousResultActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static final void launch(Context context, String title, String userPaperManualMarkId) {
        Intent intent = new Intent(context, AutonomousResultActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(USER_PAPER_MANUAL_MARK_ID, userPaperManualMarkId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_autonomous_result;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        mShHeader = findView(R.id.sh_header);
        mShHeader.setCenterText(mTitle);
        mShHeader.bindBackAction(this);

        mIvSuccess = findView(R.id.iv_success);
        Glide.with(this).load(R.drawable.ele_exp_ped_success).into(mIvSuccess);

        mTvSuccessTip = findView(R.id.tv_succeess_tip);
        // Shows the full count right away instead of waiting for the timer's first tick.
        refreshTvSuccessTip(COUNT_DOWN_TIME);

        mCountDownTimer = new CountDownTimer(COUNT_DOWN_TIME * 1000, 1000) {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 3999 ms remaining is shown as 3.
                refreshTvSuccessTip((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // onFinish is not preceded by a tick at zero, so the tip is set to 0 here before
                // leaving.
                refreshTvSuccessTip(0);
                gotoAutoGradePage();
            }
        }.start();

        mBtnNext = findView(R.id.btn_next);
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                gotoAutoGradePage();
            }
        });
    }

    private void refreshTvSuccessTip(int time) {
        if (mTvSuccessTip != null) {
            mTvSuccessTip.setText(getResultCountString(String.valueOf(time), R.string.ele_exp_ped_submit_success_tip));
        }
    }

    /**
     * Formats the string resource with count and colours the first place where count appears in
     * the result. For example, if the formatted text first contains "3" at index 10, characters 10
     * to 11 are coloured.
     */
    private SpannableString getResultCountString(String count, int strId) {
        String str = String.format(getString(strId), count);
        int startIndex = str.indexOf(count);
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color14)),
                startIndex,
                startIndex + count.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The timer is cancelled before the flag check, so a click also stops any further ticks and
     * the pending onFinish.
     */
    private void gotoAutoGradePage() {
        // 防止倒计时结束与点击重复跳转
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (!mHasGone) {
            mHasGone = true;
            ExpGoPageHelper.toAutoGradePage(this, mUserPaperManualMarkId);
            // Finishing removes this page, so going back does not return to the countdown.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks and onFinish from running after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
