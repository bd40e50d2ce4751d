package com.nd.module_im.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.module_im.common.activity_skin.BaseChatSkinActivity;

/**
 * The study assistant's welcome message (the chat list's welcome row): its title, when it was
 * published and its text.
 */
public class WelcomeMessageDetailActivity extends BaseChatSkinActivity {

    private static final String KEY_TITLE = "title";
    private static final String KEY_DESC = "desc";
    private static final String KEY_PUB_TIME = "pubTime";

    public static void start(Context context, String title, String desc, String pubTime) {
        Intent intent = new Intent(context, WelcomeMessageDetailActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_DESC, desc);
        intent.putExtra(KEY_PUB_TIME, pubTime);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(text(getIntent().getStringExtra(KEY_TITLE), 18, 0xFF333333));
        content.addView(text(getIntent().getStringExtra(KEY_PUB_TIME), 12, 0xFF999999));
        TextView desc = text(getIntent().getStringExtra(KEY_DESC), 15, 0xFF333333);
        desc.setPadding(0, padding, 0, 0);
        content.addView(desc);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        setContentView(scrollView);
        setTitle(getIntent().getStringExtra(KEY_TITLE));
    }

    private TextView text(String value, int sizeSp, int color) {
        TextView textView = new TextView(this);
        textView.setText(value);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        return textView;
    }
}
