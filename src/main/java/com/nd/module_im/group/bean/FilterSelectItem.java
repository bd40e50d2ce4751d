package com.nd.module_im.group.bean;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * A header row of the member selection page that opens another selector (the org tree, a page that
 * a provider names) and hands its result back to the page through onActivityResult.
 */
public interface FilterSelectItem {

    /** The row's text. */
    String getTitle(Context ctx);

    /**
     * Opens the selector for a result under requestCode: unchangedUris stay selected whatever the
     * user does, selectUris are selected now, limit caps the selection (0: none), limitWarning is
     * the text shown when it is reached (empty: the default one).
     */
    void startSelect(Activity activity, int requestCode, ArrayList<String> unchangedUris,
                     ArrayList<String> selectUris, int limit, String limitWarning);
}
