package com.nd.sdp.android.ndvote.module;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * The vote component's test page: opens its vote list and publish pages by their URIs.
 */
public class TestActivity extends Activity {

    private static final String[] PAGES = {"cmp://com.nd.social.component.ndvote/VoteList", "cmp://com.nd.social.component.ndvote/VotePublish"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout pages = new LinearLayout(this);
        pages.setOrientation(LinearLayout.VERTICAL);
        for (final String page : PAGES) {
            Button open = new Button(this);
            open.setText(page.substring(page.lastIndexOf('/') + 1));
            open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppFactory.instance().goPage(TestActivity.this, page);
                }
            });
            pages.addView(open);
        }
        setContentView(pages);
    }
}
