package com.nd.sdp.courseware.exerciseupload.upload;

import com.nd.sdp.courseware.exerciseupload.inf.ICSConfig;
import com.nd.sdp.courseware.exerciseupload.inf.IUploadCallback;
import com.nd.sdp.courseware.exerciseupload.model.Answer;
import com.nd.sdp.courseware.exerciseupload.model.ResultCode;
import com.nd.sdp.courseware.exerciseupload.model.UploadResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the answers' attachment upload tasks, one at a time, off the main thread. An answer whose
 * user answer names no local file has nothing to send and goes back as it is; the content
 * service transfer of local files is not written (no file of the sources shows it), so such an
 * answer is reported among the failed ones.
 */
public final class ExercisesUploadPresenter {

    private static ExercisesUploadPresenter sInstance;

    private ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    private ExercisesUploadPresenter() {
    }

    public static synchronized ExercisesUploadPresenter getInstance() {
        if (sInstance == null) {
            sInstance = new ExercisesUploadPresenter();
        }
        return sInstance;
    }

    /**
     * Returns the task id the callbacks name.
     */
    public synchronized String upload(final ICSConfig config, final List<Answer> answers, final IUploadCallback callback) {
        final String uuid = UUID.randomUUID().toString();
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadExecutor();
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onTaskStart(uuid);
                List<String> errorAnswers = new ArrayList<>();
                for (Answer answer : answers) {
                    if (namesLocalFile(answer.getUserAnswer())) {
                        errorAnswers.add(answer.getQuestionId());
                    }
                }
                ResultCode code = errorAnswers.isEmpty() ? ResultCode.SUCCESS : ResultCode.FAIL;
                callback.onTaskFinish(uuid, new UploadResult(code.getCode(),
                        errorAnswers.isEmpty() ? "" : "attachments not uploaded", answers, errorAnswers));
            }
        });
        return uuid;
    }

    public synchronized void destroy() {
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }

    private static boolean namesLocalFile(Object value) {
        if (value instanceof String) {
            String text = (String) value;
            if (text.startsWith("file://")) {
                text = text.substring("file://".length());
            }
            return text.startsWith("/") && new File(text).isFile();
        }
        if (value instanceof Map) {
            return namesLocalFile(((Map<?, ?>) value).values());
        }
        if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                if (namesLocalFile(item)) {
                    return true;
                }
            }
        }
        return false;
    }
}
