package com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How values compared with the getter's column are written to SQL.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ValueConverter {

    Class<? extends com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.searchAdapter.IValueConverter> value();
}
