/*
 * Lecturer list view: the IView callbacks for paged lecturer data, plus setFilterLabels to receive
 * the labels offered for filtering.
 */
package nd.sdp.elearning.lecture.presenter.viewintf;

import java.util.List;

import nd.sdp.elearning.lecture.api.bean.LabelBean;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.view.IView;

public interface ILecturerListView extends IView<PageCommonBean<LecturerBean>>{
    public void setFilterLabels(List<LabelBean>labels);
}
