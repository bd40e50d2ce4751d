/*
 * Shows the web page's element menu as a full-width dialog at the bottom of the screen, listing
 * items in a RecyclerView. The owner fills it through setMenus and receives taps through
 * setClickItem; both are passed on to the one MenuAdapter created in the constructor. Window
 * placement is applied in onCreate, once the content view is set.
 */
package com.nd.smartcan.webview.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.webview.outerInterface.WebViewElementMenuDataSource;

import java.util.List;

/**
 * 底部展示菜单的Dialog
 */
public class BottomMenuDialog extends Dialog {
    private Activity mActivity;
    private MenuAdapter mMenuAdapter;

    /**
     * The adapter exists from construction, so setMenus and setClickItem may be called before the
     * dialog is shown.
     */
    public BottomMenuDialog(@NonNull Activity context) {
        super(context, R.style.ApfBottomDialog);
        mActivity = context;
        mMenuAdapter = new MenuAdapter(mActivity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webcomponent_bottom_menu_dialog);
        // Runs after setContentView so that getWindow() refers to the dialog's window.
        setViewLocation();
        setCanceledOnTouchOutside(true);

        RecyclerView menuList = (RecyclerView) findViewById(R.id.menu_list);
        // Uses the activity rather than the dialog as context, matching the adapter.
        menuList.setLayoutManager(new LinearLayoutManager(mActivity));
        menuList.setHasFixedSize(true);
        menuList.setAdapter(mMenuAdapter);
    }

    public void setClickItem(IClickItem menuClick) {
        mMenuAdapter.setClickItem(menuClick);
    }

    /**
     * Setting y to the full screen height pushes the window to the lowest position it can take.
     * Combined with MATCH_PARENT width and WRAP_CONTENT height, the menu sits flush against the
     * bottom edge.
     */
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        Window dialogWindow = getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = screenHeight;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Passes the changed attributes on so the window applies them.
        onWindowAttributesChanged(lp);
    }

    public void setMenus(List<WebViewElementMenuDataSource> data) {
        if (mMenuAdapter != null) {
            mMenuAdapter.setData(data);
        }
    }

    /**
     * The adapter's clear() does not call notifyDataSetChanged, so a visible list is not told to
     * redraw; setMenus does notify.
     */
    public void clearMenu() {
        if (mMenuAdapter != null) {
            mMenuAdapter.clear();
        }
    }
}
