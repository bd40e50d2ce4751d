/*
 * Shows a quiz answer's photo attachments as a row of square thumbnails. For an editable answer,
 * it also lets the user add up to four photos through a picker, uploads them and writes the upload
 * results back into the answer. createView loads the attachment list from the problem context,
 * inflates the layout and registers for bus events. Picker and viewer results arrive as events
 * tagged with this adapter's UUID, and upload progress arrives as an event that re-reads the
 * upload session's tasks. The attachment list and the photo row share one order: child i of the
 * row shows attachment i, and the add button is kept last. Completed uploads and deletions are
 * persisted through updateUserAnswerChange.
 */
package com.nd.ele.android.exp.core.extra.attachment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerDbManager;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.model.ExpActivityResult;
import com.nd.ele.android.exp.core.data.model.UserAnswerAttachment;
import com.nd.ele.android.exp.core.extra.photo.CompressImageHelper;
import com.nd.ele.android.exp.core.extra.photo.CsUploadPhoto;
import com.nd.ele.android.exp.core.extra.photo.ExpImageViewDelegateActivity;
import com.nd.ele.android.exp.core.extra.photo.ExpPhotoPickerDelegateActivity;
import com.nd.ele.android.exp.data.model.CsUploadParam;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.cs.wrap.CsContext;
import com.nd.hy.android.cs.wrap.CsWrapperManager;
import com.nd.hy.android.cs.wrap.model.UploadTask;
import com.nd.hy.android.image.viewer.ImageConfig;
import com.nd.hy.android.image.viewer.ImageViewerActivity;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FastClickUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 文件适配器
 * <p/>
 */
public class NormalAttachmentAdapter implements AttachmentAdapter {

    private static final String TAG = "NormalAttachmentAdapter";
    /**
     * Layout that must contain the row with id ll_photo_view and the failure text view; subclasses
     * can override it to supply another layout with those ids.
     */
    @LayoutRes
    protected int getLayoutId(){
        return R.layout.ele_exp_core_view_add_photo;
    }
    private Context mContext;
    private ProblemContext mProblemContext;
    private int mQuizPosition;
    private String mSessionId;
    private LinearLayout mllPhotoLayout;
    private TextView mTvFailedMessage;
    private ArrayList<UserAnswerAttachment> mAnswerAttachmentList;
    /**
     * Random per adapter instance; it is passed to the picker and viewer launches and compared in
     * the event handlers, so each adapter reacts only to results it started.
     */
    private UUID mId = UUID.randomUUID();
    private static final int MAX_PHOTO_NUM = 4;
    /**
     * Created lazily by checkAddPhotoBtn and reused afterwards, so removing and re-adding it moves
     * the same view to the end of the row.
     */
    private View mAddPhotoView;
    private int mPickerPhotoRequestCode;
    private Answer mUserAnswer;

    public NormalAttachmentAdapter(Context context, ProblemContext problemContext, int quizPosition, String sessionId) {
        this.mContext = context;
        this.mProblemContext = problemContext;
        this.mQuizPosition = quizPosition;
        // Gives each quiz position its own request code, for example position 0 gets 1 and
        // position 3 gets 4.
        this.mPickerPhotoRequestCode = quizPosition + 1;
        this.mSessionId = sessionId;
    }


    private void initPhotoView() {
        boolean isHasFailUpload = false;
        // An attachment with a non-empty attachment id is treated as uploaded, while one without
        // an id is drawn as pending.
        if (!mAnswerAttachmentList.isEmpty()) {

            for (UserAnswerAttachment attachment : mAnswerAttachmentList) {
                boolean isNetworkUrl = !TextUtils.isEmpty(attachment.getAttachmentId());
                updatePhotoView(attachment.getAttachmentUrl(), isNetworkUrl, false);
                if (!isNetworkUrl) {
                    isHasFailUpload = true;
                }
            }
            // Only an editable answer with at least one attachment lacking an id re-reads the
            // session's upload tasks, so results already recorded there are applied to the views
            // just built.
            if (mProblemContext.isResponseType(mQuizPosition) && isHasFailUpload) {
                updateAnswerAttachments();

            }

        }
        //可作答卷 则添加拍照按钮
        if (mProblemContext.isResponseType(mQuizPosition)) {
            checkAddPhotoBtn();
        }

    }

    private void updatePhotoView(final String imageUrl, final boolean isUploadSuccess, boolean isUploading) {
        // Takes the add button out first so the new photo is appended directly after the existing
        // photos, which keeps child i matching attachment i; checkAddPhotoBtn puts the button back
        // at the end.
        mllPhotoLayout.removeView(mAddPhotoView);
        clearFailedMessage();

        final View photoView = LayoutInflater.from(mContext).inflate(R.layout.ele_exp_core_view_photo, null);
        ImageView ivPhoto = (ImageView) photoView.findViewById(R.id.iv_photo);
        initPhotoViewSize(ivPhoto);
        Glide.with(mContext)
                .load(imageUrl)
                .placeholder(R.drawable.ele_exp_core_default_photo)
                .into(new GlideDrawableImageViewTarget(ivPhoto) {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                                                GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        // The success tick is shown only after the image has loaded and only for
                        // editable answers, so read-only answers never show upload state.
                        if (isUploadSuccess && mProblemContext.isResponseType(mQuizPosition)) {
                            photoView.findViewById(R.id.iv_upload_success).setVisibility(View.VISIBLE);
                        }
                    }
                });
        if (isUploading) {
            photoView.findViewById(R.id.pb_upload).setVisibility(View.VISIBLE);
            photoView.findViewById(R.id.iv_upload_success).setVisibility(View.GONE);
            photoView.findViewById(R.id.iv_upload_fail).setVisibility(View.GONE);
        } else {
            photoView.findViewById(R.id.pb_upload).setVisibility(View.GONE);
        }

        // The tag holds the URL the click handlers use to find the attachment's current index,
        // since indexes shift after deletions.
        ivPhoto.setTag(imageUrl);
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastDoubleClick()) {
                    String localImageUrl = (String) v.getTag();
                    int currentPos = getPhotoViewPosition(localImageUrl);
                    if (currentPos >= 0) {
                        boolean isUploadFailure = isUploadFailure(localImageUrl);
                        // A photo whose upload task has not failed, including one with no task,
                        // opens the viewer; a failed one shows the progress bar and is queued
                        // again instead.
                        if (!isUploadFailure) {
                            startPhotoViewer(currentPos);
                        } else {
                            photoView.findViewById(R.id.pb_upload).setVisibility(View.VISIBLE);
                            photoView.findViewById(R.id.iv_upload_success).setVisibility(View.GONE);
                            photoView.findViewById(R.id.iv_upload_fail).setVisibility(View.GONE);
                            reuploadAttachment((String) v.getTag());

                        }
                    } else {
                        ExpLog.e(TAG, "localImageUrl is no exit int mSubUserAnswer.getAttachments()");
                    }
                }
            }
        });
        ivPhoto.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!FastClickUtil.isFastDoubleClick()) {
                    String localImageUrl = (String) v.getTag();
                    int currentPos = getPhotoViewPosition(localImageUrl);
                    if (currentPos >= 0) {
                        boolean isUploadFailure = isUploadFailure(localImageUrl);
                        // Long press is the only way to open the viewer for a failed photo,
                        // because a short click on it retries the upload.
                        if (isUploadFailure) {
                            startPhotoViewer(currentPos);
                        }
                    } else {
                        ExpLog.e(TAG, "localImageUrl is no exit int mSubUserAnswer.getAttachments()");
                    }
                }
                return true;
            }
        });
        ivPhoto.setContentDescription(mContext.getString(R.string.ele_exp_core_photo));
        mllPhotoLayout.addView(photoView);

    }

    private boolean isUploadFailure(String localImageUrl) {
        // Returns true only if some task in the cached upload session has this local file and is
        // marked failed; no session tasks, or no match, give false.
        String session = ExpCacheManager.getInstance().getUploadSession();
        List<UploadTask> uploadTasks = CsUploadPhoto.getUploadTask(session);
        if (uploadTasks == null || uploadTasks.isEmpty()) {
            return false;
        }
        for (UploadTask task : uploadTasks) {
            if (localImageUrl.equals(task.getLocalFile())) {
                if (task.isFail()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void reuploadAttachment(String localImageUrl) {
        // Re-queues every task whose local file matches, reusing its task id as the key, with the
        // session and path from the cached upload parameters; it does nothing without parameters
        // or tasks.
        CsUploadParam param = ExpCacheManager.getInstance().getCsUploadParam();
        if (param != null) {
            CsContext csContext = new CsContext(param.getSession().toString(), param.getPath());
            String session = ExpCacheManager.getInstance().getUploadSession();
            List<UploadTask> uploadTasks = CsUploadPhoto.getUploadTask(session);
            if (uploadTasks == null || uploadTasks.isEmpty()) {
                return;
            }
            for (UploadTask task : uploadTasks) {
                if (localImageUrl.equals(task.getLocalFile())) {
                    CsWrapperManager.putUploadTask(csContext, task.getTaskId(), localImageUrl);

                }
            }
        }
    }

    private void checkAddPhotoBtn() {
        // The button appears only for editable answers below the limit, e.g. three attachments
        // show it and four hide it; when the list is full it is simply not re-added.
        if (mProblemContext.isResponseType(mQuizPosition) && mAnswerAttachmentList.size() < MAX_PHOTO_NUM) {
            if (mAddPhotoView == null) {
                mAddPhotoView = LayoutInflater.from(mContext).inflate(R.layout.ele_exp_core_view_photo, null);
                ImageView ivAddPhoto = (ImageView) mAddPhotoView.findViewById(R.id.iv_photo);
                initPhotoViewSize(ivAddPhoto);
                ivAddPhoto.setImageResource(R.drawable.ele_exp_core_ic_add_attachment);
                ivAddPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!FastClickUtil.isFastDoubleClick()) {
                            startTakePhoto(mContext);
                        }
                    }
                });
                ivAddPhoto.setContentDescription(mContext.getString(R.string.ele_exp_core_add_photo));
            }
            mllPhotoLayout.removeView(mAddPhotoView);
            mllPhotoLayout.addView(mAddPhotoView);
        }
    }

    private void deleteUserAnswerImageUrl(String deleteImageUrl) {
        if (!TextUtils.isEmpty(deleteImageUrl)) {
            // Removes only the first attachment whose URL matches and the row child at the same
            // index, relying on the row and list sharing order, then persists the shortened list.
            for (int i = 0; i < mAnswerAttachmentList.size(); i++) {
                UserAnswerAttachment attachment = mAnswerAttachmentList.get(i);
                if (attachment != null && deleteImageUrl.equals(attachment.getAttachmentUrl())) {
                    clearFailedMessage();
                    mAnswerAttachmentList.remove(i);
                    mllPhotoLayout.removeViewAt(i);
                    updateUserAnswerChange();
                    return;
                }
            }
        }

    }

    /**
     * 更新服务器返回的附件信息到实体
     */
    private void updateAnswerAttachments() {
        // Without a session id nothing is looked up and the views keep their current state.
        String session = ExpCacheManager.getInstance().getUploadSession();
        if (TextUtils.isEmpty(session)) {
            return;
        }
        List<UploadTask> uploadTasks = CsUploadPhoto.getUploadTask(session);
        if (mAnswerAttachmentList == null || uploadTasks == null || uploadTasks.isEmpty()) {
            return;
        }
        // Every attachment is compared with every task by local file path; a match always hides
        // that photo's progress bar, even when the task is neither successful nor failed yet.
        for (int i = 0; i < mAnswerAttachmentList.size(); i++) {
            UserAnswerAttachment userAnswerAttachment = mAnswerAttachmentList.get(i);
            for (UploadTask task : uploadTasks) {
                String localImageUrl = userAnswerAttachment.getAttachmentUrl();
                if (task != null && !TextUtils.isEmpty(localImageUrl) && localImageUrl.equals(task.getLocalFile())) {
                    ImageView ivUploadSuccess = null;
                    ImageView ivUploadFail = null;
                    if (mllPhotoLayout != null && mllPhotoLayout.getVisibility() == View.VISIBLE) {
                        // The photo view is found by the attachment's index, which is correct only
                        // while the add button stays after all photos.
                        View photoView = mllPhotoLayout.getChildAt(i);
                        if (photoView != null) {
                            ivUploadSuccess = (ImageView) photoView.findViewById(R.id.iv_upload_success);
                            ivUploadFail = (ImageView) photoView.findViewById(R.id.iv_upload_fail);
                            photoView.findViewById(R.id.pb_upload).setVisibility(View.GONE);
                        }
                    }
                    if (task.isSuccess()) {
                        clearFailedMessage();
                        // On success, the dentry id returned by the upload becomes the attachment
                        // id, which marks the attachment as uploaded the next time initPhotoView
                        // runs.
                        mAnswerAttachmentList.get(i).setAttachmentId(task.getDentryId());
                        mAnswerAttachmentList.get(i).setAttachmentType("cs_image");
                        updateUserAnswerChange();
                        if (ivUploadSuccess != null) {
                            ivUploadSuccess.setVisibility(View.VISIBLE);
                        }
                        if (ivUploadFail != null) {
                            ivUploadFail.setVisibility(View.GONE);
                        }
                    } else if (task.isFail()) {
                        // An empty failure message falls back to the generic upload-failed string
                        // in setFailedMessage.
                        setFailedMessage(task.getFailedMessage());
                        if (ivUploadSuccess != null) {
                            ivUploadSuccess.setVisibility(View.GONE);
                        }
                        if (ivUploadFail != null) {
                            ivUploadFail.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }
        }
    }

    private void updateUserAnswerChange() {

        // Stores the list in the answer's expand data and marks the parent answer as changed
        // before the content string is read, so the JSON parsed below includes the attachments.
        mUserAnswer.putSerialExpand("attachments", mAnswerAttachmentList);
        Answer parentUserAnswer = mProblemContext.getUserAnswer(mQuizPosition);
        if (parentUserAnswer != null) {
            parentUserAnswer.updateDataChange();
        }

        String userAnswerJson = mUserAnswer.getContentStr();
        Map<String, Object> map = null;
        try {
            // If parsing fails, the map stays null and is still passed on to the result update.
            map = ObjectMapperUtils.getMapperInstance().readValue(userAnswerJson, Map.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ExpAnswerObtainManager.updateQtiUserAnswerResult(mProblemContext, mUserAnswer, map, mQuizPosition);

        // Saves the answer to the database under the quiz index for this position and then posts a
        // sticky change event carrying the position.
        ExpAnswerDbManager.saveAnswerToDb(mProblemContext, mProblemContext.getQuizIndexByPosition(mQuizPosition), mSessionId);
        EventBus.postEventSticky("ele.exp.core.ON_ANSWER_CHANGE", mQuizPosition);

    }


    @Override
    public View createView() {
        View view = null;
        // Creates the user answer when it is missing, so mUserAnswer is never null after this
        // call.
        mUserAnswer = mProblemContext.getUserAnswerIfNullCreate(mQuizPosition);
        mAnswerAttachmentList = ExpAnswerObtainManager.getUserAnswerAttachmentList(mUserAnswer);


        if (mProblemContext.isResponseType(mQuizPosition)) {
            // An editable answer always gets a list, even an empty one, so the add button can be
            // shown.
            if (mAnswerAttachmentList == null) {
                mAnswerAttachmentList = new ArrayList<>();
            }
        } else {
            // A read-only answer with no attachments returns null and builds no view, so nothing
            // is registered on the bus.
            if (mAnswerAttachmentList == null || mAnswerAttachmentList.isEmpty()) {
                return view;
            }
        }

        view = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        mllPhotoLayout = (LinearLayout) view.findViewById(R.id.ll_photo_view);
        mTvFailedMessage = (TextView) view.findViewById(R.id.tv_upload_failed_message);

        initPhotoView();
        // Registration happens only after the views exist, because the event handlers update them.
        EventBus.registerAnnotatedReceiver(this);
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.unregisterAnnotatedReceiver(this);
    }

    public void setFailedMessage(String mes) {
        if (mTvFailedMessage != null) {
            if (TextUtils.isEmpty(mes)) {
                mTvFailedMessage.setText(R.string.ele_exp_core_upload_attachment_failed);
            } else {
                mTvFailedMessage.setText(mes);
            }
        }
    }

    public void clearFailedMessage() {
        // Unlike setFailedMessage, this does not check for null, so it expects createView to have
        // bound the text view.
        mTvFailedMessage.setText("");
    }

    private String createCsKey(int questionPos, String paperAnswerId, String questionId, String localUrl) {
        // For example, index 0, paper answer id "p", quiz id "q" and path "/a/b.jpg" give
        // "0_p_q_/a/b.jpg"; onSuccess passes the index within the picked batch as the first part.
        return questionPos + "_" + paperAnswerId + "_" + questionId + "_" + localUrl;
    }

    private int getPhotoViewPosition(String localUrl) {
        // Returns the index of the first attachment with exactly this URL, or -1 when none
        // matches.
        for (int i = 0; i < mAnswerAttachmentList.size(); i++) {
            UserAnswerAttachment answerAttachment = mAnswerAttachmentList.get(i);
            if (answerAttachment != null) {
                String url = answerAttachment.getAttachmentUrl();
                if (url != null && localUrl.equals(url)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void startTakePhoto(Context context) {
        // Opens the picker only from an Activity context and limits the selection to the remaining
        // slots, e.g. one attachment allows three more.
        if (context instanceof Activity) {
            PickerConfig pickerConfig = new PickerConfig.Builder()
                    .setShowCamera(true)
                    .setVideo(false)
                    .setSelectImagesOriginal(false)
                    .setMaxCount(MAX_PHOTO_NUM - mAnswerAttachmentList.size())
                    .setDoneTextRes(R.string.ele_exp_core_pbm_confirm)
                    .build();

            ExpPhotoPickerDelegateActivity.launch(context, mId, mPickerPhotoRequestCode, pickerConfig);
        }
    }

    private void startPhotoViewer(int startPosition) {
        // Builds the viewer list in attachment order and passes the position plus one as the
        // current index; deleting is allowed only for editable answers.
        if ((mContext instanceof Activity)) {
            List<ImageConfig.Image> images = new ArrayList<>();
            for (UserAnswerAttachment answerAttachment : mAnswerAttachmentList) {
                images.add(new ImageConfig.Image(answerAttachment.getAttachmentUrl()));
            }
            ImageConfig imageConfig = new ImageConfig.Builder()
                    .addImages(images)
                    .setCurrentIndex(startPosition + 1)
                    .setDeletable(mProblemContext.isResponseType(mQuizPosition))
                    .build();
            ExpImageViewDelegateActivity.launch(mContext, mId, imageConfig);
        }
    }

    private void initPhotoViewSize(ImageView view) {
        if (view != null) {
            Context context = view.getContext();
            int screenWidth = AndroidUtil.getScreenDimention(context)[0];
            int margin = context.getResources().getDimensionPixelSize(R.dimen.ele_exp_core_photo_view_marge) * 2;
            int innerMargin = context.getResources().getDimensionPixelSize(R.dimen.ele_exp_core_photo_view_item_marge) * MAX_PHOTO_NUM * 2;
            // Four square thumbnails fill the width after the outer margins on both sides and two
            // inner margins per photo; for example, a width of 1080 with an outer margin of 16 and
            // an inner margin of 4 gives (1080 - 32 - 32) / 4 = 254.
            int photoLength = (screenWidth - margin - innerMargin) / MAX_PHOTO_NUM;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = photoLength;
            layoutParams.height = photoLength;
            view.setLayoutParams(layoutParams);
        }

    }

    /**
     * Compresses the picked photos in call(), then adds them to the answer, queues their uploads
     * and draws them in onSuccess.
     */
    private class UpdatePhotoAsyncTask extends SafeAsyncTask<List<String>> {
        Intent intent;

        public UpdatePhotoAsyncTask(Intent intent) {
            this.intent = intent;
        }

        @Override
        public List<String> call() throws Exception {
            // Returns null when the intent carries no picker result, which makes onSuccess exit
            // without changes.
            PhotoPickerResult selectedPhotos = intent.getParcelableExtra("SELECTED_PHOTOS_V2");
            if (selectedPhotos == null) {
                return null;
            }
            List<String> sourcePathList = selectedPhotos.getPathList();
            List<String> compressedUrls = new ArrayList<>();
            String compressPath;
            for (String imagePath : sourcePathList) {
                // Paths for which compression returns an empty result are dropped instead of
                // failing the whole batch.
                compressPath = CompressImageHelper.CompressImage(mContext, imagePath, 153600);
                if (!TextUtils.isEmpty(compressPath)) {
                    compressedUrls.add(compressPath);
                }
            }
            return compressedUrls;
        }

        @Override
        protected void onSuccess(List<String> compressedUrls) throws Exception {
            CsUploadParam param = ExpCacheManager.getInstance().getCsUploadParam();
            // The photo limit is checked once before the loop, not for each added photo, and
            // missing upload parameters cancel the whole batch.
            if (compressedUrls == null || compressedUrls.isEmpty() || param == null
                    || mAnswerAttachmentList.size() >= MAX_PHOTO_NUM) {
                return;
            }
            CsContext csContext = new CsContext(param.getSession().toString(), param.getPath());

            String compressUrl;
            UserAnswerAttachment userAnswerAttachment;
            for (int i = 0; i < compressedUrls.size(); i++) {
                compressUrl = compressedUrls.get(i);
                if (!TextUtils.isEmpty(compressUrl)) {
                    ExpLog.d("SafeAsyncTask", "compressUrl:" + compressUrl);
                    userAnswerAttachment = new UserAnswerAttachment(compressUrl);
                    userAnswerAttachment.setAttachmentType("cs_image");
                    try {
                        // The file name is the text after the last slash; a path without a slash
                        // keeps its whole text as the name.
                        int start = compressUrl.lastIndexOf("/");
                        String name = compressUrl.substring(start + 1);
                        userAnswerAttachment.setAttachmentName(name);
                    } catch (Exception e) {
                    }
                    mAnswerAttachmentList.add(userAnswerAttachment);
                    mUserAnswer.putSerialExpand("attachments", mAnswerAttachmentList);
                    String quizId = ExpPaperManager.findQuizIdByIndex(mProblemContext.getQuizIndexByPosition(mQuizPosition));
                    String taskKey = createCsKey(i, ExpCacheManager.getInstance().getUserPaperAnswerId(), quizId, compressUrl);
                    ExpLog.d("SafeAsyncTask", "taskKey:" + taskKey);
                    // The upload is queued before the thumbnail is drawn with its progress bar,
                    // and the result is applied later when the upload-task event runs
                    // updateAnswerAttachments.
                    CsWrapperManager.putUploadTask(csContext, taskKey, compressUrl);
                    clearFailedMessage();
                    updatePhotoView(compressUrl, false, true);
                }
            }
            // Runs after the whole batch, so the add button ends up last, or stays out when the
            // list has reached four.
            checkAddPhotoBtn();
        }

        @Override
        protected void onThrowable(Throwable e) throws RuntimeException {
            super.onThrowable(e);
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ADD_ATTACHMENT_PICK_PHOTO")
    private void onPickPhotoResult(ExpActivityResult result) {
        // Ignores results meant for other adapters by comparing the UUID and skips results without
        // data.
        if (mId.compareTo(result.getUuid()) == 0) {
            if (result.getData() != null) {
                new UpdatePhotoAsyncTask(result.getData()).execute();
            }
        }
    }


    @ReceiveEvents(name = "ele.exp.core.VIEW_IMAGE_DELETE")
    private void onViewDelete(ExpActivityResult result) {
        if (mId.compareTo(result.getUuid()) == 0) {
            if (result.getData() != null) {
                ImageConfig imageData = ImageViewerActivity.getImageData(result.getData());
                if (imageData == null) {
                    return;
                }
                List<ImageConfig.Image> imageList = imageData.getImages();
                for (ImageConfig.Image image : imageList) {
                    // Every image the viewer marks as deleted is removed from the list and from
                    // the row.
                    if (image.getImageState() == ImageConfig.ImageState.DELETED) {
                        deleteUserAnswerImageUrl(image.getUrl());
                    }
                }
                //如果没有达到最大值则,在组件最后面显示添加按钮
                if (imageList.size() == MAX_PHOTO_NUM) {
                    // Only a full row of four lacked the add button, so only that case needs it
                    // re-added after deletions; with fewer photos the button was already at the
                    // end of the row.
                    checkAddPhotoBtn();
                }
            }
        }
    }

    @ReceiveEvents(name = "ele.exam.ON_CS_UPLOAD_TASK")
    private void onCsUploadTask() {
        updateAnswerAttachments();
    }
}
