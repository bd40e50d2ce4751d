package com.nd.android.im.remind.ui.view.dialog.creator;

import android.view.Gravity;

/**
 * The alarm dialog while the app runs: in the middle of the screen.
 */
public class AlarmDialogCreator_Center extends AlarmDialogCreator_Base {

    @Override
    public int getGravityType() {
        return Gravity.CENTER;
    }
}
