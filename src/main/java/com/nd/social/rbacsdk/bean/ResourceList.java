package com.nd.social.rbacsdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The rbac resources of the current user, as the resource service answers them. Nothing reads
 * its fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceList implements Serializable {
}
