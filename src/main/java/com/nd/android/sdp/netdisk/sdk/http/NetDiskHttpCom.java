/*
 * Sends tenant-scoped netdisk requests: creating, moving, renaming, deleting and listing files,
 * searching, sharing, and looking up a root. Most paths come from base URL 1 of NetDiskConfig and
 * keep the literal ${tenant_id} placeholder, which NetDiskClientResourceFactory pairs with a
 * tenant_id argument from the current NetDiskRoot. Create, share, move and rename are static and
 * need no instance. The INetDiskHttpCom methods are reached through getInstance. Every request
 * body is a JSONObject added with addField before the POST or PATCH, and query parameters are
 * appended only when present.
 */
package com.nd.android.sdp.netdisk.sdk.http;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.sdp.netdisk.sdk.NetDiskConfig;
import com.nd.android.sdp.netdisk.sdk.http.token.INetDiskHttpCom;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.model.result.ResultPostDelete;
import com.nd.android.sdp.netdisk.sdk.model.result.ResultPostMove;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultFile;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultGetFileList;
import com.nd.android.sdp.netdisk.sdk.model.result.root.ResultGetRoot;
import com.nd.android.sdp.netdisk.sdk.model.result.search.ResultGetSearch;
import com.nd.android.sdp.netdisk.sdk.model.result.share.ResultPostCreateShares;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesOrder;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesSort;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRoot;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fun : 请求回串单例
 */
@SuppressWarnings(value = {"unused", "deprecation"})
public class NetDiskHttpCom implements NetDiskRequestConst, INetDiskHttpCom {
    // Created eagerly when the class loads; only the interface methods below need it.
    private static NetDiskHttpCom instance = new NetDiskHttpCom();

    private NetDiskHttpCom() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 创建文件记录
     * <p/>
     * 1、是否允许dentryid为空，如果为true，则不判断
	 * 2、parentId：创建的父目录路径
	 * 3、dentryId：文件摘要ID
	 * 4、name：目录或文件名字
	 * 5、md5：md5
	 * 6、secret
	 * 7、option
     */
    public static ResultFile createFile(boolean allowDentryIdEmpty,long parentId, String dentryId, String name,
                                        String md5, int secret, int option ) throws JSONException, ResourceException{
        // The dentry id check applies only when allowDentryIdEmpty is false, while the name check
        // always applies; both throw IllegalArgumentException before any request is built.
        if (!allowDentryIdEmpty && TextUtils.isEmpty(dentryId)) {
            throw new IllegalArgumentException("Dentry id must NOT empty");
        }

        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Name must NOT empty");
        }

        // ${tenant_id} stays in the URL text here; the factory binds the tenant_id argument from
        // the current root.
        StringBuffer urlBuf = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + "/tenants/${tenant_id}/files");

        ClientResource res = NetDiskClientResourceFactory.build(urlBuf);

        // request body
        JSONObject jsonObj = new JSONObject();

        // parent_id, secret and option are always sent, while dentry_id and md5 are sent only when
        // non-empty; e.g. allowDentryIdEmpty true with dentry id "" sends no dentry_id key.
        jsonObj.put("parent_id", parentId);

        if (!TextUtils.isEmpty(dentryId)) {
            jsonObj.put("dentry_id", dentryId);
        }

        if (!TextUtils.isEmpty(name)) {
            jsonObj.put("name", name);
        }

        if (!TextUtils.isEmpty(md5)) {
            jsonObj.put("md5", md5);
        }

        jsonObj.put("secret", secret);
        jsonObj.put("option", option);

        res.addField(jsonObj.toString());

        // 请求回串
        return res.post(ResultFile.class);
    }
    
    // Shares one file non-anonymously by wrapping its id in a one-element list for createShares.
    public static ResultPostCreateShares createPublicShares(long id, long validTime) throws ResourceException,
	            JSONException {
	    List<Long> fileIds = new ArrayList<Long>();
	    fileIds.add(id);
	
	    return createShares(fileIds, false, validTime);
	}

    /**
     * @param ids        需要被共享的文件id列表
     * @param bAnonymous 是否匿名
     * @param validTime  需要被共享的时间期限
     * @throws ResourceException
     * @throws JSONException
     */
    public static ResultPostCreateShares createShares(List<Long> ids, boolean bAnonymous, long validTime)
            throws JSONException, ResourceException {
        StringBuffer urlBuf =
                new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + "/shares");
        ClientResource res = NetDiskClientResourceFactory.build(urlBuf);

        // request body
        JSONObject jsonObj = new JSONObject();
        // file_ids is left out when the list is null or empty, while is_anonymous and period are
        // always sent; ids [5,6], anonymous true and validTime 10 give
        // {"file_ids":[5,6],"is_anonymous":1,"period":10}.
        if (ids != null && ids.size() > 0) {
            JSONArray array = new JSONArray();
            for (Long id : ids) {
                array.put(id.longValue());
            }

            jsonObj.put("file_ids", array);
        }

        jsonObj.put("is_anonymous", bAnonymous ? 1 : 0);
        jsonObj.put("period", validTime);
        res.addField(jsonObj.toString());

        // return result
        return res.post(ResultPostCreateShares.class);
    }

    public static NetDiskHttpCom getInstance() {
        return instance;
    }

    /**
     * URL：/tenants/${tenant_id}/files/actions/move METHOD：POST
     *
     * @param destId 目录ID
     * @param fileId 待移动的文件或目录ID
     */
    public static ResultPostMove moveFile(long destId, long srcId, long fileId) throws JSONException,
            ResourceException {
        // Wraps the single file id in a one-element list and reuses the batch move.
        List<Long> itemArray = new ArrayList<Long>();
        itemArray.add(fileId);

        return moveFile(destId, srcId, itemArray);
    }

    // Body is {"target_id":destId,"source_id":srcId,"item_ids":[...]}, e.g. moving [7] from 3 to 9
    // gives {"target_id":9,"source_id":3,"item_ids":[7]}. Here a JSONException reaches the caller;
    // items must not be null.
    public static ResultPostMove moveFile(long destId, long srcId, List<Long> items) throws JSONException,
            ResourceException {
        StringBuffer urlBuf =
                new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + "/tenants/${tenant_id}/files/actions/move");
        ClientResource res = NetDiskClientResourceFactory.build(urlBuf);

        // request body
        JSONObject jsonObj = new JSONObject();

        // target_id, source_id
        jsonObj.put("target_id", destId);
        jsonObj.put("source_id", srcId);

        // item_ids
        JSONArray array = new JSONArray();
        for (Long item : items) {
            array.put(item.longValue());
        }

        jsonObj.put("item_ids", array);

        res.addField(jsonObj.toString());

        // return result
        return res.post(ResultPostMove.class);
    }

    /**
     * URL：/tenants/${tenant_id}/files/id METHOD：PATCH
     */
    public static ResultFile renameFile(long id, String name) throws JSONException, ResourceException {
        // A null or empty name throws before any request is made; otherwise the method sends PATCH
        // to /tenants/${tenant_id}/files/<id> with body {"name":name}.
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Name must NOT empty");
        }

        StringBuffer urlBuf =
                new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + "/tenants/${tenant_id}/files");
        urlBuf.append("/").append(String.valueOf(id));

        ClientResource res = NetDiskClientResourceFactory.build(urlBuf);

        // request body
        JSONObject jsonObj = new JSONObject();

        // name
        jsonObj.put("name", name);

        res.addField(jsonObj.toString());

        // return result
        return res.patch(ResultFile.class);
    }

    // Null or empty input gives ""; otherwise the text is escaped as UTF-8, e.g. "a b" becomes
    // "a%20b".
    private static String encodeString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        return Uri.encode(str, "utf-8");
    }

    /**
     * 搜索文件
     *
     * @param keyword    关键字
     * @param updateTime 更新时间
     * @param pageSize   每页数目
     * @throws ResourceException
     */
    private ResultGetSearch searchFile(String keyword, String updateTime, int pageSize)
            throws ResourceException {
        // The tenant path needs no substitution here. The separator starts as ? and becomes &
        // after the first parameter, e.g. keyword "a b", no update time and page size 20 give
        // ?keyword=a%20b&$limit=20. A negative page size omits $limit, but zero sends $limit=0.
        StringBuffer urlBuf =
                new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + "/tenants/${tenant_id}/files/actions/search");

        String separator = "?";
        if (!TextUtils.isEmpty(keyword)) {
            keyword = encodeString(keyword);
            urlBuf.append(separator).append("keyword=").append(keyword);
            separator = "&";
        }

        if (!TextUtils.isEmpty(updateTime)) {
            updateTime = encodeString(updateTime);
            urlBuf.append(separator).append("update_time=").append(updateTime);
            separator = "&";
        }

        if (pageSize >= 0) {
            urlBuf.append(separator).append("$limit=").append(pageSize);
        }

        ClientResource res = NetDiskClientResourceFactory.build(urlBuf);
        return res.get(ResultGetSearch.class);
    }

    // Wraps the single id in a one-element list and reuses the batch delete.
    @Override
    public ResultPostDelete deleteFile(long srcId, long dentryId) throws ResourceException {
        List<Long> itemArray = new ArrayList<Long>();
        itemArray.add(dentryId);

        return deleteFile(srcId, itemArray);
    }

    @Override
    public ResultPostDelete deleteFile(long srcId, List<Long> items) throws ResourceException {
        StringBuffer urlBuf =
                new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + "/tenants/${tenant_id}/files/actions/remove");
        ClientResource res = NetDiskClientResourceFactory.build(urlBuf);

        // request body
        JSONObject jsonObj = new JSONObject();
        try {

            // Body is {"source_id":srcId,"item_ids":[...]}; a JSONException while building it is
            // caught and printed rather than thrown.
            jsonObj.put("source_id", srcId);

            // item_ids
            JSONArray array = new JSONArray();
            // items must not be null, and each Long is unboxed, so a null element throws
            // NullPointerException.
            for (Long item : items) {
                array.put(item.longValue());
            }

            jsonObj.put("item_ids", array);
            res.addField(jsonObj.toString());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // return result
        return res.post(ResultPostDelete.class);
    }

    @Override
    public ResultFile getFile(long id) throws ResourceException {
        StringBuffer urlBuf =
                new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + "/tenants/${tenant_id}/files");

        // Produces base + /tenants/${tenant_id}/files/<id>, e.g. id 42 ends in /files/42.
        urlBuf.append("/").append(id);

        ClientResource res = NetDiskClientResourceFactory.build(urlBuf);

        return res.get(ResultFile.class);
    }

    @Override
    public ResultGetFileList getFileList(long id, GetFilesOrder order, GetFilesSort sort,
                                         int offset, int limit) throws ResourceException {

        StringBuffer urlBuf =
                new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + "/tenants/${tenant_id}/files");

        // parent_id
        String separator = "?";
        // A negative id leaves parent_id out of the query.
        if (id >= 0) {
            urlBuf.append(separator + "parent_id=" + id);
            separator = "&";
        }

        // $order
        if (null != order && !TextUtils.isEmpty(order.value)) {
            urlBuf.append(separator + "$order=" + order.value);
            separator = "&";
        }
        // sort
        if (null != sort && !TextUtils.isEmpty(sort.value)) {
            urlBuf.append(separator + "$sort=" + sort.value);
            separator = "&";
        }

        // offset
        if (offset >= 0) {
            urlBuf.append(separator + "$offset=" + offset);
            separator = "&";
        }

        // limit
        if (limit > 0) {
            // A positive limit is clamped into 5..200, e.g. 3 becomes 5 and 500 becomes 200, while
            // zero or a negative limit is omitted. As a whole, id 7, no order or sort, offset 0
            // and limit 3 give ?parent_id=7&$offset=0&limit=5.
            if (limit < 5) {
                limit = 5;
            } else if (limit > 200) {
                limit = 200;
            }

            urlBuf.append(separator + "limit=" + limit);
        }

        ClientResource res = NetDiskClientResourceFactory.build(urlBuf);
        return res.get(ResultGetFileList.class);
    }

    // Same query building as the parent-id overload, except that the first optional parameter is
    // file_type, added only when non-empty.
    @Override
    public ResultGetFileList getFileList(String fileType, GetFilesOrder order, GetFilesSort sort,
                                         int offset, int limit) throws ResourceException {
        StringBuffer urlBuf =
                new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + "/tenants/${tenant_id}/files");

        // file_type
        String separator = "?";
        if (!TextUtils.isEmpty(fileType)) {
            urlBuf.append(separator + "file_type=" + fileType);
            separator = "&";
        }

        // $order
        if (null != order && !TextUtils.isEmpty(order.value)) {
            urlBuf.append(separator + "$order=" + order.value);
            separator = "&";
        }
        // sort
        if (null != sort && !TextUtils.isEmpty(sort.value)) {
            urlBuf.append(separator + "$sort=" + sort.value);
            separator = "&";
        }

        // offset
        if (offset >= 0) {
            urlBuf.append(separator + "$offset=" + offset);
            separator = "&";
        }

        // limit
        if (limit > 0) {
            if (limit < 5) {
                limit = 5;
            } else if (limit > 200) {
                limit = 200;
            }

            urlBuf.append(separator + "limit=" + limit);
        }

        ClientResource res = NetDiskClientResourceFactory.build(urlBuf);

        return res.get(ResultGetFileList.class);
    }

    // Uses base URL 1 with /roots; biz_id is added only when non-empty. A null reply gives null,
    // otherwise the reply is converted by buildNetDiskRoot.
    @Override
    public NetDiskRoot getRoot(String bizId) throws ResourceException {
        StringBuffer urlBuf =
                new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + "/roots");

        // biz_id
        if (!TextUtils.isEmpty(bizId)) {
            urlBuf.append("?biz_id=").append(bizId);
        }

        ClientResource res = NetDiskClientResourceFactory.build(urlBuf);
        ResultGetRoot ret = res.get(ResultGetRoot.class);

        if (null != ret) {
            return ret.buildNetDiskRoot();
        } else {
            return null;
        }
    }

    // Always asks for 20 results. Returns null, not an empty list, when the reply or its item list
    // is missing or empty; items whose buildNetDiskDentry gives null are dropped.
    @Override
    public List<NetDiskDentry> searchFile(String keyword, String updateTime) throws ResourceException {
        List<NetDiskDentry> datas = null;

        ResultGetSearch ret = searchFile(keyword, updateTime, 20);
        if (null != ret && null != ret.getItems() && !ret.getItems().isEmpty()) {
            datas = new ArrayList<NetDiskDentry>();

            for (ResultFile item : ret.getItems()) {
                NetDiskDentry disk = item.buildNetDiskDentry();
                if (null != disk) {
                    datas.add(disk);
                }
            }
        }

        return datas;
    }
}
