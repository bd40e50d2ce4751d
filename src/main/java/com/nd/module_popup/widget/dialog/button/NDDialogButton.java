package com.nd.module_popup.widget.dialog.button;

import android.content.Context;
import android.widget.Button;

/**
 * A button of the common popup's dialogs.
 */
public class NDDialogButton extends Button {

    public NDDialogButton(Context context) {
        super(context);
    }
}
