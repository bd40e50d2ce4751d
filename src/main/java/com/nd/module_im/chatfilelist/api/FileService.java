package com.nd.module_im.chatfilelist.api;

import com.nd.module_im.chatfilelist.bean.FileDentry;
import com.nd.module_im.chatfilelist.bean.UploadTarget;

import java.util.List;

public interface FileService {

    /**
     * 同步文件列表，并写入db
     * @param fromdentryId 需要刷新的列表所在的文件夹
     * @param skip 越过不需要获取的条数
     * @param sortType 排序的属性
     * @param contactType contact类型
     * @param contactId contactId
     * @return 获取到的文件列表，获取失败时为空
     * @throws Exception
     */
    List<FileDentry> syncFiles(String fromdentryId, int skip, String sortType, int contactType, long contactId) throws Exception;


    /**
     * Unlike syncFiles, this only queries the remote and writes nothing to the database.
     */
    List<FileDentry> syncFilesFromRemote(String fromdentryId, String keyWord, int skip, String sortType, int contactType, long contactId) throws Exception;

    /**
     * 获取文件列表。这里是从db中读取的
     * @param contactType contact类型
     * @param contactId contactId
     * @return 当前db中的数据
     * @throws Exception
     */
    List<FileDentry> listFiles(int contactType, long contactId) throws Exception;

    /**
     * 刷新到最新
     * @param contactType contact类型
     * @param contactId contactId
     * @return 最新文件列表
     * @throws Exception
     */
    List<FileDentry> refreshFiles(int contactType, long contactId) throws Exception;

    /**
     * 搜索，按名字忽略大小写匹配
     * @param name 关键字
     * @param contactType contact类型
     * @param contactId contactId
     * @return 最终匹配的数据，若没有，则为空列表
     * @throws Exception
     */
    List<FileDentry> searchByName(String name, int contactType, long contactId) throws Exception;


    /**
     * 删除文件
     * @param fromFile 需要删除的文件
     * @param contactType contact类型
     * @param contactId contactId
     * @return 是否删除成功
     * @throws Exception
     */
    boolean removeFile(FileDentry fromFile, int contactType, long contactId) throws Exception;

    /**
     * 获得文件对应的上传目标
     * @param contactType conversation type
     * @param contactId conversation id
     * @param forceUpdate 是否需要强制更新
     * @return 某会话的上传目标，上传时使用其 sessionId 和 path
     * @throws Exception
     */
    UploadTarget getTarget(int contactType, long contactId, boolean forceUpdate) throws Exception;
}
