package com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.UploadEntity;

/**
 * An upload into a folder of a collection.
 */
public interface IUploadFile {

    UploadEntity getData();

    /** Keeps the upload (to resume it) and starts sending the file. */
    void start();

    /** Stops the upload and forgets it. */
    void cancel();
}
