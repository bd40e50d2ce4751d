package com.nd.android.coresdk.business;

/**
 * Marks a business feature of the IM (conversation completion, burn-after-read ...) that
 * {@link CoreBusinessManager} hands out by its interface.
 */
public interface IBusiness {
}
