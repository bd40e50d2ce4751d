package com.nd.android.coresdk.common.tools.cloneUtils.interfaces;

/**
 * Copies a field value when an object is cloned.
 */
public interface IValueCloner {

    Object clone(Object obj);
}
