package com.nd.module_im.im.activity.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.viewInterface.chat.longClick.MenuItemDebugBox;
import com.nd.module_im.viewInterface.chat.longClick.MenuItemDebugFlexBox;

/**
 * The IM debug main page (page "debugMain"): switches that add the box / flex box debuggers to
 * a message's long-press menu.
 */
public class DebugMainActivity extends BaseIMCompatActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, DebugMainActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Switch box = new Switch(this);
        box.setText("调试Box");
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MenuItemDebugBox.setBoxDebugable(isChecked);
            }
        });
        Switch flexBox = new Switch(this);
        flexBox.setText("调试FlexBox");
        flexBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MenuItemDebugFlexBox.setBoxDebugable(isChecked);
            }
        });
        root.addView(box);
        root.addView(flexBox);
        setContentView(root);
    }
}
