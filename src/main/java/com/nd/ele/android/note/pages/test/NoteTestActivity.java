package com.nd.ele.android.note.pages.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The note test page (page "test" of the note component): one button for each way the course
 * pages embed the note views (TestContainerActivity's start types).
 */
public class NoteTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String[] types = {TestContainerActivity.TYPE_COMMON, TestContainerActivity.TYPE_EXTRA,
                TestContainerActivity.TYPE_ADD_COMMON, TestContainerActivity.TYPE_ADD_EXTRA};
        for (final String type : types) {
            Button button = new Button(this);
            button.setText(type);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TestContainerActivity.launch(NoteTestActivity.this, type);
                }
            });
            root.addView(button);
        }
        setContentView(root);
    }
}
