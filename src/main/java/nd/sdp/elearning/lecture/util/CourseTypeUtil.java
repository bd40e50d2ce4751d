/*
 * Maps a course type code to the matching localized string resource, falling back to the
 * unknown-type string.
 */
package nd.sdp.elearning.lecture.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.app.factory.goodquestion.R;

public final class CourseTypeUtil {
    private CourseTypeUtil() {

    }

    public static String getCourseType(@NonNull Context context, @NonNull String type) {
        // For example "Video-Live" becomes lecture_course_type_video_live; getIdentifier returns 0
        // when no such string exists.
        String desType = type.replaceAll("-", "_");
        desType = desType.toLowerCase();
        desType = "lecture_course_type_" + desType;
        int id = context.getResources().getIdentifier(
                desType,
                "string",
                context.getPackageName());
        if (id == 0)
            id = R.string.lecture_course_type_unknown;
        return context.getString(id);
    }
}
