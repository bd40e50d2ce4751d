/*
 * Sets up the publish page's webview toolbar and lets the component toggle its submit control.
 * onCreate adds a right-aligned PublishToolbar, sets the title and keeps the context, toolbar and
 * publish view in fields. updateState reads mPublishToolbar, so it must only be called after
 * onCreate has run for the publish page. The other lifecycle callbacks do nothing.
 */
package com.nd.sdp.component.qa_government;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;

import com.nd.sdp.component.qa_government.ui.PublishToolbar;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.component.IWebviewBackObserver;

public class PublishWebviewObserver implements IWebviewBackObserver {

    private static final String IFAQ_PUBLISH_STATE_EVENT = "ifaq_publish_state_event";

    private static final String HANDLE_SUBMIT_STATE_METHOD = "handleSubmitState";

    private Toolbar mToolbar;
    private PublishToolbar mPublishToolbar;
    private Context mContext;

    public PublishWebviewObserver() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean isUserDefaultBack(String s) {
        return true;
    }

    @Override
    public void onCreate(Context context, Toolbar toolbar, String s) {
        float density = context.getResources().getDisplayMetrics().density;
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.RIGHT;
        // Start inset of 16dp converted to pixels and rounded: density 1.5 gives (int)(24 + 0.5) =
        // 24, density 3.0 gives 48.
        toolbar.setContentInsetsRelative((int) (16 * density + 0.5f), 0);
        mPublishToolbar = new PublishToolbar(context);
        toolbar.addView(mPublishToolbar, layoutParams);
        toolbar.setTitle(R.string.qa_government_publish_question);
        mContext = context;
        mToolbar = toolbar;
    }

    @Override
    public void onResume(Context context, Toolbar toolbar, String s) {
    }

    @Override
    public void onPause(Context context, Toolbar toolbar, String s) {

    }

    @Override
    public void onDestory(Context context, Toolbar toolbar, String s) {
    }

    @Override
    public void onUrlChange(Context context, String s, String s1) {

    }

    public void updateState(final boolean enable) {
        // 切换到UI线程更新提交按钮状态
        mPublishToolbar.postDelayed(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                mPublishToolbar.setSubmitEnable(enable);
            }
        }, 0);

    }
}
