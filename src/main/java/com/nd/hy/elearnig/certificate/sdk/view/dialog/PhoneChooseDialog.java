package com.nd.hy.elearnig.certificate.sdk.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.elearnig.certificate.sdk.module.MapVo;

/** Picks the country calling code of the receiver's phone (from the array ele_ctf_phone_areas, "code|country"). */
public class PhoneChooseDialog extends DialogFragment {

    private OnItemSelListener mOnItemSelListener;
    private String mCurArea = "86";

    public static PhoneChooseDialog newInstance() {
        return new PhoneChooseDialog();
    }

    public void setmOnItemSelListener(OnItemSelListener listener) {
        mOnItemSelListener = listener;
    }

    public void setCurArea(String area) {
        mCurArea = area;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] areas = getResources().getStringArray(R.array.ele_ctf_phone_areas);
        final MapVo[] items = new MapVo[areas.length];
        String[] labels = new String[areas.length];
        int checked = -1;
        for (int i = 0; i < areas.length; i++) {
            String[] kv = areas[i].split("\\|", 2);
            items[i] = new MapVo(kv[0], kv.length > 1 ? kv[1] : kv[0]);
            labels[i] = "+" + items[i].getKey() + " " + items[i].getValue();
            if (items[i].getKey().equals(mCurArea)) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mOnItemSelListener != null) {
                            mOnItemSelListener.onItemSel(items[which]);
                        }
                    }
                }).create();
    }

    public interface OnItemSelListener {
        void onItemSel(MapVo mapVo);
    }
}
