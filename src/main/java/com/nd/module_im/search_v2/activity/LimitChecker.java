/*
 * Strategy consulted when a search result is tapped: false means the tap must not proceed, true
 * lets it continue; being Serializable, implementations must hold only serializable state.
 */
package com.nd.module_im.search_v2.activity;

import android.app.Activity;

import com.nd.module_im.search_v2.pojo.SearchResult;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果点击限制策略
 */
public interface LimitChecker extends Serializable {
    boolean checkReachLimitOp(Activity activity, SearchResult result, List<SearchResult> selectedResults);
}
