package com.nd.component;

import android.app.Activity;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The page that shows {@link RedTipWidget}s in its tab bar.
 */
public interface IRedTipWidgetHost {
    /**
     * Called when the user drags a red tip away.
     *
     * @param table the tip's page and badge data
     */
    void onRedTiptDisappear(MapScriptable<String, Object> table);

    /**
     * @return the activity that hosts the tab bar
     */
    Activity getHostContext();
}
