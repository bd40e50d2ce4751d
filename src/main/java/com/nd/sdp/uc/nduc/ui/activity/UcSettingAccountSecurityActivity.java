package com.nd.sdp.uc.nduc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.view.check.NdUcBindMobileActivity;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;

/**
 * 帐号安全：绑定手机、重置密码两项入口。
 */
public class UcSettingAccountSecurityActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nduc_account_security);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new String[]{getString(R.string.nduc_bind_mobile_tip), getString(R.string.nduc_reset_password)}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Class<?> target = position == 0 ? NdUcBindMobileActivity.class : NdUcResetPasswordActivity.class;
                startActivity(new Intent(UcSettingAccountSecurityActivity.this, target));
            }
        });
        setContentView(listView);
    }
}
