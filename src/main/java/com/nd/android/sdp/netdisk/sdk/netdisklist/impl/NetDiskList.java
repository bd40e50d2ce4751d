/*
 * Implements INetDiskList as a lazily created singleton that hands almost every operation straight
 * to NetDiskDaoManager, through either its static methods or its shared instance. Only three
 * methods add logic of their own. getRoot puts a per-user cache, NetDiskRootManager keyed by the
 * current user's uid, in front of the DAO. quickUpload chains an md5 lookup with addNewFile.
 * logOut drops the singleton, so the next getInstance call builds a fresh one.
 */
package com.nd.android.sdp.netdisk.sdk.netdisklist.impl;

import android.text.TextUtils;

import com.nd.android.sdp.netdisk.sdk.common.util.NetDiskDaoManager;
import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesOrder;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesSort;
import com.nd.android.sdp.netdisk.sdk.netdisklist.INetDiskList;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRoot;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRootManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * NetDiskList:INetDiskList 的实现类
 *
 */
public class NetDiskList implements INetDiskList {

    private static NetDiskList sInstance = null;

    private NetDiskList() {
        // never runs; keeps ImAppFix referenced
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Checks sInstance again inside the class lock, so two threads racing past the first null
     * check still create only one instance; after logOut this returns a new object.
     */
    public static NetDiskList getInstance() {
        if (sInstance == null) {
            synchronized (NetDiskList.class) {
                if (sInstance == null) {
                    sInstance = new NetDiskList();
                }
            }
        }
        return sInstance;
    }

    @Override
    public NetDiskDentry addNewDir(long parentId, String name) throws ResourceException, JSONException {
        return NetDiskDaoManager.addNewDir(parentId, name);
    }

    @Override
    public NetDiskDentry addNewFile(String uploadId, long parentId, String name, String md5)
            throws ResourceException, JSONException {
        // The interface takes uploadId first, but the DAO call takes parentId first, so the two
        // arguments are swapped here on purpose.
        return NetDiskDaoManager.addNewFile(parentId, uploadId, name, md5);
    }

    @Override
    public Map<String, Boolean> delete(List<NetDiskDentry> dentryList, int mode) throws ResourceException, JSONException {
        return NetDiskDaoManager.delete(dentryList, mode);
    }

    @Override
    public boolean delete(NetDiskDentry dentry, int mode) throws ResourceException, JSONException {
        return NetDiskDaoManager.delete(dentry, mode);
    }

    @Override
    public NetDiskDentry getDir(long dirId, int order) throws ResourceException {
        return NetDiskDaoManager.getInstance().getDir(dirId, order);
    }

    @Override
    public NetDiskDentry getFile(long fileId, int order) throws ResourceException {
        // The DAO returns its own file type, which buildNetDiskDentry converts into the
        // NetDiskDentry that callers of this interface expect.
        return NetDiskDaoManager.getInstance().getFile(fileId, order).buildNetDiskDentry();
    }

    @Override
    public List<NetDiskDentry> getListNet(long dirId, int order) throws ResourceException {
        // The sort is fixed to update time, ascending; the caller's int order is passed on
        // separately and does not change that field or direction.
        return NetDiskDaoManager.getInstance().getListNetRecursion(dirId, GetFilesOrder.UPDATE_TIME
                , GetFilesSort.ASC, order);
    }

    @Override
    public NetDiskRoot getRoot(int order) throws ResourceException {

        NetDiskRootManager rootManager = NetDiskRootManager.INSTANCE();
        String uid = ImUtil.getCurrentUserUid();
        // A cached root is returned without a network call. If the DAO returns null, null is
        // stored, getRoot on the manager yields null again, and the next call queries the DAO once
        // more.
        NetDiskRoot root = rootManager.getRoot(uid);
        if (root == null) {
            root = NetDiskDaoManager.getInstance().getRoot(uid, order);
            rootManager.saveRoot(uid, root);
        }
        return root;
    }

    @Override
    public NetDiskDentry getRootDentry() {
        // Goes to the DAO's static root, not to the per-user NetDiskRootManager cache used by
        // getRoot.
        return NetDiskDaoManager.getRoot();
    }

    @Override
    public void logIn() {
    }

    @Override
    public void logOut() {
        // Only the singleton reference is cleared; the NetDiskRootManager cache is not emptied
        // here.
        sInstance = null;
    }

    @Override
    public NetDiskDentry move(NetDiskDentry dentry, long dirId) throws ResourceException, JSONException {
        return NetDiskDaoManager.move(dentry, dirId);
    }

    @Override
    public Map<String, Boolean> move(List<NetDiskDentry> dentryList, long dirId) throws ResourceException, JSONException {
        return NetDiskDaoManager.move(dentryList, dirId);
    }

    @Override
    public NetDiskDentry quickUpload(String md5, String shard, NetDiskDentry dirDentry, String fileName) throws Exception {

        // A non-null Dentry with a non-empty id means the server already holds content with this
        // md5 and shard, so no bytes need uploading.
        Dentry uploadDentry = NetDiskDaoManager.tryQuickUploadByMd5(md5, shard, fileName);

        //md5秒传成功，将秒传的文件id上传到当前文件夹下
        if (uploadDentry != null && uploadDentry.getDentryId() != null && !TextUtils.isEmpty(uploadDentry.getDentryId().toString())) {
            // The given fileName is used as the name of the new file.
            return addNewFile(uploadDentry.getDentryId().toString(), dirDentry.getId(), fileName, md5);
        }

        // Null means no match was found and no file was added to dirDentry.
        return null;
    }

    @Override
    public NetDiskDentry rename(NetDiskDentry dentry, String name) throws ResourceException, JSONException {
        return NetDiskDaoManager.rename(dentry, name);
    }
}
