package com.nd.ele.android.note.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.ele.android.note.model.SortItem;

import java.util.List;

/**
 * The sort choices of the all-notes list, shown as a drop-down under the filter text; a pick
 * closes it and goes to the listener with its position.
 */
public class SortPopupWindow extends PopupWindow {

    /** A sort was picked. */
    public interface PopMenuListener {
        void onClick(int pos, SortItem sortItem);
    }

    private final Context mContext;

    public SortPopupWindow(Context context) {
        super(context);
        mContext = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void initPop(final PopMenuListener listener, List<SortItem> items) {
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                final int pos = i;
                final SortItem item = items.get(i);
                TextView tv = new TextView(mContext);
                tv.setText(item.getItemName());
                int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
                tv.setPadding(pad, pad, pad, pad);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (listener != null) {
                            listener.onClick(pos, item);
                        }
                    }
                });
                list.addView(tv);
            }
        }
        setContentView(list);
    }

    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }
}
