package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A publish page's yes/no row (creator joins, anonymous statistics): its title and a switch that
 * writes 1 (on) or 0 (off) into its view model value.
 */
public class PublishToggleBtnItemView extends LinearLayout {

    private final TextView mTitle;
    private final Switch mSwitch;
    private MutableLiveData<Integer> mLiveData;

    public PublishToggleBtnItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mTitle = new TextView(context);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSwitch = new Switch(context);
        addView(mSwitch);
        mSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (mLiveData != null) {
                int value = checked ? 1 : 0;
                if (mLiveData.getValue() == null || mLiveData.getValue() != value) {
                    mLiveData.setValue(value);
                }
            }
        });
    }

    public void setTitle(int titleRes) {
        mTitle.setText(titleRes);
    }

    public void setLiveData(MutableLiveData<Integer> liveData) {
        mLiveData = liveData;
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }
}
