package com.nd.android.lottery.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One of the recent lottery records of a group ({@link LotteryRecentRecordGroup#getRecent_logs()}).
 * No caller reads its fields; the keys the service sends are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LotteryRecordSimple implements Serializable {
}
