/*
 * Static gateway between the album screens and the cloud album service. Each method builds request
 * values, delegates to AlbumHttpClient, and unwraps the items of the result. Methods that fetch
 * everything page through the service in blocks of GET_ALBUM_SIZE, while the interaction and
 * deletion methods split id lists into batches of 50. When ApiModeManager reports its mode as
 * enabled, album lists and the timeline go through AlbumListLoader or PhotoSyncTask, and local
 * pilot album requests go through PilotAlbumLoader, instead of direct HTTP calls. appendTimeLine
 * merges each fetched page of photos into an existing TimeLineItems, grouped by day, so successive
 * pages extend the same timeline.
 */
package com.nd.module_cloudalbum.sdk.domain.album;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.AlbumInteraction;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PhotoInteraction;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.TimeLineItems;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.AlbumHttpClient;
import com.nd.module_cloudalbum.sdk.http.local.ApiModeManager;
import com.nd.module_cloudalbum.sdk.http.local.loader.AlbumListLoader;
import com.nd.module_cloudalbum.sdk.http.local.loader.PhotoSyncTask;
import com.nd.module_cloudalbum.sdk.http.local.loader.PilotAlbumLoader;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetAlbums;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPilotAlbumList;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTimeLine;
import com.nd.module_cloudalbum.sdk.model.result.ResultPatchAlbumInteractions;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :图集
 */

public class AlbumRepository {

    //获取图集大小
    public static final int GET_ALBUM_SIZE = 200;
    //创建图集
    public static Album createAlbum(String albumTitle, int albumCate, AlbumOwner albumOwner, String associateId) throws ResourceException {
        // Only title and category are set here; owner and associateId travel as separate
        // arguments, and the album returned by the service, not this local object, is what the
        // caller gets back.
        Album album = new Album();
        album.setTitle(albumTitle);
        album.setCategory(albumCate);
        return AlbumHttpClient.createAlbum(album, albumOwner, associateId);
    }

    //根据标题获取第一个图集
    public static Album createAlbumByTitle(String title, AlbumOwner albumOwner, String associateId) throws ResourceException {
        // No creation call is made: the title goes in as the category filter of getFirstAlbum, so
        // the result is the first album the service lists for it, or null when it lists none.
        return getFirstAlbum(title, null, null, albumOwner, associateId);
    }

    //创建相册
    public static Album createPilotAlbum(String title, String pilotAlbumId, int catetory, AlbumOwner
            albumOwner, String associateId) throws ResourceException {
        // Unlike createAlbum, this also links the album to pilotAlbumId and stamps the current
        // user's id from ImUtil before posting.
        Album album = new Album();
        album.setTitle(title);
        album.setPilotAlbumId(pilotAlbumId);
        album.setCategory(catetory);
        album.setUserId(ImUtil.getCurrentUidStr());

        return AlbumHttpClient.createAlbum(album, albumOwner, associateId);
    }

    //更新图集
    public static Album updateAlbum(Album album, String desc, Image image, AlbumOwner albumOwner, String associateId) throws ResourceException {
        // A fresh Album is sent instead of the caller's object, so only id, create time, template
        // id, user id, category and the optional image and title go into the update; any other
        // field of album is left out of the request.
        Album newAlbum = new Album();

        if (album.getCreateTime()!=null) {
            newAlbum.setCreateTime(album.getCreateTime());
        }
        if (album.getAlbumId()!=null) {
            newAlbum.setAlbumId(album.getAlbumId());
        }
        if (album.getTemplateAlbumId() != null) {
            newAlbum.setTemplateAlbumId(album.getTemplateAlbumId());
        }

        if (album.getUserId() != null) {
            newAlbum.setUserId(album.getUserId());
        }
        newAlbum.setCategory(album.getCategory());
        if (image != null) {
            newAlbum.setImage(image);
        }
        // A null or empty desc leaves the title unset on the request object; desc is the only
        // source of a new title.
        if (!TextUtils.isEmpty(desc)) {
            newAlbum.setTitle(desc);
        }

        return AlbumHttpClient.updateAlbum(newAlbum, albumOwner, associateId);
    }

    //图集列表
    public static List<Album> getAlbums(int start, int size, AlbumOwner albumOwner, String associateId) throws ResourceException {
        return AlbumHttpClient.getMemberAlbums(start, size, albumOwner, associateId).getItems();
    }

    /**
     * 服务端取图集列表 {getAlbumsById}
     */
    public static List<Album> getAlbumsById(String id, String category,
                                            int start, int size, AlbumOwner albumOwner, String associateId) throws ResourceException {
        // The single id is wrapped in a one-element list because getAlbumsPage queries by a list
        // of catalog ids.
        List<String> ids = new ArrayList();
        ids.add(id);
        return getAlbumsPage(ids, category, start, size, albumOwner, associateId);
    }

    /**
     * 服务端取单个图集
     */
    public static Album getFirstAlbum(
            String category, String order, String orderBy, AlbumOwner albumOwner, String associateId) throws ResourceException {
        // No paging arguments are sent, and only the first item of whatever comes back is used.
        ResultGetAlbums res =
                AlbumHttpClient.getAlbums(category, order, orderBy, albumOwner, associateId);
        if (res.getItems() != null && !res.getItems().isEmpty()) {
            return res.getItems().get(0);
        }

        return null;
    }

    /**
     * 服务端批量取图集列表
     *
     * @param id
     * @param category
     * @return
     */
    public static List<Album> getAllAlbums(String id, String category, AlbumOwner albumOwner, String associateId) throws ResourceException {
        List<Album> allAlbums = new ArrayList<Album>();
        // size is the start offset of the next page, not a count. Example: 450 albums give
        // requests at 0, 200 and 400 returning 200, 200 and 50, and the short third page ends the
        // loop; exactly 400 albums need a third request that comes back empty.
        int size = 0;
        do {
            List<Album> albums = getAlbumsById(id, category, size, GET_ALBUM_SIZE, albumOwner, associateId);
            allAlbums.addAll(albums);
            size += GET_ALBUM_SIZE;
            if (albums.size() < GET_ALBUM_SIZE) {
                break;
            }
        } while (true);
        return allAlbums;
    }

    public static List<Album> getAlbumsByList(List<String> albumIdList, AlbumOwner albumOwner, boolean bFromLocal, String associateId) throws Exception {
        // bFromLocal only matters on the loader path; with the mode disabled every page is read
        // from the server.
        if (ApiModeManager.getInstance().isEnabled()) {
            return getAllAlbumsByLoader(albumIdList, albumOwner, bFromLocal, associateId);
        } else {
            return getAllAlbumsFromServer(albumIdList, albumOwner, associateId);
        }
    }

    //删除图集
    public static boolean deleteAlbum(String id, AlbumOwner albumOwner, String associateId) throws ResourceException {
        // Returns true whenever the client call does not throw; a failure surfaces only as
        // ResourceException.
        AlbumHttpClient.deleteAlbum(id, albumOwner, associateId);

        return true;
    }

    //批量删除图集
    public static boolean deleteAlbums(List<String> list, AlbumOwner albumOwner, String associateId) throws ResourceException {
        // A null or empty list sends nothing and returns false.
        if (list != null && list.size() > 0) {
            // Ids go out in slices of 50: with 120 ids the slices are [0,50), [50,100) and
            // [100,120), three calls. Each pass refills temp from the full list before cutting the
            // slice, whose end is clamped to list.size().
            int index = 0;
            List<String> temp = new ArrayList<>();
            do {
                temp.clear();
                temp.addAll(list);
                temp = temp.subList(index, index + 50 > list.size() ? list.size() : index + 50);
                AlbumHttpClient.deletePhotos(temp, albumOwner, associateId);
                index += 50;
            } while (index < list.size());
            return true;
        }
        return false;
    }


    //获取图集下载链接
    public static String getAlbumDownloadUrl(String albumId, AlbumOwner albumOwner, String associateId) throws ResourceException {
        return AlbumHttpClient.getPhotoDownload(albumId, albumOwner, associateId).getDownload();

    }

    //获取任务相册列表
    public static ArrayList<PilotAlbumExt> getPilotAlbums(String pilotAlbumId, boolean bFromLocal, boolean bLazy, AlbumOwner albumOwner, String associateId) throws DaoException, ResourceException {
        // The loader is used only when both hold; a remote request, or a local one with the mode
        // disabled, reads the list from the server.
        if (bFromLocal && ApiModeManager.getInstance().isEnabled()) {
            PilotAlbumLoader loader = new PilotAlbumLoader(associateId);
            return loader.load(pilotAlbumId, albumOwner, bLazy);
        } else {
            return getPilotAlbumList(pilotAlbumId, albumOwner, associateId);
        }
    }

    private static ArrayList<PilotAlbumExt> getPilotAlbumList(String pilotAlbumId, AlbumOwner albumOwner, String associateId) throws ResourceException {
        ResultGetPilotAlbumList ret = AlbumHttpClient.getPilotAlbums(pilotAlbumId, albumOwner, associateId);
        // A null client result yields null rather than an empty list.
        return ret == null ? null : ret.getItems();
    }

    //获取时间线数据
    public static TimeLineItems getTimeLine(Context context, TimeLineItems originItems, String beginTime, String endTime, AlbumOwner albumOwner, boolean bFromLocal, String associateId) throws Exception {
        if (ApiModeManager.getInstance().isEnabled()) {
            return fetchTimeLineByLoader(context, originItems, beginTime, endTime, albumOwner, bFromLocal, associateId);
        } else {
            return fetchTimeLineFromServer(originItems, beginTime, endTime, albumOwner, associateId);
        }
    }

    private static TimeLineItems fetchTimeLineFromServer(TimeLineItems originData, String beginTime, String endTime, AlbumOwner albumOwner, String associateId) throws ResourceException {
        // The literal "true" is passed as the third argument of every timeline query.
        return appendTimeLine(originData, AlbumHttpClient.getTimeLine(beginTime, endTime, "true", albumOwner, associateId));
    }

    private static TimeLineItems fetchTimeLineByLoader(Context context, TimeLineItems originData, String beginTime, String endTime, AlbumOwner albumOwner, boolean bFromLocal, String associateId) throws DaoException {
        // A new PhotoSyncTask per call, tied to associateId; its result is merged exactly like a
        // server page.
        PhotoSyncTask task = new PhotoSyncTask(associateId);
        ResultGetTimeLine ret = task.sync(context, beginTime, endTime, albumOwner, bFromLocal);
        return appendTimeLine(originData, ret);
    }

    public static TimeLineItems appendTimeLine(TimeLineItems origin, ResultGetTimeLine resultGetTimeLine) {
        // An empty or missing page returns origin untouched, which stays null if the caller passed
        // null.
        if (resultGetTimeLine == null ||
                resultGetTimeLine.getItems() == null ||
                resultGetTimeLine.getItems().size() < 1) {
            return origin;
        }
        // The first page starts an empty group list so later pages can extend it.
        if (origin == null) {
            origin = new TimeLineItems();
            origin.setItems(new ArrayList<TimeLineItems.TimeLineItem>());
        }
        // curTotal grows by every photo in this page, including any later skipped for missing
        // dates, while total is replaced by the figure from this response.
        if (origin.getTotal() == 0) {
            origin.setCurTotal(origin.getCurTotal() + resultGetTimeLine.getItems().size());
        } else {
            origin.setCurTotal(origin.getCurTotal() + resultGetTimeLine.getItems().size());
        }
        origin.setTotal(resultGetTimeLine.getTotal());
        //解析数据到TimeLineInfos
        String downtimeStr = origin.getItems().size() > 0 ?
                origin.getItems().get(origin.getItems().size() - 1).getDate() : "yyyy-MM-dd";
        for (PhotoExt photoExt : resultGetTimeLine.getItems()) {
            Photo photo = photoExt.getPhoto();
            // Photos without a create time, or whose formatted time is empty, are left out of the
            // groups.
            if (TextUtils.isEmpty(photo.getCreateTime())) {
                continue;
            }

            String dateStr = CommonUtils.formatServerTime(photo.getCreateTime(), DateUtil.NOW_TIME_MIN);
            if (!TextUtils.isEmpty(dateStr)) {
                // The first ten characters of the formatted time are the group key, and grouping
                // relies on photos arriving in date order: keys A, A, B give group A with two
                // photos and group B with one, while A, B, A opens a second A group.
                if (dateStr.substring(0, 10).equals(downtimeStr)) {
                    origin.getItems().get(origin.getItems().size() - 1).getPhotos().add(photoExt);
                } else {
                    downtimeStr = dateStr.substring(0, 10);
                    TimeLineItems.TimeLineItem info = new TimeLineItems.TimeLineItem();
                    ArrayList<PhotoExt> photos = new ArrayList<>();
                    photos.add(photoExt);
                    info.setDate(downtimeStr);
                    info.setPhotos(photos);
                    origin.getItems().add(info);
                }
            }
        }
        return origin;
    }

    /**
     * 获取图集列表
     *
     * @param catalogIds
     * @param startIndex
     * @param size
     * @param albumOwner
     * @param associateId
     * @return
     */
    public static List<Album> getAlbumsPage(List<String> catalogIds, String category, int startIndex, int size, AlbumOwner albumOwner, String associateId) throws ResourceException {
        // The same endpoint serves fetchAlbumPage, which passes a null category and queries by
        // catalog ids alone.
        return AlbumHttpClient.getAlbumsByCategories(catalogIds, category, startIndex, size, albumOwner, associateId).getItems();
    }

    public static List<AlbumInteraction> getAlbumInteractions(final List<String> ids, AlbumOwner albumOwner, String associateId) throws ResourceException {
        // Ids are sent in batches of 50, and the items of each response are concatenated in order.
        // The do-while runs at least once, so an empty ids list still makes one call, with an
        // empty batch.
        List<AlbumInteraction> returnData = new ArrayList<>();
        returnData.clear();
        List<String> temp = new ArrayList<>();
        int index = 0;
        do {
            temp.clear();
            temp.addAll(ids);
            temp = temp.subList(index, index + 50 > ids.size() ? ids.size() : index + 50);
            ResultPatchAlbumInteractions res = AlbumHttpClient.patchAlbumInteractions(temp, albumOwner, associateId);
            returnData.addAll(res.getItems());
            index += 50;
        } while (index < ids.size());
        return returnData;
    }

    /**
     * 服务端取多个图集
     *
     * @param catalogIds
     * @return
     */
    private static List<Album> getAllAlbumsFromServer(List<String> catalogIds, AlbumOwner albumOwner, String associateId) throws Exception {
        // Same paging as getAllAlbums: the offset steps by 200 until a short page arrives, across
        // a list of catalog ids and no category.
        List<Album> list = new ArrayList<>();
        int size = 0;
        do {
            List<Album> albums = fetchAlbumPage(catalogIds, size, GET_ALBUM_SIZE, albumOwner, associateId);
            list.addAll(albums);
            size += GET_ALBUM_SIZE;
            if (albums.size() < GET_ALBUM_SIZE) {
                break;
            }
        } while (true);

        return list;
    }

    private static List<Album> fetchAlbumPage(List<String> catalogIds, int startIndex, int size, AlbumOwner albumOwner, String associateId) throws Exception {
        ResultGetAlbums ret = AlbumHttpClient.getAlbumsByCategories(catalogIds, null, startIndex, size, albumOwner, associateId);
        return ret == null ? null : ret.getItems();
    }

    private static List<Album> fetchAlbumPageByLoader(List<String> catalogIds, int startIndex, int size, AlbumOwner albumOwner, boolean bFromLocal, String associateId) throws Exception {
        // A new AlbumListLoader per page; bFromLocal is passed through to its load call.
        AlbumListLoader loader = new AlbumListLoader(associateId);
        return loader.load(catalogIds, startIndex, size, albumOwner, bFromLocal);
    }

    private static List<Album> getAllAlbumsByLoader(List<String> catalogIds, AlbumOwner albumOwner, boolean bFromLocal, String associateId) throws Exception {
        List<Album> list = new ArrayList<>();
        // Same paging loop as getAllAlbumsFromServer, with each page served by the loader.
        int size = 0;
        do {
            List<Album> albums = fetchAlbumPageByLoader(catalogIds, size, GET_ALBUM_SIZE, albumOwner, bFromLocal, associateId);
            list.addAll(albums);
            size += GET_ALBUM_SIZE;
            if (albums.size() < GET_ALBUM_SIZE) {
                break;
            }
        } while (true);

        return list;
    }

    public static void removeAlbum(String photoId, AlbumOwner albumOwner, String associateId) throws ResourceException {
        // The single id is sent as a one-element batch to the client's deletePhotos call.
        List<String> temp = new ArrayList<>();
        temp.add(photoId);

        AlbumHttpClient.deletePhotos(temp, albumOwner, associateId);
    }

    public static AlbumInteraction getAlbumInteraction(String id, AlbumOwner albumOwner, String associateId) throws ResourceException {
        // Returns the first interaction in the response, or null when the response or its item
        // list is missing or empty.
        ResultPatchAlbumInteractions res = AlbumHttpClient.patchAlbumInteraction(id, albumOwner, associateId);
        if (res != null && res.getItems() != null && !res.getItems().isEmpty()) {
            return res.getItems().get(0);
        }

        return null;
    }

    public static List<PhotoInteraction> getPhotoInteractions(List<String> ids, AlbumOwner albumOwner, String associateId) throws ResourceException {
        // Batches of 50 and ordered concatenation, as in getAlbumInteractions.
        List<PhotoInteraction> returnData = new ArrayList<>();
        returnData.clear();
        List<String> temp = new ArrayList<>();
        int index = 0;
        do {
            temp.clear();
            temp.addAll(ids);
            temp = temp.subList(index, index + 50 > ids.size() ? ids.size() : index + 50);
            returnData.addAll(AlbumHttpClient.patchPhotoInteractions(temp, albumOwner, associateId).getItems());
            index += 50;
        } while (index < ids.size());
        return returnData;
    }

}
