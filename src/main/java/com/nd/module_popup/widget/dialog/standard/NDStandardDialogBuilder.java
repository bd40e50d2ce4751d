package com.nd.module_popup.widget.dialog.standard;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a {@link NDStandardDialog}: title, content text or view, buttons in the order added.
 */
public class NDStandardDialogBuilder {

    private final Context context;
    private CharSequence title;
    private CharSequence content;
    private View contentView;
    private final List<NDDialogButtonConfig> buttons = new ArrayList<>();

    public NDStandardDialogBuilder(Context context) {
        this.context = context;
    }

    public NDStandardDialogBuilder titleRes(@StringRes int res) {
        title = context.getText(res);
        return this;
    }

    public NDStandardDialogBuilder content(CharSequence text) {
        content = text;
        return this;
    }

    public NDStandardDialogBuilder contentRes(@StringRes int res) {
        content = context.getText(res);
        return this;
    }

    public NDStandardDialogBuilder contentAreaView(View view) {
        contentView = view;
        return this;
    }

    public NDStandardDialogBuilder addButton(NDDialogButtonConfig config) {
        buttons.add(config);
        return this;
    }

    public NDStandardDialog build() {
        return new NDStandardDialog(context, title, content, contentView, buttons);
    }

    public NDStandardDialog show() {
        NDStandardDialog dialog = build();
        dialog.show();
        return dialog;
    }
}
