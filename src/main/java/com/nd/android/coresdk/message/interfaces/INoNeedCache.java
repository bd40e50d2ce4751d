package com.nd.android.coresdk.message.interfaces;

/**
 * Marks bodies of transient messages (typing notices) that are sent at once and never kept as
 * sending.
 */
public interface INoNeedCache {
}
