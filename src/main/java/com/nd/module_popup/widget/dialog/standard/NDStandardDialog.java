package com.nd.module_popup.widget.dialog.standard;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;

import java.util.List;

/**
 * The common popup's standard dialog: a title, a content text or a content view, and a row of
 * buttons, each calling its config's handler with this dialog.
 */
public class NDStandardDialog extends NDAbstractDialog {

    private final TextView mContentView;

    NDStandardDialog(Context context, CharSequence title, CharSequence content, View contentView,
                     List<NDDialogButtonConfig> buttons) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            root.addView(titleView);
        }
        mContentView = new TextView(context);
        mContentView.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(mContentView);
        setContent(content);
        if (contentView != null) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            root.addView(contentView);
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (final NDDialogButtonConfig config : buttons) {
            final NDDialogButton button = new NDDialogButton(context);
            button.setText(config.getText(context));
            button.setOnClickListener(v -> config.onDialogButtonClick(NDStandardDialog.this, button));
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        setContentView(root);
    }

    /** The content text (none hides it). */
    public void setContent(CharSequence content) {
        mContentView.setText(content);
        mContentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }
}
