package com.nd.component.mvc.view;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.mvpextend.IBaseView;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

/**
 * The view of the main tab page, driven by
 * {@link com.nd.component.mvc.presenter.MainPresenterImp}.
 */
public interface IView extends IBaseView {
    /** Sets the layout up before the tabs are shown. */
    void onMvpPrepareView(String pageId, int tabCount);

    /** The dynamic tab list changed: rebuilds the tab bar. */
    void onNotifyMvpView(String pageId, int tabCount);

    /** Applies the page's extra settings. */
    void onMvpAdjustView(Map<String, Object> map);

    /** Starts the tab's page; its window is attached by {@link #onAttachBusinessWindow()}. */
    boolean showPage(Intent intent, String tabId);

    /** @return the page object (activity) of the current tab */
    Object onUpdateCurrentPage();

    void onAttachBusinessWindow();

    void onDetachBusinessWindow();

    void hideSoftInputWindow();

    /** Tells the current tab's page that its tab was clicked (isChange: the tab changed). */
    void notifyDecoratePage(boolean isChange, String acId);

    /** Shows the error dialog when no tab can be shown. */
    void showDialogOfNoneView(boolean isUpdateTab);

    void initTabItem(int index, ColorStateList colors, boolean visible, String message,
                     StateListDrawable listDrawable);

    void updateTabItem(int index, boolean enabled, int iconResId);

    void setFootContainerVisibility(int value);

    void setFootViewBackgroundColor(int color);

    void setFootViewBackgroundResource(int resId, Drawable dyResDrawable, boolean isChangeSkin);

    void updateStatusBar(int color);

    /** Shows the badge of the tab that holds the page. */
    void drawCorner(PageUri pageUri, BadgetStatus status, Map<String, Object> map);

    String getPageName();

    /** @return the tab bar */
    View getTabBar();
}
