package com.nd.sdp.android.common.search_widget.provider;

/**
 * Optional settings of a search provider's section.
 */
public interface ISearchProviderConfig {

    /**
     * @return how many results the section shows before its "more" footer
     */
    int getDefaultSectionItemCount();
}
