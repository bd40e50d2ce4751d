package com.nd.android.cmtirt.bean.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The base of the comment and interaction service's JSON types: serializable, and fields the app
 * does not know are skipped when an answer is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtBaseType implements Serializable {

    private static final long serialVersionUID = 1L;
}
