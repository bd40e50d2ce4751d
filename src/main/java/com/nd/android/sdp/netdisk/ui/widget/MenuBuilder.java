/*
 * Builds a full-screen, focusable popup from a layout resource for use as a menu. MenuPopupWindow
 * needs an ll_content view in that layout. It uses that view as the accessibility root and as the
 * scope of its own findViewById, so callers look up menu items inside it. A tap that reaches the
 * outer content view dismisses the popup. On API 24 and above, showAsDropDown first resizes the
 * popup to run from the anchor's bottom to the bottom of the screen.
 */
package com.nd.android.sdp.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nd.android.sdp.netdisk.ui.utils.AccessibilityDelegateDialogImpl;
import com.nd.android.sdp.netdisk.ui.utils.AccessibilityUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MenuBuilder {
    protected Context mContext;
    protected int mLayout;
    protected View.OnClickListener mOnClickListener;

    public MenuBuilder(Context context, int pMenuLayout) {
        mContext = context;
        mLayout = pMenuLayout;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public MenuPopupWindow build() {
        // Both dimensions are MATCH_PARENT and focusable is true; the anonymous subclass adds no
        // behaviour.
        return new MenuPopupWindow(View.inflate(mContext, mLayout, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true) {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }
        };
    }

    /**
     * Returns this, so the call can be chained with build().
     */
    public MenuBuilder setOnClickLisener(View.OnClickListener listener) {
        mOnClickListener = listener;
        return this;
    }

    public static class MenuPopupWindow extends PopupWindow {
        View mRootView;

        MenuPopupWindow(View contentView, int width, int height, boolean focusable) {
            super(contentView, width, height, focusable);
            // The layout must contain ll_content; without it mRootView is null and the next lines
            // throw.
            mRootView = contentView.findViewById(R.id.ll_content);
            setBackgroundDrawable(contentView.getResources().getDrawable(R.drawable.netdisk_screen_background_light_transparent));
            mRootView.setAccessibilityDelegate(new AccessibilityDelegateDialogImpl((ViewGroup) mRootView));
            // Clicks on the outer content view close the popup.
            contentView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Searches only inside ll_content, not the whole content view.
         */
        public View findViewById(int id) {
            return mRootView.findViewById(id);
        }

        @Override
        public void showAsDropDown(View anchor) {
            // API 24 及以上重新设置高度，使弹窗从anchor底部延伸到屏幕底部
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // For example, a 1920-pixel-high display and an anchor whose visible bottom is at
                // 300 give a popup height of 1620.
                Rect displayFrame = new Rect();
                anchor.getGlobalVisibleRect(displayFrame);
                int windowHeight = anchor.getResources().getDisplayMetrics().heightPixels;
                setHeight(windowHeight - displayFrame.bottom);
            }

            super.showAsDropDown(anchor);
            // The event is sent after the popup is shown, from the same root that has the
            // accessibility delegate.
            AccessibilityUtil.sendAccessibilityEvent(mRootView);
        }
    }
}
