/*
 * Lecturer queries: each method joins a root from LectureApiConfig with an endpoint path and fills
 * a map whose keys match the ${...} placeholders. It then calls a LectureBaseDao get overload,
 * using an anonymous TypeReference when the result is a list or page of beans. All methods except
 * getLectureListByResourceId take their root from getResourceUri, that is BASE_URL. Failures reach
 * the caller as DaoException.
 */
package nd.sdp.elearning.lecture.api.dao;

import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.elearning.lecture.api.LectureApiConfig;
import nd.sdp.elearning.lecture.api.bean.CustomFieldBean;
import nd.sdp.elearning.lecture.api.bean.LabelBean;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.api.bean.ScoresBean;

public class LectureDao extends LectureBaseDao<LecturerBean> {

    public LectureDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return LectureApiConfig.BASE_URL;
    }

    /**
     * 获取传入参数的讲师列表
     * @param pageNo : 第几页
     * @param pageSize : 一页有几条数据
     * @throws DaoException
     */
    public PageCommonBean<LecturerBean> getLectureList(int pageNo, int pageSize, String name, List<String> labelIds) throws DaoException {

        // enabled=1 is constant in the query string; only label_ids, page_no and page_size are
        // placeholders.
        String url = getResourceUri() + LectureApiConfig.LECTURE_LIST_GET + "?label_ids=${label_ids}&page_no=${page_no}&page_size=${page_size}&enabled=1";

        Map<String, Object> map = new HashMap<>();
        map.put("lecturer_name", name);
        map.put("page_no", pageNo);
        map.put("page_size", pageSize);

        // label_ids goes into the map only for a non-null, non-empty list.
        if (labelIds != null && labelIds.size() > 0) {
            int size = labelIds.size();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0;i < size;i++) {
                // Null or empty ids are skipped. A comma follows each kept id except the one at
                // the last index, so ["a", "", "b"] becomes "a,b".
                if (!TextUtils.isEmpty(labelIds.get(i))) {
                    buffer.append(labelIds.get(i));
                    if (i < (size - 1)) {
                        buffer.append(",");
                    }
                }

            }
            map.put("label_ids", buffer.toString());
        }
        // The anonymous subclass is how Jackson's TypeReference keeps the full generic type at
        // runtime.
        return get(url, map, new TypeReference<PageCommonBean<LecturerBean>>(){
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }
        });
    }

    /**
     * 根据课程id获取讲师列表
     * @param resourceId
     * @return
     * @throws DaoException
     */
    public PageCommonBean<LecturerBean> getLectureListByResourceId(String resourceId) throws DaoException {
        // Uses SONAR_URL rather than getResourceUri. It hard-codes online=1 and requests a single
        // page, page 0 with size 100.
        String url = LectureApiConfig.SONAR_URL + LectureApiConfig.LECTURE_LIST_GET_COURSE_ID + "?resource_id=${resource_id}&online=1&page_no=0&page_size=100";
        Map<String, Object> map = new HashMap<>();
        map.put("resource_id", resourceId);
        return get(url, map, new TypeReference<PageCommonBean<LecturerBean>>(){
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }
        });
    }

    public LecturerBean getLectureSimpleByUserId(String userId) throws DaoException {
        // The user_id key matches the ${user_id} placeholder in LECTURE_DETAIL_GET_UID. The single
        // bean comes back through the Class overload, mapped by ClientResource.
        String url = getResourceUri() + LectureApiConfig.LECTURE_DETAIL_GET_UID;
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        return get(url, map, LecturerBean.class);
    }

    public LecturerBean getLectureById(String lectureId) throws DaoException {
        String url = getResourceUri() + LectureApiConfig.LECTURE_DETAIL_GET;
        Map<String, Object> map = new HashMap<>();
        map.put("lecturer_id", lectureId);
        return get(url, map, LecturerBean.class);
    }

    public List<LabelBean> getLabels() throws DaoException {
        String url = getResourceUri() + LectureApiConfig.LECTURE_LABEL_TREE_GET;
        // No argument map is passed. The result is a list of LabelBean nodes, each with its nested
        // children.
        return get(url, null, new TypeReference<List<LabelBean>>(){
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }
        });
    }

    public ScoresBean getScores(String lectureId)  throws DaoException {
        String url = getResourceUri() + LectureApiConfig.LECTURE_AVGSCORE_GET;
        Map<String, Object> map = new HashMap<>();
        map.put("lecturer_id", lectureId);
        return get(url, map, ScoresBean.class);

    }

    public List<CustomFieldBean> getCustomField(String lectureId) throws DaoException {
        String url = getResourceUri() + LectureApiConfig.LECTURE_CUSTOM_GET;
        Map<String, Object> map = new HashMap<>();
        map.put("lecturer_id", lectureId);
        // Custom fields arrive as a JSON array, so a TypeReference of List<CustomFieldBean> is
        // used instead of the Class overload.
        return get(url, map, new TypeReference<List<CustomFieldBean>>(){
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }
        });
    }
}
