package com.nd.sdp.im.editwidget.pickerbar.bar;

import android.content.Intent;

import com.nd.sdp.im.editwidget.pickerbar.picker.BasePicker;

/**
 * The edit widget's bottom bar of pickers, following its page's life cycle and results.
 */
public interface IPickerBar {
    void addPicker(BasePicker aPicker);

    void removePicker(BasePicker aPicker);

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void onDestory();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
