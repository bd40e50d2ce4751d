package com.nd.android.im.remindview.view.radio;

import android.content.Context;
import android.widget.RadioButton;

/** A radio button of a {@link CustomRadioGroupView} that carries an item. */
public class CustomRadioButtonView<T> extends RadioButton {

    private T mItem;

    public CustomRadioButtonView(Context context) {
        super(context);
    }

    public void setItem(T pItem) {
        mItem = pItem;
    }

    public T getItem() {
        return mItem;
    }

    public void setTitle(String pTitle) {
        setText(pTitle);
    }
}
