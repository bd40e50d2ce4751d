package com.nd.sdp.android.common.ui.bottomsheet;

import android.content.Context;
import android.support.annotation.MenuRes;
import android.support.design.widget.BottomSheetDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.nd.sdp.android.common.ui.bottomsheet.common.NdBottomSheetConstant;

/**
 * A sheet from the bottom of the screen listing the visible items of a menu resource, with a
 * cancel row at the end. A click on an item closes the sheet and tells the listener.
 */
public class NdBottomSheetDialog extends BottomSheetDialog {

    private static final int ROW_HEIGHT_DP = 50;

    private OnMenuItemClickListener mListener;

    private NdBottomSheetDialog(Context context, Menu menu, NdBottomSheetConstant.Style style, CharSequence cancelText) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = row(context, item.getTitle());
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onMenuItemClick(item);
                    }
                }
            });
            root.addView(row);
        }
        if (cancelText != null) {
            TextView cancel = row(context, cancelText);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
            root.addView(cancel);
        }
        setContentView(root);
    }

    private static TextView row(Context context, CharSequence text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        return tv;
    }

    public void setOnItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Told which menu item was chosen.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(MenuItem menuItem);
    }

    /**
     * Builds the sheet from a menu resource.
     */
    public static class NdBottomSheetBuilder {
        private final Context mContext;
        private final int mMenuRes;
        private NdBottomSheetConstant.Style mStyle = NdBottomSheetConstant.Style.ListNoIcon;
        private CharSequence mCancelText;

        public NdBottomSheetBuilder(Context context, @MenuRes int menuRes) {
            mContext = context;
            mMenuRes = menuRes;
        }

        public NdBottomSheetBuilder setStyle(NdBottomSheetConstant.Style style) {
            mStyle = style;
            return this;
        }

        /**
         * Text of the cancel row; without it the sheet has none.
         */
        public NdBottomSheetBuilder setCancelButtonText(CharSequence text) {
            mCancelText = text;
            return this;
        }

        public NdBottomSheetDialog create() {
            PopupMenu popup = new PopupMenu(mContext, new View(mContext));
            popup.inflate(mMenuRes);
            return new NdBottomSheetDialog(mContext, popup.getMenu(), mStyle, mCancelText);
        }
    }
}
