/*
 * Sets up the course study module in two steps. initBase stores the dependency component in
 * CourseStudyComponent.Instance. initMore prepares the download manager for lesson resources: it
 * initialises DownloadManager, adds an encrypting download thread factory, and binds a repository
 * handler to each lesson resource type.
 */
package com.nd.hy.android.lesson.core;

import android.content.Context;

import com.nd.hy.android.platform.course.core.download.StudyDownloadThreadFactory;
import com.nd.hy.android.platform.course.core.download.doc.StudyDocumentRepositoryHandler;
import com.nd.hy.android.platform.course.core.download.panorama.StudyPanoramaRepositoryHandler;
import com.nd.hy.android.platform.course.core.download.video.StudyVideoRepositoryHandler;
import com.nd.hy.android.lesson.core.inject.CourseStudyComponent;
import com.nd.hy.ele.android.search.module.ResourceType;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.service.ServiceType;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseStudyModule {

    /**
     * Flag string handed, together with true, to the StudyDownloadThreadFactory that encrypts
     * locally downloaded courseware.
     */
    private static final String DEFAULT_ENCRYPT_FLAG = "coursestudy_encrypt_flagyou";

    public CourseStudyModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void initBase(CourseStudyComponent component) {
        CourseStudyComponent.Instance.init(component);
    }

    public static void initMore(Context context) {
        // Initialises the manager in local service mode first, because every getInstance() call
        // below relies on it having been initialised.
        DownloadManager.init(context, ServiceType.LOCAL);
        // 本地课件的下载加密逻辑
        DownloadManager.getInstance().addDownloadThreadFactory(new StudyDownloadThreadFactory(true, DEFAULT_ENCRYPT_FLAG));

        // Handlers are keyed by the ResourceType constant's name(), so renaming an enum constant
        // changes the key the download manager looks up.
        DownloadManager.getInstance().setRepositoryHandler(ResourceType.LESSON_VIDEO.name(), new StudyVideoRepositoryHandler());
        DownloadManager.getInstance().setRepositoryHandler(ResourceType.LESSON_DOCUMENT.name(), new StudyDocumentRepositoryHandler());

        // NDR videos and documents reuse the handler classes of plain lesson videos and documents,
        // each with its own fresh instance.
        DownloadManager.getInstance().setRepositoryHandler(ResourceType.LESSON_NDR_VIDEO.name(), new StudyVideoRepositoryHandler());
        DownloadManager.getInstance().setRepositoryHandler(ResourceType.LESSON_NDR_DOCUMENT.name(), new StudyDocumentRepositoryHandler());
        DownloadManager.getInstance().setRepositoryHandler(ResourceType.LESSON_PANORAMA.name(), new StudyPanoramaRepositoryHandler());
    }
}
