package com.nd.ele.android.exp.ability.vp.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;

/**
 * 能力考试结果页
 * The page's own screens are not in the sources: it opens with its title and keeps what it was
 * launched with in its intent.
 */
public class AbilityResultActivity extends BaseCoreCompatActivity {

    private static final String EXTRA_CONFIG = "config";

    public static void launch(Context context, AbilityResultConfig config) {
        Intent intent = new Intent(context, AbilityResultActivity.class);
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
        setTitle(R.string.ele_exp_ability_result_title);
    }
}
