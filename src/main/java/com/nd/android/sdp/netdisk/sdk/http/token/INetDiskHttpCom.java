package com.nd.android.sdp.netdisk.sdk.http.token;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.model.result.ResultPostDelete;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultFile;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultGetFileList;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesOrder;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesSort;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRoot;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

/**
 * <p>Description:网络请求接口<p>
 */
public interface INetDiskHttpCom {

    /**
     * 根据父id获取文件列表
     * @param parentId
     * @param filesOrder
     * @param filesSort
     * @param start
     * @param end
     * @return
     * @throws ResourceException
     */
    abstract ResultGetFileList getFileList(long parentId, GetFilesOrder filesOrder, GetFilesSort filesSort, int start, int end)
            throws ResourceException;

    /**
     * 根据path 获取文件列表
     * @param path
     * @param filesOrder
     * @param filesSort
     * @param start
     * @param end
     * @return
     * @throws ResourceException
     */
    abstract ResultGetFileList getFileList(String path, GetFilesOrder filesOrder, GetFilesSort filesSort, int start, int end)
            throws ResourceException;

    /**
     * 获取指定文件
     *
     * @param fileId
     * @return
     * @throws ResourceException
     */
    abstract ResultFile getFile(long fileId) throws ResourceException;

    /**
     * 删除指定文件夹下文件
     *
     * @param folderId
     * @param fileId
     * @return
     * @throws ResourceException
     */
    abstract ResultPostDelete deleteFile(long folderId, long fileId) throws ResourceException;

    /**
     * 通过id集合删除指定文件夹下文件
     *
     * @param folderId
     * @param fileIds
     * @return
     * @throws ResourceException
     */
    abstract ResultPostDelete deleteFile(long folderId, List<Long> fileIds) throws ResourceException;

    /**
     * 获取指定网盘根目录
     *
     * @param uid
     * @return
     * @throws ResourceException
     */
    abstract NetDiskRoot getRoot(String uid) throws ResourceException;

    /**
     * 获取指定uid文件列表
     *
     * @param uid
     * @param sh
     * @return
     * @throws ResourceException
     */
    abstract List<NetDiskDentry> searchFile(String uid, String sh) throws ResourceException;
}
