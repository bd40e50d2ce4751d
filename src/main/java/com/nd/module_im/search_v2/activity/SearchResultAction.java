/*
 * Callback for an extra entry on the search screen: onClick gets the current limit checker and
 * selection and opens a picker, while getTitleResId supplies the entry's label.
 */
package com.nd.module_im.search_v2.activity;

import android.view.View;

import com.nd.module_im.search_v2.pojo.SearchResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 搜索结果点击回调
 */
public interface SearchResultAction extends Serializable {
    void onClick(LimitChecker limitChecker, ArrayList<SearchResult> selectedResults, View v);

    int getTitleResId();
}
