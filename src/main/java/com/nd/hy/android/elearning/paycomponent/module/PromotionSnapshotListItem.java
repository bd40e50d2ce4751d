package com.nd.hy.android.elearning.paycomponent.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One promotion applied to an order ("promotion_snapshot_list").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionSnapshotListItem implements Serializable {
}
