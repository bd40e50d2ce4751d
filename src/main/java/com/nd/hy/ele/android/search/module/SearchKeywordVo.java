package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A keyword the recommend service suggests (default or recommended keyword).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchKeywordVo {
}
