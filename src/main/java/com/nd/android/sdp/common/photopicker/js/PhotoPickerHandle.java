/*
 * Connects a JavaScript photo request to native picker screens and returns the outcome through
 * PhotoPickerCallback. A constructor stores the sizing rules for the chosen mode ("select", "cut"
 * or "take"). startPhotoPicker then registers activityResultCallback on the activity proxy and
 * launches a screen with request code 1, 2 or 3. When the screen returns, a worker thread runs
 * handlePhoto to build a map with "state" and "result", while compressHandler shows and then
 * dismisses a progress dialog on the main looper. For select, take and cut, the results are
 * written as JSON into a generated txt file, and that file's path is the "result" value.
 */
package com.nd.android.sdp.common.photopicker.js;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.file.AndroidBuild;
import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.sdp.common.ChooseACropImageActivity;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.TakePhotoBridgeActivity;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.sdp.common.photopicker.js.api29.Api29Utils;
import com.nd.android.sdp.common.photopicker.utils.ScaleException;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.commons.util.helper.JsTempFileManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.io.FileHelper;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.js.ActivityResultCallback;
import com.nd.smartcan.frame.js.IActivityProxy;
import com.nd.smartcan.frame.js.INativeContext;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 图片选择器业务处理
 */
public class PhotoPickerHandle {

    protected static final String TAG = PhotoPickerHandle.class.getSimpleName();

    /**
     * These values travel in Message.arg1. compressHandler shows the dialog for OPEN_DIALOG and
     * dismisses it for any other value.
     */
    protected static final int OPEN_DIALOG = 0;
    protected static final int CLOSE_DIALOG = 1;
    /**
     * Created in initParams from the web view context. It supplies the temp folder for scaled
     * copies and writes each JSON result to a new txt file.
     */
    PhotoJsMafFileUtilImp photoJsMafFileUtilImp;

    protected INativeContext mContext;
    /**
     * Assigned by startPhotoPicker. It is invoked from the worker thread in
     * activityResultCallback, so sendData does not run on the main thread.
     */
    protected PhotoPickerCallback mPickerCallback;

    /** 缓存图片的路径 */
    protected static final String IMAGE_CACHE_FOLDER = "cacheImage";
    /**
     * When the temp folder holds more than this many entries, the scale methods clear it before
     * writing. For example, 51 entries trigger the clear, but 50 do not.
     */
    protected static final int IMAGE_CACHE_LIMIT = 50;

    /**
     * Set only in "select" and "take" modes. Its "x" and "y" entries size the base64 previews for
     * images and video frames.
     */
    protected Map<String, Integer> mPreviewZoom; // 预览图大小
    /**
     * Set only in "cut" mode from previewZoom's "x" entry and used for both width and height. A
     * value of 0 or less makes cutPhoto skip the preview.
     */
    protected int mPreviewZoomInt;
    protected Map<String, Integer> mZoom; // 压缩图大小
    /**
     * Set only in "cut" mode from zoom's "x" entry. When it is greater than 0, cutPhoto replaces
     * the cropped path with a square zoomed file of this size.
     */
    protected int mZoomInt;
    /**cut,select,take*/
    protected String mode;
    /**
     * Copied from the scale argument. Constructors that take no scale pass false. When it is true,
     * putImageDataByUri tries to scale each image before building its preview and UUID.
     */
    protected Boolean shouldCompress = false;
    /**
     * Used only in "select" mode, where startPhotoPicker builds the PickerConfig from it.
     * initParams replaces a null builder with a default one.
     */
    protected PickerConfig.Builder mConfigBuilder = null;

    /**
     * Each newInstance overload forwards to the constructor with the matching parameters and adds
     * nothing of its own.
     */
    public static PhotoPickerHandle newInstance(INativeContext context ,String mode,
                                                Map<String, Integer> previewZoom, Map<String, Integer> zoom, int multi) {
        return new PhotoPickerHandle(context, mode, previewZoom, zoom, multi);
    }

    public static PhotoPickerHandle newInstance(INativeContext context ,String mode,
                                                Map<String, Integer> previewZoom,Boolean scale, Map<String, Integer> zoom, int multi) {
        return new PhotoPickerHandle(context, mode, previewZoom,scale, zoom, multi);
    }

    public static PhotoPickerHandle newInstance(INativeContext mContext,String mode,
                                                Map<String, Integer> previewZoom,Map<String, Integer> zoom,int multi,ArrayList<String> selectedUUID){
        return new PhotoPickerHandle(mContext,mode,previewZoom,zoom,multi,selectedUUID);
    }

    public static PhotoPickerHandle newInstance(INativeContext context ,String mode,
                                                Map<String, Integer> previewZoom,
                                                Boolean scale,
                                                Map<String, Integer> zoom,
                                                PickerConfig.Builder builder) {
        return new PhotoPickerHandle(context, mode, previewZoom,scale, zoom, builder);
    }

    /**
     * Overloads without scale or selectedUUID delegate to the full constructor, passing false and
     * null.
     */
    public PhotoPickerHandle(INativeContext mContext, String mode,
                      Map<String, Integer> previewZoom, Map<String, Integer> zoom, int multi) {
        this(mContext, mode, previewZoom, false, zoom, multi, null);
    }

    public PhotoPickerHandle(INativeContext context ,String mode,
                      Map<String, Integer> previewZoom,Boolean scale, Map<String, Integer> zoom, int multi){
        this(context,mode,previewZoom,scale,zoom,multi,null);
    }

    public PhotoPickerHandle(INativeContext mContext, String mode,
                      Map<String, Integer> previewZoom, Map<String, Integer> zoom, int multi, ArrayList<String> selectedUUID) {
        this(mContext, mode, previewZoom, false, zoom, multi, selectedUUID);
    }
    /**
     * Builds the PickerConfig from the flat arguments. The selectedUUID entries are turned into
     * file paths by Utils.getFilePathByUUID and set as the pre-chosen images. A positive multi,
     * such as 9, becomes the max count. A value of 0 or less only logs a warning and keeps the
     * builder's default.
     */
    public PhotoPickerHandle(INativeContext mContext, String mode,
                      Map<String, Integer> previewZoom,Boolean scale, Map<String, Integer> zoom, int multi, ArrayList<String> selectedUUID) {
        PickerConfig.Builder builder = new PickerConfig.Builder();
        //设置选中的图片
        ArrayList<String> selectedImages = Utils.getFilePathByUUID(selectedUUID);
        builder.setChooseImages(selectedImages);
        // 设置图片最多选择数量.
        if (multi <= 0) Logger.w(TAG, "参数 multi 为" + multi + " ,不能小于等于0");
        else builder.setMaxCount(multi);
        initParams(mContext, mode, previewZoom,scale, zoom, builder);
    }

    /**
     * With this overload, the caller's builder already carries the max count and pre-selection, so
     * only initParams runs.
     */
    public PhotoPickerHandle(INativeContext mContext ,String mode,
                      Map<String, Integer> previewZoom,
                      Boolean scale,
                      Map<String, Integer> zoom,
                      PickerConfig.Builder builder) {

        initParams(mContext, mode, previewZoom,scale, zoom, builder);
    }

    /**
     * The file util and JsTempFileManager are initialized from the context first, because every
     * later result path depends on them. The mode then decides which fields are filled. If mode is
     * null or unrecognized, only the context, mode and scale are stored, and startPhotoPicker
     * later launches nothing.
     */
    private void initParams(INativeContext mContext ,String mode,
                            Map<String, Integer> previewZoom,
                            Boolean scale,
                            Map<String, Integer> zoom,
                            PickerConfig.Builder builder) {
        photoJsMafFileUtilImp = new PhotoJsMafFileUtilImp(mContext.getContext());
        // JsTempFileManager must hold its SharedPreferences before the getUUid calls made while
        // handling results.
        JsTempFileManager.instance().initSharedPreferences(mContext.getContext());
        this.mContext = mContext;
        this.mode = mode;
        shouldCompress = scale;
        if (mode!=null && mode.equals("select")){
            mPreviewZoom = previewZoom;
            mZoom = zoom;
            // These checks only log. Invalid sizes are stored unchanged, and the later size checks
            // decide whether a preview is produced.
            if (mPreviewZoom == null)
                Logger.w(TAG, "参数previewZoom值 为null，未传入参数previewZoom， 或参数名previewZoom错误");
            else if (mPreviewZoom.get("x") <= 0 || mPreviewZoom.get("y") <= 0)
                Logger.w(TAG, "参数previewZoom:" + mPreviewZoom + "    参数previewZoom值 <=0 ,或参数previewZoom值为空，或参数previewZoom值类型非int ");
            // Only select mode reads mConfigBuilder, so this is the only branch that guarantees it
            // is non-null.
            if(builder == null){
                Logger.w(TAG, "参数 builder 为 null.");
                mConfigBuilder = new PickerConfig.Builder();
            }else {
                mConfigBuilder = builder;
            }
        }else if(mode!=null && mode.equals("cut")){
            // Cut mode reads only "x" from each map. For example, previewZoom {x:200, y:100} gives
            // a 200 by 200 preview.
            mPreviewZoomInt = previewZoom.get("x");
            mZoomInt = zoom.get("x");
            // Because of the else-if, a bad zoom value is reported only when the preview size
            // passed its check.
            if (mPreviewZoomInt <= 0)
                Logger.w(TAG, "参数previewZoom:" + mPreviewZoomInt + "    参数previewZoom值<=0，或参数previewZoom值为空，或参数previewZoom值类型非int");
            else if (mZoomInt <= 0)
                Logger.w(TAG, "参数zoom:" + mZoomInt + "   参数zoom值<=0，或参数zoom值为空，或参数zoom值类型非int");
        }else if (mode!=null && mode.equals("take")){
            // Take mode stores both maps like select mode but sets no builder, since the camera
            // screen takes no config.
            mPreviewZoom = previewZoom;
            mZoom = zoom;
            if (mPreviewZoom == null)
                Logger.w(TAG, "参数previewZoom值 为null，未传入参数previewZoom， 或参数名previewZoom错误");
            else if (mPreviewZoom.get("x") <= 0 || mPreviewZoom.get("y") <= 0)
                Logger.w(TAG, "参数previewZoom:" + mPreviewZoom + "    参数previewZoom值 <=0 ,或参数previewZoom值为空，或参数previewZoom值类型非int ");
        }

    }

    /**
     * The callback is stored before any early return. If the activity proxy or context is null,
     * the method returns without launching anything and sendData is never called.
     */
    public void startPhotoPicker(PhotoPickerCallback pickerCallback) {
        mPickerCallback = pickerCallback;

        IActivityProxy activityProxy = mContext.getActivity();
        if (activityProxy == null) {
            Logger.w(TAG, "INativeContext.getActivity() is null");
            return;
        }
        // The result callback must be registered before a screen is started, so that its result
        // comes back to this instance's handlePhoto.
        activityProxy.setActivityResultCallback(activityResultCallback);

        final Context webviewContext = mContext.getContext();
        if (webviewContext == null) {
            Logger.w(TAG, "INativeContext.getContext() is null");
            return;
        }

        /**
         * 非系统图库选择图片
         */
        if ("select".equals(mode)){
            // The picker opens only after storage permission is granted. If permission is denied,
            // nothing is launched and no result is sent to JavaScript.
            RxPermissions.getInstance(webviewContext)
                    .request(PhotoPickerActivity.getStoragePermissions())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted){
                                // The config is built inside the grant callback, with the done
                                // button text set each time, and is passed to the picker under the
                                // "CONFIG" extra.
                                PickerConfig config = mConfigBuilder.setDoneTextRes(R.string.photopicker_js_confirm).build();
                                Intent intent = new Intent(webviewContext, PhotoPickerActivity.class);
                                intent.putExtra("CONFIG",config);
                                activityProxy.startActivityForResult(intent, 1);
                            }
                        }
                    });
        }else if ("cut".equals(mode)){
            //剪切拍照选择的图片
            Intent intent = new Intent(webviewContext, ChooseACropImageActivity.class);
            Bundle bundle = new Bundle();
            // 裁剪后图片的高，宽.
            bundle.putInt("outputX", -1);
            bundle.putInt("outputY", -1);
            bundle.putInt("aspectX",-1);
            bundle.putInt("aspectY",-1);
            bundle.putBoolean("FACEDETECTION", true);
            intent.putExtras(bundle);
            activityProxy.startActivityForResult(intent, 2);

        }else if ("take".equals(mode)){
            // Take mode asks for the permissions from getRequirePermissions. A grant starts the
            // camera bridge with request code 3, and any error is only logged.
            RxPermissions.getInstance(webviewContext)
                    .request(getRequirePermissions())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if(granted){
                                Intent intent = new Intent(webviewContext, TakePhotoBridgeActivity.class);
                                activityProxy.startActivityForResult(intent, 3);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e(TAG,"mOnCameraClickListener: "+throwable.getMessage());
                        }
                    });
        }

    }

    /**
     * Returns an array holding only the camera permission on every SDK level. As a protected
     * method, a subclass may override it to ask for more.
     */
    protected String[] getRequirePermissions() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= 16) {
            permissions = new String[]{Manifest.permission.CAMERA};
        } else {
            permissions = new String[]{Manifest.permission.CAMERA};
        }
        return permissions;
    }

    /**
     * Runs for every request code delivered through the proxy. The dialog is created on the
     * calling thread, and the work moves to a new thread. That thread posts an open message, runs
     * handlePhoto, calls sendData only for a non-empty map, and finally posts a close message.
     */
    ActivityResultCallback activityResultCallback = new ActivityResultCallback() {
        @Override
        public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
            final ProgressDialog progressDialog = new ProgressDialog(mContext.getContext());
            progressDialog.setMessage(mContext.getContext().getResources().getString(R.string.loading));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg_start = new Message();
                    msg_start.obj = progressDialog;
                    msg_start.arg1 = OPEN_DIALOG;
                    // Both messages go to the same main-looper handler, so the dismiss is always
                    // processed after the show.
                    compressHandler.sendMessage(msg_start);
                    LogHandler.d(TAG, "开启进度条 ");
                    HashMap<String, String> result = handlePhoto(requestCode, resultCode, data);
                    // An empty map occurs when the result is OK and data is present but the
                    // request code is not 1, 2 or 3. Such a result is only logged, and JavaScript
                    // receives nothing.
                    if (result != null && result.size() > 0) {
                        mPickerCallback.sendData(result);
                    } else {
                        Logger.w(TAG, "处理图片发生错误 ");
                    }
                    Message msg = new Message();
                    msg.arg1 = CLOSE_DIALOG;
                    msg.obj = progressDialog;
                    compressHandler.sendMessage(msg);

                }
            }).start();
        }
    };

    /**
     * Bound to the main looper, so the dialog is shown and dismissed on the UI thread even though
     * the messages come from the worker thread.
     */
    Handler compressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProgressDialog dialog = (ProgressDialog) msg.obj;
            int isClose = msg.arg1;
            if (isClose == OPEN_DIALOG) {
                dialog.show();
            } else {
                dialog.dismiss();
            }
            Logger.d(TAG, "关闭进度条 ");
        }
    };

    /**
     * 选择拍照处理
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private HashMap<String,String> handlePhoto(int requestCode, int resultCode, Intent data) {
        // Routes by request code only when the result code is RESULT_OK and data is non-null. A
        // non-OK result gives "cancel" with UNKNOW_ERROR. An OK result with null data gives
        // "cancel" with PHOTO_SELECT_FAILED.
        HashMap<String,String> resultMap = new HashMap<String,String>();
        if (resultCode == Activity.RESULT_OK){
            if (data!=null){
                if (requestCode == 1) {
                    resultMap = selectPhoto(data);
                }else if (requestCode == 2){
                    resultMap = cutPhoto(data);
                }else if (requestCode == 3){
                    resultMap = takePhoto(data);
                }
            }else {
                resultMap.put("state","cancel");
                resultMap.put("result", Utils.getErrorMessage(false, "PHOTO_SELECT_FAILED", "未知错误"));
            }
        }else {
            resultMap.put("state","cancel");
            resultMap.put("result", Utils.getErrorMessage(false, "UNKNOW_ERROR", "未知错误"));
        }
        return resultMap;
    }

    /**
     * 选择图片处理
     * @param data
     * @return
     */
    private HashMap<String,String> selectPhoto(Intent data) {
        // Turns the picker's returned intent into a result map. The intent's picker result, a null
        // result or an empty item list gives "cancel" with PHOTO_SELECT_FAILED.
        HashMap<String,String> selectResult = new HashMap<>();
        if (data == null ) {
            selectResult.put("state","cancel");
            selectResult.put("result", Utils.getErrorMessage(false, "PHOTO_SELECT_FAILED", "未知错误"));
        } else {
            PhotoIncludeVideoResult pickerResult = PhotoPickerManger.getPickerResultFromActivityResult(data);
            if (pickerResult == null) {
                selectResult.put("state","cancel");
                selectResult.put("result", Utils.getErrorMessage(false, "PHOTO_SELECT_FAILED", "选择图片出错"));
            } else {
                ArrayList<IPickerData> dataList = pickerResult.getPickerDataList();
                if (dataList == null || dataList.size() == 0) {
                    selectResult.put("state","cancel");
                    selectResult.put("result", Utils.getErrorMessage(false, "PHOTO_SELECT_FAILED", "选择图片出错"));
                } else {
                    JSONObject result = new JSONObject();
                    try {
                        // Each item appends entries to parallel JSON arrays in list order. Items
                        // that are neither IMAGE nor VIDEO are skipped, so they add no entries.
                        for (IPickerData pickerData : dataList) {
                            MediaType type = pickerData.getMediaType();
                            if (type == MediaType.IMAGE) {
                                putImageData(result, pickerData);
                            } else if (type == MediaType.VIDEO) {
                                putVideoData(result, pickerData);
                            }
                        }
                        //只支持返回一个文件，此处是将所有的内容写入 .txt 文件中作为一个sdp结构的file
                        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(result.toString().getBytes());
                        // JavaScript receives only this txt file's path. The JSON with all items
                        // is read from that file.
                        File file = photoJsMafFileUtilImp.fileInputNewGenerateFile(byteArrayInputStream, "txt");

                        selectResult.put("state","ok");
                        selectResult.put("result",file.getPath());

                    } catch (Exception e) {
                        e.printStackTrace();
                        selectResult.put("state","cancel");
                        selectResult.put("result", Utils.getErrorMessage(false, "UNKNOW_ERROR", "未知错误"));
                    }
                }
            }
        }
        return selectResult;

    }

    /**
     * js处理视频
     * @param result
     * @param pickerData
     * @throws Exception
     */
    protected void putVideoData(JSONObject result, IPickerData pickerData) throws Exception {
        // The media type is appended before anything that can throw. A partial item is never sent,
        // because selectPhoto discards the whole result on any exception.
        putMediaTypeArray(result, MediaType.VIDEO);
        String path = pickerData.getPath();
        File file = new File(path);
        Uri uri;
        // If getUri throws, a file uri built from the item's path is used instead.
        try {
            uri = pickerData.getUri();
        } catch (Throwable t) {
            uri = Uri.fromFile(file);
        }
        // The retriever is released in the finally block, even when reading the frame or parsing
        // the duration fails.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(mContext.getContext(), uri);
            Bitmap previewBitmap = mmr.getFrameAtTime();

            // The value -1 marks a missing preview size and is passed through as is. Unlike
            // images, a video always gets a "data" entry.
            int x = -1, y = -1;
            if (mPreviewZoom != null && mPreviewZoom.size() > 0) {
                x = mPreviewZoom.get("x");
                y = mPreviewZoom.get("y");
            }
            String base64 = Api29Utils.bitmap2Base64(previewBitmap, x, y);
            putDataArray(result, base64);

            String uuid = JsTempFileManager.instance().getUUid(path, false);
            putFileArray(result, uuid);
            putNameArray(result, path);

            JSONObject videoInfo = new JSONObject();
            videoInfo.put("file", String.valueOf(uuid));
            // The duration is the retriever's duration metadata, in milliseconds. If that metadata
            // is missing, Long.parseLong throws and the whole selection is cancelled.
            long duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            videoInfo.put("duration", duration);
            // The size comes from File.length in bytes, which is 0 when nothing exists at the
            // picker's path.
            long videoSize = file.length();
            videoInfo.put("size", videoSize);

            // The video info object repeats the UUID under "file" next to the duration and size,
            // and is appended to the "videoInfo" array.
            putVideoInfoArray(result, videoInfo);
        } finally {
            mmr.release();
        }
    }

    /**
     * js处理图片
     * @param result
     * @param pickerData
     * @throws Exception
     */
    protected void putImageData(JSONObject result, IPickerData pickerData) throws Exception {
        String path;
        Uri uri ;
        // Under scoped storage, the picked uri is first copied into the app's pictures folder.
        // Both the path and the uri then refer to that sandbox copy, not the picker's original.
        if (AndroidBuild.isScopedStorage(mContext.getContext())) {
            //分区存储时，先把 uri 拷贝至沙盒进行文件操作处理
            AndroidMediaStoreHelper.CopyItem copyItem = AndroidMediaStoreHelper.copy2SandBox(mContext.getContext(), pickerData.getUri().toString(),
                    AndroidMediaStoreHelper.getAppStoreFile(mContext.getContext(), Environment.DIRECTORY_PICTURES).getAbsolutePath());
            path = copyItem.getSandBoxPath();
            uri = Uri.fromFile(new File(path));
        }else {
            path = pickerData.getPath();
            try {
                // If getUri throws, a file uri built from the item's path is used instead.
                uri = pickerData.getUri();
            } catch (Throwable t) {
                uri = Uri.fromFile(new File(path));
            }
        }
        putImageDataByUri(result, path, uri);
    }

    /**
     * Appends one image's entries to the shared arrays. The media type is appended before the
     * empty-path check, so that check throws after the "mediaType" entry is already added.
     */
    private void putImageDataByUri(JSONObject result, String path, Uri uri) throws Exception {
        putMediaTypeArray(result, MediaType.IMAGE);
        if (TextUtils.isEmpty(path)) {
            throw new Exception("path is null");
        }
        // A null uri is replaced with a file uri for the path, because the scaling and preview
        // steps read the image through the uri.
        if (uri == null) {
            uri = Uri.fromFile(new File(path));
        }
        //获取图片的实际存储 path ,压缩图片信息
        if (shouldCompress) {
            // When the scaled copy was written, the preview and UUID below use it instead of the
            // original.
            String zoomPath = scaleImageAndSavedByUri(uri);
            // A scaled path is accepted only if a real file exists there. Below Android N,
            // scaleImageAndSavedByUri returns a path without writing anything, so the original is
            // kept.
            if (zoomPath != null && new File(zoomPath).isFile()) {
                path = zoomPath;
                uri = Uri.fromFile(new File(zoomPath));
            }
        }

        //返回处理过后压缩图的base64到js
        if (mPreviewZoom != null && mPreviewZoom.size() > 0) {
            int x = mPreviewZoom.get("x");
            int y = mPreviewZoom.get("y");
            if (x > 0 && y > 0) {
                String base64 = Api29Utils.bitmap2Base64(mContext.getContext(), uri, x, y);
                putDataArray(result, base64);
            }
        }
        Context ctx = mContext.getContext();
        // The "file", "name" and "uri" entries are added only when a context is available, and all
        // three come from the same path, which may be the scaled copy.
        if (ctx != null) {
            //返回 核心库生成 uuid
            String uuid = JsTempFileManager.instance().getUUid(path);
            putFileArray(result, uuid);
            putNameArray(result, path);
            putUriArray(result,uri.toString());
        }

    }

    /**
     * 实现图片缓存
     * @param path
     * @return
     */
    private String scaleImageAndSavedByPath(String path) {
        // Works like scaleImageAndSavedByUri but reads from a file path. It builds a name only
        // when the path is an existing regular file, and otherwise returns null.
        String zoomPath = null;
        File file = new File(path);
        if (path != null && file.exists() && file.isFile()){

            File cacheFolder = photoJsMafFileUtilImp.getTempDir();
            String folderName = cacheFolder.getAbsolutePath();
            // The name is the temp folder plus a random UUID followed by the current milliseconds,
            // with no extension.
            zoomPath = folderName + File.separator + UUID.randomUUID().toString() + System.currentTimeMillis();
            // The folder is cleared when it holds too many entries, after the new name is chosen
            // and before the scaled image is written.
            if (cacheFolder.listFiles().length>IMAGE_CACHE_LIMIT){
                Logger.i(TAG,"the name of cached images over "+IMAGE_CACHE_LIMIT);
                FileHelper.deleteDir(cacheFolder,false);
            }

            try {
                com.nd.android.sdp.common.photopicker.utils.Utils.scaleImage(mContext.getContext(),path,zoomPath);
            } catch (ScaleException e) {
                // A ScaleException is only logged, and the name is still returned, so callers must
                // check that the file exists.
                Logger.i(TAG ,e.getMessage());
            }
        }

        return zoomPath;
    }

    /**
     * 实现图片缓存
     * @param uri
     * @return
     */
    private String scaleImageAndSavedByUri(Uri uri) {
        // Returns a new name in the temp folder for any non-null uri, and returns null only when
        // the uri is null. Whether a file was actually written must be checked by the caller.
        String zoomPath = null;
        if (uri != null){

            File cacheFolder = photoJsMafFileUtilImp.getTempDir();
            String folderName = cacheFolder.getAbsolutePath();
            zoomPath = folderName + File.separator + UUID.randomUUID().toString() + System.currentTimeMillis();
            if (cacheFolder.listFiles().length>IMAGE_CACHE_LIMIT){
                Logger.i(TAG,"the name of cached images over "+IMAGE_CACHE_LIMIT);
                FileHelper.deleteDir(cacheFolder,false);
            }

            try {
                // Scaling runs only on Android N and later. On older versions, the returned name
                // points at no file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    com.nd.android.sdp.common.photopicker.utils.api29.Api29Utils.scaleImage(mContext.getContext(), uri, zoomPath);
                }
            } catch (ScaleException e) {
                Logger.i(TAG, e.getMessage());
            }
        }

        return zoomPath;
    }


    /**
     * Each put helper appends one value through putKeyArray under a fixed key, so each selected
     * item adds entries to parallel arrays.
     */
    protected void putVideoInfoArray(JSONObject result, JSONObject info) throws JSONException {
        putKeyArray(result, "videoInfo", info);
    }

    protected void putMediaTypeArray(JSONObject result, MediaType type) throws JSONException {
        // The media type's string form is stored, so JavaScript reads the type as text rather than
        // as a number.
        putKeyArray(result, "mediaType", String.valueOf(type));
    }

    protected void putNameArray(JSONObject result, String data) throws JSONException {
        putKeyArray(result, "name", data);
    }

    protected void putUriArray(JSONObject result, String data) throws JSONException {
        putKeyArray(result, "uri", data);
    }

    protected void putFileArray(JSONObject result, String data) throws JSONException {
        putKeyArray(result, "file", data);
    }

    protected void putDataArray(JSONObject result, String data) throws JSONException {
        putKeyArray(result, "data", data);
    }

    /**
     * 将 value 追加到 key 对应的 JSONArray 中，不存在时新建
     * @param result
     * @param key
     * @param value
     * @return
     * @throws JSONException
     */
    protected boolean putKeyArray(JSONObject result, String key, Object value) throws JSONException {
        // optJSONArray returns null when the key is missing or holds a non-array, and then a new
        // array is put in its place. For example, two calls with "a" and then "b" give ["a","b"].
        // The method always returns true.
        JSONArray dataArray = result.optJSONArray(key);
        if (dataArray == null) {
            dataArray = new JSONArray();
            result.put(key, dataArray);
        }
        dataArray.put(value);
        return true;
    }

    /**
     * 剪切后照片处理
     * @param data
     * @return
     */
    private HashMap<String,String> cutPhoto(Intent data) {
        // The cropped image path is read from the "crop_image_path" extra. A missing or empty path
        // gives "cancel" with PHOTO_CUT_FAILED.
        HashMap<String,String> cutResult = new HashMap<>();
        if (data == null) {
            cutResult.put("state","cancel");
            cutResult.put("result", Utils.getErrorMessage(false, "PHOTO_SELECT_FAILED", "未知错误"));
        } else {
            String path = data.getStringExtra("crop_image_path");
            if (TextUtils.isEmpty(path)) {
                cutResult.put("state","cancel");
                cutResult.put("result", Utils.getErrorMessage(false, "PHOTO_CUT_FAILED", "裁剪图片出错"));
            } else {
                JSONObject result = new JSONObject();
                // The preview is a one-element "data" array of a square base64 image. A missing
                // file or a JSON failure returns "cancel" immediately.
                if (mPreviewZoomInt > 0) {
                    JSONArray previewZoomData = new JSONArray();
                    try {
                        String base64 = Utils.bitmap2Base64(path, mPreviewZoomInt, mPreviewZoomInt);
                        previewZoomData.put(base64);
                        result.put("data", previewZoomData);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        cutResult.put("state", "cancel");
                        cutResult.put("result", Utils.getErrorMessage(false, "UNKNOW_ERROR", "未知错误"));
                        return cutResult;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        cutResult.put("state", "cancel");
                        cutResult.put("result", Utils.getErrorMessage(false, "UNKNOW_ERROR", "未知错误"));
                        return cutResult;
                    }
                }
                if (mZoomInt > 0) {
                    try {
                        // When a zoom size is set, the UUID below is created for the zoomed file
                        // rather than the crop.
                        path = Utils.getZoomFilePath(mContext.getContext(), path, mZoomInt, mZoomInt);
                    } catch (IOException e) {
                        e.printStackTrace();
                        cutResult.put("state","cancel");
                        cutResult.put("result", Utils.getErrorMessage(false, "UNKNOW_ERROR", "未知错误"));
                        return cutResult;
                    }
                }
                String uuid = JsTempFileManager.instance().getUUid(path);
                try {
                    // Unlike select and take, "file" is stored here as a single string rather than
                    // an array.
                    result.put("file", uuid);
                } catch (JSONException e) {
                    e.printStackTrace();
                    cutResult.put("state","cancel");
                    cutResult.put("result", Utils.getErrorMessage(false, "UNKNOW_ERROR", "未知错误"));
                    return cutResult;
                }
                //只支持返回一个文件，此处是将所有的内容写入 .txt 文件中作为一个sdp结构的file
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(result.toString().getBytes());
                // As in select mode, the JSON is written to a txt file, and only that file's path
                // is returned.
                File file = photoJsMafFileUtilImp.fileInputNewGenerateFile(byteArrayInputStream, "txt");
                cutResult.put("state","ok");
                cutResult.put("result",file.getPath());
            }
        }
        return cutResult;
    }

    /**
     * 拍照处理
     * @param data
     * @return
     */
    private HashMap<String,String> takePhoto(Intent data){
        // The photo path is read from the "takePhotoPath" extra. It goes straight to
        // putImageDataByUri with a file uri, so no sandbox copy is made. Compression and preview
        // follow the same rules as select mode.
        HashMap<String,String> selectResult = new HashMap<>();
        if (data == null ) {
            selectResult.put("state","cancel");
            selectResult.put("result", Utils.getErrorMessage(false, "PHOTO_SELECT_FAILED", "未知错误"));
        } else {
            String path = data.getStringExtra("takePhotoPath");
            if (TextUtils.isEmpty(path)){
                selectResult.put("state","cancel");
                selectResult.put("result", Utils.getErrorMessage(false, "PHOTO_SELECT_FAILED", "选择图片出错"));
            }else {
                JSONObject result = new JSONObject();
                try {
                    // Any exception from processing the image or writing the file gives "cancel"
                    // with UNKNOW_ERROR.
                    putImageDataByUri(result, path, Uri.fromFile(new File(path)));
                    //只支持返回一个文件，此处是将所有的内容写入 .txt 文件中作为一个sdp结构的file
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(result.toString().getBytes());
                    File file = photoJsMafFileUtilImp.fileInputNewGenerateFile(byteArrayInputStream, "txt");

                    selectResult.put("state","ok");
                    selectResult.put("result",file.getPath());

                } catch (Exception e) {
                    e.printStackTrace();
                    selectResult.put("state","cancel");
                    selectResult.put("result", Utils.getErrorMessage(false, "UNKNOW_ERROR", "未知错误"));
                }
            }
        }
        return selectResult;
    }

    /**
     * sendData receives a map whose "state" is "ok" or "cancel". Its "result" is either a txt file
     * path or an error message from Utils.getErrorMessage, and it is called from the worker
     * thread.
     */
    public interface PhotoPickerCallback {

        void sendData(HashMap<String, String> data);
    }

}
