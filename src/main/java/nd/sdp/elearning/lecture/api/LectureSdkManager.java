/*
 * Enum singleton that stores the two server roots in LectureApiConfig and hands out one lazily
 * built instance of each lecture service. initSdk should run before any service request, because
 * the DAOs build their URLs from those static roots at call time.
 */
package nd.sdp.elearning.lecture.api;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.elearning.lecture.api.service.LectureResourceService;
import nd.sdp.elearning.lecture.api.service.LectureService;
import nd.sdp.elearning.lecture.api.service.impl.LectureCourseServiceImpl;
import nd.sdp.elearning.lecture.api.service.impl.LectureServiceImpl;

public enum LectureSdkManager {

    INSTANCE;

    private LectureResourceService lectureCourseService;
    private LectureService lectureService;

    LectureSdkManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * SDK初始化方法
     * @param serverUrl
     * @param sonarUrl
     */
    public void initSdk(String serverUrl, String sonarUrl) {
        // serverUrl becomes the root LectureDao prefixes. sonarUrl becomes the root for
        // LectureResourceDao and for the lecturer search by resource id.
        LectureApiConfig.BASE_URL = serverUrl;
        LectureApiConfig.SONAR_URL = sonarUrl;
    }

    public LectureResourceService getLectureCourseService() {
        // Created on the first call; later calls return the same instance.
        if (lectureCourseService == null) {
            lectureCourseService = new LectureCourseServiceImpl();
        }
        return lectureCourseService;
    }

    public LectureService getLectureService() {
        if (lectureService == null) {
            lectureService = new LectureServiceImpl();
        }
        return lectureService;
    }
}
