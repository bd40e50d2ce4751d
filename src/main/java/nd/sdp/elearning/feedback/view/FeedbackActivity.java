/*
 * Opens a feedback form for a template in one of two modes chosen by intent extras. In plain mode,
 * the JSON passed as DATA is parsed only to build a tip from resource_name, then URI-encoded into
 * mData. In screenshot mode the first image is compressed and uploaded, and the upload callbacks
 * build mData and mTip themselves. Both modes end in getFeedback, which loads the template by id
 * or by code and opens the form through a cmp URI for a result. The state view shows loading until
 * then, and its retry repeats the step of the current mode.
 */
package nd.sdp.elearning.feedback.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.common.leaf.core.base.BaseRxActivity;
import nd.sdp.common.leaf.core.base.ErrorMessage;
import nd.sdp.common.leaf.core.base.ResultResponse;
import nd.sdp.elearning.feedback.base.AppConfig;
import nd.sdp.elearning.feedback.model.FeedbackTemplate;
import nd.sdp.elearning.feedback.model.ImageInfo;
import nd.sdp.elearning.feedback.service.FeedbackService;
import nd.sdp.elearning.feedback.service.GetTokenUpload;
import nd.sdp.elearning.feedback.util.AppUtils;
import nd.sdp.elearning.feedback.util.FileUtils;
import nd.sdp.elearning.feedback.util.ToastUtil;

import rx.Observable;
import rx.Subscriber;

public class FeedbackActivity extends BaseRxActivity implements IUploadProcessListener {

    private StateViewManager stateViewManager;
    /**
     * Filled in order with form id, encoded data and encoded tip, e.g. form id "f1" gives
     * "...form?formId=f1&data=<data>&tip=<tip>"; a null data or tip becomes empty.
     */
    private String mCmpToFeedback = "cmp://com.nd.sdp.component.custom-form/form?formId=%s&data=%s&tip=%s";
    // 临时id
    private String mTempParam;
    // 是否为临时Id
    private boolean mIsTempId = false;
    // 传递过来的data
    private String mData;
    // 工单提醒信息
    private String mTip;

    public static final int REQUEST_CODE_FEEDBACK = 0x5555;
    /**
     * Used both as the upload scope passed to CSClient.upload and as the result code that
     * onActivityResult treats as a submitted form.
     */
    private static final int SCOPE_OPEN = 1;
    public static final String TEMP_PARAM = "TEMP_PARAM";
    public static final String DATA = "data";
    public static final String IMAGES_PATH = "imagesPath";
    public static final String IS_TEMP_ID = "IS_TEMP_ID";
    public static final String IS_SCREENSHOT_FEEDBACK = "is_screenshot_feedback";
    public static final String RESOURCE_TYPE = "resource_type";
    public static final String RESOURCE_ID = "resource_id";
    public static final String RESOURCE_NAME = "resource_name";
    public static final String UPLOAD_KEY = "upload";
    private static final String REMOTE_FILE_STORE_PATH = "/feedback/images/screenshot";


    /**
     * @param context
     * @param data
     * @param isTempId 是否为临时Id
     */
    public static void start(Context context, String tempParam,
                             String data, boolean isTempId) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; an
        // Activity context keeps the new screen in its own task.
        final Intent target = new Intent(context, FeedbackActivity.class)
                .putExtra(TEMP_PARAM, tempParam)
                .putExtra(DATA, data)
                .putExtra(IS_TEMP_ID, isTempId);

        if (!(context instanceof Activity)) {
            target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(target);
    }

    /**
     * IS_TEMP_ID is forced to false, so the template is later looked up by code.
     */
    public static void startScreenshotFeedback(Context context, String tempParam, String imagesPath) {
        final Intent target = new Intent(context, FeedbackActivity.class)
                .putExtra(TEMP_PARAM, tempParam)
                .putExtra(IMAGES_PATH, imagesPath)
                .putExtra(IS_TEMP_ID, false)
                .putExtra(IS_SCREENSHOT_FEEDBACK, true);

        if (!(context instanceof Activity)) {
            target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(target);
    }

    private String mImagesPath;
    private boolean mIsScreenshotFeedback;
    /**
     * Set by the compression step and read again for the upload and by its success callback for
     * the file size.
     */
    private String mImagesCompressPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_main);

        initStateView();

        // 临时id
        mTempParam = getIntent().getStringExtra(TEMP_PARAM);
        // 是否为临时Id
        mIsTempId = getIntent().getBooleanExtra(IS_TEMP_ID, false);
        // 是否为截屏反馈
        mIsScreenshotFeedback = getIntent().getBooleanExtra(IS_SCREENSHOT_FEEDBACK, false);
        // 获取localPath
        mImagesPath = getIntent().getStringExtra(IMAGES_PATH);

        // Screenshot mode returns early; mData and mTip are set by the upload callbacks before
        // getFeedback runs.
        if (mIsScreenshotFeedback && !TextUtils.isEmpty(mImagesPath)) {
            // Only the first of a comma-separated list is used, and mImagesPath is overwritten so
            // a retry uploads the same single file.
            if (mImagesPath.contains(",")) {
                mImagesPath = mImagesPath.split(",")[0];
            }
            uploadImage(mImagesPath);
            return;
        }

        String data = getIntent().getStringExtra(DATA);
        Map<String, Object> map;

        // Malformed JSON ends the screen with a toast before any request is made.
        try {
            map = new Gson().fromJson(data,
                    new TypeToken<Map<String, Object>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(R.string.feedback_data_parsing_error);
            finish();
            return;
        }

        // The tip is added only for a non-empty resource_name; otherwise mTip stays null and the
        // form gets an empty tip.
        if (map != null && map.get(RESOURCE_NAME) != null) {
            String resourceName = (String) map.get(RESOURCE_NAME);
            if (!TextUtils.isEmpty(resourceName)) {
                // 提示信息
                mTip = getResources().getString(R.string.feedback_object) + resourceName;
            }
        }

        // The raw JSON, not the parsed map, is what gets forwarded to the form, encoded to fit in
        // the URI query.
        mData = ProtocolUtils.UriEncode(data);
        // 获取反馈详情
        getFeedback();
    }

    /**
     * The retry branch mirrors onCreate, so a failed upload retries the compression and upload,
     * while a failed template load retries only the load.
     */
    private void initStateView() {
        stateViewManager = StateViewManager.with(this)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        stateViewManager.showLoading();
                        if (mIsScreenshotFeedback && !TextUtils.isEmpty(mImagesPath)) {
                            uploadImage(mImagesPath);
                        } else {
                            getFeedback();
                        }
                    }
                })
                .build();
        stateViewManager.showLoading();
    }

    /**
     * 获取反馈详情
     */
    private void getFeedback() {
        // On success the form page is opened under REQUEST_CODE_FEEDBACK, and onActivityResult
        // finishes this screen when that request code returns. On error the fail state allows a
        // retry.
        request(getObservable(), new ResultResponse<FeedbackTemplate>() {
            @Override
            public void onSuccess(FeedbackTemplate obj) {
                stateViewManager.showContent();
                // 表单id
                String cmp = String.format(mCmpToFeedback, obj.getFormId(),
                        mData == null ? "" : mData,
                        mTip == null ? "" : ProtocolUtils.UriEncode(mTip));
                goPageForResult(cmp, REQUEST_CODE_FEEDBACK);
            }

            @Override
            public void onError(ErrorMessage e) {
                stateViewManager.showLoadFail();
                ToastUtil.showShort(e.getMsg());
            }
        });
    }

    /**
     * mIsTempId selects lookup by template id versus by code; both use mTempParam as the key.
     */
    private Observable<FeedbackTemplate> getObservable() {
        return mIsTempId ? FeedbackService.getTemplate(mTempParam)
                : FeedbackService.getTemplateByCode(mTempParam);
    }

    /**
     * Compression is wrapped in an Observable so it goes through request like the template load.
     * Its single value is the path to upload, which is the original path whenever compression was
     * skipped or could not write.
     */
    private void uploadImage(final String imagePath) {
        Observable<String> obs = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    mImagesCompressPath = FileUtils.compressImageByPixel(FeedbackActivity.this, imagePath);
                    subscriber.onNext(mImagesCompressPath);
                } catch (Exception e) {
                    subscriber.onError(e);
                }

            }
        });

        // A failed compression shows the load-fail state so the user can retry.
        request(obs, new ResultResponse<String>() {
            @Override
            public void onSuccess(String pObj) {
                // The remote file keeps the local cache name, e.g. "1234.jpg" under server "s" is
                // stored at "/s/feedback/images/screenshot/1234.jpg".
                String fileName = FileUtils.getFileName(mImagesCompressPath);
                CSClient.upload(AppConfig.getServerName(),
                        mImagesCompressPath,
                        generatorRemoteDstPath(fileName),
                        "",
                        SCOPE_OPEN,
                        FeedbackActivity.this,
                        new GetTokenUpload(),
                        null);
            }

            @Override
            public void onError(ErrorMessage pError) {
                stateViewManager.showLoadFail();
                ToastUtil.showShort(pError.getMsg());
            }
        });
    }

    /**
     * Progress is not shown; the loading state stays up until a success or fail callback arrives.
     */
    @Override
    public void onNotifyProgress(String pS, long pL, long pL1, float pV) {

    }

    /**
     * Builds the form data from the upload: an upload list with one ImageInfo plus product
     * resource fields for this app. It then encodes the data the same way as DATA in plain mode
     * and loads the template.
     */
    @Override
    public void onNotifySuccess(String pS, Dentry pDentry) {
        List<ImageInfo> imageList = new ArrayList<>();
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setDentryId(pDentry.getDentryId().toString());
        imageInfo.setPath(pDentry.getPath());
        imageInfo.setFileName(FileUtils.getFileName(pDentry.getPath()));
        imageInfo.setServerName(AppConfig.getServerName());
        // The size is read from the local compressed file, not from the server entry.
        imageInfo.setSize(FileUtils.getFileSize(mImagesCompressPath));
        imageList.add(imageInfo);

        Map<String, Object> map = new HashMap<>();
        map.put(UPLOAD_KEY, imageList);
        map.put(RESOURCE_TYPE, "product");
        map.put(RESOURCE_ID, AppUtils.getAppId());
        map.put(RESOURCE_NAME, AppUtils.getAppName(this));
        mData = ProtocolUtils.UriEncode(new Gson().toJson(map));
        mTip = getResources().getString(R.string.feedback_object) + AppUtils.getAppName(this);

        // 获取反馈详情
        getFeedback();
    }

    /**
     * An upload failure still opens the form, with the same resource fields but no upload list, so
     * the form opens without the screenshot.
     */
    @Override
    public void onNotifyFail(String pS, Exception pE) {
        Map<String, Object> map = new HashMap<>();
        map.put(RESOURCE_TYPE, "product");
        map.put(RESOURCE_ID, AppUtils.getAppId());
        map.put(RESOURCE_NAME, AppUtils.getAppName(this));
        mData = ProtocolUtils.UriEncode(new Gson().toJson(map));
        mTip = getResources().getString(R.string.feedback_object) + AppUtils.getAppName(this);

        // 获取反馈详情
        getFeedback();
    }

    private String generatorRemoteDstPath(String fileName) {
        StringBuilder sb = new StringBuilder();
        sb.append("/").append(AppConfig.getServerName()).append(REMOTE_FILE_STORE_PATH).append("/").append(fileName);
        return sb.toString();
    }

    /**
     * The listener supplies the request code and this activity, so that the form's result can be
     * routed to onActivityResult here.
     */
    private void goPageForResult(String targetCmp, final int requestCode) {
        EleAppFactory.getInstance().goPageForResult(this, targetCmp, new ICallBackListener() {
            @Override
            public int getRequestCode() {
                return requestCode;
            }

            @Override
            public Activity getActivityContext() {
                return FeedbackActivity.this;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_FEEDBACK:
                // The success toast needs result code 1, the value of SCOPE_OPEN, and a non-null
                // intent; the screen finishes either way.
                if (resultCode == SCOPE_OPEN && data != null) {
                    ToastUtil.showShort(R.string.feedback_submit_success);
                }
                finish();
                break;
        }
    }
}
