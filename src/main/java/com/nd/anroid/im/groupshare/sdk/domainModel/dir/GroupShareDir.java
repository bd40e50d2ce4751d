/*
 * Models one folder of a group's shared files and turns a local file path into an upload.
 * genUploadTask builds a public transfer task aimed at the tenant's storage directory plus the
 * file's display name, authorised by a GroupTokenTaker for this tenant. genUploadFile takes such a
 * task, copies its ID into a new UploadEntity record and wraps both in a GSUploadFile. The
 * record's store path is worked out again through getCsRemotePath, so it matches the task's
 * target. Sort and order settings come from the tenant info, with defaults when they are blank.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.dir;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.android.im.filecollection.sdk.basicService.IDirDbOperator;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSDir;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITransmitDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.UploadEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir.CommonDir;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.FileSecretFlag;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.OrderType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.OverrideFlag;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.SortType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadFile;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadListener;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareServiceFactory;
import com.nd.anroid.im.groupshare.sdk.domainModel.GroupTokenTaker;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.anroid.im.groupshare.sdk.domainModel.uploadlist.GSUploadFile;
import com.nd.module_im.IMGlobalVariable;

import java.io.Serializable;

import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

/**
 * @ClassName GroupShareDir
 * @Description 群共享文件夹对象
 */
public class GroupShareDir extends CommonDir implements Serializable {

    /**
     * Conversation ID written into every upload record this folder creates.
     */
    private String mConvID = "";

    /**
     * @param pContext   上下文对象
     * @param pParentDir 父ICSDir对象
     * @param pDbService 文件夹数据库操作对象
     * @param pBean      文件夹Bean对象
     */
    public GroupShareDir(Context pContext
            , ICSDir pParentDir
            , IDirDbOperator pDbService
            , IEntityBean pBean
            , ITenant pTenant
            , String pConvID) {
        // The HTTP operator is taken from the tenant rather than passed in, so pTenant must be
        // non-null.
        super(pContext, pParentDir, pTenant.getDirHttpOperator(), pDbService, pBean, pTenant);
        mConvID = pConvID;
    }

    /**
     * 获取所有者的用户ID
     */
    public long getOwnerUid() {
        // Reads the owner ID from the wrapped entity bean on each call; nothing is cached here.
        return mEntityBean.getOwnerID();
    }

    @Override
    protected IUploadTask genUploadTask(String pLocalFilePath) {
        // The service name comes from the tenant cast to GSTenant, and each task gets its own
        // token taker bound to this tenant's ID.
        return TransmitManager.taskBuilder(getServiceName())
                .forUpload()
                .setPublic()
                .fromPath(pLocalFilePath)
                .toPath(getCsRemotePath(pLocalFilePath))
                .getTokenBy(new GroupTokenTaker(mTenant.getTenantID()))
                .build();
    }

    @Override
    protected IUploadFile genUploadFile(IUploadTask pTask, String pLocalPath) {
        ITransmitDbService transmitDbService = GroupShareServiceFactory.getInstance().getTransmitDbService(mContext);
        // The task ID is what ties this stored record to the transfer task.
        String taskID = pTask.getTaskInfo().getTaskId();
        // The tenant's upload list is cast to IUploadListener, so it must implement that interface
        // or this line throws ClassCastException.
        IUploadListener uploadListener = (IUploadListener) mTenant.getUploadFileList();
        UploadEntity uploadEntity = new UploadEntity();
        uploadEntity.setTenantID(mTenant.getTenantID());
        uploadEntity.setConvID(mConvID);
        uploadEntity.setParentEntityID(getID());
        // Creation and update times are two separate clock reads, so they can differ by a
        // millisecond.
        uploadEntity.setCreateTime(System.currentTimeMillis());
        uploadEntity.setUpdateTime(System.currentTimeMillis());
        // The name is taken from the path parsed as a Uri with the global context, the same way
        // getCsRemotePath names the remote file.
        uploadEntity.setFileName(IMFileUtils.getFileName(IMGlobalVariable.getContext(), Uri.parse(pLocalPath)));
        // New uploads use the rename flag for name clashes and the normal secret flag.
        uploadEntity.setOverrideFlag(OverrideFlag.Rename.getValue());
        uploadEntity.setSecretFlag(FileSecretFlag.Normal.getValue());
        uploadEntity.setTaskID(taskID);
        uploadEntity.setServiceName(getServiceName());
        uploadEntity.setLocalPath(pLocalPath);
        // Recomputed rather than read from the task, so it depends on getCsRemotePath giving the
        // same result it gave in genUploadTask.
        uploadEntity.setCSStorePath(getCsRemotePath(pLocalPath));
        return new GSUploadFile(
                getDirHttpOperator(),
                transmitDbService,
                pTask,
                uploadListener,
                uploadEntity);
    }

    private String getCsRemotePath(String pLocalFilePath) {
        // No separator is inserted: directory "/a/" and file name "x.pdf" give "/a/x.pdf", while
        // "/a" would give "/ax.pdf".
        return mTenant.getCsDir() + IMFileUtils.getFileName(IMGlobalVariable.getContext(), Uri.parse(pLocalFilePath));
    }

    @Override
    public void setParentID(long pParentID) {
        // Only the bean's parent ID is updated.
        mEntityBean.setParentID(pParentID);
    }

    @Override
    public Long getUpdateTime() {
        return super.getUpdateTime();
    }

    @Override
    public String getSortType() {
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to descending
        // order.
        return TextUtils.isEmpty(mTenant.getTenantInfo().getSortType()) ? SortType.Desc.getValue() : mTenant.getTenantInfo().getSortType();
    }

    @Override
    public String getOrderType() {
        // A null or empty order type from the tenant info falls back to ordering by update time.
        return TextUtils.isEmpty(mTenant.getTenantInfo().getOrderType()) ? OrderType.UpdateTime.getValue() : mTenant.getTenantInfo().getOrderType();
    }

    private String getServiceName() {
        // Any tenant that is not a GSTenant throws ClassCastException here, which would break both
        // upload steps.
        return ((GSTenant) mTenant).getCSServiceName();
    }

}
