package com.nd.android.weiboui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import com.nd.android.weiboui.fragment.baseSign.BestSignFragment;
import com.nd.app.factory.goodquestion.R;
import java.util.Map;

/**
 * The best-sign microblogs of a scope ("scope_type", "scope_id"; "type" the kind of sign, 1 when
 * not given): by week, month, quarter and year, one tab each.
 */
public class MicroblogBestSignActivity extends WeiboBaseActivity {

    public static void start(Context context, Map<String, String> params) {
        Intent intent = new Intent(context, MicroblogBestSignActivity.class);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_topic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.weibo_best_sign);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            String type = getIntent().getStringExtra("type");
            getSupportFragmentManager().beginTransaction().add(R.id.flContainer,
                    BestSignFragment.newInstance(type == null ? 1 : Integer.parseInt(type),
                            getIntent().getStringExtra("scope_type"), getIntent().getStringExtra("scope_id")))
                    .commit();
        }
    }
}
