package com.nd.android.lottery.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One prize combination of a jackpot round ({@link Jackpot#getItems()}). No caller reads its
 * fields; the keys the service sends are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrizeComb implements Serializable {
}
