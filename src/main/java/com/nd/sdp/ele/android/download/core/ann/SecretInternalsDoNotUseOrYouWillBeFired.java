/*
 * Declares a marker annotation without members for types and methods, kept only at source level.
 */
package com.nd.sdp.ele.android.download.core.ann;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface SecretInternalsDoNotUseOrYouWillBeFired {
}
