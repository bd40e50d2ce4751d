package com.nd.module_popup.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The common popup's dialog base: a plain dialog that its buttons hand to their click handlers.
 */
public abstract class NDAbstractDialog extends Dialog {

    protected NDAbstractDialog(Context context) {
        super(context);
    }
}
