package com.nd.android.im.remind.ui.view.dialog.creator;

import android.view.Gravity;

/**
 * The alarm dialog in the background: at the top of the screen.
 */
public class AlarmDialogCreator_Top extends AlarmDialogCreator_Base {

    @Override
    public int getGravityType() {
        return Gravity.TOP;
    }
}
