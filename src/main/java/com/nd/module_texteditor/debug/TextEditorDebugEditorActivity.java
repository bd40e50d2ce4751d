/*
 * Debug screen for exercising a CensorTextEditor by hand. onCreate inflates the layout and then
 * wires three buttons to the editor. One runs the asynchronous censor check and logs each progress
 * callback. One logs the raw text entered. One logs the edit data converted to a plain string.
 * Output goes only to the log under the "EditorDebug" tag; nothing is shown on screen or sent back
 * to the caller.
 */
package com.nd.module_texteditor.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.result.CensorResult;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 测试敏感词编辑框
 */
public class TextEditorDebugEditorActivity extends CommonBaseCompatActivity {

    /**
     * Container that createButton appends generated buttons to; set in setupViews.
     */
    private ViewGroup mRootLayout;
    /**
     * The editor under test, looked up from the inflated layout rather than created in code.
     */
    private CensorTextEditor mCensorTextEditor;

    private Button mBtnCheck;
    private Button mBtnRaw;
    private Button mBtnSubmit;

    public TextEditorDebugEditorActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The intent has no new-task flag, so callers are expected to pass an Activity context.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, TextEditorDebugEditorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setupViews, because every findViewById there depends on this layout
        // being inflated.
        setContentView(R.layout.module_texteditor_activity_test_editor);
        setupViews();
    }

    private void setupViews() {
        mRootLayout = (ViewGroup) findViewById(R.id.rootLayout);
        mCensorTextEditor = (CensorTextEditor) findViewById(R.id.editor);

        mBtnCheck = (Button) findViewById(R.id.btn_check);
        mBtnCheck.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Each callback logs only its own name, not the CensorResult or the Throwable.
                // Reading the actual outcome needs a breakpoint or extra logging here.
                mCensorTextEditor.getEditDataWithCensorCheckAsync(new CensorProgressListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCensorStart() {
                        Log.i("EditorDebug", "onCensorStart");
                    }

                    @Override
                    public void onCensorResult(CensorResult censorResult) {
                        Log.i("EditorDebug", "onCensorResult");
                    }

                    @Override
                    public void onCensorFailure(Throwable e) {
                        Log.i("EditorDebug", "onCensorFailure");
                    }
                });
            }
        });

        mBtnRaw = (Button) findViewById(R.id.btn_raw);
        mBtnRaw.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Reads the content as originally entered, with no censor check applied.
                String rawContent = mCensorTextEditor.getRawContent();
                Log.i("EditorDebug", "rawContent-->" + rawContent);
            }
        });

        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // getEditData returns a SpannableStringBuilder; toString keeps the characters but
                // drops any spans, such as highlights.
                String editData = mCensorTextEditor.getEditData().toString();
                Log.i("EditorDebug", "editData-->" + editData);

            }
        });
    }

    /**
     * Adds a full-width, wrap-content-height button to mRootLayout, so mRootLayout must already be
     * assigned when this is called.
     */
    private Button createButton(Context context, String title) {
        Button btn = new Button(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mRootLayout.addView(btn, lp);
        btn.setText(title);
        return btn;
    }
}
