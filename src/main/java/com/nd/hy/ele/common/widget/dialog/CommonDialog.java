package com.nd.hy.ele.common.widget.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;

/** The e-learning screens' material dialog in their common look (colours of the e-learning theme). */
public class CommonDialog {

    public static MaterialDialog.Builder getDefaultBuilder(Context context) {
        return new MaterialDialog.Builder(context)
                .titleColor(ContextCompat.getColor(context, R.color.ele_common_dialog_title))
                .contentColor(ContextCompat.getColor(context, R.color.ele_common_dialog_content))
                .positiveColor(ContextCompat.getColor(context, R.color.ele_common_dialog_action))
                .negativeColor(ContextCompat.getColor(context, R.color.ele_common_dialog_content));
    }
}
