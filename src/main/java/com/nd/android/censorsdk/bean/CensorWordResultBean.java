package com.nd.android.censorsdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The answer of the censor detection service. Nothing reads its fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CensorWordResultBean implements Serializable {
}
