/*
 * Carries one template lookup result: a template id, the DBTemplate rows found for it, a timestamp
 * and a callback status. All four are set in the constructor and only exposed through getters.
 */
package com.nd.sdp.userinfoview.sdk.internal.entity;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.sdk.Const;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.util.UIVSUtil;

import java.util.List;

public class BizTemplate {

    private String mTemplateId;

    private List<DBTemplate> mTemplateList;

    private long mUpdatedTime;
    /**
     * Status value limited by Const.DataCallbackStatusEnum; it is stored as given and never
     * checked here.
     */
    @Const.DataCallbackStatusEnum
    private final int mCallbackStatus;

    public BizTemplate(String templateId,
                       List<DBTemplate> dbTemplates,
                       long updatedTime,
                       @Const.DataCallbackStatusEnum int callbackStatus) {
        this.mTemplateId = templateId;
        // The rows are stored through UIVSUtil.immutableList, so getTemplateList returns that
        // result and not the caller's original list reference.
        this.mTemplateList = UIVSUtil.immutableList(dbTemplates);
        this.mUpdatedTime = updatedTime;
        this.mCallbackStatus = callbackStatus;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    public String getTemplateId() {
        return mTemplateId;
    }

    public List<DBTemplate> getTemplateList() {
        return mTemplateList;
    }

    public long getUpdatedTime() {
        return mUpdatedTime;
    }

    public int getCallbackStatus() {
        return mCallbackStatus;
    }

}
