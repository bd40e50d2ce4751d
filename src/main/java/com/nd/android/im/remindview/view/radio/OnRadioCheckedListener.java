package com.nd.android.im.remindview.view.radio;

/** Told which item a radio group now has checked. */
public interface OnRadioCheckedListener<T> {

    void onRadioChecked(T pItem);
}
