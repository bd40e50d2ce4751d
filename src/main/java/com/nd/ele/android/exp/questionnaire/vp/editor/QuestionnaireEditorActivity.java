package com.nd.ele.android.exp.questionnaire.vp.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;

/**
 * 问卷调查 -- 编辑页（questionnaire_base_edit），也可带请求码打开，由调用方接收结果
 * The page's own screens are not in the sources: it opens with its title and keeps what it was
 * launched with in its intent.
 */
public class QuestionnaireEditorActivity extends BaseCoreCompatActivity {

    private static final String EXTRA_CONFIG = "config";

    public static void launch(Context context, QuestionnaireEditorConfig config) {
        Intent intent = new Intent(context, QuestionnaireEditorActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_CONFIG, config);
        context.startActivity(intent);
    }

    public static void launchForResult(Activity activity, QuestionnaireEditorConfig config, int requestCode) {
        Intent intent = new Intent(activity, QuestionnaireEditorActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        setTitle(R.string.ele_exp_questionnaire_edit_title);
    }
}
