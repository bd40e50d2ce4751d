/*
 * Empty marker interface between AccountRelative and Destroyable in the chain.
 */
package com.nd.android.coresdk.common.singleInstanceInterface;

public interface Removable extends AccountRelative {
}
