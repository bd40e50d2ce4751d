package com.nd.android.censorsdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The request body of the censor detection service. Nothing reads its fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CensorWordPostBean implements Serializable {
}
