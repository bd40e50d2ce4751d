package com.nd.sdp.android.common.search_widget.provider.v3;

/**
 * Optional settings of a search provider's section (v3 of the provider API).
 */
public interface ISearchProviderConfig {

    /**
     * @return how many results the section shows before its "more" footer
     */
    int getDefaultSectionItemCount();
}
