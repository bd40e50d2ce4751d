package com.nd.hy.elearnig.certificate.sdk.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.elearnig.certificate.sdk.config.Constant;

/** The detail page's top menu of a got certificate: share it, download it. */
public class TopMenuDialog {

    private final AlertDialog mDialog;

    private TopMenuDialog(AlertDialog dialog) {
        mDialog = dialog;
    }

    public static TopMenuDialog open(Activity activity, final MenuClick menuClick) {
        final int[] codes = {Constant.SHARE, Constant.DOWNLOAD};
        String[] items = {activity.getString(R.string.ele_ctf_share), activity.getString(R.string.ele_ctf_download)};
        AlertDialog dialog = new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                menuClick.clickMenu(codes[which]);
            }
        }).show();
        return new TopMenuDialog(dialog);
    }

    public interface MenuClick {
        void clickMenu(int serveCode);
    }
}
