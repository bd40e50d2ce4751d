package com.nd.ent.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * A spinning progress dialog with the message and cancelability of its {@link LoadingDialogParam}.
 */
public class LoadingDialogFragment extends DialogFragment {

    private static final String KEY_PARAM = "loading_param";

    public static LoadingDialogFragment newInstance(LoadingDialogParam param) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_PARAM, param);
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LoadingDialogParam param = (LoadingDialogParam) getArguments().getSerializable(KEY_PARAM);
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(param.getMessage());
        dialog.setIndeterminate(true);
        setCancelable(param.isCancelable());
        dialog.setCanceledOnTouchOutside(param.isCancelable());
        return dialog;
    }
}
