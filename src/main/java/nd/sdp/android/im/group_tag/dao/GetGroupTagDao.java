/*
 * Fetches group tags over HTTP through BaseGroupDao.get. It appends /group_tags to the base
 * resource URI and maps the response body to GroupTagList.
 */
package nd.sdp.android.im.group_tag.dao;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.group_tag.bean.GroupTagList;

/**
 * 获取标签网络实体
 */
public class GetGroupTagDao extends BaseGroupDao<GroupTagList> {

    public GetGroupTagDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 通过tagId获取标签
     *
     * @param tagId 标签id
     * @return 标签列表
     */
    public GroupTagList getTagsById(int tagId) throws GroupException {
        // Filters by a single tag on the query string. For example, tag 3 gives
        // .../group_tags?tag_id=3, and the answer is still a list.
        return get(getResourceUri() + "/group_tags?tag_id=" + tagId, null, GroupTagList.class);
    }

    /**
     * 获取所有标签
     *
     * @return 标签列表
     */
    public GroupTagList getTags() throws GroupException {
        return get(getResourceUri() + "/group_tags", null, GroupTagList.class);
    }
}
