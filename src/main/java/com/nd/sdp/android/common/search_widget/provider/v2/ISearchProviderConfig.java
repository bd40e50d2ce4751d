package com.nd.sdp.android.common.search_widget.provider.v2;

/**
 * Optional settings of a search provider's section (v2 of the provider API).
 */
public interface ISearchProviderConfig {

    /**
     * @return how many results the section shows before its "more" footer
     */
    int getDefaultSectionItemCount();
}
