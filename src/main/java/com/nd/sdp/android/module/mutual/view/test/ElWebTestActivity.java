package com.nd.sdp.android.module.mutual.view.test;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.module.mutual.MutualComponent;
import com.nd.smartcan.appfactory.AppFactory;

/** The component's test page: an address opened in its web page (the "webview" page). */
public class ElWebTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText url = new EditText(this);
        url.setHint(R.string.ele_mf_test_url_hint);
        Button open = new Button(this);
        open.setText(R.string.ele_mf_test_open);
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = url.getText().toString().trim();
                if (!TextUtils.isEmpty(address)) {
                    AppFactory.instance().goPage(ElWebTestActivity.this, MutualComponent.URI
                            + MutualComponent.MUTUAL_COMPONENT_WEBVIEW + "?load_url=" + Uri.encode(address));
                }
            }
        });
        root.addView(url);
        root.addView(open);
        setContentView(root);
    }
}
