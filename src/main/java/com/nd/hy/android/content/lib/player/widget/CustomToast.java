package com.nd.hy.android.content.lib.player.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * The content player's short messages, shown at the bottom of the screen.
 */
public final class CustomToast {

    private CustomToast() {
    }

    public static void showToastBottom(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }
}
