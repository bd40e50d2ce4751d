package com.nd.ele.android.exp.container.vp.evaluation.memory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;

/**
 * 测评 -- 记忆模式作答容器
 * The page's own screens are not in the sources: it opens with its title and keeps what it was
 * launched with in its intent.
 */
public class EvaMemoryContainerActivity extends BaseCoreCompatActivity {

    private static final String EXTRA_CONFIG = "config";

    public static void launch(Context context, EvaMemoryContainerConfig config) {
        Intent intent = new Intent(context, EvaMemoryContainerActivity.class);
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
