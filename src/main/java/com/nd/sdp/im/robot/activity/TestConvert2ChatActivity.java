package com.nd.sdp.im.robot.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Test page of the robot component ({@code cmp://com.nd.sdp.component.im-robot/test}): opens the
 * chat with the user id typed in, as the convert-to-chat event does.
 */
public class TestConvert2ChatActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, TestConvert2ChatActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText uidInput = new EditText(this);
        uidInput.setHint("uid");
        Button open = new Button(this);
        open.setText("chat");
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = uidInput.getText().toString().trim();
                if (!TextUtils.isEmpty(uid)) {
                    AppFactory.instance().getIApfPage().goPage(TestConvert2ChatActivity.this,
                            "cmp://com.nd.social.im/chat?uid=" + uid + "&type=0");
                }
            }
        });
        layout.addView(uidInput);
        layout.addView(open);
        setContentView(layout);
    }
}
