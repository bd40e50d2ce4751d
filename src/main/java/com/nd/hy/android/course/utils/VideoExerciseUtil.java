package com.nd.hy.android.course.utils;

import com.nd.hy.android.course.data.CourseAnswerInfo;
import com.nd.hy.android.course.data.VideoExerciseData;
import com.nd.hy.android.course.plugins.video.CourseVideoExercisePlugin;
import com.nd.hy.android.elearning.course.data.model.VideoQuestionAnswer;
import com.nd.hy.android.elearning.course.data.model.VideoQuestionAnswerStatus;
import com.nd.hy.android.platform.course.core.service.store.UploadVideoQuestionAnswerStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The video exercise opened from a course video: the video and question point it came from, and
 * saving its answers (uploaded for that video's question point; the video's progress bar then shows
 * which questions are answered).
 */
public class VideoExerciseUtil {

    private static VideoExerciseData sVideoExerciseData;
    private static WeakReference<CourseVideoExercisePlugin> sPluginRef;

    public static void setVideoExerciseData(VideoExerciseData videoExerciseData, CourseVideoExercisePlugin plugin) {
        sVideoExerciseData = videoExerciseData;
        sPluginRef = new WeakReference<>(plugin);
    }

    public static void saveAnswer(List<CourseAnswerInfo> answerInfos, String courseId) {
        final VideoExerciseData data = sVideoExerciseData;
        if (answerInfos == null || data == null || courseId == null || !courseId.equals(data.getCourseId())) {
            return;
        }
        List<VideoQuestionAnswer> answers = new ArrayList<>();
        for (CourseAnswerInfo info : answerInfos) {
            VideoQuestionAnswer answer = new VideoQuestionAnswer();
            answer.setQuestionId(info.getQuestionId());
            answer.setAnswer(info.getAnswer());
            answer.setSubAnswers(info.getSubAnswers());
            answer.setCostSecond(info.getCostSecond());
            answers.add(answer);
        }
        UploadVideoQuestionAnswerStore.get(courseId, data.getVideoId(), data.getWordId(), answers).network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<VideoQuestionAnswerStatus>>() {
                    @Override
                    public void call(List<VideoQuestionAnswerStatus> statuses) {
                        CourseVideoExercisePlugin plugin = sPluginRef == null ? null : sPluginRef.get();
                        if (statuses != null && plugin != null && !plugin.isDestroy()) {
                            plugin.refreshVideoWord(statuses);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
