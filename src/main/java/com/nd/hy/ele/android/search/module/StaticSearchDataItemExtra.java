package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The extra part of a static search hit. Nothing reads its fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StaticSearchDataItemExtra implements Serializable {
}
