package com.nd.hy.elearnig.certificate.sdk.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.nd.app.factory.goodquestion.R;

/**
 * Asks the user to confirm having got a granted certificate (a paper one received by post, or an
 * electronic one taken); the listener is told on confirming.
 */
public class ReceiveConfirmDialog extends DialogFragment {

    private static final String HAS_ENTITY = "has_entity";

    private IOnConfirmListener iOnConfirmListener;

    public static ReceiveConfirmDialog newInstance(boolean hasEntity) {
        ReceiveConfirmDialog dialog = new ReceiveConfirmDialog();
        Bundle args = new Bundle();
        args.putBoolean(HAS_ENTITY, hasEntity);
        dialog.setArguments(args);
        return dialog;
    }

    public void setiOnConfirmListener(IOnConfirmListener listener) {
        this.iOnConfirmListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final boolean hasEntity = getArguments() != null && getArguments().getBoolean(HAS_ENTITY);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.ele_ctf_tips)
                .setMessage(hasEntity ? R.string.ele_ctf_ctf_confirm_receive : R.string.ele_ctf_bottom_btn_receive_certificate)
                .setNegativeButton(R.string.ele_ctf_cancel, null)
                .setPositiveButton(R.string.ele_ctf_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (iOnConfirmListener != null) {
                            iOnConfirmListener.onConfirm(hasEntity);
                        }
                    }
                }).create();
    }

    public interface IOnConfirmListener {
        void onConfirm(boolean hasEntity);
    }
}
