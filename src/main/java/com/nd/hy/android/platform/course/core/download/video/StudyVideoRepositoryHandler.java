/*
 * Turns a video repository entry into the list of files the download service fetches.
 * queryResource accepts only repositories named after the VIDEO or NDR_VIDEO resource types, reads
 * two comma-separated ids from the URI, loads the VideoResource through a lazily created
 * StudyDataManager and stores it in the repository's extra data. parseVideoResource then picks one
 * video file with VideoAnalyzer and queues either a single direct download or, for an M3u8
 * playlist, the playlist plus each relative segment, writing a rebuilt playlist that points at
 * local segment paths. Document images, subtitles and exercise question lists are queued after the
 * video.
 */
package com.nd.hy.android.platform.course.core.download.video;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.nd.hy.android.commons.util.code.MD5;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.download.base.AbsResourceAnalyzer;
import com.nd.hy.android.platform.course.core.download.base.AbsStudyRepositoryHandler;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.model.resource.DocumentFileItem;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoFileItem;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoSubtitleItem;
import com.nd.hy.android.platform.course.core.model.resource.VideoWordRelation;
import com.nd.hy.android.platform.course.core.service.StudyDataManager;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.video.common.proxy.model.ResourceKeyVo;
import com.nd.sdp.ele.android.video.common.proxy.model.SignVo;
import com.nd.sdp.ele.android.video.common.service.BaseManager;
import com.nd.sdp.ele.android.video.common.util.AESUtil;
import com.nd.sdp.ele.android.video.common.util.FixUrlContainChinese;
import com.nd.sdp.ele.android.video.common.util.StrUtil;
import com.nd.sdp.ele.android.video.tools.M3u8RebuildUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The download service repository callbacks for videos
 */
public class StudyVideoRepositoryHandler extends AbsStudyRepositoryHandler {

    /**
     * Created on first use by getStudyDataManager; read it only through that method.
     */
    StudyDataManager mStudyDataManager;

    /**
     * Rebuilds a handler by reading a Serializable from the Parcel, so the parcel must hold the
     * handler in serialized form at its current read position.
     */
    public static final Parcelable.Creator<StudyVideoRepositoryHandler> CREATOR = new Parcelable.Creator<StudyVideoRepositoryHandler>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public StudyVideoRepositoryHandler createFromParcel(Parcel source) {
            return (StudyVideoRepositoryHandler) source.readSerializable();
        }

        @Override
        public StudyVideoRepositoryHandler[] newArray(int size) {
            return new StudyVideoRepositoryHandler[size];
        }
    };

    /**
     * Repository names are the enum constant names, so a repository named after ResourceType.VIDEO
     * or ResourceType.NDR_VIDEO is handled here.
     */
    public final static String VIDEO_REPO_NAME = ResourceType.VIDEO.name();

    public final static String NDR_VIDEO_REPO_NAME = ResourceType.NDR_VIDEO.name();

    public StudyVideoRepositoryHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public AbsRepositoryHandler.ResourceCreator queryResource(ResourceRepository resourceRepository, long requestId) throws DownloadException {
        String repoName = resourceRepository.getName();

        if (repoName != null && (repoName.equals(VIDEO_REPO_NAME) || repoName.equals(NDR_VIDEO_REPO_NAME))) {
            // The URI must hold at least two comma-separated ids, e.g. "a,b" leads to
            // getVideo("a", "b", ...); a URI without a comma makes ids[1] throw.
            String[] ids = resourceRepository.getUri().split(",");
            // Blocks until the observable completes and takes its last value, or null when nothing
            // was emitted.
            VideoResource videoResource = getStudyDataManager()
                    .getVideo(ids[0], ids[1], false, getResourceType(repoName)).toBlocking().lastOrDefault(null);

            if (videoResource != null) {
                // 存入视频资源
                resourceRepository.setExtraData(putExtraData(resourceRepository.getExtraData(),
                        "repoExtraDataVideo", videoResource));
                // The result can still be null when the video has no usable file items.
                return parseVideoResource(videoResource, resourceRepository);
            }
        }
        // Reached for a null or unknown repository name and when no video could be loaded.
        throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
    }

    /**
     * Returns null when the video has no file items or none survive the analyzer; otherwise the
     * creator lists the video first and then any document, subtitle and exercise resources.
     */
    private AbsRepositoryHandler.ResourceCreator parseVideoResource(VideoResource videoResource, ResourceRepository repository) throws DownloadException {

        if (videoResource.getFileItems().isEmpty()) {
            return null;
        }

        AbsRepositoryHandler.ResourceCreator resourceCreator = AbsRepositoryHandler.ResourceCreator.creator();

        // Choose the video
        AbsResourceAnalyzer<VideoFileItem> videoAnalyzer = new VideoAnalyzer(-1);
        // -1 is VideoAnalyzer.TYPE_UNKNOWN with quality 0, so types are ordered by engine
        // preference rather than dropped, and the first item of the result is used below.
        List<VideoFileItem> videoFileItems = videoAnalyzer.filter(videoResource.getFileItems());
        if (videoFileItems.isEmpty()) {
            return null;
        }
        String url = detectUrlValidity(videoFileItems.get(0).getUrls(), "");
        // The chosen quality is kept in the repository's extra data next to the video resource
        // stored by queryResource.
        repository.setExtraData(putExtraData(repository.getExtraData(),
                "repoExtraDataQuality", videoFileItems.get(0).getQuality()));

        // Any URL not ending in ".m3u8" is queued as one file tagged "video"; only playlists go
        // through the rebuild below.
        if (!url.endsWith(".m3u8")) {
            resourceCreator.addResource(DownloadResource.Builder(url)
                    .title(videoResource.getTitle())
                    .extraData("video"));

        } else {
            try {
                String data = M3u8RebuildUtil.requestM3u8(FixUrlContainChinese.fix(url));//获取M3u8文件原始数据

                String dataKeyUrl = M3u8RebuildUtil.getKeyUrl(data);

                // For an encrypted playlist the last 32 characters of the key URL serve as the
                // resource id used to request the key.
                if (dataKeyUrl.contains("ndvideo-key")) {

                    String key, resourceId;

                    resourceId = dataKeyUrl.substring(dataKeyUrl.length() - 32);

                    // Fetches a nonce, signs it as the first 16 hex characters of MD5(nonce +
                    // resourceId), asks for the key with that nonce and signature, and decrypts it
                    // with the signature; blocks and falls back to an empty string if nothing is
                    // emitted.
                    key = BaseManager.getClientApi().getSignInfo(resourceId)
                            .flatMap(new Func1<SignVo, Observable<String>>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public Observable<String> call(SignVo signVo) {
                                    String sign = MD5.toMd5(signVo.getNonce() + resourceId).substring(0, 16);
                                    ResourceKeyVo resourceKeyVo = BaseManager.getClientApi().getKey(resourceId, signVo.getNonce(), sign)
                                            .toBlocking().lastOrDefault(null);
                                    try {
                                        return Observable.just(AESUtil.decrypt(resourceKeyVo.getKey(), sign));
                                    } catch (Exception e) {
                                        // The failure surfaces through the blocking call as a
                                        // RuntimeException and is rewrapped by the outer catch.
                                        throw new RuntimeException(e.getMessage());
                                    }
                                }
                            }).toBlocking().lastOrDefault("").trim();
                    // The key URL in the playlist text is replaced by a local name built from the
                    // reversed decrypted key, so no key request is needed at playback.
                    data = data.replace(dataKeyUrl, "customsecret_" + StrUtil.reverse(key) + ".key");
                }

                String[] split = data.split("\n"); //获取data中所有ts片段
                final StringBuilder stringBuilder = new StringBuilder(); //M3u8 替换自定义内容的内容
                String head = url.substring(0, url.lastIndexOf("/") + 1); //ts文件连接head
                // Same directory that DeleteM3u8ResourceThread derives from the playlist resource
                // URI, so deleting that resource clears all segments written here.
                String dirPath = DownloadManager.getInstance().getRootDownloadDirectory() +
                        File.separator + MD5.toMd5(url);
                //加入m3u8的记录
                resourceCreator.addResource(DownloadResource.Builder(url)
                        .localPath(dirPath + File.separator + MD5.toMd5(videoResource.getTitle()))
                        .title(videoResource.getTitle())
                        .extraData("m3u8"));//将m3u8 视频总文件加入到下载列表

                for (String ts : split) {//ts片段
                    if (ts.startsWith("#") || ts.startsWith("http") || !ts.endsWith(".ts")) {
                        //记录特殊的字符串和自定义的字符串
                        stringBuilder.append(ts);
                    } else {
                        resourceCreator.addResource(DownloadResource.Builder(head + FixUrlContainChinese.fix(ts))
                                .localPath(dirPath + File.separator + MD5.toMd5(ts) + ".ts")
                                .title(ts)
                                .extraData("m3u8_piece"));//其他ts文件加入下载
                        stringBuilder.append(dirPath);
                        stringBuilder.append(File.separator);
                        stringBuilder.append(MD5.toMd5(ts));
                        stringBuilder.append(".ts"); //使用自定义的ts文件名
                    }
                    // Every line, including the last, gets a newline, so the rebuilt playlist
                    // always ends with one.
                    stringBuilder.append("\n");
                }

                String content = stringBuilder.toString();
                File videoDir = new File(dirPath);
                // The directory is created here because the playlist file is written before any
                // download has run.
                if (!videoDir.exists()) {
                    videoDir.mkdirs();

                }

                String dirM3u8Path = dirPath + File.separator + MD5.toMd5(url) + ".m3u8";
                FileOutputStream fileOutputStream;
                fileOutputStream = new FileOutputStream(dirM3u8Path);
                try {
                    // getBytes uses the platform default charset.
                    fileOutputStream.write(content.getBytes());
                } finally {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                // Any failure in fetching, key retrieval or writing is rethrown as a
                // RuntimeException carrying only the original message.
                throw new RuntimeException("rebuild m3u8 fail:" + e.getMessage());
            }

        }

        if (videoResource.getVideoDocument() != null) {
            Log.d("Handler", "start fetching document");
            DocumentResource documentResource = videoResource.getVideoDocument().getDocumentResource();
            DocumentFileItem imageItem = null;
            // Only the first file item of type "image" is used; other document items are ignored.
            for (DocumentFileItem item : documentResource.getFileItems()) {
                if (item.getType().equals("image")) {
                    imageItem = item;
                    break;
                }
            }
            if (imageItem != null) {
                String baseUrl = documentResource.getHosts().get(0) + imageItem.getFilePath();
                // Up to five pages are queued without a size. With more, the total is split evenly
                // and the last page takes the remainder, e.g. size 1003 over 6 names gives 167
                // each and 1003 - 1002 + 167 = 168 for the last.
                if (imageItem.getFileNames().size() <= 5) {
                    for (String fileName : imageItem.getFileNames()) {
                        resourceCreator.addResource(DownloadResource.Builder(baseUrl + fileName)
                                .title(fileName)
                                .extraData("document"));
                    }
                } else {
                    long fileSize = imageItem.getFileSize() / imageItem.getFileNames().size();
                    for (String fileName : imageItem.getFileNames()) {
                        resourceCreator.addResource(DownloadResource.Builder(baseUrl + fileName)
                                .fileSize(fileSize)
                                .extraData("document"));
                    }
                    // The last resource in the creator is the last image page, since the pages
                    // were just appended.
                    resourceCreator.getResources()
                            .get(resourceCreator.getResources().size() - 1)
                            .setFileSize(imageItem.getFileSize() - (imageItem.getFileNames().size() * fileSize) + fileSize);
                }
            }
        }

        if (videoResource.getSubtitleItems() != null && !videoResource.getSubtitleItems().isEmpty()) {
            Log.d("Handler", "start fetching subtitle");
            // Sorts the video's own subtitle list in place so default subtitles come first;
            // Collections.sort is stable, so other items keep their relative order.
            Collections.sort(videoResource.getSubtitleItems(), new Comparator<VideoSubtitleItem>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public int compare(VideoSubtitleItem l, VideoSubtitleItem r) {
                    if (l.isDefault() == r.isDefault()) {
                        return 0;
                    }
                    return l.isDefault() ? -1 : 1;
                }
            });
            for (VideoSubtitleItem item : videoResource.getSubtitleItems()) {
                resourceCreator.addResource(DownloadResource.Builder(item.getUrl())
                        .title(item.getTitle())
                        .extraData("subtitle"));
            }
        }

        // Exercises are queued only when DownloadHelper reports exercise support; each relation
        // becomes a resource whose URL is the JSON array of its question ids.
        if (videoResource.getVideoWord() != null && DownloadHelper.isSupportExercise()) {//topic
            Log.d("Handler", "start fetching questions");
            if (videoResource.getVideoWord().getRelations() != null && !videoResource.getVideoWord().getRelations().isEmpty()) {
                for (VideoWordRelation relation : videoResource.getVideoWord().getRelations()) {
                    resourceCreator.addResource(DownloadResource.Builder(new Gson().toJson(relation.getQuestionIds()))
                            .extraData("videoExercise"));
                }
            }
        }

        return resourceCreator;
    }

    /**
     * Lazy creation without synchronization; concurrent first calls could each create a manager.
     */
    private StudyDataManager getStudyDataManager() {
        if (mStudyDataManager == null) {
            mStudyDataManager = new StudyDataManager();
        }
        return mStudyDataManager;
    }

    /**
     * Returns null for any other name; queryResource calls this only after checking the name.
     */
    private ResourceType getResourceType(String repositoryName) {
        if (repositoryName.equals(VIDEO_REPO_NAME)) {
            return ResourceType.VIDEO;
        }

        if (repositoryName.equals(NDR_VIDEO_REPO_NAME)) {
            return ResourceType.NDR_VIDEO;
        }
        return null;
    }
}
