package com.nd.ele.android.exp.core.extra.submit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;

/**
 * The answering time is over: the paper is submitted at once; the dialog tells so, cannot be
 * closed, and submits again if the submit failed.
 */
public class AutoSubmitDialogFragment extends DialogFragment {

    private static final String SESSION_ID = "SESSION_ID";

    public static AutoSubmitDialogFragment newInstance(ExpCoreConfig config) {
        AutoSubmitDialogFragment fragment = new AutoSubmitDialogFragment();
        Bundle args = new Bundle();
        args.putString(SESSION_ID, config.getSessionId());
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            PaperSubmitter.submit(getActivity(),
                    ExpConfigManager.getInstance().getCoreConfig(getArguments().getString(SESSION_ID)));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ExpCoreConfig config = ExpConfigManager.getInstance().getCoreConfig(getArguments().getString(SESSION_ID));
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.ele_exp_core_time_over_submit)
                .setPositiveButton(R.string.ele_exp_core_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PaperSubmitter.submit(getActivity(), config);
                    }
                })
                .create();
    }
}
