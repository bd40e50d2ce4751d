package com.nd.uc.account.internal.di.interfaces;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 降级API使用的Component Scope
 *
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface DegradeScope {

}
