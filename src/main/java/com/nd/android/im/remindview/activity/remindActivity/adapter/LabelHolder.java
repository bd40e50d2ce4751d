/*
 * Binds one selectable label row: it shows the text and ticks the check box only when the row's
 * index matches the current selection. The selection is owned by the hosting activity, reached
 * through the row's context, when that activity implements ILabelSelectListener. A tap on the row
 * reports its index back to that listener.
 */
package com.nd.android.im.remindview.activity.remindActivity.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nd.android.im.remindview.activity.remindActivity.ILabelSelectListener;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;

public class LabelHolder extends RecyclerView.ViewHolder {

    private TextView mTvLabel;
    private CheckBox mCbCheck;

    public LabelHolder(View itemView) {
        super(itemView);
        mTvLabel = (TextView) itemView.findViewById(R.id.tv_label);
        mCbCheck = (CheckBox) itemView.findViewById(R.id.cb_check);
    }

    /**
     * The check box is cleared first because holders are recycled; a row that was ticked must not
     * stay ticked for another label. Without a listener, the row stays unchecked and no new click
     * handler is set.
     */
    public void setData(String pLabel, final int index) {
        mTvLabel.setText(pLabel);
        mCbCheck.setChecked(false);
        final ILabelSelectListener listener = getListener();
        if (listener != null) {
            int curSelect = listener.getCurSelect();
            if (curSelect == index) {
                mCbCheck.setChecked(true);
            } else {
                mCbCheck.setChecked(false);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLabelSelect(index);
                }
            });
        }
    }

    /**
     * Resolves the hosting Activity from the view's context; any other host yields null, so
     * selection is simply unavailable.
     */
    private ILabelSelectListener getListener() {
        Context context = itemView.getContext();
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        ILabelSelectListener listener = null;
        if (activity instanceof ILabelSelectListener) {
            listener = (ILabelSelectListener) activity;
        }
        return listener;
    }
}
