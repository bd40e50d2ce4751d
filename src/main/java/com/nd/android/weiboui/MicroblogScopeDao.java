/*
 * Persists visibility scopes grouped by a request source id in a local ORM table. Scopes are read
 * by source, or by source plus scope type and id. refreshScopeList replaces a source's whole set
 * by clearing it and inserting the new list. Errors are logged rather than thrown.
 */
package com.nd.android.weiboui;

import android.text.TextUtils;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.utils.weibo.WeiboLogger;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.OrmDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MicroblogScopeDao extends OrmDao<MicroblogScope, String> {

    public MicroblogScopeDao() {
        if(Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * 根据角度获取可见范围列表
     *
     * @param requestFrom
     *            角度
     * @return 可见范围列表
     */
    public List<MicroblogScope> queryScopesByRequestFrom(long requestFrom) {
        Map<String, Object> fieldValuesm = new HashMap<String, Object>();
        fieldValuesm.put("request_from_id", requestFrom);
        List<MicroblogScope> mScopeList;
        try {
            mScopeList = query(fieldValuesm);
        } catch (Exception e) {
            e.printStackTrace();
            WeiboLogger.error("MicroblogScopeDao", "queryScopeList err :" + e.getMessage());
            // A failed query returns an empty list, not null.
            mScopeList = new ArrayList<MicroblogScope>(1);
        }
        return mScopeList;
    }

    /**
     * 获取可见范围
     *
     * @param requestFrom
     *            角度
     * @param scopeType
     *            可见维度
     * @param scopeId
     *            可见范围
     * @return 可见范围对象
     */
    public MicroblogScope queryScope(long requestFrom, String scopeType, String scopeId) {
        MicroblogScope theScope = null;

        // An empty scopeType or scopeId returns null without querying.
        if (!TextUtils.isEmpty(scopeType) && !TextUtils.isEmpty(scopeId)) {
            try {
                Map<String, Object> fieldValuesm = new HashMap<String, Object>();
                fieldValuesm.put("request_from_id", requestFrom);
                fieldValuesm.put("scope_id", scopeId);
                fieldValuesm.put("scope_type", scopeType);

                List<MicroblogScope> mScopeList = query(fieldValuesm);
                // When several rows match, only the first one is returned.
                if (null != mScopeList && !mScopeList.isEmpty()) {
                    theScope = mScopeList.get(0);
                }

            } catch (Exception e) {
                WeiboLogger.error("MicroblogScopeDao", "queryScope err :" + e.getMessage());
                e.printStackTrace();
            }
        }

        return theScope;
    }

    /**
     * 清空可见范围列表
     *
     * @param requestFrom
     *            角度
     * @return 无返回值
     */
    public void clearScopes(long requestFrom) {
        try {
            // Deletes by request_from_id in the table named in this SQL, with the value
            // concatenated into the statement.
            executeRaw("delete from weibo_circle_list where request_from_id = " + requestFrom);
        } catch (Exception e) {
            e.printStackTrace();
            WeiboLogger.error("MicroblogScopeDao", "deleteCache err :" + e.getMessage());
        }
    }

    /**
     * 刷新可见范围列表
     *
     * @param requestFrom
     *            角度
     * @param scopeList
     *            可见范围列表
     * @return 无返回值
     */
    public void refreshScopeList(long requestFrom, List<MicroblogScope> scopeList) {

        // A null list leaves the existing rows untouched.
        if (null != scopeList) {
            try {
                // The old set is cleared before inserting, so a failing insert leaves that scope
                // missing rather than stale.
                clearScopes(requestFrom);

                for (MicroblogScope scope : scopeList) {
                    // Changes each caller-owned scope in place, combining its id with requestFrom.
                    // Passing the same list again combines the id a second time.
                    scope.id += requestFrom;
                    scope.requestFromId = requestFrom;
                    try {
                        insert(scope);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                WeiboLogger.error("MicroblogScopeDao", "refreshScopeList err :" + e.getMessage());
            }
        }
    }

}
