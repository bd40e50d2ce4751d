package com.nd.ele.android.exp.core.extra.submit;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;

/**
 * Submits without asking (every quiz answered and the paper wants no confirm); only the submit's
 * loading shows.
 */
public class NoConfirmSubmitDialogFragment extends DialogFragment {

    public static final String TAG = "NoConfirmSubmitDialogFragment";
    private static final String SESSION_ID = "SESSION_ID";

    public static void showDialog(FragmentManager fm, final ExpCoreConfig config) {
        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                NoConfirmSubmitDialogFragment fragment = new NoConfirmSubmitDialogFragment();
                Bundle args = new Bundle();
                args.putString(SESSION_ID, config.getSessionId());
                fragment.setArguments(args);
                fragment.setShowsDialog(false);
                return fragment;
            }
        }, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ExpCoreConfig config = ExpConfigManager.getInstance().getCoreConfig(getArguments().getString(SESSION_ID));
            PaperSubmitter.submit(getActivity(), config);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        dismissAllowingStateLoss();
    }
}
