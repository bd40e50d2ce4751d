package com.nd.sdp.android.common.search_widget.sdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A search entry point: its code and the codes of the providers it searches, in order.
 */
public class SearchPortal implements Serializable {

    private final String mPortalCode;
    private final List<String> mProviderIds;

    public SearchPortal(String portalCode, List<String> providerIds) {
        mPortalCode = portalCode;
        mProviderIds = providerIds == null ? new ArrayList<String>() : new ArrayList<>(providerIds);
    }

    public String getPortalCode() {
        return mPortalCode;
    }

    public List<String> getProviderIds() {
        return mProviderIds;
    }
}
