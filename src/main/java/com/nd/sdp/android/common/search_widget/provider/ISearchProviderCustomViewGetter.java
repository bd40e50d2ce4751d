package com.nd.sdp.android.common.search_widget.provider;

import android.content.Context;
import android.view.View;

/**
 * A search provider that shows its own view above the results (e.g. filter tabs).
 */
public interface ISearchProviderCustomViewGetter {

    /**
     * @param query   the keyword searched
     * @param handler lets the view search again with other parameters
     * @return the view to show, or null
     */
    View getCustomView(Context context, String query, ISearchWidgetHandler handler);
}
