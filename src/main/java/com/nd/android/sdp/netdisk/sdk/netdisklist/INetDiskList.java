package com.nd.android.sdp.netdisk.sdk.netdisklist;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRoot;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * NetDiskList 的对外管理类
 *
 */
public interface INetDiskList {

    /**
     * 增加一个文件夹
     *
     * @param parentId    ：父文件夹id
     * @param name        ：文件夹名称
     * @return            : 返回创建成功后的文件夹对象
     */
    NetDiskDentry addNewDir(long parentId, String name) throws ResourceException, JSONException;

    /**
     * 增加一个文件
     *  @param uploadId   ：上传成功后的文件id
     * @param parentId   ：文件所在父文件夹的id
     * @param name       ：文件名(含后缀)
     * @param md5        ：文件md5(检验结果)
     */
    NetDiskDentry addNewFile(String uploadId, long parentId, String name, String md5)
            throws ResourceException, JSONException;

    /**
     * 删除多个文件
     *
     * @param dentryList : 删除列表
     * @param mode       : 文件删除模式,扩展内容
     * @return           : <fileId, isSuccess>
     */
    Map<String, Boolean> delete(List<NetDiskDentry> dentryList, int mode) throws ResourceException, JSONException;

    /**
     * 删除文件夹(文件)
     *
     * @param dentry  ：需删除的文件
     * @param mode    ：文件删除模式,扩展内容
     */
    boolean delete(NetDiskDentry dentry, int mode) throws ResourceException, JSONException;

    /**
     * 获取文件夹对象
     *
     * @param dirId  ：文件夹id
     * @param order  ：排序依据
     * @return       ：返回文件夹对象
     */
    NetDiskDentry getDir(long dirId, int order) throws ResourceException;


    /**
     * 获取文件对象
     *
     * @param fileId ：文件id
     * @param order  ：排序依据
     */
    NetDiskDentry getFile(long fileId, int order) throws ResourceException;

    /**
     * 获取递归列表
     */
    List<NetDiskDentry> getListNet(long dirId, int order) throws ResourceException;

    /**
     * 获取root文件夹信息
     *
     * @param order 排序依据
     */
    NetDiskRoot getRoot(int order) throws ResourceException;

    /**
     * 获取现有root
     *
     * @return root
     */
    NetDiskDentry getRootDentry();

    /**
     * 当用户登录时,需处理的事件,预留接口
     */
    void logIn();

    /**
     * 当用户登出时,需处理的事件-将该对象设为null
     */
    void logOut();

    /**
     * 移动文件
     *
     * @param dentry：需要移动的文件
     * @param dirId     ：文件所在文件夹id
     */
    NetDiskDentry move(NetDiskDentry dentry, long dirId) throws ResourceException, JSONException;

    /**
     * 移动多个文件
     *
     * @param dentryList : 需要移动的列表
     * @param dirId      : 文件所在文件夹id
     * @return           : <FileId, isSuccess>
     */
    Map<String, Boolean> move(List<NetDiskDentry> dentryList, long dirId) throws ResourceException, JSONException;

    /**
     * Tries an md5-based instant upload and, if the server already holds that content, adds it to
     * the given folder. Returns null when no stored copy matches.
     */
    NetDiskDentry quickUpload
            (String md5, String shard, NetDiskDentry dirDentry, String fileName) throws Exception;

    /**
     * 重命名文件
     *
     * @param name          ：文件夹新名字
     * @param dentry ：需重命名文件
     */
    NetDiskDentry rename(NetDiskDentry dentry, String name) throws ResourceException, JSONException;
}
