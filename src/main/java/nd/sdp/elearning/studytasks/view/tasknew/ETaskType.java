/*
 * Task list page types. Only COMPLETED maps to request status 1.
 */
package nd.sdp.elearning.studytasks.view.tasknew;

public enum ETaskType {
    /**进行中**/
    UNDERWAY,
    /**已结束**/
    COMPLETED,
    ALL
}
