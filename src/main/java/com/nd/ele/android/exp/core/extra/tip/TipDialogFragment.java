package com.nd.ele.android.exp.core.extra.tip;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.nd.hy.android.commons.view.util.DialogUtils;

/**
 * A tip with an optional title and an OK button.
 */
public class TipDialogFragment extends DialogFragment {

    private static final String TAG = "TipDialogFragment";
    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";

    public static void showDialog(FragmentManager fm, final String title, final String message) {
        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                TipDialogFragment fragment = new TipDialogFragment();
                Bundle args = new Bundle();
                args.putString(TITLE, title);
                args.putString(MESSAGE, message);
                fragment.setArguments(args);
                return fragment;
            }
        }, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(TITLE))
                .setMessage(getArguments().getString(MESSAGE))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
