/*
 * Singleton remind business for group notice reminders, identified by BIZ_CODE, with
 * GroupNoticeRemindViewProvider supplying its UI. It reads a page config flag once, to decide
 * whether alarms are cancelled in muted conversations. addExtension tags outgoing reminder details
 * with a fixed push category.
 */
package com.nd.android.im.tmalarm.ui.business.groupNotice;

import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.domainModel.IRemindBusinessWithExtension;
import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.RemindBusiness;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群公告提醒
 *
 */
public class NoticeRemindBusiness extends RemindBusiness
        implements SingleInstantiatable, IRemindBusinessWithExtension {
    private static final String TAG="REMIND_BUSINESS";
    public static final String BIZ_CODE = "IM_GROUP_NOTICE_REMIND";

    /**
     * Null until the config has been read successfully; after that, the cached value is returned
     * without reading the config again.
     */
    private Boolean mNoDisturb = null;

    private NoticeRemindBusiness() {
        // Passes BIZ_CODE as both of the first two constructor arguments.
        super(BIZ_CODE, BIZ_CODE, 0);

    }

    public static NoticeRemindBusiness getInstance() {
        // The constructor is private, so instances come only through Instance.get.
        return Instance.get(NoticeRemindBusiness.class);
    }

    @Override
    public IViewProvider getViewProvider() {
        // A new provider is built on each call; it holds no state besides a constant tag.
        return new GroupNoticeRemindViewProvider();
    }


    /**
     * 判断会话免打扰时是否取消提醒
     * @return true 免打扰时不显示
     */
    public boolean isNoDisturb() {
        if (mNoDisturb != null) {
            Log.d(TAG,"isNeedShowWhenNoDisturb: " + mNoDisturb);
            return mNoDisturb;
        }
        BusinessConfig bizCfg = BusinessConfig.getInstance();
        IConfigBean pageConfigBean = bizCfg.getPageConfigBean();
        // Without a config bean the method returns false and caches nothing, so the next call
        // tries the config again.
        if (pageConfigBean == null) {
            Log.d(TAG,"isNeedShowWhenNoDisturb: config bean is null");
            return false;
        }
        // An absent property defaults to "true", meaning alarms are cancelled when muted; the
        // comparison ignores case, so "TRUE" gives true and "no" gives false.
        String needShowWhenNoDisturb = pageConfigBean.getProperty("im_group_notice_notify_no_disturb", "true");
        mNoDisturb = needShowWhenNoDisturb.equalsIgnoreCase("true");
        return mNoDisturb;
    }

    /**
     * IRemindBusinessWithExtension
     *
     * @param pObject 详情
     * @throws JSONException
     */
    @Override
    public void addExtension(@NonNull JSONObject pObject) throws JSONException {
        // Adds the fixed push category to the detail JSON, overwriting any existing "category"
        // value.
        pObject.put("category", "com.nd.social.alarmcomponent.group.notice.reminder.pushcategory");
    }
}
