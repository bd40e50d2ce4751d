package com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITransmitDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.UploadEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;

import java.util.ArrayList;
import java.util.List;

/**
 * A tenant's uploads under way: new ones started, those kept from before resumed; when the last
 * ends the user is told.
 */
public abstract class UploadFileList implements IUploadListener {

    protected Context mContext;
    protected ITenant mTenant;
    protected ITransmitDbService mUploadInfoService;
    private final List<IUploadFile> mFiles = new ArrayList<>();

    public UploadFileList(Context pContext, ITenant pTenant, ITransmitDbService pUploadInfoService) {
        mContext = pContext;
        mTenant = pTenant;
        mUploadInfoService = pUploadInfoService;
    }

    /** The upload of a kept record (its task found again or made anew). */
    protected abstract IUploadFile genFile(UploadEntity pEntity);

    protected abstract void showAllFileCompleted();

    public synchronized List<IUploadFile> getFiles() {
        return new ArrayList<>(mFiles);
    }

    public void add(IUploadFile pFile) {
        synchronized (this) {
            mFiles.add(pFile);
        }
        pFile.start();
    }

    /** Resumes the uploads kept from before. */
    public void resume() {
        List<UploadEntity> kept = mUploadInfoService.getAllTransmitEntity(mTenant.getTenantID());
        if (kept != null) {
            for (UploadEntity entity : kept) {
                add(genFile(entity));
            }
        }
    }

    @Override
    public void onSuccess(IUploadFile pFile) {
        remove(pFile);
    }

    @Override
    public void onFailed(IUploadFile pFile, Throwable pThrowable) {
        remove(pFile);
    }

    private void remove(IUploadFile pFile) {
        boolean last;
        synchronized (this) {
            last = mFiles.remove(pFile) && mFiles.isEmpty();
        }
        if (last) {
            showAllFileCompleted();
        }
    }
}
