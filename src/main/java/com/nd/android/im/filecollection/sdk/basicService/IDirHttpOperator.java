package com.nd.android.im.filecollection.sdk.basicService;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.UploadEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.DirGetterInfo;

import java.util.List;

/**
 * A folder's operations on the file collection service.
 */
public interface IDirHttpOperator {

    /** One page of the folder's entries. */
    List<ICSEntity> getSubEntities(CSBaseDir pDir, DirGetterInfo pGetterInfo) throws Exception;

    /** Registers in its folder a file uploaded to the content service (its dentry). */
    ICSEntity addFile(UploadEntity pUpload, String pDentryID, String pMd5) throws Exception;

    /** Makes a folder of the name in the folder. */
    ICSEntity addDir(CSBaseDir pParent, String pName) throws Exception;

    /** Deletes an entry (a folder with what it holds). */
    void delete(ICSEntity pEntity) throws Exception;

    /** Renames an entry (a name given) or pins/unpins it (a top given). */
    void update(ICSEntity pEntity, String pName, Boolean pTop) throws Exception;

    /** Moves an entry into another folder. */
    void move(long pEntityID, long pTargetDirID) throws Exception;
}
