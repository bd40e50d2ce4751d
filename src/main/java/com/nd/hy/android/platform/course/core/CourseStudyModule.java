/*
 * Configures the course-study module in two steps: initBase hands a dependency component to the
 * shared CourseStudyComponent holder, and initMore sets up the local download service. initMore
 * registers a thread factory with an encryption flag, binds a repository handler to each resource
 * type name, and sets the download root folder and the Wi-Fi-only policy. The Wi-Fi-only value is
 * read from WifiSetCache at call time, so a later change to that cache is not applied to
 * DownloadManager by this class.
 */
package com.nd.hy.android.platform.course.core;

import android.content.Context;

import com.nd.hy.android.platform.course.core.cache.WifiSetCache;
import com.nd.hy.android.platform.course.core.download.StudyDownloadThreadFactory;
import com.nd.hy.android.platform.course.core.download.doc.StudyDocumentRepositoryHandler;
import com.nd.hy.android.platform.course.core.download.panorama.StudyPanoramaRepositoryHandler;
import com.nd.hy.android.platform.course.core.download.video.StudyVideoRepositoryHandler;
import com.nd.hy.android.platform.course.core.inject.CourseStudyComponent;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.service.ServiceType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

/**
 * 课程学习SDK初始化配置
 */
public class CourseStudyModule {
    //加密标识符
    private static final String DEFAULT_ENCRYPT_FLAG = "coursestudy_encrypt_flagyou";

    public CourseStudyModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 课程学习SDK各单例对象 初始化入口
     */
    public static void initBase(CourseStudyComponent courseStudyComponent) {
        // Stores the given component in CourseStudyComponent.Instance so later lookups share this
        // one object.
        CourseStudyComponent.Instance.init(courseStudyComponent);
    }

    /**
     * 初始化部分下载SDK的配置,便于下载SDK的使用
     */
    public static void initMore(Context context) {
        // Must run before the getInstance calls below, which configure the manager this call sets
        // up with a local service.
        DownloadManager.init(context, ServiceType.LOCAL);

        DownloadManager.getInstance()
                .addDownloadThreadFactory(new StudyDownloadThreadFactory(true, DEFAULT_ENCRYPT_FLAG));

        // Handlers are keyed by the enum constant's name, so VIDEO and NDR_VIDEO each get their
        // own StudyVideoRepositoryHandler instance of the same type.
        DownloadManager.getInstance()
                .setRepositoryHandler(ResourceType.VIDEO.name(), new StudyVideoRepositoryHandler());
        DownloadManager.getInstance()
                .setRepositoryHandler(ResourceType.DOCUMENT.name(), new StudyDocumentRepositoryHandler());

        DownloadManager.getInstance()
                .setRepositoryHandler(ResourceType.NDR_VIDEO.name(), new StudyVideoRepositoryHandler());
        DownloadManager.getInstance()
                .setRepositoryHandler(ResourceType.NDR_DOCUMENT.name(), new StudyDocumentRepositoryHandler());

        DownloadManager.getInstance()
                .setRepositoryHandler(ResourceType.PANORAMA.name(), new StudyPanoramaRepositoryHandler());

        // 设置下载的根目录

        String rootPath = context.getExternalFilesDir(null) + File.separator + "course";
        // The root is the app's external files folder plus "course", e.g. ".../files" becomes
        // ".../files/course".
        DownloadManager.getInstance().setRootDownloadDirectory(rootPath);

        // “仅WIFI下载”

        DownloadManager.getInstance()
                .setDownloadOnlyWifi(WifiSetCache.get());

    }

}
