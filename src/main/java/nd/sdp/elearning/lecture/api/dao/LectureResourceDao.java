/*
 * Pages through the resources tied to one lecturer, built on the SONAR_URL root that
 * getResourceUri returns. The map fills the page_no, page_size and lecturer_id placeholders of the
 * search path, and the page is parsed through a TypeReference into PageCommonBean<ResourceBean>.
 */
package nd.sdp.elearning.lecture.api.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.elearning.lecture.api.LectureApiConfig;
import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.api.bean.ResourceBean;

public class LectureResourceDao extends LectureBaseDao<ResourceBean> {
    public LectureResourceDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Differs from LectureDao, whose root is BASE_URL. Changing this moves this class's request to
     * the other server.
     */
    @Override
    protected String getResourceUri() {
        return LectureApiConfig.SONAR_URL;
    }

    public PageCommonBean<ResourceBean> getLectureList(int pageNo, int pageSize, String lectureId) throws DaoException {

        String url = getResourceUri() + LectureApiConfig.LECTURE_COURSE_LIST_GET + "?page_no=${page_no}&page_size=${page_size}&lecturer_id=${lecturer_id}";
        Map<String, Object> map = new HashMap<>();
        map.put("lecturer_id", lectureId);
        map.put("page_no", pageNo);
        map.put("page_size", pageSize);
        return get(url, map, new TypeReference<PageCommonBean<ResourceBean>>(){
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }
        });
    }


}
