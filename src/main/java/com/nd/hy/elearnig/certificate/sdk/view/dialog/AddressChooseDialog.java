package com.nd.hy.elearnig.certificate.sdk.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.nd.app.factory.goodquestion.R;

/** Picks where the applicant's identity card is from: China ("1") or overseas ("2"). */
public class AddressChooseDialog extends DialogFragment {

    private OnItemSelListener mOnItemSelListener;
    private String mCurIdCardArea = "1";

    public static AddressChooseDialog newInstance() {
        return new AddressChooseDialog();
    }

    public void setmOnItemSelListener(OnItemSelListener listener) {
        mOnItemSelListener = listener;
    }

    public void setCurIdCardArea(String idCardArea) {
        mCurIdCardArea = idCardArea;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = {getString(R.string.ele_china), getString(R.string.ele_overseas)};
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(items, "2".equals(mCurIdCardArea) ? 1 : 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mOnItemSelListener != null) {
                            mOnItemSelListener.onSel(items[which]);
                        }
                    }
                }).create();
    }

    public interface OnItemSelListener {
        void onSel(String address);
    }
}
