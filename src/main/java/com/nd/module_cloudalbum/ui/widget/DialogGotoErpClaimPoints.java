package com.nd.module_cloudalbum.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.nd.app.factory.goodquestion.R;

/**
 * Tells the user that the selfie task (the ERP task of taking a portrait photo) is done and its points
 * wait to be claimed.
 */
public class DialogGotoErpClaimPoints extends DialogFragment {

    private static final String KEY_BIZ_CONTEXT_ID = "bizContextId";

    public DialogGotoErpClaimPoints() {
    }

    public DialogGotoErpClaimPoints(String bizContextId) {
        Bundle args = new Bundle();
        args.putString(KEY_BIZ_CONTEXT_ID, bizContextId);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.cloudalbum_erp_claim_points)
                .setPositiveButton(R.string.imcommon_confirm, null)
                .create();
    }
}
