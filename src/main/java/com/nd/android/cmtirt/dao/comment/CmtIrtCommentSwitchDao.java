package com.nd.android.cmtirt.dao.comment;

import com.nd.android.cmtirt.bean.comment.CommentSwitch;
import com.nd.android.cmtirt.dao.base.CmtIrtBaseDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 * Opens or closes the comments of an object.
 */
public class CmtIrtCommentSwitchDao extends CmtIrtBaseDao<CommentSwitch> {

    public CommentSwitch commentSwitch(String objectId, String parentObjectId, String bizType, boolean open,
                                       String bizId) throws DaoException {
        Map<String, Object> q = query();
        q.put("biz_type", bizType);
        q.put("parent_object_id", parentObjectId);
        q.put("flag", open);
        return putJson("objects/" + objectId + "/comment_switch", q, null, CommentSwitch.class, bizId);
    }
}
