package com.nd.android.cmtirt.dao.comment;

import com.nd.android.cmtirt.bean.comment.CmtIrtReportComment;
import com.nd.android.cmtirt.dao.base.CmtIrtBaseDao;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostReportComment;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Reports a comment.
 */
public class CmtIrtReportCommentDao extends CmtIrtBaseDao<CmtIrtReportComment> {

    public CmtIrtReportCommentDao() {
        super();
    }

    public CmtIrtReportCommentDao(long orgId, long virtualOrgId) {
        super(orgId, virtualOrgId);
    }

    public CmtIrtReportComment reportComment(CmtIrtPostReportComment report, String bizId) throws DaoException {
        return postJson("comment_reports", null, report, CmtIrtReportComment.class, bizId);
    }
}
