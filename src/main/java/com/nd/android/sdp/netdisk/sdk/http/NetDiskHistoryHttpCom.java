/*
 * Sends netdisk requests scoped to the current user: search, delete, single-file lookup, paged
 * listing by parent id or file type, and root lookup. Most methods build a URL from base URL 2 of
 * NetDiskConfig plus a /user/<uid>/files path, with the uid fetched again on each call. Every
 * request then goes through NetDiskClientResourceFactory for the shared headers and tenant
 * binding. It is sent as a GET or POST whose JSON reply is mapped onto a result class. Optional
 * query parameters are appended only when present, with a separator that switches from ? to &
 * after the first one.
 */
package com.nd.android.sdp.netdisk.sdk.http;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.sdp.netdisk.sdk.NetDiskConfig;
import com.nd.android.sdp.netdisk.sdk.http.token.INetDiskHttpCom;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.model.result.ResultPostDelete;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultFile;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultGetFileList;
import com.nd.android.sdp.netdisk.sdk.model.result.root.ResultGetRoot;
import com.nd.android.sdp.netdisk.sdk.model.result.search.ResultGetSearch;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesOrder;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesSort;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRoot;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* Fun : netdisk history 请求回串单例
*/
@SuppressWarnings({"deprecation","unused"})
public class NetDiskHistoryHttpCom implements INetDiskHttpCom {
    // Created eagerly when the class loads, which also runs the mUid initializer below and so
    // calls UCManager at that moment.
    public static NetDiskHistoryHttpCom instance = new NetDiskHistoryHttpCom();
    // The uid is read when the singleton is created and read again for every request, so
    // requests follow the currently logged-in user.
    private String mUid = "" + UCManager.getInstance().getCurrentUserId();

    private NetDiskHistoryHttpCom() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    // The "" + prefix turns the user id into text, e.g. 1001 becomes "1001".
    private String getUid() {
        mUid = "" + UCManager.getInstance().getCurrentUserId();
        return mUid;
    }

    // Null or empty input gives an empty string. Uri.encode always escapes as UTF-8, and its
    // second argument lists characters to leave unescaped, so e.g. "a b" becomes "a%20b".
    private static String encodeString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        return Uri.encode(str, "utf-8");
    }

    public static NetDiskHistoryHttpCom getInstance() {
        return instance;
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
        // replace binds to the path literal before the + runs, so only that literal has ${uid}
        // substituted; for uid 1001 the URL becomes base + /user/1001/files/actions/search.
        StringBuffer urlBuf =
                new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(2) + "/user/${uid}/files/actions/search"
                        .replace("${uid}", getUid()));

        // The separator starts as ? and becomes & once any parameter is written, e.g. keyword "a
        // b", no update time and page size 20 give ?keyword=a%20b&$limit=20.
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

        // Zero still sends $limit=0; only a negative page size leaves the limit out.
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
                new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(2) + "/user/${uid}/files/actions/remove".replace(
                        "${uid}", getUid()));
        ClientResource res = NetDiskClientResourceFactory.build(urlBuf);

        // request body
        JSONObject jsonObj = new JSONObject();
        try {

            // Body has the form {"source_id":srcId,"item_ids":[...]}, e.g. srcId 3 and items [7,8]
            // give {"source_id":3,"item_ids":[7,8]}; a JSONException here is caught and printed
            // rather than thrown.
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
                new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(2) + "/user/${uid}/files".replace(
                        "${uid}", getUid()));

        // Produces base + /user/<uid>/files/<id>, e.g. id 42 ends in /files/42.
        urlBuf.append("/").append(id);

        ClientResource res = NetDiskClientResourceFactory.build(urlBuf);

        return res.get(ResultFile.class);
    }

    @Override
    public ResultGetFileList getFileList(long id, GetFilesOrder order, GetFilesSort sort,
                                         int offset, int limit) throws ResourceException {

        StringBuffer urlBuf =
                new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(2) + "/user/${uid}/files".replace(
                        "${uid}", getUid()));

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
                new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(2) + "/user/${uid}/files".replace(
                        "${uid}", getUid()));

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

    // Uses base URL 2 with /roots and no user path; biz_id is added only when non-empty. A null
    // reply gives null, otherwise the reply is converted by buildNetDiskRoot.
    @Override
    public NetDiskRoot getRoot(String bizId) throws ResourceException {
        StringBuffer urlBuf =
                new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(2) + "/roots");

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
