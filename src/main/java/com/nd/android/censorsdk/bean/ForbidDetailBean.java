package com.nd.android.censorsdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The current tenant's forbid filter details at a version. Nothing reads its fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ForbidDetailBean implements Serializable {
}
