/*
 * Empty marker interface extending SingleInstantiatable; it adds no methods.
 */
package com.nd.android.coresdk.common.singleInstanceInterface;

public interface AccountRelative extends SingleInstantiatable {
}
