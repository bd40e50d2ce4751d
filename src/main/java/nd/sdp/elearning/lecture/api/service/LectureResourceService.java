/*
 * Contract for fetching a lecturer's resources page by page, returned as an RxJava 1 Observable.
 */
package nd.sdp.elearning.lecture.api.service;

import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.api.bean.ResourceBean;

import rx.Observable;

public interface LectureResourceService {

    Observable<PageCommonBean<ResourceBean>> getLectureList(int pageNo, int pageSize, String lectureId);

}
