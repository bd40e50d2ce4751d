package com.nd.ele.android.exp.container.vp.evaluation.series;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;

/**
 * 测评 -- 系列模式作答容器
 * The page's own screens are not in the sources: it opens with its title and keeps what it was
 * launched with in its intent.
 */
public class EvaSeriesContainerActivity extends BaseCoreCompatActivity {

    private static final String EXTRA_CONFIG = "config";

    public static void launch(Context context, EvaSeriesContainerConfig config) {
        Intent intent = new Intent(context, EvaSeriesContainerActivity.class);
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
        setTitle(R.string.ele_exp_eva_title);
    }
}
