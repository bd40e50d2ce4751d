/*
 * Debug entry screen reached from the component's "debug_page". It inflates a layout whose root
 * container receives generated buttons. Its one button opens the censor editor test screen.
 */
package com.nd.module_texteditor.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 文本编辑器调试入口
 */
public class TextEditorDebugMainActivity extends CommonBaseCompatActivity {

    /**
     * Assigned at the start of setupViews; createButton depends on it being set first.
     */
    private ViewGroup mRootLayout;

    public TextEditorDebugMainActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_texteditor_activity_test_main);
        setupViews();
    }

    private void setupViews() {
        mRootLayout = (ViewGroup) findViewById(R.id.rootLayout);

        // Captures the activity, because inside the anonymous listener "this" refers to the
        // listener instead.
        final Context activity = this;

        // test editor
        Button btnEditor = createButton(this, "CensorEditor");
        btnEditor.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The cast always holds because the captured context is this activity itself,
                // which also gives launch the Activity context it expects.
                TextEditorDebugEditorActivity.launch((Activity) activity);
            }
        });
    }

    /**
     * Buttons appear in the order they are created, each spanning the container's full width.
     */
    private Button createButton(Context context, String title) {
        Button btn = new Button(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mRootLayout.addView(btn, lp);
        btn.setText(title);
        return btn;
    }
}
