package com.nd.uc.account.internal.di.interfaces;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * {@link com.nd.uc.account.internal.OrgManager}的Scope
 *
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface OrgManagerScope {

}
