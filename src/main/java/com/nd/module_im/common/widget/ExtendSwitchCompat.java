package com.nd.module_im.common.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * A switch whose state can also be set by the code without its change listener hearing of it
 * (a setting shown as it is stored is no change of the user's).
 */
public class ExtendSwitchCompat extends SwitchCompat {

    private OnCheckedChangeListener mListener;

    public ExtendSwitchCompat(Context context) {
        super(context);
    }

    public ExtendSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendSwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /** Sets the state without calling the change listener. */
    public void setCheckedFromCode(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(mListener);
    }
}
