package com.nd.ele.android.exp.core.extra.submit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.extra.helper.UserAnswerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.hy.android.commons.view.util.DialogUtils;

/**
 * Asks before the user's submit: how many quizzes are not answered, then submits on confirm.
 */
public class ManualSubmitDialogFragment extends DialogFragment {

    public static final String TAG = "ManualSubmitDialogFragment";
    private static final String SESSION_ID = "SESSION_ID";

    public static void showDialog(FragmentManager fm, final ExpCoreConfig config) {
        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                ManualSubmitDialogFragment fragment = new ManualSubmitDialogFragment();
                Bundle args = new Bundle();
                args.putString(SESSION_ID, config.getSessionId());
                fragment.setArguments(args);
                return fragment;
            }
        }, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ExpCoreConfig config = ExpConfigManager.getInstance().getCoreConfig(getArguments().getString(SESSION_ID));
        int undoCount = UserAnswerHelper.getPaperUndoCount(ExpCacheManager.getInstance().getProblemContext());
        String message = undoCount > 0 ? getString(R.string.ele_exp_core_submit_undo, undoCount)
                : getString(R.string.ele_exp_core_submit_confirm);
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setNegativeButton(R.string.ele_exp_core_no_cancel, null)
                .setPositiveButton(R.string.ele_exp_core_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PaperSubmitter.submit(getActivity(), config);
                    }
                })
                .create();
    }
}
