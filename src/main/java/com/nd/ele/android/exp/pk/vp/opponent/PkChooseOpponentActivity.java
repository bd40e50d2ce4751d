package com.nd.ele.android.exp.pk.vp.opponent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;

/**
 * PK -- 选择对手
 * The page's own screens are not in the sources: it opens with its title and keeps what it was
 * launched with in its intent.
 */
public class PkChooseOpponentActivity extends BaseCoreCompatActivity {

    private static final String EXTRA_PK_ID = "pkId";
    private static final String EXTRA_RIVAL_ID = "rivalId";

    public static void launch(Context context, String pkId, String rivalId) {
        Intent intent = new Intent(context, PkChooseOpponentActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_PK_ID, pkId);
        intent.putExtra(EXTRA_RIVAL_ID, rivalId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        setTitle(R.string.ele_exp_pk_choose_opponent_title);
    }
}
