/*
 * Shows a tip screen with up to two sections, one for the birthday daily count and one for the
 * regular daily count, taken from intent extras. A missing extra reads as 0. A section is revealed
 * only when its count is positive, and the divider only when both sections are shown. Each tip
 * string is formatted with the same count passed in three times.
 */
package com.nd.android.flower.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.sdp.imapp.fix.ImAppFix;

public class FlowerRebateTipActivity extends SocialBaseCompatActivity {

    private View tipLineView;
    private TextView tipTextView;
    private TextView birthTipTextView;

    public FlowerRebateTipActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getText(R.string.flower_rebate_tip_activity_title));
        setContentView(R.layout.flower_rebate_tip_activity);

        initViews();

        int dayReceiveFlower = getIntent().getIntExtra("day_per_receive_count", 0);
        int dayReceiveFlowerBirth = getIntent().getIntExtra("day_per_receive_count_birth", 0);

        if (dayReceiveFlowerBirth > 0) {
            // 0 is View.VISIBLE.
            findViewById(R.id.ll_rebate_birth_tip).setVisibility(0);
            birthTipTextView.setText(String.format(getString(R.string.flower_rebate_flower_birth_tip),
                    dayReceiveFlowerBirth, dayReceiveFlowerBirth, dayReceiveFlowerBirth));
        }

        if (dayReceiveFlower > 0) {
            findViewById(R.id.ll_rebate_tip).setVisibility(0);
            tipTextView.setText(String.format(getString(R.string.flower_rebate_flower_tip),
                    dayReceiveFlower, dayReceiveFlower, dayReceiveFlower));
        }

        if (dayReceiveFlowerBirth > 0 && dayReceiveFlower > 0) {
            tipLineView.setVisibility(0);
        }
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.flower_rebate_tip_activity_title);

        tipLineView = findViewById(R.id.view_rebate_tip_line);

        tipTextView = (TextView) findViewById(R.id.tv_rebate_tip);
        birthTipTextView = (TextView) findViewById(R.id.tv_rebate_birth_tip);
    }
}
