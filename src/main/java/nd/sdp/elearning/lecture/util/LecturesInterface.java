/*
 * Callback for receiving a course id, its slice count and course source.
 */
package nd.sdp.elearning.lecture.util;

public interface LecturesInterface {
    void setCourseIdAndCount(String courseId, int sliceCount, String courseSource);
}
