/*
 * Gives JavaScript callers image picking, cropping, camera capture, time-range gallery queries and
 * full-screen preview, each replying through INativeContext success or fail. select, cut and take
 * turn JSON zoom options into x/y maps and start PhotoPickerHandle. Their callbacks read the
 * returned result path, send back the file string and delete the temporary file. getPeriodPhotos
 * first asks for storage permission, then on a worker thread scans MediaStore images, filters them
 * by time, pages them with getPageOfPhotos and encodes thumbnails with getBase64. preview also
 * checks permission first, then innerPreview maps each entry through changeUrl2Gallery and opens
 * the Gallery on the UI thread.
 */
package com.nd.android.sdp.common.photopicker.js;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photoviewpager.pojo.PicInfo;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.SDPLongClickPlugin;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.SaveClickItem;
import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;
import com.nd.smartcan.commons.util.helper.ImageHelper;
import com.nd.smartcan.commons.util.helper.JsTempFileManager;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 提供图片选择器的webapi
 */
public class PhotoPickerJsInterface {
    /**
     * Comma-separated module names; PhotoPickerModule returns this as its entry name, and the
     * JsSdkError messages built here include it.
     */
    public static final String MODULE_NAME_DUMMY = "PhotoSelector,sdp.photoselector,sdp.photos"; // 模块名字
    private static final String TAG = PhotoPickerJsInterface.class.getSimpleName();//日志TAG
    /**
     * getPhotos uses this page size when the caller passes size 0 or omits it, and then forces
     * offset to 0 so that the first page of ten is returned.
     */
    public static final int DEFAULT_PAGE_SIZE = 10;//默认获取图片数量

    /**
     * 图片选择
     *
     * @param param 插件参数
     *               previewZoom：预览尺寸，必填
     *               zoom：尺寸
     *               scale：true/false，是否缩放
     *               need_original：true/false，是否需要原图，默认false，表示不是原图
     *               selected_uuid：选中的列表
     *               multi：最多可选数量，默认1
     *               show_camera：true/false,是否显示拍照，默认true
     *               show_video: true/false,是否显示视频，默认false
     *               only_video: true/false,是否只显示视频，默认false
     *               max_video：最多可选视频数量，默认1
     */
    @JsMethod(sync = false)
    public void select(final INativeContext context, final JSONObject param) {
        // previewZoom is mandatory for select; zoom is optional and becomes a null map when
        // absent, since JsonToMap returns null for a null object.
        JSONObject previewZoom = param.optJSONObject("previewZoom");
        JSONObject zoom = param.optJSONObject("zoom");
        boolean scale = param.optBoolean("scale");

        if (previewZoom != null) {
            HashMap<String, Integer> mPreviewZoom = JsonToMap(previewZoom);
            HashMap<String, Integer> mZoom = JsonToMap(zoom);
            PickerConfig.Builder builder = new PickerConfig.Builder();
            // Copies the selection limits and the camera and video switches from param into the
            // builder before the handle is created, so the picker starts with them.
            initBuilder(builder, param);

            PhotoPickerHandle photoPickerHandle = PhotoPickerHandle.newInstance(context,
                    "select", mPreviewZoom, scale, mZoom, builder);
            photoPickerHandle.startPhotoPicker(new PhotoPickerHandle.PhotoPickerCallback() {
                @Override
                public void sendData(HashMap data) {
                    if (data != null) {
                        String result = (String) data.get("result");
                        if (!TextUtils.isEmpty(result)) {
                            if ("ok".equals(data.get("state"))) {
                                String f = Tools.getFileString(result);
                                if (!TextUtils.isEmpty(f)) {
                                    context.success(f);
                                    // The file is removed only after success has been sent,
                                    // because its content has already been read into f.
                                    File del = new File(result);
                                    if(del.exists()){
                                        del.delete();
                                    }
                                } else {
                                    context.fail("no data return!");
                                }

                            } else {
                                context.fail(result);
                            }
                            // Returning here stops the fallback failure below from sending a
                            // second reply.
                            return;
                        }
                    }
                    context.fail("no data return!");
                }
            });
        } else {
            // Without previewZoom no picker is started and the call fails at once.
            context.fail("参数错误");
        }
    }

    /**
     * Each missing key falls back to its own default: one image, no original, camera shown, video
     * off, not video-only, one video. For example, {"multi":9,"show_video":true} sets a max count
     * of 9 and turns video on, and the video max stays 1.
     */
    private void initBuilder(PickerConfig.Builder builder, JSONObject param) {
        initChooseImages(builder, param);

        int maxCount = param.optInt("multi", 1);
        builder.setMaxCount(maxCount);

        boolean needOriginal = param.optBoolean("need_original", false);
        builder.setNeedOriginal(needOriginal);

        boolean showCamera = param.optBoolean("show_camera", true);
        builder.setShowCamera(showCamera);

        boolean showVideo = param.optBoolean("show_video", false);
        builder.setVideo(showVideo);

        boolean onlyVideo = param.optBoolean("only_video", false);
        builder.setOnlyVideo(onlyVideo);

        int maxVideoCount = param.optInt("max_video", 1);
        builder.setVideoMaxCount(maxVideoCount);
    }

    /**
     * 将uuid中自带的scale前缀去除
     * @param builder build类
     * @param param json参数
     */
    private void initChooseImages( PickerConfig.Builder builder, JSONObject param) {
        // Stays null if the JSON cannot be parsed, and that null is still passed to
        // Utils.getFilePathByUUID below.
        ArrayList<String> selectedUUID = null;
        try {
            selectedUUID = (ArrayList<String>) JsonUtils.json2list(param.optString("selected_uuid"));
            if (null != selectedUUID) {
                for (int i = 0; i< selectedUUID.size(); i++) {
                    String curUUID = selectedUUID.get(i);
                    // replace removes every occurrence of "scale_", so "scale_abc" becomes "abc";
                    // entries without the prefix are left as they are.
                    if (curUUID.startsWith("scale_")) {
                        selectedUUID.set(i, curUUID.replace("scale_", ""));
                    }
                }
            }
        } catch (IOException e) {
            // A parse failure is only logged and does not fail the JS call.
            Logger.e(TAG, "get sellect_uuid fail " + e.getMessage());
        }

        // Utils.getFilePathByUUID converts the cleaned UUID list, and the builder stores the
        // result as its chosen images.
        builder.setChooseImages(Utils.getFilePathByUUID(selectedUUID));
    }

    /**
     * 图片裁剪
     * @param param 插件参数
     *               previewZoom：预览尺寸，取x
     *               zoom：尺寸，取x
     */
    @JsMethod(sync = false)
    public void cut(INativeContext context, JSONObject param) {
        // Only the x value of each zoom object is read; y is ignored, and a missing object counts
        // as 0.
        JSONObject previewZoom = param.optJSONObject("previewZoom");
        JSONObject zoom = param.optJSONObject("zoom");
        int  previewZoomInt = 0;
        if (previewZoom !=null){
            previewZoomInt=previewZoom.optInt("x");
        }
        int  zoomInt = 0;
        if (zoom !=null){
            zoomInt=zoom.optInt("x");
        }

        // Both x values must be positive. For example, previewZoom {x:300} with zoom {x:0} fails
        // with the parameter error.
        if (zoomInt > 0 && previewZoomInt > 0 ) {
            HashMap<String,Integer> previewZoomIntMap = new HashMap<>();
            previewZoomIntMap.put("x",previewZoomInt);
            HashMap<String,Integer> zoomIntMap = new HashMap<>();
            zoomIntMap.put("x",zoomInt);
            // Unlike select, the handle gets fresh maps that hold only the x key.
            PhotoPickerHandle photoHandler = PhotoPickerHandle.newInstance(context, "cut", previewZoomIntMap, zoomIntMap,1);
            photoHandler.startPhotoPicker(new PhotoPickerHandle.PhotoPickerCallback() {
                @Override
                public void sendData(HashMap data) {
                    if(data != null){
                        String result = (String)data.get("result");
                        if(!TextUtils.isEmpty(result)){
                            if("ok".equals(data.get("state"))){
                                String f = Tools.getFileString(result);
                                if (!TextUtils.isEmpty(f)){
                                    context.success(f);
                                    File del= new File(result);
                                    if(del.exists()){
                                        del.delete();
                                    }
                                } else {
                                    context.fail("no data return!");
                                }
                            }else{
                                context.fail(result);
                            }
                            return;
                        }
                    }
                    context.fail("no data return!");
                }
            });
        }else{
            context.fail("参数错误");
        }
    }

    @JsMethod(sync=false)
    public void take(INativeContext context, JSONObject param) {
        JSONObject previewZoom = param.optJSONObject("previewZoom");
        JSONObject zoom = param.optJSONObject("zoom");
        // take needs both zoom objects; each becomes an x/y map in which missing keys default to
        // 0.
        if(previewZoom != null && zoom != null){
            HashMap<String,Integer> mPreviewZoom = JsonToMap(previewZoom);
            HashMap<String,Integer> mZoom = JsonToMap(zoom);
            PhotoPickerHandle photoPickerHandle = new PhotoPickerHandle(context, "take", mPreviewZoom, mZoom,1);
            photoPickerHandle.startPhotoPicker(new PhotoPickerHandle.PhotoPickerCallback() {
                @Override
                public void sendData(HashMap data) {
                    if(data != null){
                        String result = (String)data.get("result");
                        if(!TextUtils.isEmpty(result)){
                            if("ok".equals(data.get("state"))){
                                String f = Tools.getFileString(result);
                                if (!TextUtils.isEmpty(f)){
                                    context.success(f);
                                    File del = new File(result);
                                    if(del.exists()){
                                        del.delete();
                                    }
                                } else {
                                    context.fail("no data return!");
                                }
                            }else{
                                context.fail(result);
                            }
                            return;
                        }
                    }
                    context.fail("no data return!");
                }
            });
        }else{
            context.fail("参数错误");
        }
    }

    /**
     * Returns null for a null object; otherwise the map always has both keys, each defaulting to 0
     * through optInt.
     */
    private HashMap<String, Integer> JsonToMap(JSONObject jsonObject){
        HashMap<String, Integer> map = null;
        if(jsonObject != null){
            map = new HashMap<String, Integer>();
            map.put("x", jsonObject.optInt("x"));
            map.put("y", jsonObject.optInt("y"));
        }
        return map;
    }

    @JsMethod(sync = false)
    public void getPeriodPhotos(final INativeContext context, final JSONObject param) {

        // A missing param fails with standard error code -3.
        if (context == null || param == null) {
            context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME_DUMMY));
            return;
        }

        // The photo query runs only after RxPermissions reports the storage permissions from
        // PhotoPickerActivity as granted; a denial fails the call.
        RxPermissions.getInstance(context.getContext())
                .request(PhotoPickerActivity.getStoragePermissions())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            getPhotos(context, param);
                        } else {
                            // Oups permission denied
                            Logger.i(TAG, "requires READ_EXTERNAL_STORAGE permission fail");
                            context.fail("requires READ_EXTERNAL_STORAGE permission fail !");
                        }
                    }
                });

    }

    /**
     * 根据传来的参数，获取时间内的图片，并返回数组回去
     */
    private void getPhotos(final INativeContext context, final JSONObject param) {
        // A plain background thread keeps the MediaStore scan and bitmap encoding off the calling
        // thread; every reply in getPhotos is sent from this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //要获取的图片集合
                ArrayList<String> photoPaths = new ArrayList<>();
                //要获取的图片base64编码的数组
                final JSONArray baseData = new JSONArray();

                // Holds one temp-file UUID per returned photo, in the same order as baseData.
                final JSONArray fileUuids = new JSONArray();

                final JSONObject result = new JSONObject();

                //H5传递进来的开始和结束时间戳

                long fromTimeLong = param.optLong("fromTime");
                long toTimeLong = param.optLong("toTime");

                // MediaStore DATE_ADDED is in seconds, so the millisecond timestamps from H5 are
                // divided by 1000 and cast to int. For example, 1500000000999 ms becomes
                // 1500000000 s.
                int fromTime = (int) (fromTimeLong / 1000);
                int toTime = (int) (toTimeLong / 1000);


                Log.i("xmr", "fromTime==============: " + fromTime);
                Log.i("xmr", "toTime==============: " + toTime);
                //每页的数据大小
                int size = param.optInt("size");
                //当前的offset
                int offset = param.optInt("offset");

                //首先判断时间戳是否合理
                if (fromTime >= toTime) {
                    // Equal values are rejected after truncation. For example, fromTime 1000 ms
                    // and toTime 1999 ms both become 1 s and fail.
                    Logger.i(TAG, "make sure toTime Is bigger than fromTime");
                    context.fail("make sure toTime Is bigger than fromTime !");
                } else {

                    //如果页面数据大小是0，那么取默认值，10
                    if (size == 0) {
                        size = DEFAULT_PAGE_SIZE;
                        //偏移量当然也是0最好
                        offset = 0;
                    }

                    JSONObject previewZoom = param.optJSONObject("previewZoom");

                    int x = 0;
                    int y = 0;
                    // Without previewZoom, x and y stay 0; that suppresses all base64 output, but
                    // UUIDs are still returned.
                    if (previewZoom != null) {
                        HashMap<String, Integer> mPreviewZoom = jsonToMap(previewZoom);

                        x = mPreviewZoom.get("x");
                        y = mPreviewZoom.get("y");
                    }

                    //查询所有图片，按添加时间倒序
                    ContentResolver contentResolver = context.getContext().getContentResolver();
                    // Queries the external Files table, so the selection must restrict the media
                    // type to images and skip zero-size entries.
                    Uri uri = MediaStore.Files.getContentUri("external");

                    // 指定了只需要查询图片
                    String selection = "";
                    // Builds "_size>0 AND media_type=<image constant>" with no selection
                    // arguments.
                    selection = selection + "_size>0" + " AND ";
                    selection = selection + MediaStore.Files.FileColumns.MEDIA_TYPE
                            + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;

                    final String[] IMAGE_PROJECTION = {
                            MediaStore.Files.FileColumns._ID,
                            MediaStore.Files.FileColumns.DATA,
                            MediaStore.Files.FileColumns.DATE_ADDED,
                            MediaStore.Files.FileColumns.MEDIA_TYPE
                    };

                    // Newest first, so page 0 holds the most recently added photos in the range.
                    final String order = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";

                    // The time filter is applied while iterating rather than in the selection, so
                    // every image row is read.
                    final Cursor data = contentResolver.query(uri, IMAGE_PROJECTION, selection, null, order);

                    //遍历所有的图片，找出选定时间下的图片路径
                    if (data != null) try {
                    while (data.moveToNext()) {
                        String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));

                        Log.i("xmr", "path==============: " + path);

                        int date = data.getInt(data.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED));

                        Log.i("xmr", "date==============: " + date);

                        // Both bounds are inclusive and measured in seconds.
                        if (date <= toTime && date >= fromTime) {
                            photoPaths.add(path);
                        }
                    }
                    } finally {
                        // The cursor is closed even if a column lookup throws.
                        data.close();
                    }


                    // An empty time range fails here, before paging, with a different message from
                    // an offset that runs past the end.
                    if (photoPaths.size() == 0) {
                        Logger.i(TAG, "there is no photo in this period");
                        context.fail("there is no photo in this period");
                    } else {


                        //进行分页取值操作
                        ArrayList<String> photos = getPageOfPhotos(photoPaths, size, offset);


                        for (String s1 : photos) {
                            Log.i("xmr", "page photos==============: " + s1);
                        }


                        // getPageOfPhotos returns an empty list when offset points past the last
                        // page. For example, 25 photos with size 10 and offset 3 start at index
                        // 30.
                        if (photos.size() == 0) {
                            Logger.i(TAG, "there is no photo in this page");
                            context.fail("there is no photo in this page");
                        } else {

                            //将获取到的图片路径转换成BASE64返回给H5，作为压缩图
                            for (String photo : photos) {

                                // Each path is exchanged for a UUID from JsTempFileManager, so the
                                // caller gets UUIDs rather than file paths.
                                fileUuids.put(JsTempFileManager.instance().getUUid(photo, true));

                                // Thumbnails are built only when both preview dimensions are
                                // positive; otherwise data stays an empty array.
                                if (x > 0 && y > 0) {
                                    //获取BASE64编码数据
                                    try {
                                        String base64 = getBase64(photo, x, y);
                                        baseData.put(base64);
                                    } catch (FileNotFoundException e) {
                                        Logger.i(TAG, e.getMessage());
                                        // A null placeholder keeps data indexes aligned with file
                                        // indexes when one image cannot be read.
                                        baseData.put(JSONObject.NULL);
                                    }
                                }
                            }

                            try {
                                Log.i(TAG, "base64 num: " + baseData.length());
                                // The reply is {file: [uuid...], data: [base64...]}. If put
                                // throws, the error is only logged and no reply is sent.
                                result.put("file", fileUuids);
                                result.put("data", baseData);
                                context.success(result);
                            } catch (JSONException e) {
                                Logger.i(TAG, e.getMessage());
                            }

                        }

                    }
                }

            }
        }).start();

    }

    /**
     * 获取返回分页的图片数组
     *
     * @param photoPaths 全部图片数组
     * @param size       页面数据大小
     * @param offset     当前页码
     * @return 当前页的图片数组，参数无效时返回null
     */

    public ArrayList<String> getPageOfPhotos(ArrayList<String> photoPaths, int size, int offset) {
        // offset is a page number, not an item index: start is size*offset and end is
        // (offset+1)*size-1. For example, size 10 and offset 2 give indexes 20 to 29, and with 25
        // photos the loop stops at 24 and returns five paths.
        ArrayList<String> result = new ArrayList<>();
        int startPos;
        int endPos;
        if (photoPaths == null) {
            return null;
        }
        // A non-positive size returns null, as does a null list, unlike the empty list returned
        // for an offset beyond the data.
        if (size <= 0) {
            return null;
        }

        startPos = size * offset;
        endPos = (offset + 1) * size - 1;

        if (startPos > photoPaths.size() - 1) {
            return result;
        }

        // The second bound clips a final, partial page to the list length.
        for (int i = startPos; i <= endPos && i < photoPaths.size(); i++) {
            result.add(photoPaths.get(i));
        }

        return result;
    }

    /**
     * 根据图片路径，生成压缩图并转成BASE64编码
     *
     * @param filePath  图片路径
     * @param reqWidth  图片作为最后压缩图的宽度
     * @param reqHeight 图片作为最后压缩图的高度
     * @return BASE64编码，图片读取失败时返回null
     */
    public static String getBase64(String filePath, int reqWidth, int reqHeight) throws FileNotFoundException {

        // Stays null when ImageHelper returns no bitmap, so null is returned without any encoding.
        String result = null;

        File src;
        src = new File(filePath);

        ImageHelper ih = ImageHelper.getInstance();
        // ImageHelper decodes the file at a size derived from reqWidth and reqHeight.
        Bitmap bitmap = ih.getBitmapFromFile(src, reqWidth, reqHeight, 101);


        ByteArrayOutputStream bStream = new ByteArrayOutputStream();


        if (bitmap != null) {
            // Encodes as PNG first, then base64-encodes the whole byte array in memory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);

            byte[] bytesData = bStream.toByteArray();

            try {
                result = android.util.Base64.encodeToString(bytesData, android.util.Base64.DEFAULT);
            } catch (OutOfMemoryError e) {
                // out of memory to use jpg
                bStream = new ByteArrayOutputStream(); // restart
                // If base64-encoding the PNG runs out of memory, the bitmap is re-encoded as JPEG
                // at quality 50 into a new stream. That yields a smaller payload. A second
                // out-of-memory error here is not caught.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bStream);
                result = android.util.Base64.encodeToString(bStream.toByteArray(), android.util.Base64.DEFAULT);
                Logger.w("Utils", "Out of memory error catched");
            } finally {
                try {
                    // Closes whichever stream is current, which after the fallback is the JPEG
                    // stream.
                    bStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;

    }

    /**
     * Same conversion as JsonToMap; getPhotos calls it only with a non-null previewZoom, so the
     * map it gets is never null.
     */
    private HashMap<String, Integer> jsonToMap(JSONObject jsonObject) {
        HashMap<String, Integer> map = null;
        if (jsonObject != null) {
            map = new HashMap<>();
            map.put("x", jsonObject.optInt("x"));
            map.put("y", jsonObject.optInt("y"));
        }

        return map;
    }

    /**
     * 预览图片
     * @param context 上下文环境
     * @param param 参数
     *  image_list: 图片列表(完整的url)
     *  index: 索引
     */
    @JsMethod(sync = false)
    public void preview(final INativeContext context, final JSONObject param) {
        // A missing param fails with the same standard error code -3 as in getPeriodPhotos.
        if (context == null || param == null) {
            context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME_DUMMY));
            return;
        }

        // Only READ_EXTERNAL_STORAGE is requested here. A denial fails with code -19; an error
        // from the permission stream fails with code -3.
        RxPermissions.getInstance(context.getContext())
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        if (result) {
                            innerPreview(param, context);
                        } else {
                            context.fail(JsSdkError.getStdErrMsg(-19, MODULE_NAME_DUMMY));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME_DUMMY));
                    }
                });
    }

    /**
     * @param param 参数
     * @param context 上下文
     */
    private void innerPreview(final JSONObject param, final INativeContext context) {
        // image_list arrives as a string holding a JSON array, so it is parsed with new JSONArray;
        // a string that is not an array throws JSONException and fails as invalid.
        final String imageStr = param.optString("image_list");
        final List<GalleryData> imgUrls = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(imageStr);
            if (jsonArray != null) {
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    String url = jsonArray.getString(i);
                    GalleryData info = changeUrl2Gallery(url);
                    // Null conversions are skipped, so index is checked against the converted
                    // list, not the raw array.
                    if (info != null) {
                        imgUrls.add(info);
                    }
                }
            } else {
                context.fail(JsSdkError.getStdErrMsg(JsSdkError.getInstance().getMessage(-4),
                        "image_list is null", MODULE_NAME_DUMMY));
                return;
            }
        } catch (JSONException e) {
            Logger.w(MODULE_NAME_DUMMY, e.getMessage());
            context.fail(JsSdkError.getStdErrMsg(JsSdkError.getInstance().getMessage(-4),
                    "image_list is invalid", MODULE_NAME_DUMMY));
            return;
        }

        // An empty array such as "[]" fails here instead of opening an empty gallery.
        if (imgUrls.isEmpty()) {
            context.fail(JsSdkError.getStdErrMsg(JsSdkError.getInstance().getMessage(-4),
                    "image_list is empty", MODULE_NAME_DUMMY));
            return;
        }

        final int index = param.optInt("index", 0);
        // index defaults to 0 and must lie in 0..size-1; with three images, index 3 fails.
        if (index < 0 || index >= imgUrls.size()) {
            context.fail(JsSdkError.getStdErrMsg(JsSdkError.getInstance().getMessage(-4),
                    "index < 0 or index >= image_list.length-1", MODULE_NAME_DUMMY));
            return;
        }

        final Context contextContext = context.getContext();

        // Gallery.with takes an Activity, so a context of any other kind fails instead of
        // launching.
        if (contextContext != null && contextContext instanceof Activity) {
           // The gallery starts on the UI thread, and the long-click plugin adds a save item to
           // it.
           ApfUiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                   Gallery.with((Activity) contextContext)
                           .loader(Loader.with(contextContext).plugin(new SDPLongClickPlugin
                                   .Builder()
                                   .item(new SaveClickItem())
                                   .build()))
                           .data(imgUrls)
                           .position(index)
                           .start();
                }
            });
            // Success is sent as soon as the launch is posted, before the gallery has opened.
            context.success("");
        } else {
            context.fail(JsSdkError.getStdErrMsg(JsSdkError.getInstance().getMessage(-4),
                    "context.getContext() must be Activity", MODULE_NAME_DUMMY));
            return;
        }
    }

    /**
     * 转换url 为 PicInfo
     *
     * @param uriPath 地址
     * @return 图片信息，uriPath为空时返回null
     */
    private PicInfo changeUrl2Info(String uriPath) {
        // Resolves the URL the same way as changeUrl2Gallery but builds a PicInfo whose preview
        // and full URLs are identical.
        PicInfo info = null;
        if (uriPath != null) {
            String picUrl;
            // Any string that starts with http in any letter case, https included, is used
            // unchanged as a remote URL.
            if (uriPath.toLowerCase().startsWith("http")) {
                picUrl = uriPath;
            } else {
                // Anything else is treated as a UUID and resolved to a local path by
                // JsTempFileManager.
                String imgUrl = JsTempFileManager.instance().getFilePathByUUid(uriPath);;

                try {
                    Uri uri = Uri.parse(imgUrl);
                    imgUrl = getPathFromUri(uri);
                } catch (IllegalArgumentException | NullPointerException e) { }
                picUrl = ImageDownloader.Scheme.FILE.wrap(imgUrl);
            }
            info = PicInfo.newBuilder().previewUrl(picUrl).url(picUrl).build();
        }

        return info;
    }

    /**
     * 转换url 为 GalleryData
     *
     * @param uriPath 地址
     * @return 图片数据，uriPath为空时返回null
     */
    private GalleryData changeUrl2Gallery(String uriPath) {
        GalleryData info = null;
        if (uriPath != null) {
            String picUrl;
            if (uriPath.toLowerCase().startsWith("http")) {
                picUrl = uriPath;
            } else {
                // Anything not starting with http is treated as a UUID and resolved to a local
                // path by JsTempFileManager.
                String imgUrl = JsTempFileManager.instance().getFilePathByUUid(uriPath);;

                try {
                    Uri uri = Uri.parse(imgUrl);
                    imgUrl = getPathFromUri(uri);
                } catch (IllegalArgumentException | NullPointerException e) { }

                // The local path is wrapped with the universal-image-loader file scheme so it can
                // be parsed as a loadable URI.
                picUrl = ImageDownloader.Scheme.FILE.wrap(imgUrl);
            }
            // The same URI is used for both the preview image and the full image.
            info = GalleryImage.newImage(Uri.parse(picUrl), Uri.parse(picUrl));
        }

        return info;
    }

    /**
     * Returns an empty string for a null uri, otherwise the URI's path component.
     */
    private String getPathFromUri(Uri uri) throws IllegalArgumentException, NullPointerException {
        String bmpPath = "";
        if (uri != null) {
            bmpPath = uri.getPath();
        }
        return bmpPath;
    }
}
