/*
 * Shows one custom study activity, a title plus a description with clickable links, and lets the
 * learner mark it complete, optionally with written feedback and one uploaded attachment.
 * afterCreate reads the ResPlayVo from the launching intent and decides the mode: editing when the
 * session is incomplete, or re-editable while the session end time has not passed. Picking a file
 * runs onActivityResult, then uploadFile, which fetches a content-service session and hands the
 * bytes or path to CSClient. The upload listener fills attachmentId. Tapping complete validates
 * the state, posts the progress body, shows a success message and leaves the screen one second
 * later through mBackHandler. The flags hasChoose, mIsUploadingFile, mIsEditing and attachmentId
 * are shared by all of these steps.
 */
package com.nd.sdp.android.ele.study.plan.player.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.frame.utils.EleToastUtil;
import com.nd.hy.ele.common.widget.CommonConfirmDialogFragment;
import com.nd.sdp.android.ele.study.plan.player.base.BaseActivity;
import com.nd.sdp.android.ele.study.plan.player.model.AttachInfo;
import com.nd.sdp.android.ele.study.plan.player.model.CsSessionVo;
import com.nd.sdp.android.ele.study.plan.player.model.CustomActivityProgressBody;
import com.nd.sdp.android.ele.study.plan.player.model.ResPlayVo;
import com.nd.sdp.android.ele.study.plan.player.service.EleSppUrl;
import com.nd.sdp.android.ele.study.plan.player.service.ServiceManager;
import com.nd.sdp.android.ele.study.plan.player.utils.DataCollectUtil;
import com.nd.sdp.android.ele.study.plan.player.utils.LinkUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EleSppCustomActivity extends BaseActivity {

    /**
     * In the shown code this value only appears as the denominator of the counter text, for
     * example "37/120".
     */
    public static final int MAX_FEEDBACK_LENGTH = 120;
    public static final int CHOOSE_FILE_REQUEST_CODE = 0;
    private TextView tvCenter;
    private TextView tvTxt;
    private ImageView tvBack;
    private TextView tvComplete;
    private View viewFeedBack;
    private TextView tvFeedbackCount;
    private EditText etFeedBack;
    private View viewUploadAttachment;
    private Button btnUpload;
    private ProgressBar progressBar;
    private View viewAttachment;
    private TextView tvAttachment;
    private ImageView ivDelete;
    private ResPlayVo resPlay;
    private String mFilePath;
    /**
     * True while an attachment is present, either freshly picked or already on a completed
     * session; it decides which attachment view is visible.
     */
    private boolean hasChoose = false;
    private TextView tvHintAfterUpload;
    /**
     * Formats timestamps with milliseconds; its time zone is fixed in afterCreate before the first
     * use.
     */
    private SimpleDateFormat mSimpleDateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    private String mBeginTime;
    private String mFileName;
    private String mFileType;
    private String mFileSize;
    /**
     * True from the start of uploadFile until the upload succeeds, fails, or is deleted; it blocks
     * submission while a file is still in flight.
     */
    private boolean mIsUploadingFile = false;
    private ImageView mIvReUpload;
    private ProgressBar mPbProgress;
    /**
     * Task id returned by CSClient.upload, reset to "" on success or failure, so the delete button
     * only stops an upload that is still running.
     */
    private String mUploadTaskId;
    /**
     * Cleared to null on each new pick and set again only by a successful upload, so an empty
     * value after the upload has stopped means the attachment did not arrive.
     */
    private String attachmentId;
    /**
     * True while the current time is before the session end time, which allows a completed
     * activity to be reopened for editing.
     */
    private boolean mCanEdit = false;
    private boolean mIsEditing = false;
    private Uri mFileUri;

    public EleSppCustomActivity() {
    }

    /**
     * Starting an activity from a non-Activity context, such as an application context, needs
     * FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
     */
    public static void start(Context context, ResPlayVo resPlayVo) {

        Intent intent = new Intent(context, EleSppCustomActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("RESOURCE_INFO", resPlayVo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_spp_activity_custom;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Fixing the zone makes the recorded begin time the same wall-clock string whatever zone
        // the device uses.
        mSimpleDateformat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        mBeginTime = mSimpleDateformat.format(System.currentTimeMillis());
        // The resource must be read before initViews, which dereferences resPlay and its session
        // without null checks.
        getResPlay();
        findViews();
        initViews();
        bindListeners();
    }

    private void getResPlay() {
        Intent intent = getIntent();
        if (intent != null) {
            resPlay = (ResPlayVo) intent.getSerializableExtra("RESOURCE_INFO");
        }
    }

    private void findViews() {
        tvCenter = (TextView) findViewCall(R.id.tv_center);
        tvTxt = (TextView) findViewCall(R.id.tv_txt);
        tvBack = (ImageView) findViewCall(R.id.tv_back);
        tvComplete = (TextView) findViewCall(R.id.tv_complete);
        progressBar = (ProgressBar) findViewCall(R.id.progress_bar);
    }

    private void initViews() {
        tvCenter.setText(resPlay.getResName());
        tvTxt.setText(LinkUtil.getUrlLink(this, resPlay.getDescription()));
        tvTxt.setMovementMethod(LinkMovementMethod.getInstance());
        // An incomplete session opens straight into editing; a completed one opens read-only.
        mIsEditing = !resPlay.getSessionVo().isComplete();
        setCanEdit();
        // Three label states: incomplete shows "complete"; completed but before the end time with
        // feedback required shows "edit"; anything else hides the button.
        if (mIsEditing) {
            tvComplete.setVisibility(View.VISIBLE);
            tvComplete.setText(getString(R.string.ele_spp_complete));
        } else if (mCanEdit) {
            if (!resPlay.isNeedFeedBack()) {
                tvComplete.setVisibility(View.GONE);
            } else {
                tvComplete.setVisibility(View.VISIBLE);
                tvComplete.setText(getString(R.string.ele_spp_edit));
            }
        } else {
            tvComplete.setVisibility(View.GONE);
        }
        if (resPlay.isNeedFeedBack()) {
            // A completed session with feedback is treated as already having an attachment, so the
            // attached-file row shows instead of the upload button.
            hasChoose = resPlay.getSessionVo().isComplete();
            List <AttachInfo> attachInfos = resPlay.getSessionVo().getAttachInfos();
            // Only the first stored attachment is restored, which matches the single attachment
            // that uploadProgressWithFeedback sends.
            if (attachInfos != null && attachInfos.size() > 0) {
                mFileName = attachInfos.get(0).getName();
                attachmentId = attachInfos.get(0).getAttachId();
            }

            inflateFeedBack();
            inflateAttachmentView();
        }
    }

    private void setCanEdit() {
        Calendar curCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        // Example: if the end time is 18:00 and the current time is 17:00, before() is true and
        // editing is allowed; at 18:00 or later it is false.
        endCalendar.setTime(resPlay.getSessionVo().getEndTime());
        mCanEdit = curCalendar.before(endCalendar);
    }

    private void bindListeners() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The leave-confirmation dialog appears only when leaving would drop typed text or
                // an attachment; see isEditing.
                if (isEditing()) {
                    showConfirmDialog();
                } else {
                    onBackPressed();
                }
            }
        });

        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap on a read-only page only switches to editing mode; later taps
                // submit. With feedback required, submission needs valid text, an uploaded
                // attachment, and no upload still in progress.
                if (mIsEditing) {
                    if (resPlay.isNeedFeedBack()) {
                        if (isFeedbackValid()){
                            if (!mIsUploadingFile) {
                                showLoading();
                                uploadProgressWithFeedback();
                            } else {
                                EleToastUtil.showToast(EleSppCustomActivity.this, getResources().getString(R.string
                                        .ele_spp_up_wait_tip));
                            }
                        }
                    } else {
                        showLoading();
                        uploadProgressWithoutFeedback();
                    }
                } else {
                    mIsEditing = true;
                    // Switching to editing on a completed session reveals the delete icon and
                    // hides the "uploaded" hint on the existing attachment.
                    if (hasChoose) {
                        ivDelete.setVisibility(View.VISIBLE);
                        tvHintAfterUpload.setVisibility(View.INVISIBLE);
                    }

                    tvComplete.setText(getString(R.string.ele_spp_complete));
                    if (resPlay.isNeedFeedBack()) {
                        tvFeedbackCount.setVisibility(View.VISIBLE);
                        etFeedBack.setCursorVisible(true);
                        etFeedBack.setFocusable(true);
                        etFeedBack.setFocusableInTouchMode(true);
                        // mIsEditing never returns to false, so this branch and the one in
                        // inflateFeedBack add the watcher at most once between them.
                        etFeedBack.addTextChangedListener(mTextWatcher);
                        tvFeedbackCount.setText(String.format("%d/%s",
                                etFeedBack.getText().toString().length(), MAX_FEEDBACK_LENGTH));
                    }
                }
            }
        });

    }

    private void inflateAttachmentView() {
        inflateUploadAttachment();
        inflateAttachment();
    }

    private void inflateFeedBack() {
        if (viewFeedBack == null) {
            // A ViewStub can be inflated only once, hence the null guard; later calls just refresh
            // the state of the views.
            viewFeedBack = ((ViewStub) findViewCall(R.id.vs_feedback)).inflate();
            etFeedBack = (EditText) viewFeedBack.findViewById(R.id.et_fb);
            tvFeedbackCount = (TextView) viewFeedBack.findViewById(R.id.tv_feedback_count);
        }
        // In read-only mode the field loses focus and cursor so it cannot be typed into, but link
        // movement keeps URLs in the submitted text clickable.
        if (!mIsEditing) {
            etFeedBack.setCursorVisible(false);
            etFeedBack.setFocusable(false);
            etFeedBack.setFocusableInTouchMode(false);
            tvFeedbackCount.setVisibility(View.GONE);
            etFeedBack.setText(LinkUtil.getUrlLink(this, resPlay.getSessionVo().getContent()));
            etFeedBack.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvFeedbackCount.setVisibility(View.VISIBLE);
            etFeedBack.setCursorVisible(true);
            etFeedBack.setFocusable(true);
            etFeedBack.setFocusableInTouchMode(true);

            etFeedBack.addTextChangedListener(mTextWatcher);
            tvFeedbackCount.setText(String.format("%d/%s",
                    etFeedBack.getText().toString().length(), MAX_FEEDBACK_LENGTH));
        }
    }

    private void inflateUploadAttachment() {
        if (viewUploadAttachment == null) {
            viewUploadAttachment = ((ViewStub) findViewCall(R.id.vs_upload_attachment)).inflate();
            btnUpload = (Button) viewUploadAttachment.findViewById(R.id.btn_upload);
            btnUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Picking is ignored in read-only mode and while the submit spinner is
                    // visible.
                    if (mIsEditing && !isLoading()) {
                        chooseFile();
                    }
                }
            });
        }
        // The upload button and the attached-file row are shown in turn: exactly one of them is
        // visible, depending on hasChoose.
        if (!hasChoose) {
            viewUploadAttachment.setVisibility(View.VISIBLE);
        } else {
            viewUploadAttachment.setVisibility(View.GONE);
        }
    }

    private void inflateAttachment() {
        if (viewAttachment == null) {
            viewAttachment = ((ViewStub) findViewCall(R.id.vs_attachment)).inflate();
            tvAttachment = (TextView) viewAttachment.findViewById(R.id.tv_attachment);
            ivDelete = (ImageView) viewAttachment.findViewById(R.id.iv_delete);
            tvHintAfterUpload = (TextView) viewAttachment.findViewById(R.id.tv_attachment_after_upload);
            mIvReUpload = (ImageView) viewAttachment.findViewById(R.id.iv_reUp);
            mPbProgress = (ProgressBar) viewAttachment.findViewById(R.id.pb_progress);

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting resets the flags and progress, then reruns inflateAttachmentView so
                    // the upload button comes back.
                    hasChoose = false;
                    mIsUploadingFile = false;
                    mPbProgress.setProgress(0);
                    inflateAttachmentView();
                    // The id is empty once an upload has finished or failed, so stop is called
                    // only for a task that is still running.
                    if (! TextUtils.isEmpty(mUploadTaskId)) {
                        CSClient.stop(mUploadTaskId);
                    }
                    DataCollectUtil.dataCollect(EleSppCustomActivity.this,
                            "edu_mobileleatask_needfeecusactivity_deleteattachment_click", null, "1");
                }
            });

            mIvReUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retrying reuses the current mFilePath and mFileUri and the same file name
                    // from the last pick.
                    uploadFile();
                }
            });
        }
        if (hasChoose) {
            viewAttachment.setVisibility(View.VISIBLE);
            tvAttachment.setText(String.format(
                    getString(R.string.ele_spp_attachment_file), mFileName));
            // While editing, the delete icon is shown and the hint hidden; in read-only mode the
            // reverse.
            if (mIsEditing) {
                tvHintAfterUpload.setVisibility(View.INVISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                tvHintAfterUpload.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.INVISIBLE);
            }
        } else {
            viewAttachment.setVisibility(View.GONE);
        }
    }

    private void chooseFile() {
        // The picker is limited to a single item, because only one attachment is supported.
        PickerConfig pickerConfig = new PickerConfig.Builder()
                .setMaxCount(1)
                .setDoneTextRes(R.string.ele_spp_choose)
                .build();
        PhotoPickerManger.startPhotoPicker((Activity) EleSppCustomActivity.this,CHOOSE_FILE_REQUEST_CODE,
                pickerConfig);
        DataCollectUtil.dataCollect(EleSppCustomActivity.this,
                "edu_mobileleatask_needfeecusactivity_seleteattachment_click", null, "1");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_FILE_REQUEST_CODE) {
                try {
                    // A null anywhere in the result chain, such as missing data or a path, lands
                    // in the catch below and is reported as a choose error.
                    PhotoIncludeVideoResult photoIncludeVideoResult = PhotoPickerManger.getPickerResultFromActivityResult(data);
                    IPickerData pickerData = photoIncludeVideoResult.getPickerDataList().get(0);
                    mFilePath = pickerData.getPath();
                    mFileUri = pickerData.getUri();
                    // The file name is the last path segment, so "/storage/docs/report.pdf" gives
                    // "report.pdf"; a path such as "/" splits into an empty array and falls back
                    // to the resource name.
                    String[] temp = mFilePath.split("/");
                    mFileName = resPlay.getResName();
                    if (temp.length > 0) {
                        mFileName = temp[temp.length - 1];
                    }
                    hasChoose = true;
                    // Any earlier attachment id is dropped so validation fails if this new upload
                    // does not succeed.
                    attachmentId = null;
                    inflateAttachmentView();

                    // Size and type are kept as strings only for the completion analytics in
                    // uploadProgress.
                    mFileSize = getFileSize(new File(mFilePath), mFileUri) + "";
                    mFileType = getFileType(mFilePath);
                    uploadFile();

                } catch (NullPointerException e) {
                    showChooseError();
                }
            }
        }
    }

    private String getFileType(String filePath) {
        // Takes the text after the last dot: "a/report.pdf" gives "pdf", and a path with no dot
        // gives "".
        int i = filePath.lastIndexOf(".");
        return i < 0 ? "" : filePath.substring(i + 1);
    }

    private long getFileSize(File file, Uri mFileUri) {
        long size = 0;
        // The direct file read comes first; if it yields 0, for example because the path is not
        // readable, the content URI is tried next.
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                size = fis.available();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The URI fallback runs only on Android Q and above and only with a URI, so older devices
        // report 0 when the file read fails.
        if (size == 0 && mFileUri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ParcelFileDescriptor pfd = null;
            try {
                pfd = getContentResolver().openFileDescriptor(mFileUri, "r");
                size = new FileInputStream(pfd.getFileDescriptor()).available();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (pfd != null) {
                    try {
                        pfd.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return size;
    }

    private byte[] getVersionQFileByte() {
        byte[] byteArr = null;
        // Below Android Q this returns null, and uploadFile then uploads by file path instead of
        // by bytes.
        if (Build.VERSION.SDK_INT <  Build.VERSION_CODES.Q)
            return byteArr;

        ParcelFileDescriptor pfd = null;
        try {
            pfd = getContentResolver().openFileDescriptor(mFileUri, "r");
            InputStream inputStream = null;
            if (pfd != null) {
                inputStream = new FileInputStream(pfd.getFileDescriptor());
            }
            // The buffer is sized from available(), and the loop keeps reading because a single
            // read may return fewer bytes than requested.
            byteArr = new byte[inputStream.available()];
            // fill the buffer with the file content
            int offset = 0;
            int read;
            while (offset < byteArr.length
                    && (read = inputStream.read(byteArr, offset, byteArr.length - offset)) > 0) {
                offset += read;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (pfd != null) {
                try {
                    pfd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return byteArr;
    }

    private void uploadFile() {
        // The bytes are read on the calling thread before the upload starts, so the subscriber
        // below can pick between byte and path upload.
        final byte[] fileByte = getVersionQFileByte();
        mIsUploadingFile = true;
        mPbProgress.setVisibility(View.VISIBLE);
        mIvReUpload.setVisibility(View.INVISIBLE);
        // Restores the normal progress drawable, since an earlier failure may have switched it to
        // the failure drawable.
        mPbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.ele_spp_bg_layer_pb));
        final IUploadProcessListener uploadProcessListener = new IUploadProcessListener() {
            @Override
            public void onNotifyProgress(String taskId, long loaded, long total, float speed) {
                // Progress is scaled per thousand: 512 of 2048 bytes gives (1000*512)/2048 = 250.
                mPbProgress.setProgress((int) ((1000 * loaded) / total));
            }

            @Override
            public void onNotifySuccess(String taskId, Dentry dentry) {
                mPbProgress.setProgress(0);
                mPbProgress.setVisibility(View.INVISIBLE);
                // The server-side name and dentry id replace the local ones; that id becomes the
                // attachment id sent on submit.
                mFileName = dentry.getName();
                attachmentId = String.valueOf(dentry.getDentryId());
                mUploadTaskId = "";
                mIsUploadingFile = false;
            }

            @Override
            public void onNotifyFail(String taskId, Exception error) {
                mUploadTaskId = "";
                mIsUploadingFile = false;
                mPbProgress.setProgressDrawable(getResources().getDrawable(
                        R.drawable.ele_spp_bg_layer_pb_failure));
                mIvReUpload.setVisibility(View.VISIBLE);
                // The server error text is shown when there is one; otherwise the generic
                // upload-failure string is used.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showUploadError(error.getMessage());
                } else {
                    showUploadError();
                }
            }
        };
        // The session lookup runs on the io scheduler and its result is delivered on the main
        // thread, where the upload call and its UI changes happen.
        ServiceManager.getActivityApi().getCsSession()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1 <CsSessionVo>() {
                    @Override
                    public void call(CsSessionVo csSessionVo) {
                        // Byte upload is used when the URI read produced content (Android Q and
                        // above); otherwise the file path is handed to the client.
                        if (fileByte != null && fileByte.length > 0) {
                            mUploadTaskId = CSClient.upload(
                                    csSessionVo.getServiceName(),
                                    fileByte,
                                    csSessionVo.getPath() + "/" + mFileName,
                                    getPackageName(),
                                    1, uploadProcessListener, new EleResourceStudyGetToken(), null);
                        } else {
                            mUploadTaskId = CSClient.upload(
                                    csSessionVo.getServiceName(),
                                    mFilePath,
                                    csSessionVo.getPath() + "/" + mFileName,
                                    getPackageName(),
                                    1, uploadProcessListener, new EleResourceStudyGetToken(), null);
                        }
                    }
                }, new Action1 <Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed session lookup leaves mUploadTaskId unchanged but shows the
                        // same retry icon and failure drawable as a failed upload.
                        mIsUploadingFile = false;
                        mPbProgress.setProgressDrawable(getResources().getDrawable(R.drawable
                                .ele_spp_bg_layer_pb_failure));
                        mIvReUpload.setVisibility(View.VISIBLE);
                        showUploadError();
                    }
                });
    }

    private void showChooseError() {
        showMessage(R.string.ele_spp_choose_attachment_fail);
        // Both error paths also hide the submit spinner, so a failure never leaves the screen
        // looking busy.
        hideLoading();
    }

    private void showUploadError() {
        showUploadError(getString(R.string.ele_spp_upload_attachment_fail));
    }

    private void showUploadError(String errorMsg) {
        showMessage(errorMsg);
        hideLoading();
    }

    /**
     * The visible spinner doubles as the busy flag read by isLoading.
     */
    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }


    private void uploadProgressWithFeedback() {
        CustomActivityProgressBody body = new CustomActivityProgressBody();
        List <AttachInfo> attachInfos = new ArrayList <>();
        AttachInfo attachInfo = new AttachInfo();
        // Exactly one attachment is sent, built from the last successful upload's id and name.
        attachInfo.setAttachId(attachmentId);
        attachInfo.setName(mFileName);
        attachInfos.add(attachInfo);
        body.setAttachInfos(attachInfos);
        // The raw text is sent; only the validation check trims it.
        body.setFeedback(etFeedBack.getText().toString());
        uploadProgress(body, true);
    }

    private void uploadProgressWithoutFeedback() {
        CustomActivityProgressBody body = new CustomActivityProgressBody();
        // Without required feedback, the body still carries an empty string and an empty list
        // rather than nulls.
        body.setFeedback("");
        body.setAttachInfos(new ArrayList <AttachInfo>());
        uploadProgress(body, false);
    }

    private void uploadProgress(final CustomActivityProgressBody body, final boolean isFeedBack) {
        ServiceManager.getActivityApi()
                .uploadCustomActivity(resPlay.getSessionVo().getSessionId(), body)
                .compose(this.<String>applyIoSchedulers())
                .subscribe(new Action1 <String>() {
                    @Override
                    public void call(String s) {
                        hideLoading();
                        // Success shows a message and schedules the screen to close after one
                        // second through mBackHandler.
                        onStudyComplete();
                        final HashMap<String, String> data = new HashMap <>();
                        data.put("begin_time", mBeginTime);
                        // Analytics always include the begin time; the feedback variant adds the
                        // text, file type and file size captured when the file was picked.
                        if (!isFeedBack) {
                            DataCollectUtil.dataCollect(EleSppCustomActivity.this,
                                    "edu_mobileleatask_nofeecusactivity_finish_click", data, "1");
                        } else {
                            data.put("content", body.getFeedback());
                            data.put("file_type", mFileType);
                            data.put("file_size", mFileSize);
                            DataCollectUtil.dataCollect(EleSppCustomActivity.this,
                                    "edu_mobileleatask_needfeecusactivity_finish_click", data, "1");
                        }
                    }
                }, new Action1 <Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        // A null error only hides the spinner and shows no message.
                        if (throwable != null){
                            showMessage(throwable.getMessage());
                        }
                    }
                });
    }

    private boolean isFeedbackValid(){
        boolean isvalid = false;
        // Checks run in order, so only the first problem is shown: empty text (after trim), no
        // attachment, then an attachment that is neither uploading nor uploaded.
        if (TextUtils.isEmpty(etFeedBack.getText().toString().trim())) {
            showMessage(R.string.ele_spp_please_write_feedback);
        } else if (!hasChoose) {
            showMessage(R.string.ele_spp_please_choose_attachment);
        } else if (!mIsUploadingFile && TextUtils.isEmpty(attachmentId)) {
            showMessage(R.string.ele_spp_upload_attachment_fail);
        } else {
            isvalid = true;
        }
        return  isvalid;
    }

    /**
     * Delays the close after a successful submission; pending messages are removed in onDestroy so
     * none reaches a destroyed activity.
     */
    private Handler mBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onBackPressed();
            super.handleMessage(msg);
        }
    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The counter tracks the raw length, spaces included: 37 characters show "37/120".
            tvFeedbackCount.setText(String.format("%d/%s", editable.length(), MAX_FEEDBACK_LENGTH));
        }
    };

    @Override
    protected void onDestroy() {
        // Clears the delayed close before the leave event is sent; resPlay must be non-null here
        // because isNeedFeedBack is read without a check.
        mBackHandler.removeCallbacksAndMessages(null);
        MapScriptable param = new MapScriptable();
        param.put("begin_time", mBeginTime);
        param.put("resType", "2");
        // The flag sent is whether this activity requires feedback, not whether feedback was
        // actually given.
        param.put("is_collocate", resPlay.isNeedFeedBack());
        AppFactory.instance().getIApfEvent().triggerEvent(this, "eltk_leave_activity", param);
        super.onDestroy();
    }

    private void onStudyComplete() {
        showMessage(R.string.ele_spp_study_complete);
        mBackHandler.sendEmptyMessageDelayed(0, 1000);
    }

    private boolean isLoading() {
        return progressBar != null && progressBar.getVisibility() == View.VISIBLE;
    }

    private boolean isEditing() {
        // Counts as unsaved work only in editing mode and only when text is typed or an attachment
        // is present; an empty form leaves without a prompt.
        return mIsEditing && (
                (etFeedBack != null && !TextUtils.isEmpty(etFeedBack.getText()))
                        || hasChoose
        );
    }

    private void showConfirmDialog() {
        new CommonConfirmDialogFragment.Builder(getSupportFragmentManager())
                .setTitle(R.string.ele_spp_exit_edit)
                .setMessage(R.string.ele_spp_exit_edit_hint)
                .setNegativeButton(R.string.ele_spp_cancel, null)
                .setPositiveButton(R.string.ele_spp_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming goes back directly and discards the form; cancel just closes
                        // the dialog.
                        onBackPressed();
                    }
                })
                .build()
                .show();
    }

    /**
     * 上传SDK所需的getToken实现
     */
    static class EleResourceStudyGetToken implements IGetToken {

        @Override
        public TokenInfo getToken(TokenType tokenType, String path, String dentryId, String params) throws Exception {
            // Requests an upload token from the activity service; path and dentry id are sent only
            // when present, while token type and params are always sent.
            ClientResource cr = new ClientResource(EleSppUrl.INSTANCE.getActivityUrl() + "v1/cs/token");
            Map<String, String> data = new HashMap<>();
            if (path != null) {
                data.put("path", path);
            }
            if (dentryId != null) {
                data.put("dentry_id", dentryId);
            }
            data.put("token_type", tokenType.toString());
            data.put("params", params);
            cr.addField(data);
            TokenInfo tokenInfo = null;
            // A failed request or a response that cannot be parsed is only logged, so the upload
            // client receives a null token.
            try {
                String jsonResult = cr.post();
                tokenInfo = JsonUtils.json2pojo(jsonResult, TokenInfo.class);
            } catch (ResourceException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return tokenInfo;
        }
    }
}
