/*
 * String keys for events passed over the course module's EventBus, such as the lecturer event
 * posted by SimpleCourseStudyPolicy's chapter rows. A poster and its subscribers must use the same
 * constant, and each key starts with "com.nd.hy.android.platform.course.".
 */
package com.nd.hy.android.platform.course.core.views.common;

public interface StudyEvents {

    String EVENT_ON_OPEN_RESOURCE = "com.nd.hy.android.platform.course.OnOpenResource";

    /**
     * Built by appending "WithLocation" to the open-resource key, so the two are distinct keys
     * that share a prefix.
     */
    String EVENT_ON_OPEN_RESOURCE_WITH_LOCAATION = EVENT_ON_OPEN_RESOURCE + "WithLocation";

    String EVENT_AFTER_OPEN_RESOURCE = "com.nd.hy.android.platform.course.AfterOpenResource";

    String EVENT_ON_DOWNLOAD_RESOURCE = "com.nd.hy.android.platform.course.OnDownloadResource";

    String EVENT_ON_NEXT_RESOURCE = "com.nd.hy.android.platform.course.OnNextResource";

    String EVENT_ON_NEXT_MEDIA_RESOURCE = "com.nd.hy.android.platform.course.OnNextMediaResource";

    String EVENT_AFTER_REFRESH_CATALOG = "com.nd.hy.android.platform.course.AfterRefreshCatalog";

    String EVENT_COURSE_SWITCH_TAB = "com.nd.hy.android.platform.course.SwitchTabTo";

    String EVENT_ON_CLOSE_RESOURCE = "com.nd.hy.android.platform.course.OnCloseResource";

    String EVENT_PLAYER_SCREEN_SIZE_CHANGED = "com.nd.hy.android.platform.course.PlayerFullScreenChanged";

    String EVENT_REFRESH_CONTENT_LIST = "com.nd.hy.android.platform.course.RefreshContentList";

    String EVENT_SCROLL_DOWNLOAD_TO_POSITION = "com.nd.hy.android.platform.course.scrollDownloadCatalogToPosition";

    String EVENT_AFTER_REFRESH_COURSE_INFO = "com.nd.hy.android.platform.course.AfterRefreshCourseInfo";

    String EVENT_SHOW_LECTURER_DIALOG = "com.nd.hy.android.platform.course.showLecturerDialog";

    String EVENT_STOP_COURSE_PLAYER_LAUNCHER = "com.nd.hy.android.platform.course.CoursePlayerLauncherStop";
    /**
     * Declared on the next line with no blank line between, but it is a separate key, unrelated to
     * the launcher-stop event above.
     */
    String EVENT_SEEK_TO = "com.nd.hy.android.platform.course.SeekTo";

    String EVENT_FIND_AND_OPEN_RESOURCE_WITH_ID = "com.nd.hy.android.platform.course.FindAndOpenResourceWithId";

}
