package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An entry of a search result's catalogue ("catalog_contents").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CatalogContentsItem {
}
