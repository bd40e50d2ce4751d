package com.nd.sdp.uc.nduc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.view.check.NdUcBindMobileActivity;

/**
 * 已迁移帐号的更换手机页：显示当前绑定的手机（启动参数 "mobile"），可改绑新手机。
 */
public class UcUnbindMobileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nduc_bind_mobile_tip);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView mobile = new TextView(this);
        String number = getIntent().getStringExtra("mobile");
        mobile.setText(number == null ? "" : number);
        layout.addView(mobile);
        Button change = new Button(this);
        change.setText(R.string.nduc_modify);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UcUnbindMobileActivity.this, NdUcBindMobileActivity.class));
                finish();
            }
        });
        layout.addView(change);
        setContentView(layout);
    }
}
