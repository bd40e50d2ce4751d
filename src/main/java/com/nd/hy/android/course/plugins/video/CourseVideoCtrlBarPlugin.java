/*
 * Extends the stock control bar with course-specific behaviour in three places. Clicks are
 * swallowed once a trial (experience) viewer has used up the allowed trial length. Otherwise each
 * click is passed to the base class and then logged to analytics according to the resulting video
 * state. The plugin also listens on the EventBus for a "SeekTo" event, which jumps to a position
 * in the current resource; how it gets there depends on whether the video is preparing, playing,
 * paused or finished. The video player's argument Bundle supplies the resource, video and course
 * objects, each stored under its class's simple name.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.course.utils.ExperienceUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.platform.course.core.model.OpenResourceInfo;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.plugins.bar.CtrlBarPlugin;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @category 视频控制插件
 */
public class CourseVideoCtrlBarPlugin extends CtrlBarPlugin {

    public CourseVideoCtrlBarPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Registration lets the @ReceiveEvents method seekTo receive bus events; onUnLoad
        // unregisters, so events arrive only between load and unload.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }


    @Override
    public void onClick(View v) {
        // Once the trial time is over, the click is ignored completely, including the base control
        // bar's handling.
        if (!isExperienceEnd()) {
            super.onClick(v);
            // The state is read after the base handler has run, and the switch below logs
            // according to it.
            VideoState currentVideoState = getVideoPlayer().getVideoState();

            // 参数
            VideoResource videoResource = null;
            PlatformCourseInfo courseInfo = null;
            if (getVideoPlayer() != null) {
                Bundle arguments = getVideoPlayer().getArguments();
                // Both objects are optional; the detailed per-video analytics below are sent only
                // when both are present.
                videoResource = (VideoResource) arguments.getSerializable(VideoResource.class.getSimpleName());
                courseInfo = (PlatformCourseInfo) arguments.getSerializable(PlatformCourseInfo.class.getSimpleName());
            }


            // 记录
            switch (currentVideoState) {
                // Preparing and Playing are logged as "play"; the generic event is always sent,
                // and the per-video event only when video and course info exist.
                case Playing:
                case Preparing:
                    CourseAnalyticsUtil.ele2CoursePlay(StringUtil.getAppContextString(R.string.ele_course_analy_play));
                    if (videoResource != null && courseInfo != null) {
                        // The source tag is "course:" followed by the course id, e.g. id 42 gives
                        // "course:42".
                        String from = "course:" + courseInfo.getCourseId();
                        CourseAnalyticsUtil.ele2CourseVideoPlay(videoResource.getVideoId(), from);
                    }
                    break;
                // Pause is logged as "pause".
                case Pause:
                    CourseAnalyticsUtil.ele2CoursePlay(StringUtil.getAppContextString(R.string.ele_course_analy_pause));
                    if (videoResource != null && courseInfo != null) {
                        String from = "course:" + courseInfo.getCourseId();
                        CourseAnalyticsUtil.ele2CourseVideoPause(videoResource.getVideoId(), from);
                    }
                    break;
                // Finish is logged as a "replay" action.
                case Finish:
                    CourseAnalyticsUtil.ele2CoursePlay(StringUtil.getAppContextString(R.string.ele_course_analy_replay));
                    if (videoResource != null && courseInfo != null) {
                        String from = "course:" + courseInfo.getCourseId();
                        CourseAnalyticsUtil.ele2CourseVideoRestart(videoResource.getVideoId(), from);
                    }
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * 试听是否结束
     *
     * @return 结果
     */
    private boolean isExperienceEnd() {
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            Bundle arguments = videoPlayer.getArguments();
            if (arguments != null) {
                PlatformResource platformResource = (PlatformResource) arguments.getSerializable(PlatformResource.class.getSimpleName());
                VideoResource videoResource = (VideoResource) arguments.getSerializable(VideoResource.class.getSimpleName());
                PlatformCourseInfo courseInfo = (PlatformCourseInfo) arguments.getSerializable(PlatformCourseInfo.class.getSimpleName());
                if (platformResource != null && courseInfo != null && videoResource != null) {
                    // The trial applies only when all three objects exist, trial is allowed and a
                    // length is configured; otherwise the method returns false.
                    CourseCatalog.ExperienceConfig experienceConfig = ExperienceUtil.getExperienceConfig(platformResource, courseInfo);
                    boolean isCanExperience = ExperienceUtil.isCanExperience(experienceConfig);
                    Integer expLength = ExperienceUtil.getExpLength(experienceConfig);
                    if (isCanExperience && expLength != null) {
                        long allPlayedSecond = getTime();
                        // The trial length is multiplied by 1000 before it is compared with
                        // getTime(); e.g. a length of 300 ends the trial once getTime() reaches
                        // 300000.
                        if (allPlayedSecond >= (expLength) * 1000) { // 试听时间结束了
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * Handles the named bus event; it acts only when the event's resource id equals the current
     * resource's id and the location is not -1.
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.SeekTo")
    private void seekTo(final OpenResourceInfo openResourceInfo) {
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            Bundle arguments = videoPlayer.getArguments();
            if (arguments != null) {
                final PlatformResource courseResource = (PlatformResource) arguments.getSerializable(PlatformResource.class.getSimpleName());
                final long location = openResourceInfo.getLocation();
                // Runs before the resource check, so the question-answer overlay is hidden even
                // when no seek follows.
                hideQuestionAnswerPlugin();
                if (courseResource != null && courseResource.getResourceId().equals(openResourceInfo.getResourceId()) && location != -1L) {
                    switch (getVideoPlayer().getVideoState()) {
                        case Preparing:
                        case Playing:
                            seekTo(location); // 准备或播放中可以直接跳转, 不需要调用播放事件
                            break;
                        // From pause, play() is called first so that the seek resumes playback.
                        case Pause:
                            play(); // 直接调用播放事件即可!
                            seekTo(location);
                            break;
                        case Finish:
                            // After a finished video, replay starts from the location and the seek
                            // is repeated after a 500 ms delay on the main thread; errors from the
                            // delayed step are ignored.
                            replay(location);
                            // 选用rxjava延迟一下再跳转
                            Observable.just(true).delay(500,TimeUnit.MILLISECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Boolean>() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(ImAppFix.class);
                                            }
                                        }

                                        @Override
                                        public void call(Boolean aBoolean) {
                                             seekTo(location);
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
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    private void hideQuestionAnswerPlugin() {
        PluginContext pluginContext = getPluginContext();
        if (pluginContext != null) {
            PluginManager pluginManager = pluginContext.getPluginManager();
            if (pluginManager != null) {
                // Looks up the exercise question-answer plugin by its id string and hides it only
                // when it exists and is visible.
                Plugin plugin = pluginManager.getPlugin("@+id/video_exercise_question_answer");
                if (plugin != null && plugin.isVisible()) {
                    plugin.hide();
                }
            }
        }
    }
}
