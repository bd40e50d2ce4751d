package com.nd.module_im.search_v2.pojo;

import android.view.View;
import android.view.ViewGroup;

/**
 * A fixed row above the search results that makes its own view.
 */
public interface SearchHeaderItem {

    View createView(ViewGroup parent);
}
