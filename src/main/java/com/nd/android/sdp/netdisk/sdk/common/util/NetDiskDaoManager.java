/*
 * Wraps network-disk operations: creating, deleting, moving and renaming entries through HTTP
 * components, and starting, pausing and stopping content-service uploads and downloads. Methods
 * taking src pick between two INetDiskHttpCom instances, the live disk when src is 1 and the
 * history disk for any other value; create, move and rename always use NetDiskHttpCom's static
 * calls. Batch delete and move first group entries by parent id, send one request per parent, then
 * turn each returned fail-id list into a map from id string to success. Static methods reach the
 * instance fields through the eagerly created singleton.
 */
package com.nd.android.sdp.netdisk.sdk.common.util;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.netdisk.sdk.NetDiskConfig;
import com.nd.android.sdp.netdisk.sdk.http.NetDiskHistoryHttpCom;
import com.nd.android.sdp.netdisk.sdk.http.NetDiskHttpCom;
import com.nd.android.sdp.netdisk.sdk.http.token.INetDiskHttpCom;
import com.nd.android.sdp.netdisk.sdk.http.token.NetDiskGetTokenDownload;
import com.nd.android.sdp.netdisk.sdk.http.token.NetDiskGetTokenUpload;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.model.result.ResultPostDelete;
import com.nd.android.sdp.netdisk.sdk.model.result.ResultPostMove;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultFile;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultGetFileList;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesOrder;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesSort;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRoot;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRootManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

public class NetDiskDaoManager implements NetDiskDaoManagerConfig {

    private static final String LOG_TAG = "NetDiskDaoManager";
    /**
     * Built when the class loads, so getInstance never returns null.
     */
    private static NetDiskDaoManager instance = new NetDiskDaoManager();

    /**
     * 默认创建文件上传到CS的scope
     */
    private static int DEFAULT_UPLOAD_SCOPE = 0;

    /**
     * IMNetDisk的model（联网模式网络盘）, IMhistory的model（历史数据网络盘）
     */
    private INetDiskHttpCom mNetDisk = NetDiskHttpCom.getInstance();
    /**
     * Chosen for any src other than 1, not only for one specific value.
     */
    private INetDiskHttpCom mHistory = NetDiskHistoryHttpCom.getInstance();

    private NetDiskDaoManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static NetDiskDentry addNewDir(long parentId, String dirName) throws ResourceException, JSONException {
        // The true flag marks a directory; md5 and local path are null and option and secret are
        // 0. A null server result yields null.
        ResultFile file = NetDiskHttpCom.createFile(true, parentId, null, dirName, null, 0, 0);

        NetDiskDentry netDiskDentry = null;
        if (file != null) {
            netDiskDentry = file.buildNetDiskDentry();

        }
        return netDiskDentry;
    }

    public static NetDiskDentry addNewFile(long parentId, String md5, String fileName, String filePath) throws ResourceException, JSONException {
        // Delegates with option 0 and secret 0, the same values as the defaults in
        // NetDiskDaoManagerConfig.
        return addNewFile(parentId, md5, fileName, filePath, 0, 0);
    }

    public static NetDiskDentry addNewFile(long parentId, String md5, String fileName, String filePath, int option, int secret) throws ResourceException, JSONException {
        ResultFile file = NetDiskHttpCom.createFile(false, parentId, md5, fileName, filePath, option, secret);

        NetDiskDentry netDiskDentry = null;
        if (file != null) {
            netDiskDentry = file.buildNetDiskDentry();

        }
        return netDiskDentry;
    }

    /**
     * 按父目录ID对文件ID分组
     */
    private static ArrayMap<Long, List<Long>> buildNetDiskDentryListMultiSourceMap(List<NetDiskDentry> fileSet) {
        ArrayMap<Long, List<Long>> idSource = new ArrayMap<>();
        List<Long> idList;
        long parentId;
        long id;

        for (NetDiskDentry each : fileSet) {
            if (null != each) {
                parentId = each.getParentId();
                id = each.getId();
                // Entries sharing a parent share one list and keep their input order: (parent 5,
                // id 1), (5, 2), (7, 3) give {5: [1, 2], 7: [3]}. Null entries are skipped and a
                // repeated id is appended again.
                idList = !idSource.containsKey(parentId) ? new ArrayList<Long>() : idSource.get(parentId);
                idList.add(id);
                // Needed for a newly created list; for an existing key it stores the same list
                // object again.
                idSource.put(parentId, idList);
            }
        }

        return idSource;
    }

    /**
     * 文件/文件夹批量删除
     *
     * @param src    需要删除的文件 / 文件夹所在的网络盘类别
     * @return 删除的结果集 key-id value-操作结果(true:删除成功 false:删除失败)
     * @throws ResourceException
     * @throws JSONException
     */
    public static Map<String, Boolean> delete(List<NetDiskDentry> toDelFile, int src) throws ResourceException, JSONException {
        if ((null != toDelFile) && !toDelFile.isEmpty()) {
            ArrayMap<Long, List<Long>> toDel = buildNetDiskDentryListMultiSourceMap(toDelFile);
            // The map is empty only when every entry was null, in which case the method returns
            // null.
            if (!toDel.isEmpty()) {
                Map<String, Boolean> delResult = new HashMap<>();
                long parentId;
                List<Long> idList;
                ResultPostDelete del;
                boolean result;

                for (Long eachKey : toDel.keySet()) {
                    parentId = eachKey;
                    idList = toDel.get(parentId);

                    // One request per parent group, sent to the live disk when src is 1 and to the
                    // history disk otherwise.
                    del = (1 == src ? getInstance().mNetDisk : getInstance().mHistory).deleteFile(parentId, idList);

                    for (Long each : idList) {
                        // A null response marks every id in the group as failed; otherwise an id
                        // succeeds unless it appears in the fail list. With group [1, 2] and fail
                        // ids [2], id 1 maps to true and id 2 to false.
                        result = (null != del) && !CommonUtil.inCollection(del.getFail_ids(), each);
                        // Keys are decimal strings of the ids; a repeated id keeps the last result
                        // written.
                        delResult.put(String.valueOf(each), result);
                    }
                }

                return delResult;
            }
        }

        // Null rather than an empty map for null or empty input, or when every entry is null.
        return null;
    }

    /**
     * 文件/文件夹删除
     *
     * @param src    需要删除的文件 / 文件夹所在的网络盘类别
     * @return 删除的结果 (true:删除成功 false:删除失败)
     * @throws ResourceException
     * @throws JSONException
     */
    public static boolean delete(NetDiskDentry toDelFile, int src) throws ResourceException, JSONException {
        boolean result = false;
        if (null != toDelFile) {
            long parentId = toDelFile.getParentId();
            long id = toDelFile.getId();
            ResultPostDelete del = (1 == src ? getInstance().mNetDisk : getInstance().mHistory).deleteFile(parentId, id);
            // False for a null entry, a null response, or when the id is reported among the failed
            // ones.
            result = (null != del) && !CommonUtil.inCollection(del.getFail_ids(), id);
        }

        return result;
    }

    /**
     * 文件下载
     *
     * @param id      网络盘中下载文件原始ID
     * @param dentry  下载文件ID
     * @param scope   下载文件所在网络盘类别
     * @param path    本地保存路径
     * @param md5     用于获取下载token的md5
     * @param process 下载结果回调
     * @return 下载任务ID
     */
    public static String doDownload(long id, String dentry, int scope, String path, String md5, IDownLoadProcessListener process) {
        Log.i(LOG_TAG, "doDownload :: id-->" + id + " , dentryId-->" + dentry + " , localPath-->" + path);
        // UUID.fromString throws IllegalArgumentException if dentry is not in UUID form; scope
        // selects both the server name and the download token provider. The returned task id is
        // what pause and stop expect.
        String taskId = CSClient.downloadById(NetDiskConfig.INSTANCE()
                .getCsServerName(scope), UUID.fromString(dentry), path, "", 0, process, new NetDiskGetTokenDownload(md5, scope), null);
        Log.i(LOG_TAG, "doDownload-->" + taskId);
        return taskId;
    }

    /**
     * 文件上传
     *
     * @param localPath     上传文件本地路径
     * @param fileName      上传文件名称
     * @param originalMd5   归属根目录md5
     * @param process       上传结果回调
     * @return 上传任务ID
     */
    public static String doUpload(String localPath, String fileName, String originalMd5, IUploadProcessListener process) {
        Log.i(LOG_TAG, "doDownload :: localPath-->" + localPath + " , fileName-->" + fileName);
        // The server name always uses scope 1 and the remote path is the root's content-service
        // path followed by fileName; the upload scope is DEFAULT_UPLOAD_SCOPE.
        String taskId = CSClient.upload(NetDiskConfig.INSTANCE()
                .getCsServerName(1), localPath, getCurrentCsUploadPath(originalMd5) + fileName, "", DEFAULT_UPLOAD_SCOPE, process, new NetDiskGetTokenUpload(originalMd5), null);
        Log.i(LOG_TAG, "doUpload-->" + taskId);
        return taskId;
    }

    /**
     * Returns an empty string when no root matches md5, so callers then use the bare file name as
     * the remote path.
     */
    private static String getCurrentCsUploadPath(String md5) {
        String path = "";
        NetDiskRoot root = NetDiskRootManager.INSTANCE().getRoot(md5);
        if (null != root) {
            path = root.getCs_path();
            if (!path.endsWith(File.separator)) {
                // Ensures exactly one separator before the file name: "/docs" becomes "/docs/",
                // while "/docs/" stays as it is.
                path = path + File.separator;
            }
        }

        return path;
    }

    public static String getDownloadUrl(String md5, String ndId, int scope) throws Exception {
        // The same md5 and scope pair drives both the server name choice and the token provider,
        // as in doDownload.
        return CSClient.getDownloadUrlByDentryId(NetDiskConfig.INSTANCE()
                .getCsServerName(scope), ndId, 0, new NetDiskGetTokenDownload(md5, scope), null);
    }

    public static NetDiskDaoManager getInstance() {
        return instance;
    }

    public static NetDiskDentry getRoot() {
        // A synthetic root entry: a directory with id 0 and parent 0, which isRoot accepts.
        NetDiskDentry root = new NetDiskDentry();
        root.setId(0);
        root.setParentId(0);
        root.setIsDir(1);

        return root;
    }

    public static boolean isRoot(NetDiskDentry target) {
        // Counts as root only when it is a directory with id 0 and its parent is either 0 or -1; a
        // null target gives false.
        boolean result = (null != target) && (1 == target.getIsDir()) && (0 == target.getId()) && ((0 == target.getParentId()) || (-1 == target.getParentId()));

        return result;
    }

    /**
     * Returns the same object with its parent id updated, or null when the move failed.
     */
    public static NetDiskDentry move(NetDiskDentry dentry, long newParentId) throws ResourceException, JSONException {
        if (null != dentry) {
            List<Long> ids = new ArrayList<>();
            ids.add(dentry.getId());
            // The target parent comes first and the current parent second, with a one-element id
            // list.
            ResultPostMove move = NetDiskHttpCom.moveFile(newParentId
                    , dentry.getParentId(), ids);
            if ((null == move) || CommonUtil.inCollection(move.getFail_ids(), dentry.getId())) {
                return null;
            }
            // The passed object is changed only after the server reports success; a null dentry is
            // returned as null.
            dentry.setParentId(newParentId);
        }

        return dentry;
    }

    /**
     * 文件/文件夹批量移动
     *
     * @param toMoveFile  需要移动的文件 / 文件夹
     * @param newParentId 移动的目标目的
     * @return 移动的结果集 key-id value-操作结果(true:移动成功 false:移动失败)
     * @throws ResourceException
     * @throws JSONException
     */
    public static Map<String, Boolean> move(List<NetDiskDentry> toMoveFile, long newParentId) throws ResourceException, JSONException {
        if ((null != toMoveFile) && !toMoveFile.isEmpty()) {
            ArrayMap<Long, List<Long>> toMove = buildNetDiskDentryListMultiSourceMap(toMoveFile);
            if (!toMove.isEmpty()) {
                Map<String, Boolean> moveResult = new HashMap<>();
                long parentId;
                List<Long> idList;
                ResultPostMove move;
                boolean result;

                for (Long eachKey : toMove.keySet()) {
                    parentId = eachKey;
                    idList = toMove.get(parentId);

                    // Every group moves from its own parent into the same target folder; results
                    // follow the same per-id rule as batch delete.
                    move = NetDiskHttpCom.moveFile(newParentId, parentId, idList);

                    for (Long each : idList) {
                        result = (null != move) && !CommonUtil.inCollection(move.getFail_ids(), each);
                        moveResult.put(String.valueOf(each), result);
                    }
                }

                return moveResult;
            }
        }

        return null;
    }

    /**
     * 暂停指定下载/上传任务
     *
     * @param taskId 任务Id
     * @return true：暂停成功 false：暂停失败
     */
    public static boolean pause(String taskId) {
        Log.i(LOG_TAG, "pause :: taskId-->" + taskId);
        // A null or empty task id returns false without contacting CSClient.
        boolean result = (!TextUtils.isEmpty(taskId)) && CSClient.pause(taskId);
        return result;
    }

    /**
     * 文件/文件夹重命名
     *
     * @param toReNamePath 需要重命名的文件 / 文件夹
     * @param newFileName  新命名的文件名
     * @return 更新了名称和修改时间的文件 / 文件夹
     * @throws ResourceException
     * @throws JSONException
     */
    public static NetDiskDentry rename(NetDiskDentry toReNamePath, String newFileName) throws ResourceException, JSONException {
        if (null != toReNamePath) {
            ResultFile postRename = NetDiskHttpCom.renameFile(toReNamePath.getId(), newFileName);
            // Name and time are taken from the server's reply, not from newFileName.
            toReNamePath.setName(postRename.getName());
            toReNamePath.setUpdateTimeStamp(postRename.getUpdate_time());

            // A time string that fails to parse is only printed; name and timestamp string are
            // still set, but the numeric update time keeps its old value.
            SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            try {
                Date date = sdf.parse(postRename.getUpdate_time());
                toReNamePath.setUpdateTime(date.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return toReNamePath;
    }

    /**
     * 停止指定下载/上传任务
     *
     * @param taskId 任务Id
     * @return true：停止成功 false：停止失败
     */
    public static boolean stop(String taskId) {
        Log.i(LOG_TAG, "stop :: taskId-->" + taskId);
        boolean result = (!TextUtils.isEmpty(taskId)) && CSClient.stop(taskId);
        return result;
    }

    /**
     * 文件md5快速上传
     *
     * @param toUploadFileMd5 文件md5
     * @param fileName        文件名
     * @param rootMd5         归属根目录md5
     * @return 若文件md5检测成功则返回文件信息, 参数为空时返回null
     * @throws Exception
     */
    public static Dentry tryQuickUploadByMd5(String toUploadFileMd5, String fileName, String rootMd5) throws Exception {
        Log.i(LOG_TAG, "tryQuickUploadByMd5 :: md5-->" + toUploadFileMd5 + " , fileName-->" + fileName);
        // Returns null without a request when md5 or file name is empty; otherwise the remote path
        // is built as in doUpload.
        return (!TextUtils.isEmpty(toUploadFileMd5) && !TextUtils.isEmpty(fileName)) ? CSClient.tryQuickUploadByMd5(NetDiskConfig.INSTANCE()
                .getCsServerName(1), toUploadFileMd5, getCurrentCsUploadPath(rootMd5) + fileName, DEFAULT_UPLOAD_SCOPE, new NetDiskGetTokenUpload(rootMd5), null) : null;
    }

    /**
     * 获取某个文件夹信息
     *
     * @param dirId 文件夹ID
     * @return 文件夹的基本信息
     * @throws ResourceException
     */
    public NetDiskDentry getDir(long dirId, int src) throws ResourceException {
        // Null when the selected disk returns no file.
        ResultFile file = (1 == src ? mNetDisk : mHistory).getFile(dirId);

        NetDiskDentry netDiskDentry = null;
        if (file != null) {
            netDiskDentry = file.buildNetDiskDentry();
        }
        return netDiskDentry;
    }

    public ResultFile getFile(long id, int src) throws ResourceException {
        return (1 == src ? mNetDisk : mHistory).getFile(id);
    }

    /**
     * 按照指定的获取方式、排序依据获取指定文件夹下的信息
     *
     * @param parentId 需要获取的网络盘文件夹的ID
     * @param type     获取方式
     * @param orderBy  排序依据
     * @param offset   分页偏移位置
     * @param limit    获取该文件夹下文件/文件夹的数目
     * @return 相应归属文件夹下的文件信息
     * @throws ResourceException
     */
    public ResultGetFileList getFileList(long parentId, GetFilesOrder type, GetFilesSort orderBy, int offset, int limit, int src)
            throws ResourceException {
        return (1 == src ? mNetDisk : mHistory).getFileList(parentId, type, orderBy, offset, limit);

    }

    public ResultGetFileList getFileList(String rootMd5, GetFilesOrder type, GetFilesSort orderBy, int offset, int limit, int src)
            throws ResourceException {
        return (1 == src ? mNetDisk : mHistory).getFileList(rootMd5, type, orderBy, offset, limit);
    }

    /**
     * 分页查询文件夹下全部文件夹和文件
     */
    public List<NetDiskDentry> getListNetRecursion(long fid, GetFilesOrder type, GetFilesSort orderBy, int src) throws ResourceException {
        List<NetDiskDentry> files = new ArrayList<>();
        int offset = 0;

        boolean toRequest;
        ResultGetFileList fileList;
        int total;
        List<ResultFile> itemList;
        // Pages through the direct children of fid, 200 per request; with total 450 the offsets
        // are 0, 200 and 400, giving 200, 200 and 50 entries, after which offset 450 is no longer
        // below 450 and the loop ends.
        do{
            fileList = (1 == src ? mNetDisk : mHistory).getFileList(fid, type, orderBy, offset, NetDiskDaoManagerConfig.DEFAULT_RECURSION_REQUEST_LIMIT);

            // A null response or an empty page also ends the loop, returning whatever was gathered
            // so far.
            toRequest = null != fileList;
            if (toRequest) {
                total = fileList.getTotal();
                itemList = fileList.getItems();

                toRequest = (null != itemList) && !itemList.isEmpty();
                if (toRequest) {
                    for (ResultFile each : itemList) {
                        NetDiskDentry dentry;
                        if (null != fileList) {
                            dentry = each.buildNetDiskDentry();
                            if (null != dentry) {
                                files.add(dentry);
                            }
                        }
                    }

                    offset += itemList.size();
                    // The total is read again from every page, so the stop condition follows the
                    // latest figure the server reports.
                    toRequest = offset < total;
                }
            }
        }while (toRequest);

        return files;
    }

    /**
     * 获取归属根目录
     */
    public NetDiskRoot getRoot(String ndId, int src) {
        NetDiskRoot root = null;
        try {
            // A ResourceException is swallowed, so null means either no root or a failed request.
            root = (1 == src ? mNetDisk : mHistory).getRoot(ndId);
        } catch (ResourceException e) {
        }
        return root;
    }

    /**
     * 模糊搜索符合搜索条件的文件
     */
    public List<NetDiskDentry> searchFile(String rootMd5, String key, int src) throws ResourceException {
        return (1 == src ? mNetDisk : mHistory).searchFile(rootMd5, key);
    }

}
