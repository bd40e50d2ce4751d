/*
 * Shows a yes/cancel alert titled with the user-agreement string and carrying its tip message; the
 * caller supplies both button handlers and owns what follows.
 */
package com.nd.sdp.uc.nduc.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.nd.app.factory.goodquestion.R;

public class DialogUtils {

    public DialogUtils() {
    }

    public static void showDisagreementDialog(Context context, DialogInterface.OnClickListener posListener, DialogInterface.OnClickListener negListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.uc_component_user_agreement_tip);
        builder.setTitle(R.string.uc_component_user_agreement);
        builder.setPositiveButton(R.string.uc_component_yes, posListener);
        builder.setNegativeButton(R.string.uc_component_cancel, negListener);
        // No reference is kept, so callers cannot dismiss it later.
        builder.create().show();
    }
}
