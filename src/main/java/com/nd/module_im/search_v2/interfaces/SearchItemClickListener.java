package com.nd.module_im.search_v2.interfaces;

import android.app.Activity;

import com.nd.module_im.search_v2.pojo.SearchItem;

/**
 * An activity showing search rows that handles a tap on one.
 */
public interface SearchItemClickListener {

    void onItemClick(Activity activity, SearchItem item);
}
