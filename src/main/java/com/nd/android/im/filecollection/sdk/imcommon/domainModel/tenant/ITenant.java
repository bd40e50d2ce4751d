package com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant;

import com.nd.android.im.filecollection.sdk.basicService.IDirDbOperator;
import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.basicService.IEntityDbOperator;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.TenantInfoEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.UploadFileList;

import rx.Observable;

/**
 * A tenant: the file collection the service keeps for one business (a group), with its root
 * folder, its operators and its uploads.
 */
public interface ITenant {

    long getTenantID();

    long getBizID();

    TenantInfoEntity getTenantInfo();

    CSBaseDir getRootDir();

    /** The content-service folder the tenant's files are uploaded to (ends with a separator). */
    String getCsDir();

    IDirHttpOperator getDirHttpOperator();

    IDirDbOperator getDirDbOperator();

    IEntityDbOperator getEntityDbOperator();

    UploadFileList getUploadFileList();

    /** An entry of the tenant by id (the stored one). */
    Observable<ICSEntity> getEntityObservable(long pEntityID);
}
