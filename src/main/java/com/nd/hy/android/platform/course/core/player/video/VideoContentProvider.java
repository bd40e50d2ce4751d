package com.nd.hy.android.platform.course.core.player.video;

import com.nd.hy.android.commons.util.code.MD5;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoFileItem;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.platform.course.core.player.provider.ResourceProvider;
import com.nd.hy.android.platform.course.core.service.StudyDataManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.video.ContentProvider;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.core.model.Video;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The videos of a course resource for the video player: offline, the downloaded video files (an m3u8
 * download's rewritten playlist); online,
 * each encoding the course service lists (its first address, at its quality). A position the study
 * page asks for (the resource's location) is where they start.
 */
public class VideoContentProvider extends ContentProvider {

    private final ResourceProvider mResourceProvider;
    private final boolean mOffline;

    public VideoContentProvider(ResourceProvider resourceProvider, boolean offline) {
        mResourceProvider = resourceProvider;
        mOffline = offline;
    }

    @Override
    public void load(final OnContentLoadingListener callback) {
        final PlatformResource resource = mResourceProvider.getPlatformResource();
        DownloadTask task = mResourceProvider.getDownloadTask();
        if (mOffline && task != null) {
            callback.onContentLoadingComplete(localVideos(resource, task));
            return;
        }
        new StudyDataManager().getVideo(mResourceProvider.getPlatformCourseInfo().getCourseId(),
                resource.getResourceId(), true, resource.getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoResource>() {
                    @Override
                    public void call(VideoResource videoResource) {
                        callback.onContentLoadingComplete(onlineVideos(resource, videoResource));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onContentLoadingFailed(throwable instanceof Exception ? (Exception) throwable
                                : new Exception(throwable));
                    }
                });
    }

    static List<Video> onlineVideos(PlatformResource resource, VideoResource videoResource) {
        List<Video> videos = new ArrayList<>();
        if (videoResource == null || videoResource.getFileItems() == null) {
            return videos;
        }
        String videoId = videoResource.getVideoId() != null ? videoResource.getVideoId() : resource.getResourceId();
        String title = videoResource.getTitle() != null ? videoResource.getTitle() : resource.getTitle();
        for (VideoFileItem item : videoResource.getFileItems()) {
            if (item.getUrls() == null || item.getUrls().isEmpty()) {
                continue;
            }
            Video video = newVideo(resource, videoId, title, item.getUrls().get(0));
            video.setQuality(Quality.map(item.getQuality()));
            videos.add(video);
        }
        return videos;
    }

    private static List<Video> localVideos(PlatformResource resource, DownloadTask task) {
        List<Video> videos = new ArrayList<>();
        List<DownloadResource> files = task.getResources();
        if (files != null) {
            for (DownloadResource file : files) {
                if (DownloadHelper.RES_TYPE_VIDEO.equals(file.getExtraData())) {
                    Video video = newVideo(resource, resource.getResourceId(), resource.getTitle(), file.getLocalPath());
                    video.setLocal(true);
                    videos.add(video);
                } else if (DownloadHelper.RES_TYPE_M3U8.equals(file.getExtraData()) && file.getLocalPath() != null) {
                    // an m3u8 download: the playlist its repository handler rewrote to the local pieces
                    String playlist = new File(file.getLocalPath()).getParent() + File.separator + MD5.toMd5(file.getUri()) + ".m3u8";
                    Video video = newVideo(resource, resource.getResourceId(), resource.getTitle(), playlist);
                    video.setLocal(true);
                    videos.add(video);
                }
            }
        }
        return videos;
    }

    private static Video newVideo(PlatformResource resource, String videoId, String title, String url) {
        Video video = new Video();
        video.setVideoId(videoId);
        video.setTitle(title);
        video.setVideoUrl(url);
        video.setOriginVideoUrl(url);
        if (resource.getLocation() > 0) {
            video.setLastPositionType(Video.LastPositionType.Manual);
            video.setLastPosition(resource.getLocation());
        }
        return video;
    }
}
