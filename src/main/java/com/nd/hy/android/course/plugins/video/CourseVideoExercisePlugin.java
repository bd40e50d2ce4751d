/*
 * Enforces in-video quiz rules for a course video and opens the quiz screen when the player
 * reaches a question. onAppStart loads the course resource and course info from the player's
 * arguments and clears the cached offline video data. The question layout comes from a
 * VideoResource in the arguments, or else from the extra data of the resource's download task.
 * Seeks are blocked past the trial length or past the first unanswered question. Starting an
 * exercise fetches the questions on an IO thread, writes them to a private file, and launches the
 * quiz screen on the main thread.
 */
package com.nd.hy.android.course.plugins.video;

import android.content.Context;
import android.os.Bundle;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.course.data.CourseQuestion;
import com.nd.hy.android.course.data.VideoExerciseData;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.course.utils.ExperienceUtil;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.VideoQuestionAnswerStatus;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoWord;
import com.nd.hy.android.platform.course.core.model.resource.VideoWordRelation;
import com.nd.hy.android.platform.course.core.service.store.CourseVideoQuestionStore;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.video.exercise.VideoExerciseNotification;
import com.nd.sdp.ele.android.video.exercise.VideoExercisePlayer;
import com.nd.sdp.ele.android.video.exercise.listener.OnExerciseListener;
import com.nd.sdp.ele.android.video.exercise.mode.VideoExercise;
import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;
import com.nd.sdp.ele.android.video.exercise.plugins.VideoExercisePlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CourseVideoExercisePlugin extends VideoExercisePlugin {
    /**
     * 试题缓存文件
     */
    private static final String WRITEFILE = "courseQuestions.txt";
    /**
     * 试题作答结果：未作答
     */
    public static final int QUESTION_ANSWER_STATUS_NOANSWER = 0;
    /**
     * 试题作答结果：已作答
     */
    public static final int QUESTION_ANSWER_STATUS_ANSWERED = 1;
    /**
     * 平台资源
     */
    private PlatformResource resource = new PlatformResource();
    /**
     * 平台课程信息
     */
    private PlatformCourseInfo courseInfo = new PlatformCourseInfo();
    /**
     * 播放器是否销毁
     */
    private boolean isDestroy;
    /**
     * 本地缓存视频资源
     */
    private VideoResource downloadResource;

    public CourseVideoExercisePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        // The fields start as empty objects so later calls such as getUuid() do not hit null; a
        // missing key keeps the default.
        Bundle arguments = getVideoPlayer().getArguments();
        if (arguments != null) {
            PlatformResource argResource = (PlatformResource) arguments.getSerializable(PlatformResource.class.getSimpleName());
            PlatformCourseInfo argCourseInfo = (PlatformCourseInfo) arguments.getSerializable(PlatformCourseInfo.class.getSimpleName());
            if (argResource != null) {
                resource = argResource;
            }
            if (argCourseInfo != null) {
                courseInfo = argCourseInfo;
            }
        }
        // Dropping the cache makes the next lookup re-read the download task instead of reusing
        // the question layout from an earlier start.
        downloadResource = null;
    }

    @Override
    public void onStartExercise(VideoQuestion videoQuestion, OnExerciseListener.Mode mode) {
        Bundle arguments = getVideoPlayer().getArguments();
        if (arguments != null) {
            VideoResource videoResource = (VideoResource) arguments.getSerializable(VideoResource.class.getSimpleName());
            if (videoResource != null) {
                startExercise(videoResource, videoQuestion);
            } else {
                //本地缓存视频资源
                VideoResource downloadVideoResource = getDownloadVideoResource(resource);
                if (downloadVideoResource != null) {
                    startExercise(downloadVideoResource, videoQuestion);
                }
            }
        }
    }

    @Override
    public boolean onBeforeVideoSeek(long msec) {
        Bundle arguments = getVideoPlayer().getArguments();
        if (arguments != null) {
            VideoResource videoResource = (VideoResource) arguments.getSerializable(VideoResource.class.getSimpleName());
            if (videoResource == null) {
                //本地缓存视频资源
                videoResource = getCachedDownloadVideoResource();
            }
            if (videoResource != null) {
                CourseCatalog.ExperienceConfig experienceConfig = ExperienceUtil.getExperienceConfig(resource, courseInfo);
                boolean canExperience = ExperienceUtil.isCanExperience(experienceConfig);
                Integer expLength = ExperienceUtil.getExpLength(experienceConfig);
                //试看状态下拖动超出试看时长，拦截拖动
                if (canExperience && expLength != null && msec > expLength * 1000) {
                    return true;
                }
                VideoWord videoWord = videoResource.getVideoWord();
                VideoWordRelation noAnswerRelation = getFirstNoAnswerRelation(videoWord);
                if (noAnswerRelation != null) {
                    long duration = noAnswerRelation.getDuration();
                    //拖动超过第一道未作答试题的时间点，拦截拖动
                    if (msec > duration * 1000) {
                        return true;
                    }
                }
            }
        }
        // Reached when there is no video resource, or when neither limit applies.
        return super.onBeforeVideoSeek(msec);
    }

    @Override
    protected boolean enterQuestion(long time) {
        //检查网络状况
        if (getContext() == null || !AndroidUtil.networkStatusOK(getContext())) {
            return false;
        }
        boolean isNoted = false;
        if (VideoExercisePlayer.get(getAppId()).hasQuestionAtTime(time / 1000)) {
            VideoQuestion videoQuestion = VideoExercisePlayer.get(getAppId()).findFirstUndoQuestion();
            isNoted = VideoExerciseNotification.getNotificationService(getAppId()).onEnterQuestion(videoQuestion, false);
        }
        return isNoted;
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        // Nothing in this class sets the flag back to false, so it stays true after the first
        // destroy.
        isDestroy = true;
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    /**
     * 刷新视频进度条的答题情况
     */
    public void refreshVideoWord(List<VideoQuestionAnswerStatus> answerStatuses) {
        //更新试题作答情况
        setQuestionAnswerStatus(answerStatuses);

        VideoExercisePlayer player = VideoExercisePlayer.get(getVideoPlayer().getAppId());
        VideoExercise oldExercise = player.getVideoExercise();
        VideoExercise newExercise = new VideoExercise();
        newExercise.setSerialId(oldExercise.getSerialId());
        List<VideoQuestion> videoQuestions = oldExercise.getVideoQuestions();
        for (VideoQuestion question : videoQuestions) {
            // Only the first id of each question is matched. An empty id list throws here.
            String questionId = question.getQuestionIds().get(0);
            //如果试题已作答，更新试题作答情况
            if (isAnswnered(answerStatuses, questionId)) {
                question.setIsAnswered(true);
            }
            newExercise.addVideoQuestions(question);
        }
        player.setVideoExercise(newExercise);
    }

    /**
     * Marks each relation answered when its first question id equals the id of any status entry.
     * The break stops at the first match, so duplicate status entries do no harm. Relations
     * without a match are left unchanged.
     */
    private void setQuestionAnswerStatus(List<VideoQuestionAnswerStatus> answerStatuses) {
        Bundle arguments = getVideoPlayer().getArguments();
        if (arguments != null) {
            VideoResource videoResource = (VideoResource) arguments.getSerializable(VideoResource.class.getSimpleName());
            if (videoResource == null) {
                videoResource = getCachedDownloadVideoResource();
            }
            if (videoResource != null) {
                VideoWord videoWord = videoResource.getVideoWord();
                if (videoWord != null) {
                    List<VideoWordRelation> relations = videoWord.getRelations();
                    if (relations != null) {
                        for (VideoWordRelation relation : relations) {
                            for (VideoQuestionAnswerStatus answerStatus : answerStatuses) {
                                // Evaluated inside the inner loop, so with an empty answerStatuses
                                // list the id list is never read.
                                String questionId = relation.getQuestionIds().get(0);
                                if (questionId.equals(answerStatus.getQuestionId())) {
                                    relation.setQuestionAnswerStatus(QUESTION_ANSWER_STATUS_ANSWERED);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear scan that counts any entry with an equal id as answered, whatever its other fields
     * hold. An empty list gives false.
     */
    private boolean isAnswnered(List<VideoQuestionAnswerStatus> answerStatuses, String questionId) {
        for (VideoQuestionAnswerStatus answerStatus : answerStatuses) {
            if (questionId.equals(answerStatus.getQuestionId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when the word, its relation list, or every unanswered relation is missing. In
     * that case onBeforeVideoSeek applies no question limit.
     */
    private VideoWordRelation getFirstNoAnswerRelation(VideoWord videoWord) {
        if (videoWord != null) {
            List<VideoWordRelation> relations = videoWord.getRelations();
            if (relations != null) {
                for (VideoWordRelation relation : relations) {
                    int questionAnswerStatus = relation.getQuestionAnswerStatus();
                    if (questionAnswerStatus == QUESTION_ANSWER_STATUS_NOANSWER) {
                        return relation;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Memoizes the parsed offline resource until onAppStart clears it.
     */
    private VideoResource getCachedDownloadVideoResource() {
        if (downloadResource == null) {
            downloadResource = getDownloadVideoResource(resource);
        }
        return downloadResource;
    }

    /**
     * 根据下载资源获取对应的视频资源
     *
     * @param platformResource 平台资源
     * @return 视频资源
     */
    private VideoResource getDownloadVideoResource(PlatformResource platformResource) {
        VideoResource videoResource = null;
        JSONObject downloadExtraJson = getDownloadExtraJson(platformResource);
        if (downloadExtraJson != null) {
            try {
                String data = downloadExtraJson.getString("repoExtraDataVideo");
                videoResource = DownloadHelper.getMapperInstance().readValue(data, VideoResource.class);
            } catch (Exception e) {
                videoResource = null;
            }
        }
        return videoResource;
    }

    /**
     * 根据平台资源获取对应的下载资源
     *
     * @param platformResource 平台资源
     * @return 下载资源
     */
    private JSONObject getDownloadExtraJson(PlatformResource platformResource) {
        JSONObject extraJson = null;
        String extraString = getDownloadExtraString(platformResource);
        if (extraString != null) {
            try {
                extraJson = new JSONObject(extraString);
            } catch (JSONException e) {
                extraJson = null;
            }
        }
        return extraJson;
    }

    /**
     * 根据平台资源获取对应的下载资源额外的Json数据
     *
     * @param platformResource 平台资源
     * @return 下载资源额外的Json数据
     */
    private String getDownloadExtraString(PlatformResource platformResource) {
        String extraString = null;
        DownloadTask downloadTask = DownloadHelper.getDownloadTask(platformResource.getType(),
                platformResource.getUuid());
        if (downloadTask != null) {
            // Only the first repository's extra data is read. An empty repository list throws
            // here.
            extraString = downloadTask.getRepositories().get(0).getExtraData();
        }
        return extraString;
    }

    /**
     * The parameter shadows the field. The field supplies the type and uuid, and the parameter
     * supplies the video and word ids. All values are read on the calling thread before the work
     * moves off it. defer postpones the store call until subscription, so it runs on the IO
     * scheduler.
     */
    private void startExercise(final VideoResource resource, final VideoQuestion videoQuestion) {
        if (getContext() != null) {
            final Context context = getContext();
            final String courseId = this.courseInfo.getCourseId();
            final ResourceType resourceType = this.resource.getType();
            final String resourceUuid = this.resource.getUuid();
            final String videoId = resource.getVideoId();
            final String wordId = resource.getVideoWord().getWordId();
            final List<String> questionIds = videoQuestion.getQuestionIds();
            Observable.defer(new Func0<Observable<List<CourseQuestion>>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public Observable<List<CourseQuestion>> call() {
                    return getCourseQuestionObservable(context, courseId, videoId, wordId, questionIds);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<CourseQuestion>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(List<CourseQuestion> courseQuestions) {
                    // A null list means the fetch returned nothing or the file write failed, and
                    // in that case no screen is launched.
                    if (courseQuestions != null) {
                        VideoExerciseData videoExerciseData = new VideoExerciseData();
                        videoExerciseData.setCourseId(courseId);
                        videoExerciseData.setResourcesType(resourceType);
                        videoExerciseData.setResourceUuid(resourceUuid);
                        videoExerciseData.setVideoId(videoId);
                        videoExerciseData.setWordId(wordId);
                        // Runs on the main thread. At this point the question file has already
                        // been written by the mapping step.
                        CmpLaunchUtil.cmpLaunchVideoExercise(context, videoExerciseData, CourseVideoExercisePlugin.this, questionIds,
                                courseId, WRITEFILE);
                    }
                }
            }, new Action1<Throwable>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Throwable throwable) {
                }
            });
        }
    }

    private Observable<List<CourseQuestion>> getCourseQuestionObservable(final Context context, String courseId,
                                                                         String videoId, String wordId, final List<String> questionIds) {
        // Fetches from the network and keeps only the questions whose id is in questionIds, in the
        // order the store returns them. A null list from the store maps to null.
        return CourseVideoQuestionStore.get(courseId, videoId, wordId).network().map(new Func1<List<com.nd.hy.android.elearning.course.data.model.VideoQuestion>, List<CourseQuestion>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<CourseQuestion> call(List<com.nd.hy.android.elearning.course.data.model.VideoQuestion> videoQuestions) {
                List<CourseQuestion> courseQuestions = null;
                if (videoQuestions != null) {
                    courseQuestions = new ArrayList<>();
                    for (com.nd.hy.android.elearning.course.data.model.VideoQuestion videoQuestion : videoQuestions) {
                        if (isContainQuestion(questionIds, videoQuestion.getQuestionId())) {
                            CourseQuestion courseQuestion = new CourseQuestion();
                            courseQuestion.setComplexExplain(videoQuestion.getComplexExplanation());
                            courseQuestion.setComplexBody(videoQuestion.getComplexBody());
                            courseQuestion.setQuestionId(videoQuestion.getQuestionId());
                            String questionType = videoQuestion.getQuestionType();
                            if (questionType != null) {
                                // The type strings are parsed with Integer.valueOf. A non-numeric
                                // value throws inside map, and RxJava routes that to the empty
                                // error handler.
                                courseQuestion.setQuestionType(Integer.valueOf(questionType));
                            }
                            List<com.nd.hy.android.elearning.course.data.model.VideoQuestion.QuestionSubItemsEntity> questionSubItems = videoQuestion.getQuestionSubItems();
                            if (questionSubItems != null) {
                                List<CourseQuestion.SubQuestion> subQuestions = new ArrayList<>();
                                for (com.nd.hy.android.elearning.course.data.model.VideoQuestion.QuestionSubItemsEntity itemsEntity : questionSubItems) {
                                    CourseQuestion.SubQuestion subQuestion = new CourseQuestion.SubQuestion();
                                    questionType = itemsEntity.getQuestionType();
                                    if (questionType != null) {
                                        subQuestion.setQuestionType(Integer.valueOf(questionType));
                                    }
                                    subQuestion.setAnswer(itemsEntity.getAnswer());
                                    subQuestion.setBody(itemsEntity.getBody());
                                    subQuestion.setExplain(itemsEntity.getExplanation());
                                    subQuestion.setOptions(itemsEntity.getOptions());
                                    subQuestions.add(subQuestion);
                                }
                                courseQuestion.setSubQuestions(subQuestions);
                            }
                            courseQuestions.add(courseQuestion);

                        }
                    }
                    // The whole filtered list is serialized and replaces the file's content,
                    // because MODE_PRIVATE does not append. Any failure here turns the result into
                    // null, which suppresses the launch.
                    try {
                        String str = ObjectMapperUtils.getMapperInstance().writeValueAsString(courseQuestions);
                        FileOutputStream outputStream = context.openFileOutput(WRITEFILE, Context.MODE_PRIVATE);
                        // getBytes uses the platform default charset.
                        byte[] bytes = str.getBytes();
                        outputStream.write(bytes);
                        outputStream.close();
                    } catch (Exception e) {
                        courseQuestions = null;
                    }
                }
                return courseQuestions;
            }
        });
    }

    /**
     * A null list or a null id gives false. Matching is by String.equals.
     */
    private boolean isContainQuestion(List<String> questionIds, String id) {
        if (questionIds == null || id == null) {
            return false;
        }
        for (String exitQuestion : questionIds) {
            if (exitQuestion.equals(id)) {
                return true;
            }
        }
        return false;
    }
}
