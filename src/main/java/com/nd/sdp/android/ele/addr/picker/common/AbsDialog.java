package com.nd.sdp.android.ele.addr.picker.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/** Base of the pickers' dialogs: a dialog without the window's own title bar (pickers draw their own). */
public abstract class AbsDialog extends Dialog {

    public AbsDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public AbsDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected AbsDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
