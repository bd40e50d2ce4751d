package com.nd.smartcan.appfactory.extend.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.businessInterface.IShareExecutors;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Shares through the system's share sheet: the "title", "text" (or "content") and "url" of the
 * request as plain text.
 */
public class ShareExecutorsImp implements IShareExecutors {

    @Override
    public void share(Context context, MapScriptable param) {
        if (context == null || param == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        append(text, param.get("text") != null ? param.get("text") : param.get("content"));
        append(text, param.get("url"));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (param.get("title") != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, String.valueOf(param.get("title")));
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    private static void append(StringBuilder sb, Object value) {
        if (value != null && !TextUtils.isEmpty(String.valueOf(value))) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(value);
        }
    }
}
