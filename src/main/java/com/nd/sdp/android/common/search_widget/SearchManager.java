package com.nd.sdp.android.common.search_widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The search widget's registry: components register their search providers by code and group
 * them into portals; a portal's search page is opened with {@link #startSearchActivity}.
 */
public enum SearchManager {
    INSTANCE;

    /** Extra of the search page's intent: the portal code. */
    public static final String EXTRA_PORTAL_CODE = "search_widget_portal_code";

    private static final String TAG = "SearchManager";
    private static final String SEARCH_ACTIVITY = "com.nd.sdp.android.common.search_widget.SearchActivity";

    private final Map<String, Class<? extends ISearchProvider>> mProviders = new LinkedHashMap<>();
    private final Map<String, SearchPortal> mPortals = new LinkedHashMap<>();

    /**
     * Registers (or replaces) the provider class for a source code.
     */
    public synchronized void registerSearchProvider(String providerId, Class<? extends ISearchProvider> providerClass) {
        if (providerId == null || providerClass == null) {
            throw new IllegalArgumentException("provider id and class are required");
        }
        mProviders.put(providerId, providerClass);
    }

    /**
     * Registers (or replaces) a portal searching the given providers, in that order.
     */
    public synchronized void registerSearchPortal(String portalCode, List<String> providerIds) {
        if (portalCode == null) {
            throw new IllegalArgumentException("portal code is required");
        }
        mPortals.put(portalCode, new SearchPortal(portalCode, providerIds));
    }

    /**
     * @return the registered provider class of the code, null if none
     */
    public synchronized Class<? extends ISearchProvider> getSearchProvider(String providerId) {
        return mProviders.get(providerId);
    }

    /**
     * @return the registered portal, null if none
     */
    public synchronized SearchPortal getSearchPortal(String portalCode) {
        return mPortals.get(portalCode);
    }

    /**
     * @return the provider classes of the portal that are registered, in the portal's order
     */
    public synchronized List<Class<? extends ISearchProvider>> getPortalProviders(String portalCode) {
        List<Class<? extends ISearchProvider>> result = new ArrayList<>();
        SearchPortal portal = mPortals.get(portalCode);
        if (portal != null) {
            for (String id : portal.getProviderIds()) {
                Class<? extends ISearchProvider> cls = mProviders.get(id);
                if (cls != null) {
                    result.add(cls);
                }
            }
        }
        return result;
    }

    /**
     * Opens the search page of a portal.
     *
     * @return false when the portal is unknown or the app has no search page
     */
    public boolean startSearchActivity(Context context, String portalCode) {
        if (getSearchPortal(portalCode) == null) {
            Log.w(TAG, "search portal not registered: " + portalCode);
            return false;
        }
        Intent intent = new Intent().setComponent(new ComponentName(context, SEARCH_ACTIVITY));
        intent.putExtra(EXTRA_PORTAL_CODE, portalCode);
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            Log.w(TAG, "no search page in the app");
            return false;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
