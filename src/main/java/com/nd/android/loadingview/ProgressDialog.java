package com.nd.android.loadingview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * A small loading dialog: a spinner on a clear background.
 */
public class ProgressDialog extends Dialog {
    /** The look of the loading indicator. */
    public enum Style {
        /** A spinning wheel without progress. */
        SPIN_INDETERMINATE
    }

    private final Style mStyle;

    public ProgressDialog(Context context, Style style) {
        super(context);
        mStyle = style;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressBar bar = new ProgressBar(getContext());
        bar.setIndeterminate(mStyle == Style.SPIN_INDETERMINATE);
        setContentView(bar);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
