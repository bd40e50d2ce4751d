package com.nd.android.im.filecollection.sdk.basicService;

import android.content.Context;

/**
 * Gets the next page of a folder's entries (from memory, the database or the service).
 */
public interface IFileGetter {

    EntitiesResponse getMore(Context pContext) throws Exception;
}
