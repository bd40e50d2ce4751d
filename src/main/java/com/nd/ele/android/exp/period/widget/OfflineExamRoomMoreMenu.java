package com.nd.ele.android.exp.period.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.DimensUtil;

/**
 * The offline exam room page's "more" menu: quitting the room.
 */
public class OfflineExamRoomMoreMenu extends PopupWindow {

    private OnQuitClickListener mOnQuitClickListener;

    public OfflineExamRoomMoreMenu(Context context) {
        super(context);
        TextView quit = new TextView(context);
        int padding = DimensUtil.dip2px(context, 12);
        quit.setPadding(padding, padding, padding, padding);
        quit.setText(R.string.ele_exp_ped_quit_room);
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnQuitClickListener != null) {
                    mOnQuitClickListener.onQuitClick();
                }
            }
        });
        setContentView(quit);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setOnQuitClickListener(OnQuitClickListener listener) {
        mOnQuitClickListener = listener;
    }

    public interface OnQuitClickListener {
        void onQuitClick();
    }
}
