/*
 * Defines the data source the main tab container reads from. It supplies the tab list for a page,
 * the count for the new-item badge, typed config properties of the main component with
 * caller-supplied defaults, and the default tab index. It also gives the container's text colors
 * and background as a resource id, a color or an image path.
 */
package com.nd.component.mvc.data;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.nd.smartcan.appfactory.component.ComponentBase;

import java.util.ArrayList;

public interface IDataSource {

    /**
     * Implementations may use the later parameters differently from these names;
     * MainActivityRepository treats the second as a page id and the fourth as a page type.
     */
    ArrayList<ITabInfo> getMainAcTabInfo(Context context, String componentId, String type, String urlParam);

    boolean isCustomTabPages();

    int initNewItemData(Activity context, String metaGoToPageId, boolean isCustomPages);

    boolean getComponentPropertyBool(ComponentBase mainComponent, String property, boolean defaultBoolean);

    int getComponentPropertyInt(ComponentBase mainComponent, String property, int defaultInt);

    String getComponentProperty(ComponentBase mainComponent, String property, String defaultProperty);
    /**
     * Returns a start index limited by maxSize, falling back to defaultIndex or 0 when the
     * configured value is too large.
     */
    int getDefaultTabIndex(ComponentBase mainComponent, int maxSize, int defaultIndex);
    @NonNull
    int getContainerBgResId(Context context, ComponentBase mainComponent);
    int getContainerBgColor( Context context,ComponentBase mainComponent);
    String getContainerBgPath(Context context);
    ColorStateList getTextColor(Context context, ComponentBase mainComponent);
    @DrawableRes int getDefaultContainerBgResId();
}
