package com.nd.sdp.android.common.search_widget.provider;

import android.os.Bundle;

/**
 * What a search provider is asked to search: the keyword, the page (offset and count) and the
 * extra parameters the search page was opened with.
 */
public interface ISearchCondition {

    String getKeyword();

    int getOffset();

    int getCount();

    /**
     * @return the search page's extra parameters; never null
     */
    Bundle getExtraParams();
}
