/*
 * Marker for parameters that take a CensorMode string; it is kept in source only.
 */
package com.nd.module_texteditor.framework.censor.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CensorModeDef {
}
