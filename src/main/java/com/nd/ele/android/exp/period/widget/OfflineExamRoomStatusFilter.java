package com.nd.ele.android.exp.period.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.DimensUtil;

/**
 * The offline exam's room list filter: all rooms (0) or the rooms the user enrolled in (1); the
 * current one is marked.
 */
public class OfflineExamRoomStatusFilter extends PopupWindow {

    private OnStatusChangedListener mOnStatusChangedListener;

    public OfflineExamRoomStatusFilter(Context context, int enrollStatus) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(item(context, R.string.ele_exp_ped_room_all, 0, enrollStatus));
        content.addView(item(context, R.string.ele_exp_ped_room_enrolled, 1, enrollStatus));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private TextView item(Context context, int textId, final int status, int current) {
        TextView item = new TextView(context);
        int padding = DimensUtil.dip2px(context, 12);
        item.setPadding(padding, padding, padding, padding);
        item.setText(textId);
        item.setSelected(status == current);
        item.setTextColor(status == current ? Color.rgb(0x1f, 0x6f, 0xd1) : Color.DKGRAY);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnStatusChangedListener != null) {
                    mOnStatusChangedListener.onStatusChanged(status);
                }
            }
        });
        return item;
    }

    public void setOnStatusChangedListener(OnStatusChangedListener listener) {
        mOnStatusChangedListener = listener;
    }

    public interface OnStatusChangedListener {
        void onStatusChanged(int status);
    }
}
