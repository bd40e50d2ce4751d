package com.nd.android.im.remindview.view.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.im.remindview.bean.RemindSettingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of item radio buttons of which one is checked; the listener hears each new check.
 */
public class CustomRadioGroupView<T> extends LinearLayout {

    private final List<CustomRadioButtonView<T>> mButtons = new ArrayList<>();
    private OnRadioCheckedListener<T> mListener;
    private RemindSettingBean mData;

    public CustomRadioGroupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CustomRadioGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addRadio(final CustomRadioButtonView<T> pButton) {
        mButtons.add(pButton);
        addView(pButton);
        pButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                check(pButton);
            }
        });
    }

    private void check(CustomRadioButtonView<T> pButton) {
        for (CustomRadioButtonView<T> button : mButtons) {
            button.setChecked(button == pButton);
        }
        if (mListener != null) {
            mListener.onRadioChecked(pButton.getItem());
        }
    }

    public void setCheckedListener(OnRadioCheckedListener<T> pListener) {
        mListener = pListener;
    }

    /** The checked button; the first when none is. */
    public CustomRadioButtonView<T> getCheckButton() {
        for (CustomRadioButtonView<T> button : mButtons) {
            if (button.isChecked()) {
                return button;
            }
        }
        return mButtons.isEmpty() ? null : mButtons.get(0);
    }

    public void setCheckedItem(T pItem) {
        for (CustomRadioButtonView<T> button : mButtons) {
            if (button.getItem() == pItem) {
                check(button);
                return;
            }
        }
    }

    public void setEditable(boolean pEditable) {
        for (CustomRadioButtonView<T> button : mButtons) {
            button.setEnabled(pEditable);
        }
    }

    public void setData(RemindSettingBean pData) {
        mData = pData;
    }

    public List<CustomRadioButtonView<T>> getRadioButtons() {
        return new ArrayList<>(mButtons);
    }
}
