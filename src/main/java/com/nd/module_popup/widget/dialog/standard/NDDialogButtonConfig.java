package com.nd.module_popup.widget.dialog.standard;

import android.support.annotation.StringRes;

import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;

/**
 * One button of a standard dialog: its text (given or a string resource) and what a click does.
 */
public abstract class NDDialogButtonConfig {

    private final CharSequence text;
    private final int textRes;

    public NDDialogButtonConfig(CharSequence text) {
        this.text = text;
        this.textRes = 0;
    }

    public NDDialogButtonConfig(@StringRes int textRes) {
        this.text = null;
        this.textRes = textRes;
    }

    CharSequence getText(android.content.Context context) {
        return textRes != 0 ? context.getText(textRes) : text;
    }

    public abstract void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button);
}
