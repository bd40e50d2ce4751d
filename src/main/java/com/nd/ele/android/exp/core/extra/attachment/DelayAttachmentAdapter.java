/*
 * Builds and runs a horizontal strip of answer attachments for one quiz position. It shows them in
 * a RecyclerView with an add tile, and lets the user pick photos or files, upload them, preview or
 * download them, pause or resume uploads, and delete them. Picker results come back as EventBus
 * events, filtered by this instance's UUID. A SafeAsyncTask turns them into local paths off the
 * main thread, then uploadAttachment sends each path to either upload or delayUpload. Adding or
 * deleting an attachment writes the list back through updateUserAnswerChange. createView must run
 * first because it sets the answer, the list and the adapter and registers for events; onDestroy
 * undoes the registration and clears subscriptions.
 */
package com.nd.ele.android.exp.core.extra.attachment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.UploadingView;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadManager;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadTaskDataManager;
import com.nd.ele.android.exp.core.attachment.DeleteWarningDialogFragment;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerDbManager;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpAttachmentLocalInfoDbManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpExplainManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.model.ExpActivityResult;
import com.nd.ele.android.exp.core.data.model.UserAnswerAttachment;
import com.nd.ele.android.exp.core.extra.photo.ExpPhotoPickerDelegateActivity;
import com.nd.ele.android.exp.core.utils.ExpCoreUtil;
import com.nd.ele.android.exp.core.utils.FileChooseUtil;
import com.nd.ele.android.exp.core.utils.FormatEnum;
import com.nd.ele.android.exp.core.utils.FormatUtils;
import com.nd.ele.android.exp.core.utils.OpenFileUtil;
import com.nd.ele.android.exp.data.model.CsUploadParam;
import com.nd.ele.android.exp.data.model.ExamAttachmentLocalInfo;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.hy.ele.common.widget.dialog.LoadingDialog;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import permissioncheck.IPermissionClient;
import permissioncheck.PermissionUtil;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 延期上传的文件上传视图业务管理.
 */
public class DelayAttachmentAdapter implements AttachmentAdapter, View.OnClickListener {

    /**
     * Log tag used by copyFile and uploadAttachment.
     */
    private static final String TAG = DelayAttachmentAdapter.class.getSimpleName();

    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes. This fits in int arithmetic before widening to long.
     * uploadAttachment skips larger files with a toast.
     */
    private static final long MAX_FILE_SIZE = 200 * 1024 * 1024;
    /**
     * Limit on attachments per answer. In response mode the adapter counts at most this many items
     * and drops the add tile at this count. startTakePhoto sets the picker's maximum to this value
     * minus the current count.
     */
    private static final int MAX_ATTACHMENT_NUM = 4;
    private Context mContext;
    /**
     * Used to look up the answer and quiz in ProblemContext. It also filters SHOW_RESPONSE_RESULT
     * events to this strip.
     */
    private int mQuizPosition;
    /**
     * Derived from the quiz position, so position 3 gives photo code 4 and file code 5. Results
     * are matched to this instance by mId, not by these codes.
     */
    private int mPickerPhotoRequestCode;
    private int mPickerFileRequestCode;
    private RecyclerView mRvAttachment;
    /**
     * Created in createView; it stays null if createView returned early.
     */
    private AttachmentsAdapter mAdapter;
    /**
     * The same list object is handed to the adapter and stored into the answer under
     * "attachments", so edits here are what both display and persistence see.
     */
    private ArrayList<UserAnswerAttachment> mAnswerAttachmentList;
    /**
     * Created lazily on the first add-tile tap and reused afterwards; its two options are handled
     * by onClick.
     */
    private BottomSheetDialog mDialog;
    /**
     * Answer for this quiz position, created if missing in createView; every persistence step
     * writes into it.
     */
    private Answer mUserAnswer;
    private LoadingDialog mLoadingDialog;
    private ProblemContext mProblemContext;
    /**
     * Random per instance and passed to the picker delegates. The event handlers compare it with
     * the UUID in each result, so when several strips are registered on the bus, only the one that
     * launched the picker acts on the result.
     */
    private UUID mId;
    /**
     * Collects upload subscriptions. onDestroy clears it and sets it to null, and uploadAttachment
     * returns early on null, so no upload starts after destruction.
     */
    private CompositeSubscription mSubscriptions;
    private String mSessionId;
    /**
     * Together with a non-empty mUserPagerAnswerId and the CS bypass flag, this selects
     * delayUpload instead of the direct upload.
     */
    private boolean mIsDelayUpload = false;
    private String mUserPagerAnswerId;

    /**
     * Only stores state; no views are built and no bus registration happens until createView is
     * called.
     */
    public DelayAttachmentAdapter(Context context, ProblemContext provider, int quizPosition, String sessionId, String userPagerAnswerId, boolean isDelay) {
        this.mId = UUID.randomUUID();
        this.mContext = context;
        this.mProblemContext = provider;
        this.mQuizPosition = quizPosition;
        this.mPickerPhotoRequestCode = quizPosition + 1;
        this.mPickerFileRequestCode = quizPosition + 2;
        this.mSessionId = sessionId;
        this.mUserPagerAnswerId = userPagerAnswerId;
        this.mIsDelayUpload = isDelay;
        this.mSubscriptions = new CompositeSubscription();
    }

    /**
     * Layout inflated by createView; it must contain the rv_attachment RecyclerView. Being
     * protected, a subclass can return another layout.
     */
    @LayoutRes
    protected int getLayoutId() {
        return R.layout.ele_exp_core_view_attachment_list;
    }

    /**
     * 重新保存当前的用户答案.
     */
    private void updateUserAnswerChange() {
        //设置用户答案数据变化.
        mUserAnswer.putSerialExpand("attachments", mAnswerAttachmentList);

        // The parent answer from the context is flagged as changed. When the context has no answer
        // at this position, this step is skipped.
        Answer parentUserAnswer = mProblemContext.getUserAnswer(mQuizPosition);
        if (parentUserAnswer != null) {
            parentUserAnswer.updateDataChange();
        }

        // The answer's content JSON is parsed into a Map for the result update. On a parse error
        // the stack trace is printed and null is passed on.
        String userAnswerJson = mUserAnswer.getContentStr();
        Map userAnswerMap = null;
        try {
            userAnswerMap = ObjectMapperUtils.getMapperInstance().readValue(userAnswerJson, Map.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Order matters: the result is refreshed from the new content, then the answer is saved by
        // quiz index and session, and only then is ON_ANSWER_CHANGE posted with the position.
        // Listeners therefore see saved data.
        ExpAnswerObtainManager.updateQtiUserAnswerResult(mProblemContext, mUserAnswer, userAnswerMap, mQuizPosition);
        ExpAnswerDbManager.saveAnswerToDb(mProblemContext, mProblemContext.getQuizIndexByPosition(mQuizPosition), mSessionId);
        EventBus.postEventSticky("ele.exp.core.ON_ANSWER_CHANGE", mQuizPosition);
    }

    /**
     * Returns null when the position is not a response type and has no attachments, so callers
     * must handle a null view. In that case the adapter is not created and the bus is not joined.
     */
    @Override
    public View createView() {
        View rootView = null;
        mUserAnswer = mProblemContext.getUserAnswerIfNullCreate(mQuizPosition);
        mAnswerAttachmentList = ExpAnswerObtainManager.getUserAnswerAttachmentList(mUserAnswer);
        // Add and delete controls appear only for response types. A missing list is replaced with
        // an empty one here so the strip can still show its add tile.
        if (mProblemContext.isResponseType(mQuizPosition)) {
            if (mAnswerAttachmentList == null) {
                mAnswerAttachmentList = new ArrayList<>();
            }
        } else {
            //判断为空
            if (mAnswerAttachmentList == null || mAnswerAttachmentList.isEmpty()) {
                return rootView;
            }
        }

        rootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        mRvAttachment = (RecyclerView) rootView.findViewById(R.id.rv_attachment);
        // Horizontal layout; tile widths come from getItemViewSize so four fit across the screen.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRvAttachment.setLayoutManager(linearLayoutManager);
        // The view holders only report clicks through this listener; all actions run in this
        // class's preview, delete and upload-control methods.
        mAdapter = new AttachmentsAdapter(mAnswerAttachmentList, new ItemClickListener() {
            @Override
            public void onAddItemClicked() {
                showAttachmentSelecterDialog();
            }

            @Override
            public void onAttachmentClicked(UserAnswerAttachment userAnswerAttachment) {
                previewAttachment(userAnswerAttachment);
            }

            @Override
            public void onAttachmentDelete(final UserAnswerAttachment userAnswerAttachment) {
                // The confirmation dialog needs a FragmentActivity's fragment manager. With any
                // other Context, tapping delete does nothing.
                if (mContext instanceof FragmentActivity) {
                    DialogUtils.safeShowDialogFragment(((FragmentActivity) mContext).getSupportFragmentManager(), new DialogUtils.IDialogBuilder<DialogFragment>() {
                        @Override
                        public DialogFragment build() {
                            DeleteWarningDialogFragment deleteWarningDialogFragment = FragmentBuilder.create(new DeleteWarningDialogFragment())
                                    .putString("attachmentName", userAnswerAttachment.getAttachmentName())
                                    .build();
                            deleteWarningDialogFragment.setOnBtnClickedListener(new DeleteWarningDialogFragment.OnBtnClickedListener() {
                                @Override
                                public void onCancelClicked() {

                                }

                                @Override
                                public void onSureClicked() {
                                    // The attachment is removed only after confirmation; cancel
                                    // leaves everything unchanged.
                                    deleteAttachment(userAnswerAttachment);
                                }
                            });
                            return deleteWarningDialogFragment;
                        }
                    }, "DeleteWarningDialogFragment");
                }
            }

            @Override
            public void onAttachmentStatusBtnClicked(UserAnswerAttachment userAnswerAttachment) {
                // The status button toggles the upload. Fail or pause resumes by re-queuing the
                // stored task. Uploading or waiting pauses it. Any other status, such as success,
                // is ignored.
                int status = userAnswerAttachment.getStatus();
                if (status == UploadTaskInfo.STATUS_FAIL || status == UploadTaskInfo.STATUS_PAUSE) {
                    //继续上传
                    UploadTaskInfo uploadTaskInfo = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfo(userAnswerAttachment.getAttachmentId());
                    AttachmentUploadManager.getInstance().putTask(uploadTaskInfo);

                } else if (status == UploadTaskInfo.STATUS_UPLOADING || status == UploadTaskInfo.STATUS_WAIT) {
                    //暂停上传
                    AttachmentUploadManager.getInstance().pause(userAnswerAttachment.getAttachmentId());
                }
            }
        }, mProblemContext, mQuizPosition);
        mRvAttachment.setAdapter(mAdapter);

        // Registration happens only here, after mAdapter exists. This keeps the event handlers
        // from touching a null adapter.
        EventBus.registerAnnotatedReceiver(this);
        return rootView;
    }

    /**
     * 预览附件
     *
     * @param userAnswerAttachment 选中的附件对象
     */
    private void previewAttachment(final UserAnswerAttachment userAnswerAttachment) {
        // Opens an attachment by the shape of its URL. An empty URL does nothing. A URL not
        // starting with "http" is opened as a local path. A remote URL below 100 percent opens the
        // upload task's local file. A finished one opens a cached download or fetches one. Without
        // CS parameters it opens the URL as a page.
        String url = userAnswerAttachment.getAttachmentUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("http")) {
            openFile(url);
            return;
        }
        // For example, a delayed upload at 40 percent already has a remote URL, but the complete
        // file exists only at the task's local path.
        if (userAnswerAttachment.getPercent() != 100) {
            UploadTaskInfo uploadTaskInfo = AttachmentUploadTaskDataManager.
                    getInstance().getUploadTaskInfo(userAnswerAttachment.getAttachmentId());
            if (uploadTaskInfo != null) {
                openFile(uploadTaskInfo.getLocalPath());
            } else {
                ToastUtil.showShort(R.string.ele_exp_core_file_uploading_can_not_preview);
            }
        } else {
            CsUploadParam csUploadParam = ExpCacheManager.getInstance().getCsUploadParam();
            if (csUploadParam != null) {
                // The cache lookup runs on the io scheduler and its result is handled on the main
                // thread.
                ExpAttachmentLocalInfoDbManager.getAttachmentLocalInfo(getCacheKey(userAnswerAttachment))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ExamAttachmentLocalInfo>() {
                            @Override
                            public void call(ExamAttachmentLocalInfo examAttachmentLocalInfo) {
                                if (examAttachmentLocalInfo != null) {
                                    String localPath = examAttachmentLocalInfo.getLocalPath();
                                    if (!TextUtils.isEmpty(localPath)) {
                                        File file = new File(localPath);
                                        // A stored record whose file has since been deleted falls
                                        // through to a fresh download.
                                        if (file.exists()) {
                                            openFile(localPath);
                                            return;
                                        }
                                    }
                                }
                                beforeDownLoadFile(userAnswerAttachment);
                            }
                        });
            } else {
                ExpGoPageHelper.goPage(mContext, userAnswerAttachment.getAttachmentUrl());
            }
        }
    }

    /**
     * On Android 11 and later, downloading needs all-files access. Without it the system settings
     * screen is opened and nothing downloads, so the user has to preview again after granting
     * access.
     */
    private void beforeDownLoadFile(UserAnswerAttachment userAnswerAttachment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                downLoadFile(userAnswerAttachment);
            } else {
                Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                mContext.startActivity(intent);
            }
        } else {
            downLoadFile(userAnswerAttachment);
        }
    }

    /**
     * 下载附件
     *
     * @param userAnswerAttachment 选中的附件对象
     */
    private void downLoadFile(final UserAnswerAttachment userAnswerAttachment) {
        // Storage permission is requested before downloading; if it is denied, the failure
        // callback does nothing.
        PermissionUtil.request(mContext, new IPermissionClient() {
            @Override
            public void onSuccess(Context context) {
                // The loading dialog stays up until the success or fail callback dismisses it.
                showProgressDialog();
                IDownLoadProcessListener downLoadProcessListener = new IDownLoadProcessListener() {
                    @Override
                    public void onNotifyProgress(String taskId, long progress, long total, float speed) {
                    }

                    @Override
                    public void onNotifySuccess(String s, File file) {
                        // Maps the cache key to the downloaded file so the next preview opens it
                        // directly. The save's result and errors are ignored.
                        ExamAttachmentLocalInfo examAttachmentLocalInfo = new ExamAttachmentLocalInfo();
                        examAttachmentLocalInfo.setKey(getCacheKey(userAnswerAttachment));
                        examAttachmentLocalInfo.setLocalPath(file.getAbsolutePath());
                        ExpAttachmentLocalInfoDbManager.saveAttachmentLocalInfo(examAttachmentLocalInfo)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {

                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                });
                        // The file is opened at once, without waiting for the record save to
                        // finish.
                        openFile(file.getAbsolutePath());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNotifyFail(String s, Exception e) {
                        dismissProgressDialog();
                        ToastUtil.showShort(R.string.ele_exp_core_download_file_fail);
                    }
                };
                // Read again from the cache; previewAttachment only routes here after finding it
                // non-null.
                CsUploadParam csUploadParam = ExpCacheManager.getInstance().getCsUploadParam();
                // The attachment id must be a UUID string, because UUID.fromString throws
                // IllegalArgumentException otherwise. The file lands in the cache directory under
                // the attachment's file name.
                CSClient.downloadById(csUploadParam.getServiceName(),
                        UUID.fromString(userAnswerAttachment.getAttachmentId()),
                        getDiskCacheDir(mContext, userAnswerAttachment.getAttachmentName()).getAbsolutePath(),
                        "", 640, downLoadProcessListener, null, csUploadParam);
            }

            @Override
            public void onFailure(Context context) {

            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * 获取应用缓存路径
     */
    private File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        // External cache is used when media is mounted or storage is not removable; otherwise the
        // internal cache is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        // Only the last path segment of uniqueName is kept, so "a/b/c.pdf" becomes "c.pdf" inside
        // the cache directory.
        return new File(cachePath, new File(uniqueName).getName());
    }

    /**
     * 获取缓存key，作为本地文件唯一标识
     *
     * @param userAnswerAttachment 附件信息
     * @return key
     */
    private String getCacheKey(UserAnswerAttachment userAnswerAttachment) {
        // Prefers the verify code, which upload paths set to the file's MD5. If it is empty, the
        // MD5 of the attachment URL is used. A null attachment gives a null key.
        String key = null;
        if (userAnswerAttachment != null) {
            key = userAnswerAttachment.getVerifyCode();
            if (TextUtils.isEmpty(key)) {
                key = md5(userAnswerAttachment.getAttachmentUrl());
            }
        }
        return key;
    }

    /**
     * Returns the MD5 of the string's UTF-8 bytes as 32 lowercase hex characters.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            // MD5 and UTF-8 are required on every Java platform, so these checked exceptions are
            // only rethrown as RuntimeException.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Bytes below 0x10 get a leading zero to keep two digits each. For example, 0x0A
            // becomes "0a", and byte -1 masks to 255 and becomes "ff".
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * 打开文件
     *
     * @param url 文件路径
     */
    private void openFile(final String url) {
        // Read permission is requested first; if it is denied, nothing happens. A missing file
        // shows a toast; otherwise the viewer intent from OpenFileUtil is started.
        PermissionUtil.request(mContext, new IPermissionClient() {
            @Override
            public void onSuccess(Context context) {
                File file = new File(url);
                if (!file.exists()) {
                    ToastUtil.showShort(R.string.ele_exp_core_file_not_exist);
                    return;
                }
                Intent intent = OpenFileUtil.openFile(url);
                mContext.startActivity(intent);
            }

            @Override
            public void onFailure(Context context) {

            }
        }, "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * 删除附件.
     *
     * @param userAnswerAttachment 需要被删除的附件
     */
    private void deleteAttachment(UserAnswerAttachment userAnswerAttachment) {
        // Matches by attachment id and removes only the first match. The break right after removal
        // keeps the loop from running past the shrunk list. It also deletes that id's upload task
        // for this session and persists the answer.
        if (userAnswerAttachment != null) {
            for (int i = 0, len = mAnswerAttachmentList.size(); i < len; i++) {
                UserAnswerAttachment answerAttachment = mAnswerAttachmentList.get(i);
                if (answerAttachment != null && userAnswerAttachment.getAttachmentId().equals(answerAttachment.getAttachmentId())) {
                    mAnswerAttachmentList.remove(i);
                    // The adapter already holds this list; setData plus a full refresh redraws it,
                    // including the add tile that may reappear below four items.
                    mAdapter.setData(mAnswerAttachmentList);
                    mAdapter.notifyDataSetChanged();

                    AttachmentUploadTaskDataManager.getInstance().deleteUploadTaskInfo(userAnswerAttachment.getAttachmentId(), mSessionId);
                    updateUserAnswerChange();
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.unregisterAnnotatedReceiver(this);
        if (mSubscriptions != null) {
            mSubscriptions.clear();
            mSubscriptions = null;
        }
    }

    /**
     * 弹出添加附件视图选择对话框.
     */
    private void showAttachmentSelecterDialog() {
        // Built once and reused; both options route to this class's onClick.
        if (mDialog == null) {
            mDialog = new BottomSheetDialog(mContext);
            View view = LayoutInflater.from(mContext).inflate(R.layout.ele_exp_core_dialog_attachment_selecter, null);
            TextView tvPhoto = (TextView) view.findViewById(R.id.tv_photo);
            tvPhoto.setOnClickListener(this);
            TextView tvFile = (TextView) view.findViewById(R.id.tv_file);
            tvFile.setOnClickListener(this);
            mDialog.setContentView(view);
        }
        mDialog.show();
    }

    /**
     * Tile for one attachment: thumbnail, name, progress ring, status button and delete icon, with
     * visibility driven by mode and upload state.
     */
    private static class AttachmentViewHolder extends BaseViewHolder {

        private RelativeLayout mRlImage;

        private ImageView mIvPhoto;

        private ImageView mIvUploadStatus;

        private UploadingView mUvProgress;

        private TextView mTvName;

        private ImageView mIvDelete;

        public AttachmentViewHolder(@NonNull View itemView, ItemClickListener listener, ProblemContext problemContext, int quizPosition) {
            super(itemView, listener, problemContext, quizPosition);
            mRlImage = (RelativeLayout) itemView.findViewById(R.id.rl_image);
            mIvPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            mIvUploadStatus = (ImageView) itemView.findViewById(R.id.iv_upload_status);
            mUvProgress = (UploadingView) itemView.findViewById(R.id.uv_progress);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mIvDelete = (ImageView) itemView.findViewById(R.id.iv_delete);

            // Width is the shared quarter-row size, height wraps, and equal margins go on all four
            // sides. The cast works because RecyclerView item layout params extend
            // MarginLayoutParams.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = getItemViewSize(itemView.getContext());
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            int marge = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.ele_exp_core_photo_view_item_marge);
            ((ViewGroup.MarginLayoutParams) params).setMargins(marge, marge, marge, marge);
            itemView.setLayoutParams(params);

            // The image area is a square of the same size, so thumbnails line up with the add
            // tile.
            ViewGroup.LayoutParams imageParams = mRlImage.getLayoutParams();
            imageParams.width = getItemViewSize(mRlImage.getContext());
            imageParams.height = getItemViewSize(mRlImage.getContext());
            mRlImage.setLayoutParams(imageParams);
        }

        @Override
        public void populate(final UserAnswerAttachment userAnswerAttachment) {
            // Reset on every bind because holders are recycled and an earlier bind may have hidden
            // the view.
            itemView.setVisibility(View.VISIBLE);
            if (mProblemContext.isResponseType(mQuizPosition)) {
                mIvDelete.setVisibility(View.VISIBLE);
            } else {
                mIvDelete.setVisibility(View.GONE);
                // Outside response mode, when isHaveScore returns true, unfinished uploads below
                // 100 percent are hidden. Otherwise all tiles stay visible.
                if (isHaveScore()) {
                    if (userAnswerAttachment.getPercent() < 100) {
                        itemView.setVisibility(View.GONE);
                    } else {
                        itemView.setVisibility(View.VISIBLE);
                    }
                }
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onAttachmentClicked(userAnswerAttachment);
                    }
                }
            });
            mIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onAttachmentDelete(userAnswerAttachment);
                    }
                }
            });

            mIvUploadStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onAttachmentStatusBtnClicked(userAnswerAttachment);
                    }
                }
            });

            Context context = itemView.getContext();
            String imageUrl = userAnswerAttachment.getAttachmentUrl();
            // Images load their URL with the type icon as placeholder; other types show only the
            // icon from the file name.
            if (userAnswerAttachment.getAttachmentType().equals("cs_image")) {
                Glide.with(context).load(imageUrl)
                        .placeholder(FormatUtils.getFileIcon(userAnswerAttachment.getAttachmentName())).into(mIvPhoto);
            } else {
                Glide.with(context).load(FormatUtils.getFileIcon(userAnswerAttachment.getAttachmentName()))
                        .into(mIvPhoto);
            }
            mTvName.setText(userAnswerAttachment.getAttachmentName());

            // Progress is shown by default with the status button hidden. Success hides progress
            // and shows the success icon. Fail shows the fail icon. Pause shows the start icon,
            // which resumes on tap. Any other status shows the pause icon, which pauses on tap.
            mUvProgress.setVisibility(View.VISIBLE);
            mUvProgress.setProgress(userAnswerAttachment.getPercent());
            mIvUploadStatus.setVisibility(View.GONE);
            if (userAnswerAttachment.getStatus() == UploadTaskInfo.STATUS_SUCCESS) {
                mUvProgress.setVisibility(View.GONE);
                mIvUploadStatus.setVisibility(View.VISIBLE);
                mIvUploadStatus.setImageResource(R.drawable.ele_exp_core_ic_upload_status_success);

            } else if (userAnswerAttachment.getStatus() == UploadTaskInfo.STATUS_FAIL) {
                mIvUploadStatus.setVisibility(View.VISIBLE);
                mIvUploadStatus.setImageResource(R.drawable.ele_exp_core_ic_upload_status_fail);
            } else if (userAnswerAttachment.getStatus() == UploadTaskInfo.STATUS_PAUSE) {
                mIvUploadStatus.setVisibility(View.VISIBLE);
                mIvUploadStatus.setImageResource(R.drawable.ele_exp_core_ic_upload_status_start);
            } else {
                mIvUploadStatus.setVisibility(View.VISIBLE);
                mIvUploadStatus.setImageResource(R.drawable.ele_exp_core_ic_upload_status_pause);
            }
        }

        /**
         * Returns false as soon as any sub-quiz index has an answer result of 16. It returns true
         * when there is no answer, no sub-quizzes, or no match.
         */
        private boolean isHaveScore() {
            Answer userAnswer = mProblemContext.getUserAnswer(mQuizPosition);

            if (userAnswer != null) {
                Quiz quiz = mProblemContext.getQuiz(mQuizPosition);
                List<Quiz> subQuizList = quiz.getSubQuizzes();
                if (subQuizList != null && !subQuizList.isEmpty()) {
                    for (int i = 0, len = subQuizList.size(); i < len; i++) {
                        if(ExpExplainManager.getAnswerResult(userAnswer,i) == 16) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
    }

    /**
     * Square tile with the same side as attachment tiles; its tap opens the selector sheet.
     */
    private static class AddBtnViewHolder extends BaseViewHolder {

        public AddBtnViewHolder(@NonNull View itemView, ItemClickListener listener, ProblemContext problemContext, int quizPosition) {
            super(itemView, listener, problemContext, quizPosition);
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = getItemViewSize(itemView.getContext());
            params.height = params.width;
            itemView.setLayoutParams(params);
        }

        @Override
        public void populate(UserAnswerAttachment userAnswerAttachment) {
            //只在作答界面显示添加按钮
            if (mProblemContext.isResponseType(mQuizPosition)) {
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
            }

            // The listener is set even when the tile is hidden; a hidden view receives no taps.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onAddItemClicked();
                    }
                }
            });
        }
    }

    /**
     * Computes (screen width - 2 * outer margin - 8 * item margin) / 4, leaving room for four
     * tiles with margins on both sides. For example, 1080 px with margins of 16 and 4 gives (1080
     * - 32 - 32) / 4 = 254, and integer division truncates.
     */
    private static int getItemViewSize(Context context) {
        int itemWidth = (AndroidUtil.getScreenDimention(context)[0] - context.getResources().getDimensionPixelSize(R.dimen.ele_exp_core_photo_view_marge) * 2
                - 2 * 4 * context.getResources().getDimensionPixelSize(R.dimen.ele_exp_core_photo_view_item_marge)) / 4;
        return itemWidth;
    }

    /**
     * Common base so the adapter can bind either tile type through populate. The two constants are
     * the adapter's view types.
     */
    private static abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public static final int ITEM_TYPE_ATTACHMENT = 0;
        public static final int ITEM_TYPE_ADD_BTN = 1;
        protected ItemClickListener mListener;
        protected ProblemContext mProblemContext;
        protected int mQuizPosition;

        public BaseViewHolder(@NonNull View itemView, ItemClickListener listener, ProblemContext problemContext, int quizPosition) {
            super(itemView);
            mListener = listener;
            mProblemContext = problemContext;
            mQuizPosition = quizPosition;
        }

        public abstract void populate(UserAnswerAttachment userAnswerAttachment);
    }

    /**
     * Lists attachments followed by an optional add tile. The tile is shown only in response mode
     * with fewer than four attachments.
     */
    private class AttachmentsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        private List<UserAnswerAttachment> mData;
        private ItemClickListener mListener;
        private ProblemContext mProblemContext;
        private int mQuizPosition;

        public AttachmentsAdapter(List<UserAnswerAttachment> data, ItemClickListener listener, ProblemContext problemContext, int quizPosition) {
            this.mData = data;
            this.mListener = listener;
            this.mProblemContext = problemContext;
            this.mQuizPosition = quizPosition;
        }

        public void setData(List<UserAnswerAttachment> data) {
            this.mData = data;
        }

        @Override
        public int getItemViewType(int position) {
            // The add tile occupies the last position whenever isNeedShowAddBtn holds, matching
            // the extra item that getItemCount adds.
            return isNeedShowAddBtn() && position == getItemCount() - 1 ? BaseViewHolder.ITEM_TYPE_ADD_BTN : BaseViewHolder.ITEM_TYPE_ATTACHMENT;
        }

        @NonNull
        @Override

        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            return viewType == BaseViewHolder.ITEM_TYPE_ADD_BTN ?
                    new AddBtnViewHolder(layoutInflater.inflate(R.layout.ele_exp_core_view_attachment_add_btn, viewGroup, false), mListener, mProblemContext, mQuizPosition) :
                    new AttachmentViewHolder(layoutInflater.inflate(R.layout.ele_exp_core_view_attachment, viewGroup, false), mListener, mProblemContext, mQuizPosition);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int position) {
            // The add tile has no data, so it gets null.
            if (baseViewHolder instanceof AddBtnViewHolder) {
                baseViewHolder.populate(null);
            } else {
                baseViewHolder.populate(mData.get(position));
            }
        }

        @Override
        public int getItemCount() {
            // In response mode, 2 attachments give 3 items (two tiles plus add), 4 give 4 with no
            // add, and 6 are capped to 4, so only the first four show. Otherwise the count is the
            // full list with no add tile.
            int count = 0;
            if (mData != null) {
                count = mData.size();
            }
            if (mProblemContext.isResponseType(mQuizPosition)) {
                count = Math.min(count, MAX_ATTACHMENT_NUM);
                if (count < MAX_ATTACHMENT_NUM) {
                    return count + 1;
                }
            }
            return count;
        }

        /**
         * Uses the same condition as getItemCount's extra item, keeping view type and count
         * consistent.
         */
        private boolean isNeedShowAddBtn() {
            if (mProblemContext.isResponseType(mQuizPosition)) {
                int count = 0;
                if (mData != null) {
                    count = mData.size();
                }
                if (count < MAX_ATTACHMENT_NUM) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Implemented once, anonymously, in createView and shared by every holder.
     */
    private interface ItemClickListener {
        void onAddItemClicked();

        void onAttachmentClicked(UserAnswerAttachment userAnswerAttachment);

        void onAttachmentDelete(UserAnswerAttachment userAnswerAttachment);

        void onAttachmentStatusBtnClicked(UserAnswerAttachment userAnswerAttachment);
    }

    /**
     * Handles the two selector options. Rapid repeat taps are ignored, and the sheet is dismissed
     * right after the permission request or settings launch starts, whatever its outcome.
     */
    @Override
    public void onClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.tv_photo) {
            //附件为照片
            PermissionUtil.request(mContext, new IPermissionClient() {
                @Override
                public void onSuccess(Context context) {
                    startTakePhoto();
                }

                @Override
                public void onFailure(Context context) {

                }
            }, "android.permission.READ_EXTERNAL_STORAGE");
            mDialog.dismiss();
        } else if (i == R.id.tv_file) {
            //附件为文件
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    startTakeFile();
                } else {
                    Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                    intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                    mContext.startActivity(intent);
                }
            } else {
                PermissionUtil.request(mContext, new IPermissionClient() {
                    @Override
                    public void onSuccess(Context context) {
                        startTakeFile();
                    }

                    @Override
                    public void onFailure(Context context) {

                    }
                }, "android.permission.READ_EXTERNAL_STORAGE");
            }
            mDialog.dismiss();
        }
    }

    /**
     * 打开图片选择.
     */
    private void startTakePhoto() {
        if (mContext instanceof Activity) {
            int attachmentCount = mAnswerAttachmentList == null ? 0 : mAnswerAttachmentList.size();
            PickerConfig config = new PickerConfig.Builder()
                    .setShowCamera(true)
                    .setVideo(false)
                    .setSelectImagesOriginal(false)
                    .setMaxCount(MAX_ATTACHMENT_NUM - attachmentCount)
                    .setDoneTextRes(R.string.ele_exp_core_pbm_confirm)
                    .build();

            ExpPhotoPickerDelegateActivity.launch(mContext, mId, mPickerPhotoRequestCode, config);
        }
    }

    /**
     * 打开文件选择.
     */
    private void startTakeFile() {
        // Runs only with an Activity context; the result returns as ADD_ATTACHMENT_PICK_FILE
        // carrying mId.
        if (mContext instanceof Activity) {
            ExpFilePickerDelegateActivity.launch(mContext, mId, mPickerFileRequestCode);
        }
    }

    /**
     * 根据文件名生成缓存目录下的文件路径
     *
     * @param inputLocalPath 原文件路径
     * @return 缓存文件路径
     */
    private String generateCacheFilePath(Context context, String inputLocalPath) {
        // Keeps the text after the last "/" and appends it directly to the cache directory string
        // with no separator added. For example, "/x/IMG_1.jpg" gives the cache directory followed
        // by "IMG_1.jpg". A path without "/" is kept whole, since lastIndexOf returns -1.
        int index = inputLocalPath.lastIndexOf("/");
        String name = inputLocalPath.substring(index + 1);
        return ExpCoreUtil.getCacheDir(context) + name;
    }

    /**
     * Copies the URI's bytes into the cache file in 8 KB chunks. A null stream returns before any
     * file is created. An IOException deletes the partial file. Both streams are closed in
     * finally.
     */
    private void copyFile(Context context, Uri inputLocalUri, String cacheFilePath) {
        File cacheFile = new File(cacheFilePath);
        InputStream ins = null;
        FileOutputStream os = null;
        try {
            ins = context.getContentResolver().openInputStream(inputLocalUri);
            if (ins == null) {
                return;
            }
            os = new FileOutputStream(cacheFile);
            int bytesRead = 0;
            byte[] buffer = new byte[8192];
            while ((bytesRead = ins.read(buffer, 0, 8192)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.w(TAG, "文件拷贝失败");
            cacheFile.delete();
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 上传附件.
     *
     * @param localPathList 要上传的资源列表
     */
    private void uploadAttachment(final List<String> localPathList) throws Exception {
        // Returns early on an empty list, missing CS parameters, or after onDestroy. Callers add
        // copied paths even when copying failed; such paths are caught by the existence check
        // below.
        final CsUploadParam csUploadParam = ExpCacheManager.getInstance().getCsUploadParam();
        if (localPathList == null || localPathList.isEmpty() || csUploadParam == null || mSubscriptions == null) {
            return;
        }

        for (int index = 0; index < localPathList.size(); index++) {
            String srcUrl = localPathList.get(index);
            File file = new File(srcUrl);
            // Missing files and files over 200 MB each show a toast and are skipped, while the
            // rest of the list still uploads.
            if (!file.exists()) {
                ToastUtil.showShort(R.string.ele_exp_core_file_not_exist);
                continue;
            }
            //文件最大是200M.
            if (file.length() > MAX_FILE_SIZE) {
                ToastUtil.showShort(R.string.ele_exp_core_file_too_big);
                continue;
            }
            if (TextUtils.isEmpty(srcUrl)) {
                continue;
            }
            ExpLog.d(TAG, "url:" + srcUrl);
            // The new attachment takes its type from the file format and its name from the last
            // path segment.
            final UserAnswerAttachment userAnswerAttachment = new UserAnswerAttachment(srcUrl);
            userAnswerAttachment.setAttachmentType(getAttachmentType(srcUrl));

            int index1 = srcUrl.lastIndexOf("/");
            String name = srcUrl.substring(index1 + 1);
            userAnswerAttachment.setAttachmentName(name);

            // The question id is resolved from the quiz index at this position and is passed to
            // the upload task.
            final String questionId = ExpPaperManager.findQuizIdByIndex(mProblemContext.getQuizIndexByPosition(mQuizPosition));

            // A single reused LoadingDialog is shown for each file; each upload path dismisses it
            // when it finishes.
            showProgressDialog();
            // The delayed path needs delay mode, a paper answer id, and the bypass flag in the CS
            // parameters. Missing any of them falls back to the direct upload.
            if (mIsDelayUpload && !TextUtils.isEmpty(mUserPagerAnswerId) && csUploadParam.getBypassEnable()) {
                delayUpload(userAnswerAttachment, srcUrl, csUploadParam, questionId);
            } else {
                upload(userAnswerAttachment, srcUrl, csUploadParam, questionId);
            }
        }
    }

    /**
     * Uploads synchronously on the io scheduler. It computes the file MD5 as the verify code,
     * which getCacheKey later uses. The remote path is the configured path, a separator, the
     * current time in milliseconds, "_" and the file name, so "a.pdf" under "/exam" becomes
     * "/exam/" plus millis plus "_a.pdf".
     */
    private void upload(final UserAnswerAttachment userAnswerAttachment, final String srcUrl, final CsUploadParam csUploadParam, final String questionId) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Dentry>() {
            @Override
            public void call(Subscriber<? super Dentry> subscriber) {
                File file = new File(srcUrl);
                String md5 = Md5.getFileMD5(file);
                userAnswerAttachment.setVerifyCode(md5);

                //获取文件名称
                int index1 = srcUrl.lastIndexOf("/");
                String name = srcUrl.substring(index1 + 1);
                String remoteDstPath = csUploadParam.getPath() + File.separator + System.currentTimeMillis() + "_" + name;
                try {
                    Dentry dentry = CSClient.uploadSync(csUploadParam.getServiceName(), srcUrl, remoteDstPath,
                            "", 1, null, csUploadParam);
                    subscriber.onNext(dentry);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Dentry>() {
                    @Override
                    public void call(Dentry dentry) {
                        dismissProgressDialog();
                        // A null dentry or empty id shows a failure toast and leaves the list
                        // unchanged.
                        if (dentry == null) {
                            ToastUtil.showShort(R.string.ele_exp_core_upload_attachment_failed);
                            return;
                        }
                        String dentryId = dentry.getDentryId().toString();
                        if (TextUtils.isEmpty(dentryId)) {
                            ToastUtil.showShort(R.string.ele_exp_core_upload_attachment_failed);
                            return;
                        }
                        // A direct upload is complete on return, so the attachment is marked
                        // successful at 100 percent. It is added to the list, persisted and
                        // redrawn.
                        userAnswerAttachment.setStatus(UploadTaskInfo.STATUS_SUCCESS);
                        userAnswerAttachment.setPercent(100);
                        userAnswerAttachment.setAttachmentId(dentryId);
                        mAnswerAttachmentList.add(userAnswerAttachment);
                        mUserAnswer.putSerialExpand("attachments", mAnswerAttachmentList);
                        updateUserAnswerChange();
                        mAdapter.setData(mAnswerAttachmentList);
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgressDialog();
                        ToastUtil.showShort(R.string.ele_exp_core_upload_attachment_failed);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Creates an upload task synchronously on the io scheduler, tagged with user, paper answer,
     * question and session. Its progress then comes through EVENT_ATTACHMENT_UPLOAD_STATE_CHANGED
     * rather than here.
     */
    private void delayUpload(final UserAnswerAttachment userAnswerAttachment, final String srcUrl, final CsUploadParam csUploadParam, final String questionId) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<UploadTaskInfo>() {
            @Override
            public void call(Subscriber<? super UploadTaskInfo> subscriber) {
                try {
                    File file = new File(srcUrl);
                    String md5 = Md5.getFileMD5(file);
                    userAnswerAttachment.setVerifyCode(md5);

                    UploadTaskInfo uploadTaskInfo = AttachmentUploadManager.getInstance().createUploadTaskSync(csUploadParam, srcUrl, UcManagerUtil.getUserId(),
                            mUserPagerAnswerId, questionId, mSessionId);
                    subscriber.onNext(uploadTaskInfo);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadTaskInfo>() {
                    @Override
                    public void call(UploadTaskInfo taskInfo) {
                        dismissProgressDialog();
                        String dentryId = taskInfo.getDentryId();
                        // Without a dentry id the task cannot be matched to an attachment later,
                        // so it is treated as a failure.
                        if (TextUtils.isEmpty(dentryId)) {
                            ToastUtil.showShort(R.string.ele_exp_core_upload_attachment_failed);
                            return;
                        }
                        // The attachment is added only when the manager accepts the task and
                        // returns an id. Its attachment id becomes the task's dentry id, the key
                        // used by the status button, preview and state events.
                        String taskId = AttachmentUploadManager.getInstance().putTask(taskInfo);
                        if (!TextUtils.isEmpty(taskId)) {
                            userAnswerAttachment.setStatus(taskInfo.getStatus());
                            userAnswerAttachment.setAttachmentId(taskInfo.getDentryId());

                            mAnswerAttachmentList.add(userAnswerAttachment);
                            mUserAnswer.putSerialExpand("attachments", mAnswerAttachmentList);
                            updateUserAnswerChange();
                            mAdapter.setData(mAnswerAttachmentList);
                            mAdapter.notifyDataSetChanged();

                            // The task id is known only after putTask, so it is set before the
                            // task info is stored for later lookup by dentry id.
                            taskInfo.setTaskId(taskId);
                            AttachmentUploadTaskDataManager.getInstance().addUploadTaskInfo(taskInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgressDialog();
                        ToastUtil.showShort(R.string.ele_exp_core_upload_attachment_failed);
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void dismissProgressDialog() {
        // Null before the first upload or download; dismissing is then skipped.
        if(mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        // Created on first use and reused for every later upload and download.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.show();
    }

    private String getAttachmentType(String filePath) {
        FormatEnum formatEnum = FormatUtils.getFileFormat(filePath);
        // IMG maps to "cs_image", which makes the view holder load a thumbnail from the URL. MP3
        // maps to "cs_audio", and everything else to "cs_other".
        return formatEnum == FormatEnum.IMG ? "cs_image" :
                formatEnum == FormatEnum.MP3 ? "cs_audio" : "cs_other";
    }

    /**
     * Posted after the photo picker returns. Only the instance whose mId matches, and only when
     * the result has data, resolves the selection off the main thread.
     */
    @ReceiveEvents (name = "ele.exp.core.ADD_ATTACHMENT_PICK_PHOTO")
    private void onPickPhotoResult(ExpActivityResult result) {
        if (mId.compareTo(result.getUuid()) == 0 && result.getData() != null) {
            new UpdatePhotoAsyncTask(result.getData()).execute();
        }
    }

    /**
     * Same matching as the photo result, for the single-file picker.
     */
    @ReceiveEvents (name = "ele.exp.core.ADD_ATTACHMENT_PICK_FILE")
    private void onPickFileResult(ExpActivityResult result) {
        if (mId.compareTo(result.getUuid()) == 0 && result.getData() != null) {
            new UpdateFileAsyncTask(result.getData()).execute();
        }
    }

    /**
     * Turns the picker result into local paths. It returns null when the result or URI list is
     * missing, and uploadAttachment then returns early.
     */
    private class UpdatePhotoAsyncTask extends SafeAsyncTask<List<String>> {
        Intent intent;

        public UpdatePhotoAsyncTask(Intent intent) {
            this.intent = intent;
        }

        @Override
        public List<String> call() throws Exception {
            List<String> result = null;
            PhotoPickerResult photoResult = (PhotoPickerResult) intent.getParcelableExtra("SELECTED_PHOTOS_V2");
            if (photoResult != null) {
                List<Uri> srcUrlList = photoResult.getUriList();
                if (srcUrlList != null && !srcUrlList.isEmpty()) {
                    result = new ArrayList<>();
                    // On Android 10 and later, each content URI is copied into the app cache and
                    // the copy is uploaded. Older versions use the resolved file path directly.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        for (Uri uri : srcUrlList) {
                            String cacheFilePath = generateCacheFilePath(mContext,
                                    FileChooseUtil.getInstance(mContext).getChooseFileResultPath(uri));
                            copyFile(mContext, uri, cacheFilePath);
                            result.add(cacheFilePath);
                        }
                    } else {
                        for (Uri uri : srcUrlList) {
                            result.add(FileChooseUtil.getInstance(mContext).getChooseFileResultPath(uri));
                        }
                    }
                }
            }
            return result;
        }

        @Override
        protected void onSuccess(List<String> srcUrlList) throws Exception {
            uploadAttachment(srcUrlList);
        }

        @Override
        protected void onThrowable(Throwable t) throws RuntimeException {
            super.onThrowable(t);
        }
    }

    /**
     * Resolves the single URI from the picker intent to one local path, copying it into the cache
     * on Android 10 and later, then uploads it as a one-item list.
     */
    private class UpdateFileAsyncTask extends SafeAsyncTask<String> {
        Intent intent;

        public UpdateFileAsyncTask(Intent intent) {
            this.intent = intent;
        }

        @Override
        public String call() throws Exception {
            String result;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uri = intent.getData();
                String cacheFilePath = generateCacheFilePath(mContext,
                        FileChooseUtil.getInstance(mContext).getChooseFileResultPath(uri));
                copyFile(mContext, uri, cacheFilePath);
                result = cacheFilePath;
            } else {
                Uri uri = intent.getData();
                result = FileChooseUtil.getInstance(mContext).getChooseFileResultPath(uri);
            }
            return result;
        }

        @Override
        protected void onSuccess(String srcUrl) throws Exception {
            List<String> srcUrlList = new ArrayList<>();
            srcUrlList.add(srcUrl);
            uploadAttachment(srcUrlList);
        }

        @Override
        protected void onThrowable(Throwable t) throws RuntimeException {
            super.onThrowable(t);
        }
    }

    /**
     * Fired as the upload manager's tasks change. syncTimeKey is not used. The matching attachment
     * copies percent and status from the stored task and is redrawn. These changes are not written
     * back to the answer here.
     */
    @ReceiveEvents ( name = "ele.exp.core.EVENT_ATTACHMENT_UPLOAD_STATE_CHANGED")
    private void onAttachmentUploadStateChanged(String syncTimeKey, String dentryId) {
        if(mAnswerAttachmentList != null && !mAnswerAttachmentList.isEmpty() && !TextUtils.isEmpty(dentryId)) {
            UploadTaskInfo uploadTaskInfo = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfo(dentryId);
            for(UserAnswerAttachment userAnswerAttachment: mAnswerAttachmentList) {
                if (dentryId.equals(userAnswerAttachment.getAttachmentId())) {
                    userAnswerAttachment.setPercent(uploadTaskInfo.getPercent());
                    userAnswerAttachment.setStatus(uploadTaskInfo.getStatus());
                    mAdapter.setData(mAnswerAttachmentList);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Redraws this position's strip when results are shown, so view holders re-check visibility.
     * mAdapter is non-null because registration happens only after it is created.
     */
    @ReceiveEvents ( name = "ele.exp.core.SHOW_RESPONSE_RESULT")
    private void onShowResponseResult(int position) {
        if(mQuizPosition == position) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
