package com.nd.module_popmenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_popmenu.model.PopMenuItem;
import com.nd.module_popmenu.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A pop menu shown where the user pressed (a message's long press): a row of icon-and-label
 * entries over the dimmed screen. A click on an entry closes the menu and runs the entry's action;
 * a touch outside closes it.
 */
public class BlurPopMenu extends Dialog {

    private static final int ITEM_WIDTH_DP = 64;
    private static final int ICON_SIZE_DP = 28;
    private static final int PADDING_DP = 8;

    private final List<PopMenuItem> mItems = new ArrayList<>();

    public BlurPopMenu(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    public void bindMenuItems(List<PopMenuItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
    }

    /** Shows the menu with its top left corner at the pressed point, kept inside the screen. */
    public void showWithBlur(Activity activity, int x, int y) {
        if (activity == null || activity.isFinishing() || mItems.isEmpty()) {
            return;
        }
        Context context = getContext();
        int padding = ScreenUtil.dip2px(context, PADDING_DP);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(padding, padding, padding, padding);
        for (final PopMenuItem item : mItems) {
            row.addView(createItemView(context, item));
        }
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        scroller.setHorizontalScrollBarEnabled(false);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xF0333333);
        background.setCornerRadius(padding);
        scroller.setBackground(background);
        scroller.addView(row);
        setContentView(scroller);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            params.dimAmount = 0.4f;
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int menuWidth = Math.min(screenWidth,
                    mItems.size() * ScreenUtil.dip2px(context, ITEM_WIDTH_DP) + 2 * padding);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.x = Math.max(0, Math.min(x, screenWidth - menuWidth));
            params.y = Math.max(0, y);
            window.setAttributes(params);
        }
        show();
    }

    private View createItemView(Context context, final PopMenuItem item) {
        LinearLayout itemView = new LinearLayout(context);
        itemView.setOrientation(LinearLayout.VERTICAL);
        itemView.setGravity(Gravity.CENTER_HORIZONTAL);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.dip2px(context, ITEM_WIDTH_DP),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (item.getIconResId() != 0) {
            ImageView icon = new ImageView(context);
            int size = ScreenUtil.dip2px(context, ICON_SIZE_DP);
            icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            icon.setImageResource(item.getIconResId());
            itemView.addView(icon);
        }
        TextView label = new TextView(context);
        label.setText(item.getTitle());
        label.setTextColor(Color.WHITE);
        label.setTextSize(12);
        label.setGravity(Gravity.CENTER);
        itemView.addView(label);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (item.getAction() != null) {
                    item.getAction().run();
                }
            }
        });
        return itemView;
    }
}
