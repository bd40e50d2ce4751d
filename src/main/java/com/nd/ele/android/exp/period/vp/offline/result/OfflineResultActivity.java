/*
 * Shows the outcome of one offline exam. launch puts an OfflineResultConfig into the intent extras
 * under RESULT_CONFIG, and the @Restore field names the same key to get it back. afterCreate calls
 * initView and then setScore, and both read mResultConfig without a null check. The header shows
 * the exam name and has a close button that finishes the page. The body shows the score and a pass
 * or fail label.
 */
package com.nd.ele.android.exp.period.vp.offline.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.ExpComSimpleHeader;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 离线测验结果页
 * Activity to show period offline exam result
 */
public class OfflineResultActivity extends PeriodBaseCompatActivity {
    private static final String RESULT_CONFIG = "result_config";

    private ExpComSimpleHeader mShHeader;
    private TextView mTvScore;
    private TextView mTvPassStatus;

    /** 跳转所需配置信息 */
    @Restore(RESULT_CONFIG)
    private OfflineResultConfig mResultConfig;

    public OfflineResultActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 跳转到离线测验结果页
     *
     * @param activity activity
     * @param config   config
     */
    public static void launch(Context activity, OfflineResultConfig config) {
        // A null config is only logged and no page opens, because initView and setScore
        // dereference the config without checks.
        if (config == null) {
            ExpLog.e("OfflineResultActivity", "OfflineResultConfig == null");
            return;
        }

        Intent intent = new Intent(activity, OfflineResultActivity.class);
        Bundle b = new Bundle();
        b.putSerializable(RESULT_CONFIG, config);
        intent.putExtras(b);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_offline_result;
    }

    @Override
    protected void afterCreate(Bundle bundle) {
        super.afterCreate(bundle);

        // initView must run first because setScore writes into the TextViews that initView looks
        // up.
        initView();

        setScore();
    }

    private void initView() {
        mShHeader = findView(R.id.sh_header);
        mTvScore = findView(R.id.tv_score);
        mTvPassStatus = findView(R.id.tv_pass_status);

        mShHeader.setCenterText(mResultConfig.getExamName());
        mShHeader.bindLeftView(R.drawable.ele_exp_com_result_close_selector, null,
                new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        OfflineResultActivity.this.finish();
                    }
                });
    }

    /**
     * 设置分数
     */
    private void setScore() {
        mTvScore.setText(NumberUtil.decimalFormatScore(mResultConfig.getScore(), 1));
        boolean passed = mResultConfig.isPassed();
        mTvPassStatus.setVisibility(View.VISIBLE);
        // The same passed flag picks both the label text and its background, so the two always
        // agree.
        mTvPassStatus.setText(passed ? R.string.ele_exp_ped_passed : R.string.ele_exp_ped_exam_fail);
        mTvPassStatus.setBackgroundResource(passed ? R.drawable.ele_exp_ped_offline_passed : R.drawable.ele_exp_ped_offline_failed);
    }
}
