/*
 * Carries one user-data lookup result: the user and template it belongs to, the extra request
 * parameters, the DBUserData rows, a callback status, the request source type and a processed
 * flag. Every value is set once in the constructor and only read afterwards. BizUserInfo wraps an
 * instance and forwards uid, template id and parameters from it.
 */
package com.nd.sdp.userinfoview.sdk.internal.entity;

import com.nd.ent.EntMapUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.sdk.Const;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.util.UIVSUtil;

import java.util.List;
import java.util.Map;

public class BizUserData {

    private long mUid;
    private String mTemplateId;
    private Map<String, String> mExtParams;

    private List<DBUserData> mUserDataList;
    @Const.DataCallbackStatusEnum
    private final int mCallbackStatus;
    private final String mRequestSourceType;
    /**
     * Read through isHasProcessed; it is held exactly as given, and nothing here derives it.
     */
    private final boolean mHasProcessed;

    public BizUserData(long uid,
                       String templateId,
                       Map<String, String> extParams,
                       List<DBUserData> dbUserDatas,
                       @Const.DataCallbackStatusEnum int callbackStatus,
                       String requestSourceType,
                       boolean hasProcessed) {
        mUid = uid;
        mTemplateId = templateId;
        // Parameters go through EntMapUtil.getUnmodifiableCopyMap and rows through
        // UIVSUtil.immutableList. The getters return those results, not the argument references.
        mExtParams = EntMapUtil.getUnmodifiableCopyMap(extParams);
        mUserDataList = UIVSUtil.immutableList(dbUserDatas);
        mCallbackStatus = callbackStatus;
        mRequestSourceType = requestSourceType;
        mHasProcessed = hasProcessed;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    public long getUid() {
        return mUid;
    }


    public String getTemplateId() {
        return mTemplateId;
    }


    public int getCallbackStatus() {
        return mCallbackStatus;
    }

    public String getRequestSourceType() {
        return mRequestSourceType;
    }

    public Map<String, String> getExtParams() {
        return mExtParams;
    }

    public List<DBUserData> getUserDataList() {
        return mUserDataList;
    }

    public boolean isHasProcessed() {
        return mHasProcessed;
    }
}
