package com.nd.ele.android.exp.wq.selectreason;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.data.model.wq.UserTag;

import java.util.List;

import rx.Observable;

/**
 * 错题原因选择对话框（WQ_SHOW_REASON_SELECTION_DIALOG）。The reason list and its editing are not in the
 * sources: the dialog opens with its title for the wrong question it was asked for.
 */
public class SelectReasonDialogFragment extends DialogFragment {

    private static final String TAG = "SelectReasonDialogFragment";

    private String mWqId;
    private List<UserTag> mSelectedTags;
    private Observable<String> mGetWrongQuestionId;

    public static void showDialog(FragmentManager fragmentManager, String wqId, List<UserTag> selectedTags,
                                  Observable<String> getWrongQuestionId) {
        if (fragmentManager == null) {
            return;
        }
        SelectReasonDialogFragment fragment = new SelectReasonDialogFragment();
        fragment.mWqId = wqId;
        fragment.mSelectedTags = selectedTags;
        fragment.mGetWrongQuestionId = getWrongQuestionId;
        fragment.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.ele_exp_wq_select_reason_title)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
