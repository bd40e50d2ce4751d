package com.nd.setting.module.invitefriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.nd.app.factory.goodquestion.R;
import com.nd.setting.base.BaseActivity;

/**
 * Invites friends: shares a message naming the app through the apps that can send text.
 */
public class InvitingFriendsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button share = new Button(this);
        share.setText(R.string.setting_inviting_friends);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, getString(R.string.setting_inviting_friends_message,
                        getApplicationInfo().loadLabel(getPackageManager())));
                startActivity(Intent.createChooser(send, getString(R.string.setting_inviting_friends)));
            }
        });
        setContentView(share);
    }
}
