package com.nd.sdp.android.common.search_widget.provider;

import android.os.Bundle;

/**
 * What a provider's custom view may ask of the search page.
 */
public interface ISearchWidgetHandler {

    /**
     * Searches the current keyword again, with these extra parameters added to the page's.
     */
    void doSearch(Bundle extraParams);
}
