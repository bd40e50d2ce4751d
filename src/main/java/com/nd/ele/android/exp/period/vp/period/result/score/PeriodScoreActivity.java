package com.nd.ele.android.exp.period.vp.period.result.score;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;

import java.io.Serializable;

/**
 * 周期性考试 -- 成绩页
 * The page's own screens are not in the sources: it opens with its title and keeps what it was
 * launched with in its intent.
 */
public class PeriodScoreActivity extends BaseCoreCompatActivity {

    private static final String EXTRA_CONFIG = "config";

    public static void launch(Context context, Config config) {
        Intent intent = new Intent(context, PeriodScoreActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_CONFIG, config);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        setTitle(R.string.ele_exp_period_score_title);
    }

    /**
     * 成绩页配置对象
     * Use builder
     */
    public static class Config implements Serializable {
        private String mSessionId;
        private Long mUserLatestAnswerTime;

        public static class Builder {
            private String mSessionId;
            private Long mUserLatestAnswerTime;

            public Builder setSessionId(String sessionId) {
                mSessionId = sessionId;
                return this;
            }

            public Builder setUserLatestAnswerTime(Long userLatestAnswerTime) {
                mUserLatestAnswerTime = userLatestAnswerTime;
                return this;
            }

            public Config build() {
                Config config = new Config();
                config.mSessionId = mSessionId;
                config.mUserLatestAnswerTime = mUserLatestAnswerTime;
                return config;
            }
        }
    }
}
