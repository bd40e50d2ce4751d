package com.nd.android.im.filecollection.ui.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.nd.app.factory.goodquestion.R;

/**
 * Picks the order of the listing: items 1 to 4 are time ascending, time descending, name
 * ascending, name descending.
 */
public class SortDialog {

    public interface OnSortListener {
        void onClick(View view, int which_item);
    }

    private final AlertDialog mDialog;
    private OnSortListener mListener;

    public SortDialog(Context context) {
        String[] items = {context.getString(R.string.cscollection_label_time_order),
                context.getString(R.string.cscollection_label_time_reverse_order),
                context.getString(R.string.cscollection_label_name_order),
                context.getString(R.string.cscollection_label_name_reverse_order)};
        mDialog = new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onClick(mDialog.getListView(), which + 1);
                        }
                    }
                }).create();
    }

    public void setOnSortListener(OnSortListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
