package com.nd.android.im.remindview.view;

import android.content.Context;

import com.nd.android.im.remindview.remindItem.remindMethodItem.IRemindMethod;
import com.nd.android.im.remindview.remindItem.remindMethodItem.RemindMethod_App;
import com.nd.android.im.remindview.view.radio.CustomRadioButtonView;

/** A remind method's radio button. */
public class RemindMethodItemView extends CustomRadioButtonView<IRemindMethod> {

    public RemindMethodItemView(Context context) {
        super(context);
    }

    /** With a cycle that allows the app only, the other methods cannot be picked. */
    public void appOnly(boolean pAppOnly) {
        setEnabled(!pAppOnly || getItem() instanceof RemindMethod_App);
    }

    /** Shows the method's name again. */
    public void refresh() {
        setTitle(getContext().getString(getItem().getTitle()));
    }
}
