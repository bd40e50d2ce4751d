/*
 * Builds and sends the requests of a cloud album REST service as static helpers with no fields.
 * Most methods start from CloudalbumConfig's base URL, substitute an id into the path, append
 * query parameters, and get a ClientResource from ClientResourceBuilder. They then set options
 * from createRequestOptions and run a GET, POST, PATCH or DELETE, parsing the reply into a bean or
 * result class. appendOwnerParam is the shared step that opens the query with the owner's uri and
 * reports whether it did, so callers can choose "?" or "&" next. getAllAlbumPhotoBulks and
 * getAllPhotos loop over paged calls to gather whole lists, and several single-item methods
 * delegate to batch ones.
 */
package com.nd.module_cloudalbum.sdk.http;

import android.net.Uri;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.AlbumInteraction;
import com.nd.module_cloudalbum.sdk.bean.AlbumVersions;
import com.nd.module_cloudalbum.sdk.bean.Capacity;
import com.nd.module_cloudalbum.sdk.bean.Comment;
import com.nd.module_cloudalbum.sdk.bean.ImageSize;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.Portrait;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.sdk.http.resource.ClientResourceBuilder;
import com.nd.module_cloudalbum.sdk.model.request.RequestDeletePhotos;
import com.nd.module_cloudalbum.sdk.model.request.RequestViews;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetAlbums;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetCatalogs;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetComments;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetDownload;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPhotoBulk;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPhotoExts;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPhotos;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPilotAlbumList;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPraise;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTimeLine;
import com.nd.module_cloudalbum.sdk.model.result.ResultPatchAlbumInteractions;
import com.nd.module_cloudalbum.sdk.model.result.ResultPatchPhotoInteractions;
import com.nd.module_cloudalbum.sdk.model.result.ResultPostAlbumVersion;
import com.nd.module_cloudalbum.sdk.sync.model.PhotoBulk;
import com.nd.module_cloudalbum.ui.constants.OrderTypePhotos;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and no field exists, so calls share only CloudalbumConfig.INSTANCE.
 * ResourceException from the HTTP layer is never caught here and always reaches the caller.
 */
public class AlbumHttpClient {
    // 创建相册接口
    public static Album createAlbum(Album album, AlbumOwner obj, String accesToken) throws ResourceException {
        Album bean;

        // The owner uri, when present, becomes the only query part, so the URL ends at /albums or
        // after a single ? parameter.
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/albums");
        appendOwnerParam(stringBuffer, "?", obj);

        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);

        httpClient.setOptions(createRequestOptions(accesToken));

        // post(album, Album.class) sends the album bean as the body, and the returned Album is the
        // server's parsed reply rather than the argument.
        bean = httpClient.post(album, Album.class);

        return bean;
    }

    // 创建应用相册接口
    public static Album createAppAlbum(String appId, String serviceId, String accesToken)throws ResourceException {

        Album bean;

        // The ${app_id} placeholder is filled by bindArgument below, not by replaceAll as in the
        // other methods, so the raw template string is what reaches the builder.
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/apps/${app_id}/albums");

        String symbol = "?";

        // 添加参数
        if (!TextUtils.isEmpty(serviceId)) {
            // serviceId is the only query part and is added only when non-empty; a null or empty
            // serviceId leaves the URL without a query string.
            stringBuffer.append(symbol).append("").append(serviceId);
        }

        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        // appId goes through encodeParam, so null or empty binds as an empty string and any other
        // value is percent-encoded before substitution.
        httpClient.bindArgument("app_id",encodeParam(appId));
        // An empty JSON object is added as the field, so the POST below sends {} as its body and
        // takes all album data from the server.
        httpClient.addField("{}");

        httpClient.setOptions(createRequestOptions(accesToken));

        bean = httpClient.post(Album.class);

        return bean;
    }

    /**
     * 添加评论接口
     * comment    评论实体
     * obj        描述要评论的资源属主信息
     */
    @SuppressWarnings("static-access")
    public static Comment addComment(String photoId, Comment comment, AlbumOwner obj, String accesToken) throws ResourceException {
        Comment bean;
        // The photo id goes through CommonUtils.valueOf and then replaces the _photoId_ token,
        // giving e.g. /photos/123/comments before the owner query is added.
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos/_photoId_/comments".replaceAll(
                "_photoId_", CommonUtils.valueOf(photoId)));
        appendOwnerParam(stringBuffer, "?", obj);
        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        // The 10000 ms read timeout appears only here and in uploadPhoto; every other request
        // keeps the ClientResource default.
        httpClient.setReadTimeout(10000);
        // The comment bean is attached with addField, so post(Comment.class) with no body argument
        // sends it and parses the created comment from the reply.
        httpClient.addField(comment);
        httpClient.setOptions(createRequestOptions(accesToken));
        bean =  httpClient.post(Comment.class);
        return bean;
    }

    /**
     * 照片上传接口
     * photo    照片实体
     * obj        描述要添加照片的资源属主信息
     */
    public static Photo uploadPhoto(Photo photo, AlbumOwner obj, PhotoTask photoTask, String accesToken) throws ResourceException {
        Photo bean;

        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos");

        appendOwnerParam(stringBuffer, "?", obj);

        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        // Photo upload shares the 10000 ms read timeout with comment posting.
        httpClient.setReadTimeout(10000);

        httpClient.setOptions(createRequestOptions(accesToken));

        // Both photo and photoTask must be non-null for the task fields to be copied. The copy has
        // to happen before addField at the end, because that call takes the photo as the request
        // body.
        if(photo != null && photoTask != null) {// associate the photo task with the uploaded photo
            photo.setTask_id(photoTask.getTaskId());
            photo.setTask_name(photoTask.getTaskName());
            // The multi-language task name is copied only when both the wrapper and its map exist;
            // otherwise the photo keeps whatever task_name_multi it already had.
            if (photoTask.getTaskNameMulti() != null && photoTask.getTaskNameMulti().getMap() != null) {
                photo.setTask_name_multi(photoTask.getTaskNameMulti().getMap());
            }
        }

        httpClient.addField(photo);
        bean = httpClient.post(Photo.class);

        return bean;
    }
    /**
     * 照片信息编辑接口
     * photo    照片实体
     * obj        描述要添加照片的资源属主信息
     */
    public static Photo updatePhoto(Photo photo, AlbumOwner obj, String accesToken) throws ResourceException {
        Photo bean;
        // photo must not be null, because its id is read here to build the path before any request
        // is made.
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos/_photoId_".replaceAll(
                "_photoId_", String.valueOf(photo.getPhotoId())));

        appendOwnerParam(stringBuffer, "?", obj);

        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);

        httpClient.setOptions(createRequestOptions(accesToken));

        // patch sends the whole photo bean as the body to /photos/<id>, and the reply is parsed
        // into a new Photo.
        bean = httpClient.patch(photo, Photo.class);
        return bean;
    }

    /**
     * 获取当前头像和区域数据接口
     * obj        描述要添加照片的资源属主信息
     * accesToken 用户授权码
     */

    public static PhotoExt getPortrait(AlbumOwner obj, String accesToken) throws ResourceException {
        PhotoExt bean;
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/portraits");

        // The owner uri is the only query parameter; with no owner the GET goes to /portraits
        // unchanged.
        appendOwnerParam(stringBuffer, "?", obj);

        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        // The current portrait and region data arrive as one PhotoExt parsed from the reply.
        bean = httpClient.get(PhotoExt.class);

        return bean;
    }
    /**
     * 创建头像
     * portrait    头像实体
     * accesToken  用户授权码
     */
    public static Portrait createPortrait(Portrait portrait, String accesToken) throws ResourceException {
        Portrait bean;

        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/portraits");

        // This is the only method shown that constructs ClientResource directly from the URL
        // string rather than through ClientResourceBuilder, and it adds no owner parameter.
        ClientResource httpClient = new ClientResource(
                new StringBuffer(stringBuffer).toString());

        httpClient.setOptions(createRequestOptions(accesToken));

        // The portrait bean is the POST body, and the server's reply is parsed into the returned
        // Portrait.
        bean = httpClient.post(portrait, Portrait.class);


        return bean;
    }

    /**
     * 获取成员相册列表接口
     * startIndex  开始页数
     * pageSize     页面大小
     */
    public static ResultGetAlbums getMemberAlbums(int startIndex, int pageSize, AlbumOwner decorationObejectType, String accesToken) throws ResourceException {
        ResultGetAlbums bean;
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/member/albums");
        // The ternary picks & when appendOwnerParam already opened the query and ? when it did
        // not. For example owner uri u1 with startIndex 0 and pageSize 20 gives
        // /member/albums?u1&$offset=0&$limit=20, and no owner gives
        // /member/albums?$offset=0&$limit=20.
        String symbol = (appendOwnerParam(stringBuffer, "?", decorationObejectType) ? "&" :
                "?");
        // startIndex is passed through unchanged as $offset, and $limit always follows with &.
        stringBuffer.append(symbol + "$offset=").append(startIndex);
        stringBuffer.append("&$limit=").append(pageSize);
        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        bean = httpClient.get(ResultGetAlbums.class);
        return bean;
    }

    /**
     * 获取相册列表接口
     * albumId    相册ID
     * category   图库标签
     * catalogId  图库ID
     * owner      属主
     */
    public static ResultGetAlbums getAlbums(String albumId, String category, String catalogId, AlbumOwner owner, String
            accesToken) throws ResourceException {

        ResultGetAlbums bean;

        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/albums");
        String symbol = "?";
        // symbol tracks whether a query string is open. Each optional parameter that is written
        // switches it to &, so the next one is joined correctly whichever ones were skipped.
        boolean bAppendSymbol = appendOwnerParam(stringBuffer, "?", owner);
        if (bAppendSymbol) {
            symbol = "&";
        }
        if (!TextUtils.isEmpty(category)) {
            // Values are appended as given, without URL encoding. Owner u1 with category a and
            // albumId 5 gives /albums?u1&category=a&album_id=5, while only catalogId X gives
            // /albums?catalog_id=X.
            stringBuffer.append(symbol + "category=" + category);
            symbol = "&";
        }
        if (!TextUtils.isEmpty(catalogId)) {
            stringBuffer.append(symbol + "catalog_id=" + catalogId);
            symbol = "&";
        }
        if (!TextUtils.isEmpty(albumId)) {
            // album_id is the last optional parameter, so symbol is not updated after it.
            stringBuffer.append(symbol + "album_id=" + albumId);
        }

        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        bean = httpClient.get(ResultGetAlbums.class);
        return bean;
    }

    /**
     * 获取相册列表接口
     *
     * @param categories 标签值
     * @param catalogId  图库ID
     * @param owner      属主
     * @param offset     开始页数
     * @param count      页面大小
     */
    public static ResultGetAlbums getAlbumsByCategories(List<String> categories, String catalogId, int offset, int count, AlbumOwner owner, String
            accesToken) throws ResourceException {


        ResultGetAlbums bean;

        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/albums");
        String symbol = "";
        boolean bAppendSymbol = appendOwnerParam(stringBuffer, "?", owner);
        if (bAppendSymbol) {
            symbol = "";
        }
        if (categories != null && !categories.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            // The categories are joined with commas and no trailing separator, e.g. [a, b, c]
            // becomes a,b,c. A null or empty list adds no category parameter at all.
            for (Iterator<String> it = categories.iterator(); it.hasNext(); ) {
                sb.append(it.next());
                if (it.hasNext()) {
                    sb.append(",");
                }
            }
            stringBuffer.append(symbol + "category=" + sb.toString());
            symbol = "";
        }
        if (!TextUtils.isEmpty(catalogId)) {
            stringBuffer.append(symbol + "catalog_id=" + catalogId);
        }
        // $offset and $limit are appended on every call whatever was written before them.
        symbol = "&";
        stringBuffer.append(symbol + "$offset=").append(offset);
        stringBuffer.append("&" + "$limit=").append(count);

        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        bean = httpClient.get(ResultGetAlbums.class);
        return bean;
    }


    /**
     * 获取相册照片的增量列表接口
     * albumId     相册ID
     * version     版本号
     * limit       本次获取数量
     * owner     属主
     * accesToken  用户授权码
     */
    public static ResultGetPhotoBulk getAlbumPhotoBulk(String albumId, long version, int limit, AlbumOwner owner, String accesToken) throws ResourceException {
        ResultGetPhotoBulk bean;

        // The album id replaces _albumid_ via String.valueOf, so a null id becomes the text null
        // in the path.
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/albums/_albumid_/actions/bulk".replaceAll("_albumid_",
                String.valueOf(albumId)));

        String symbol = (appendOwnerParam(stringBuffer, "?", owner) ? "&" :
                "?");
        // The version number is written right after the separator chosen by the ternary, and
        // $limit is always appended after it with &.
        stringBuffer.append(symbol + "").append(version);
        symbol = "&";
        stringBuffer.append(symbol).append("$limit=" + limit);
        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        // A single page of changes is fetched here; getAllAlbumPhotoBulks calls this repeatedly
        // and feeds back the highest version it has seen.
        bean = httpClient.get(ResultGetPhotoBulk.class);
        return bean;
    }

    /**
     * 通过相册获取图片extList
     */
    public static ResultGetPhotoExts getAlbumInteractionPhotos(String albumId, String time, int offset, int limit, AlbumOwner owner, String accesToken) throws
            ResourceException {

        ResultGetPhotoExts bean;

        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/albums/_albumId_/interaction/photos".replaceAll(
                "_albumId_",
                String.valueOf(albumId)));
        String symbol = "?";

        boolean bAppendSymbol = appendOwnerParam(stringBuffer, "?", owner);
        if (bAppendSymbol) {
            symbol = "&";
        }
        // time is optional and omitted when null or empty. $offset and $limit are always sent, so
        // a query string exists on every call.
        if (!TextUtils.isEmpty(time)) {
            stringBuffer.append(symbol).append("time=").append(time);
            symbol = "&";
        }

        stringBuffer.append(symbol + "$offset=").append(offset);
        stringBuffer.append("&$limit=").append(limit);

        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));

        bean = httpClient.get(ResultGetPhotoExts.class);
        return bean;
    }

    /**
     * 获取图片列表接口
     */
    public static ResultGetPhotoExts getPhotoExts(String albumId, String photoId, OrderTypePhotos.PhotosType photosType, OrderTypePhotos.OrderType orderType, int offset, int limit, AlbumOwner owner,
                                                  String accesToken) throws ResourceException {

        ResultGetPhotoExts bean;
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos/exts");

        String symbol = "?";

        boolean bAppendSymbol = appendOwnerParam(stringBuffer, "?", owner);
        if (bAppendSymbol) {
            symbol = "&";
        }

        // album_id and photo_id are independent filters, and either, both or neither may be sent.
        if (!TextUtils.isEmpty(albumId)) {
            stringBuffer.append(symbol + "album_id=" + albumId);
            symbol = "&";
        }

        if (!TextUtils.isEmpty(photoId)) {
            stringBuffer.append(symbol + "photo_id=" + photoId);
            symbol = "&";
        }

        // order_by is sent only when both enums are given, and OrderTypePhotos.getType maps the
        // pair to the value the server receives. If either is null the server's default order
        // applies.
        if (photosType != null && orderType != null) {
            stringBuffer.append(symbol + "order_by=").append(OrderTypePhotos.getType(photosType, orderType));
            symbol = "&";
        }

        // Owner u1 with album 7, offset 0 and limit 30 gives
        // /photos/exts?u1&album_id=7&$offset=0&$limit=30.
        stringBuffer.append(symbol + "$offset=").append(offset);
        stringBuffer.append("&$limit=").append(limit);
        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        bean = httpClient.get(ResultGetPhotoExts.class);

        return bean;
    }

    /**
     * 获取任务状态
     */
    public static ResultGetTaskStatus getSelfieTaskStatus(String accesToken) throws ResourceException {
        ResultGetTaskStatus bean;
        // This request takes no owner or query parameters and carries only the token options.
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/tasks/selfie");
        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        bean = httpClient.get(ResultGetTaskStatus.class);

        return bean;
    }


    /**
     * 批量获取相册的交互数
     * albumIds   相册ID
     */
    public static ResultPatchAlbumInteractions patchAlbumInteractions(List<String> albumIds, AlbumOwner obj, String accesToken) throws
            ResourceException {
        ResultPatchAlbumInteractions bean;
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/albums/interactions");

        // The body is a map that serializes as {"album_ids": [...]}, and the list is passed as
        // given, so a null list sends a null value.
        Map<String, List<String>> mapAlbum = new HashMap<String, List<String>>();
        mapAlbum.put("album_ids", albumIds);

        appendOwnerParam(stringBuffer, "?", obj);

        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        // Although this only reads counts, it uses PATCH with the id list as the body, and the
        // reply is parsed into ResultPatchAlbumInteractions.
        bean = httpClient.patch(mapAlbum, ResultPatchAlbumInteractions.class);
        return bean;
    }

    /**
     * 获取头像接口
     * obj 描述要获取头像信息的资源属主
     * size 图片尺寸
     * userId 用户id
     */
    public static String getPortrayUrl(ImageSize size, AlbumOwner obj, String userId) {
        // Only builds and returns a URL string and sends no request, so callers can hand it to an
        // image loader.
        StringBuffer stringBuffer = new StringBuffer();
        String ownerId = "";
        String bizType = "";
        // ownerId is filled only for the user and group owner types. Any other type, a null owner
        // or an empty uri leaves it empty, so the _uri_ token is replaced with nothing.
        if (obj != null && !TextUtils.isEmpty(obj.getUri())) {
            // With a non-empty uri, obj.getType() must not be null, because a switch on a null
            // String throws NullPointerException.
            switch (obj.getType()) {
                case "OWNER_TYPE_USER":
                    ownerId = obj.getUri();
                    break;
                case "OWNER_TYPE_GROUP":
                    ownerId += obj.getUri();
                    break;
                default:
                    break;
            }
        }

        stringBuffer.append(CloudalbumConfig.INSTANCE.getBaseUrl() + "/users/_uri_/actions/portray".replaceAll("_uri_", ownerId));

        // The size parameter is skipped for a null size and for the enum's first constant (ordinal
        // 0), so that constant means no size is requested.
        if (size != null && size.ordinal() > 0) {
            stringBuffer.append("?size=");
            stringBuffer.append(size.getTypeString());
        }

        bizType = NDAppFactoryUtil.getBizType(userId);
        if (!StringUtils.isEmpty(bizType)) {
            // Checking for ? decides the separator because size may or may not have opened the
            // query. With size it reads ...portray?size=<s>&..., and without it ...portray?...
            if (stringBuffer.indexOf("?") == -1) {
                stringBuffer.append("?");
            } else {
                stringBuffer.append("&");
            }

            // bizType is appended after an equals sign with no URL encoding.
            stringBuffer.append("").append("=").append(bizType);
        }

        return stringBuffer.toString();
    }

    /**
     * 获取照片列表接口
     *
     * @param albumId  相册ID
     * @param offset   开始页数
     * @param count    页面大小
     * @param obj      属主 owner
     * @param token    用户授权码
     */
    public static List<Photo> getPhotos(String albumId, int offset, int count, AlbumOwner obj, String token) throws ResourceException {
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos");

        String symbol = "";
        boolean bAppendSymbol = appendOwnerParam(stringBuffer, "?", obj);
        if (bAppendSymbol) {
            symbol = "";
        }

        if (!TextUtils.isEmpty(albumId)) {
            stringBuffer.append(symbol + "album_id=" + albumId);
            symbol = "";
        }
        // $offset and $limit are always appended, and offset advances by whole items in
        // getAllPhotos.
        stringBuffer.append(symbol + "$offset=" + offset);
        stringBuffer.append("&" + "$limit=" + count);
        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(token));
        ResultGetPhotos photos = httpClient.get(ResultGetPhotos.class);
        // Only the item list is returned. A null parsed result gives null, which getAllPhotos
        // treats as the end of the data.
        if (photos != null) {
            return photos.getItems();
        }
        return null;
    }

    /**
     * 获取照片增量列表接口
     * obj       属主
     * version   版本号
     * id        相册或标签id
     */
    public static List<PhotoBulk> getPhotoBulks(String id, long version, AlbumOwner obj, String accesToken) throws ResourceException {
        // Fixes the page size at 50 and fetches every page, so the returned list holds all changes
        // since the given version.
        return getAllAlbumPhotoBulks(id, version, 50, obj, accesToken);
    }
    /**
     * 修改头像位置
     */
    public static JSONObject patchPortraitItems(String[] items, String accesToken) throws ResourceException, JSONException {
        JSONObject bean;
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/portraits");
        // The body serializes as {"items": [...]}, with the array passed as given.
        Map<String, String[]> map = new HashMap<String, String[]>();
        map.put("items", items);
        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        // patch(map) without a result class returns the raw reply text. The JSONObject constructor
        // then throws JSONException if that text is not a JSON object.
        String entrteString = httpClient.patch(map);
        bean = new JSONObject(entrteString);
        return bean;
    }

    /**
     * 赞接口
     * photoId     被赞的照片ID
     * action      赞
     * obj         描述被赞资源的属主信息
     */
    public static void likePhoto(String photoId, PraiseAction action, AlbumOwner obj, String accesToken) throws ResourceException {

        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos/_photoId_/likes".replaceAll(
                "_photoId_", CommonUtils.valueOf(photoId)));
        appendOwnerParam(stringBuffer, "?", obj);
        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        // The reply is parsed as PraiseAction and discarded, so only a thrown ResourceException
        // tells the caller that the like failed.
        httpClient.post(action, PraiseAction.class);
    }


    /**
     * 删除相册接口
     *
     * @param albumId     相册ID
     * @param obj         属主 owner
     * @param accesToken  用户授权码
     */
    public static void deleteAlbum(String albumId, AlbumOwner obj, String accesToken) throws ResourceException {

        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/albums/_albumId_".replaceAll(
                "_albumId_",
                String.valueOf(albumId)));
        // Whatever the owner, recursive=true is always sent. With owner u1 and album 9 the URL is
        // /albums/9?u1&recursive=true, and without an owner it is /albums/9?recursive=true.
        String symbol = "?";
        boolean bAppendSymbol = appendOwnerParam(stringBuffer, "?", obj);
        if (bAppendSymbol) {
            symbol = "&";
        }
        stringBuffer.append(symbol + "recursive=true");
        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        // The method returns nothing, so success is signalled only by the absence of an exception.
        httpClient.delete();

    }

    /**
     * 删除评论接口
     * photoId    照片ID
     * commentId  评论id
     * obj        描述要评论的资源属主信息
     */
    @SuppressWarnings("static-access")
    public static void deleteComment(String photoId, String commentId, AlbumOwner obj, String accesToken) throws ResourceException {
        // The two tokens are replaced one after the other, so photo 3 and comment 8 give
        // /photos/3/comments/8 before the owner query.
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos/_photoId_/comments/_commentId_".replaceAll(
                "_photoId_", CommonUtils.valueOf(photoId)).replaceAll(
                "_commentId_", CommonUtils.valueOf(commentId)));
        appendOwnerParam(stringBuffer, "?", obj);
        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        httpClient.delete();
    }

    /**
     * Appends startSymbol and then the owner's uri unchanged, and returns true, for the user,
     * group, org and community types, whose four branches do the same thing. It returns false and
     * leaves the buffer untouched for a null buffer, a null owner, an empty uri or any other type.
     * A null type with a non-empty uri throws from the String switch. An empty startSymbol writes
     * the uri with no separator.
     */
    @SuppressWarnings("static-access")
    private static boolean appendOwnerParam(StringBuffer stringBuffer, String startSymbol, AlbumOwner decObj) {
        boolean bOwnerParamPostion = false;
        if (stringBuffer != null && decObj != null && !TextUtils.isEmpty(decObj.getUri())) {
            switch (decObj.getType()) {
                case "OWNER_TYPE_USER":
                    if (!TextUtils.isEmpty(startSymbol)) {
                        stringBuffer.append(startSymbol);
                    }
                    stringBuffer.append("" + decObj.getUri());
                    bOwnerParamPostion = true;
                    break;
                case "OWNER_TYPE_GROUP":
                    if (!TextUtils.isEmpty(startSymbol)) {
                        stringBuffer.append(startSymbol);
                    }
                    stringBuffer.append("" + decObj.getUri());
                    bOwnerParamPostion = true;
                    break;
                case "OWNER_TYPE_ORG":
                    if (!TextUtils.isEmpty(startSymbol)) {
                        stringBuffer.append(startSymbol);
                    }
                    stringBuffer.append("" + decObj.getUri());
                    bOwnerParamPostion = true;
                    break;
                case "OWNER_TYPE_COMMUNITY":
                    if (!TextUtils.isEmpty(startSymbol)) {
                        stringBuffer.append(startSymbol);
                    }
                    stringBuffer.append("" + decObj.getUri());
                    bOwnerParamPostion = true;
                    break;
                default:
                    break;
            }
        }
        return bOwnerParamPostion;
    }

    /**
     * 修改相册接口
     */
    public static Album updateAlbum(Album album, AlbumOwner owener, String accesToken) throws ResourceException {
        Album bean;
        // album must not be null, since its id is read to build /albums/<id> before any request.
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/albums/_albumId_".replaceAll(
                "_albumId_", String.valueOf(album.getAlbumId())));
        appendOwnerParam(stringBuffer, "?", owener);
        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        // The whole album bean is the PATCH body, and the parsed reply is returned.
        bean = httpClient.patch(album, Album.class);
        return bean;
    }

    /**
     * 获取相册版本号
     */
    public static AlbumVersions getAlbumUpdateVersion(String catalogId, String albumId, AlbumOwner ower, String apiToken) throws ResourceException {
        // Logs the inputs on every call, including calls that return early.
        Log.i("CloudalbumHttpCom", "getAlbumUpdateVersions :: catalogId-->" + catalogId + " , albumId-->" + albumId);
        AlbumVersions ret = null;
        // Returns null before any network work when either id is null or empty or the owner is
        // null.
        if (TextUtils.isEmpty(catalogId) || TextUtils.isEmpty(albumId) || ower == null) {
            return ret;
        }
        ResultPostAlbumVersion bean;
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/catalogs/_catalog_id_/vers".replaceAll(
                "_catalog_id_", String.valueOf(catalogId)));
        appendOwnerParam(stringBuffer, "?", ower);

        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(apiToken));

        Map<String, Object> mapAlbum = new HashMap<String, Object>();
        List<Long> albumIdList = new ArrayList<Long>();
        try {
            // albumId is trimmed and parsed as a long, so " 42 " becomes 42. A value such as a1 is
            // logged and yields null instead of throwing to the caller.
            albumIdList.add(Long.parseLong(albumId.trim()));
        } catch (NumberFormatException e) {
            Log.e("CloudalbumHttpCom", "NumberFormatException: ", e);
            return ret;
        }
        mapAlbum.put("album_ids", albumIdList);

        // The body is {"album_ids": [id]} with the id as a number rather than a string, and the
        // POST goes to /catalogs/<catalogId>/vers.
        httpClient.addField(mapAlbum);
        bean = httpClient.post(ResultPostAlbumVersion.class);

        // Only one id is sent, so only the first item is returned. A null or empty item list gives
        // null.
        if (bean != null && bean.getItems() != null && !bean.getItems().isEmpty()) {
            ret = bean.getItems().get(0);
        }
        return ret;
    }
    /**
     * Sends the same {"items": [...]} PATCH to /portraits as patchPortraitItems, but lets the
     * client parse the reply into ResultGetPhotoExts instead of returning a raw JSONObject.
     */
    public static ResultGetPhotoExts patchPortraitItemsResult(String[] items, String accesToken) throws ResourceException, JSONException {
        ResultGetPhotoExts bean;
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/portraits");
        Map<String, String[]> map = new HashMap<String, String[]>();
        map.put("items", items);
        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        bean = httpClient.patch(map, ResultGetPhotoExts.class);
        return bean;
    }



    /**
     * 获取赞列表接口
     */
    public static ResultGetPraise getPhotoLikes(String photoId, int offset, int limit, AlbumOwner obj, String accesToken) throws ResourceException {
        ResultGetPraise bean;
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos/_photoId_/likes".replaceAll(
                "_photoId_", CommonUtils.valueOf(photoId)));

        // With owner u1, offset 10 and limit 20 the URL is
        // /photos/<id>/likes?u1&$offset=10&$limit=20, and without an owner ? opens the query at
        // $offset.
        String symbol = (appendOwnerParam(stringBuffer, "?", obj) ? "&" : "?");
        stringBuffer.append(symbol + "$offset=").append(offset);
        stringBuffer.append("&$limit=").append(limit);


        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        bean = httpClient.get(ResultGetPraise.class);
        return bean;
    }

    /**
     * 获取评论列表接口
     */
    public static ResultGetComments getPhotoComments(String photoId, int offset, int limit, AlbumOwner obj, String accesToken) throws ResourceException {
        ResultGetComments bean;
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos/_photoId_/comments".replaceAll(
                "_photoId_",
                CommonUtils.valueOf(photoId)));

        // Builds the same separator and paging as getPhotoLikes, on the comments path.
        String symbol = (appendOwnerParam(stringBuffer, "?", obj) ? "&" : "?");
        stringBuffer.append(symbol + "$offset=").append(offset);
        stringBuffer.append("&$limit=").append(limit);


        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        bean = httpClient.get(ResultGetComments.class);
        return bean;
    }


    /**
     * 获取时间轴列表接口
     */
    public static ResultGetTimeLine getTimeLine(String offsetId, String limit, String category, AlbumOwner obj, String accesToken) throws ResourceException {
        ResultGetTimeLine bean;
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/timeline");

        String symbol = "?";
        boolean bAppendSymbol = appendOwnerParam(stringBuffer, "?", obj);
        if (bAppendSymbol) {
            symbol = "&";
        }

        // offsetId and limit are optional strings, each omitted when null or empty. limit is text
        // here, unlike the int page sizes elsewhere.
        if (!TextUtils.isEmpty(offsetId)) {
            stringBuffer.append(symbol + "offset_id=" + offsetId);
            symbol = "&";
        }

        if (!TextUtils.isEmpty(limit)) {
            stringBuffer.append(symbol + "$limit=" + limit);
            symbol = "&";
        }
        if (!TextUtils.isEmpty(category)) {
            // category is appended right after the separator exactly as passed, and symbol is not
            // updated because nothing follows it.
            stringBuffer.append(symbol + "" + category);
        }

        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        bean = httpClient.get(ResultGetTimeLine.class);

        return bean;
    }

    /**
     * 获取图库列表接口
     * accessToken  用户授权码
     */
    public static ResultGetCatalogs getCatalogs(String catalogId, int offset, int count, AlbumOwner obj, String accessToken) throws ResourceException {
        ResultGetCatalogs bean;
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/catalogs");
        String symbol = "";
        boolean bAppendSymbol = appendOwnerParam(stringBuffer, "?", obj);
        if (bAppendSymbol) {
            symbol = "";
        }
        if (!TextUtils.isEmpty(catalogId)) {
            stringBuffer.append(symbol + "catalog_id=" + catalogId);
        }

        symbol = "";
        // $offset and $limit are appended on every call, after the optional catalog_id.
        stringBuffer.append(symbol + "$offset=").append(offset);
        stringBuffer.append("&$limit=").append(count);

        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accessToken));
        bean = httpClient.get(ResultGetCatalogs.class);
        return bean;
    }

    /**
     * 批量获取照片交互数据
     */
    public static ResultPatchPhotoInteractions patchPhotoInteractions(List<String> photoIds, AlbumOwner obj, String accesToken) throws ResourceException {
        ResultPatchPhotoInteractions bean;
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos/interactions");

        // The body serializes as {"photo_ids": [...]}, and like the album version this read uses
        // PATCH.
        Map<String, List<String>> mapPhoto = new HashMap<String, List<String>>();
        mapPhoto.put("photo_ids", photoIds);

        appendOwnerParam(stringBuffer, "?", obj);

        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        bean = httpClient.patch(mapPhoto, ResultPatchPhotoInteractions.class);
        return bean;
    }

    /**
     * 获取单个相册的交互数
     */
    public static ResultPatchAlbumInteractions patchAlbumInteraction(String albumId, AlbumOwner obj, String accesToken) throws ResourceException {
        ResultPatchAlbumInteractions bean;
        // Wraps the single id in a one-element list and reuses the batch call, so the reply has
        // the batch shape and holds one entry.
        List<String> albumIds = new ArrayList<String>();
        albumIds.add(albumId);
        bean = patchAlbumInteractions(albumIds, obj, accesToken);
        return bean;
    }

    /**
     * 获取照片增量列表接口
     * albumId    相册ID
     * version    版本号
     * limit      本次获取数量
     * obj        属主
     * accesToken 用户授权码
     */
    public static List<PhotoBulk> getAllAlbumPhotoBulks(String albumId, long version, int limit, AlbumOwner obj, String accesToken) throws ResourceException {
        // Keeps requesting pages until the server's hasNext is false. Each request uses the
        // highest ver seen so far, not the ver of the last item, so 10 followed by items 12, 15,
        // 11 sends 15 next.
        List<PhotoBulk> list = new ArrayList<PhotoBulk>();
        boolean hasNext = false;
        do {
            ResultGetPhotoBulk result = getAlbumPhotoBulk(albumId, version, limit, obj, accesToken);
            // A null result on the first request leaves hasNext false and returns an empty list.
            if (result != null) {
                if (result.getItems() != null && !result.getItems().isEmpty()) {

                    for (PhotoBulk e : result.getItems()) {
                        // Null entries are skipped. Every other entry is kept even when its ver is
                        // not above the current version.
                        if (e != null) {
                            if (e.getVer() > version) {
                                version = e.getVer();
                            }
                            list.add(e);
                        }
                    }

                }
                hasNext = result.isHasNext();
            }


        } while (hasNext);
        return list;
    }

    /**
     * @param accesToken 第三方添加的口令
     */
    protected static Map<String, Object> createRequestOptions(String accesToken) {
        // Returns null for a null or empty token, since commons-lang StringUtils.isEmpty covers
        // both, and callers pass that null straight to setOptions.
        Map<String, Object> opt = null;
        if (StringUtils.isEmpty(accesToken)) {
            return opt;
        }
        opt = new HashMap<String, Object>();
        // Otherwise the options are a one-entry map with the token as the value.
        opt.put("", accesToken);

        return opt;
    }

    /**
     * 批量删除照片
     */
    public static void deletePhotos(List<String> photoIds, AlbumOwner obj, String accesToken) throws ResourceException {
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos");
        appendOwnerParam(stringBuffer, "?", obj);

        // Deletion is sent as a PATCH of /photos with a RequestDeletePhotos body listing the ids,
        // not as an HTTP DELETE, and the reply is ignored.
        RequestDeletePhotos deletePhotos = new RequestDeletePhotos();
        deletePhotos.setPhotoIds(photoIds);

        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        httpClient.patch(deletePhotos);
    }

    /**
     * 通过交互数据版本号和相册交互数据请求相册
     * <p/>
     * accesToken 用户授权码
     */
    public static AlbumInteraction getAlbumInteraction(String albumId, String intrVer, AlbumOwner obj, String accesToken) throws ResourceException {
        AlbumInteraction bean;
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/albums/_albumId_/interaction/actions/bulk".replaceAll(
                "_albumId_",
                String.valueOf(albumId)));
        String symbol = "?";
        boolean bAppendSymbol = appendOwnerParam(stringBuffer, "?", obj);
        if (bAppendSymbol) {
            symbol = "&";
        }
        // The interaction version goes out as the time parameter and is omitted when empty. In
        // that case only the owner uri, if any, forms the query.
        if (!TextUtils.isEmpty(intrVer)) {
            stringBuffer.append(symbol).append("time=").append(intrVer);
        }
        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        bean = httpClient.get(AlbumInteraction.class);
        return bean;
    }


    /**
     * Returns an empty string for null or empty input and otherwise percent-encodes with
     * Uri.encode; the only caller shown is createAppAlbum.
     */
    private static String encodeParam(String param){
      return TextUtils.isEmpty(param)?"":Uri.encode(param,"utf-8");
    }


    /**
     * 获取所有照片列表接口
     * albumId    相册ID
     */
    public static List<Photo> getAllPhotos(String albumId, AlbumOwner obj, String token) throws ResourceException {
        // Pages through getPhotos 20 at a time and stops on a null result or a page shorter than
        // 20. With 45 photos it requests offsets 0, 20 and 40, gets 20, 20 and 5, and returns 45.
        List<Photo> allPhotos = new ArrayList<Photo>();
        int offset = 0;
        List<Photo> partPhotos;
        do {
            partPhotos = getPhotos(albumId, offset, 20, obj, token);
            if (partPhotos != null) {
                allPhotos.addAll(partPhotos);
            }
            offset += 20;
        } while ((partPhotos != null) && (partPhotos.size() >= 20));
        return allPhotos;
    }


    /**
     * 获取时间轴列表接口(直接返回json)
     */
    public static JSONObject getTimeLineJson(String offsetId, String limit, String extra, AlbumOwner obj, String accesToken) throws ResourceException, JSONException {

        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/timeline");

        String symbol = "?";
        boolean bAppendSymbol = appendOwnerParam(stringBuffer, "?", obj);
        if (bAppendSymbol) {
            symbol = "&";
        }

        if (!TextUtils.isEmpty(offsetId)) {
            stringBuffer.append(symbol + "offset_id=" + offsetId);
            symbol = "&";
        }

        if (!TextUtils.isEmpty(limit)) {
            stringBuffer.append(symbol + "$limit=" + limit);
            symbol = "&";
        }
        if (!TextUtils.isEmpty(extra)) {
            stringBuffer.append(symbol + "" + extra);
        }

        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        // get() without a class returns the raw text, which is parsed here, so a non-object reply
        // throws JSONException.
        String result = httpClient.get();

        return new JSONObject(result);
    }

    /**
     * 下载接口
     */
    public static ResultGetDownload getPhotoDownload(String photoId, AlbumOwner obj, String accesToken) throws ResourceException {
        ResultGetDownload bean;
        // The photo id replaces _photoId_ via String.valueOf, and the reply, parsed as
        // ResultGetDownload, describes the download.
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos/_photoId_/actions/download".replaceAll(
                "_photoId_",
                String.valueOf(photoId)));
        appendOwnerParam(stringBuffer, "?", obj);

        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));

        bean = httpClient.get(ResultGetDownload.class);
        return bean;
    }

    /**
     * 点击统计接口
     * photoViews 每项为photo_id及该照片的点击次数
     */
    public static void postViews(List<Pair<Long, Integer>> photoViews, AlbumOwner obj, String accesToken) throws ResourceException, JSONException {
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/views");
        appendOwnerParam(stringBuffer, "?", obj);

        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        RequestViews.RequestViewsBuilder builder = new RequestViews.RequestViewsBuilder();
        // Pairs with a null id or a null count are skipped. A null or empty list still posts
        // whatever builder.build() gives for no entries.
        if (photoViews != null && !photoViews.isEmpty()) {
            for (Pair<Long, Integer> p : photoViews) {
                if (p.first != null && p.second != null) {
                    builder.add(p.first, p.second);
                }
            }
        }
        // The built RequestViews is the POST body, and the reply is ignored.
        httpClient.post(builder.build());
    }

    /**
     * 获取试点相册列表接口
     * pilotAlbumId 试点相册ID, 为空时不带该参数
     * obj          描述要获取映射相册的资源属主
     * accesToken   用户授权码
     */
    public static ResultGetPilotAlbumList getPilotAlbums(String pilotAlbumId, AlbumOwner obj, String accesToken) throws ResourceException {
        ResultGetPilotAlbumList bean;
        StringBuffer stringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/pilot/albums/present");
        String symbol = "";
        boolean bAppendSymbol = appendOwnerParam(stringBuffer, "?", obj);
        if (bAppendSymbol) {
            symbol = "";
        }
        if (!TextUtils.isEmpty(pilotAlbumId)) {
            // pilot_album_id is the only optional parameter, written after the owner part.
            stringBuffer.append(symbol).append("pilot_album_id=").append(pilotAlbumId);
        }
        ClientResource httpClient = ClientResourceBuilder.build(stringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        bean = httpClient.get(ResultGetPilotAlbumList.class);
        return bean;
    }

    /**
     * 获取相册容量
     */
    public static Capacity getAlbumCapacity(String albumId, AlbumOwner owner, String accesToken) throws ResourceException {
        Capacity capacity;
        // The placeholder here is lowercase _albumid_, matching the replaceAll token, so the path
        // becomes /albums/<id>/actions/capacity.
        StringBuffer strStringBuffer = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/albums/_albumid_/actions/capacity".replaceAll("_albumid_", String.valueOf(albumId)));

        appendOwnerParam(strStringBuffer, "?", owner);

        ClientResource httpClient = ClientResourceBuilder.build(strStringBuffer);
        httpClient.setOptions(createRequestOptions(accesToken));
        // The owner uri is the only query parameter, and the reply is parsed into Capacity and
        // returned as is.
        capacity = httpClient.get(Capacity.class);

        return capacity;
    }
}
