/*
 * Contract for lecturer queries, each returning an RxJava 1 Observable. It covers paged lecturer
 * lists by name and labels or by resource, single lecturers by person id or lecture id, the label
 * list, scores and custom fields.
 */
package nd.sdp.elearning.lecture.api.service;

import java.util.List;

import nd.sdp.elearning.lecture.api.bean.CustomFieldBean;
import nd.sdp.elearning.lecture.api.bean.LabelBean;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.api.bean.ScoresBean;

import rx.Observable;

public interface LectureService {

    Observable<PageCommonBean<LecturerBean>> getLectureList(int pageNo, int pageSize, String name, List<String> labels);

    Observable<PageCommonBean<LecturerBean>> getLectureListByResourceId(String resourceId);

    Observable<LecturerBean> getLectureSimpleByUserId(String personId);

    Observable<LecturerBean> getLectureById(String lectureId);

    Observable<List<LabelBean>> getLabels();

    Observable<ScoresBean> getScores(String lectureId);

    Observable<List<CustomFieldBean>> getCustomField(String sourceId);
}
