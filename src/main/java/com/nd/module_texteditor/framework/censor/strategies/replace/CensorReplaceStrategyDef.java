/*
 * Source-only marker annotation named for CensorReplaceStrategy int values.
 */
package com.nd.module_texteditor.framework.censor.strategies.replace;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CensorReplaceStrategyDef {
}
