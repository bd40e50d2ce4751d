/*
 * Creates a group notice remind as an extension action, using a remind setting bean, a group id
 * and an optional success listener. When the notice business reports do-not-disturb, it asks a
 * synchronous app-factory event for the group's no-disturb members, drops them from the bean's
 * receivers, and fails if nobody is left. It then turns the bean into a create parameter and
 * blocks until the created-remind list yields the new remind. Runtime failures from that call come
 * back as ExtentActionException, carrying the cause's message when there is a cause.
 */
package com.nd.android.im.tmalarm.ui.business.groupNotice.view;

import android.support.annotation.NonNull;

import com.nd.android.im.extend.interfaces.IExtendAction;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.domainModel.remind.ICreatedRemind;
import com.nd.android.im.remind.sdk.domainModel.remindList.CreateRemindParam;
import com.nd.android.im.remind.sdk.domainModel.remindList.ICreatedRemindList;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.tmalarm.ui.business.groupNotice.GroupNoticeEditLifeCycleImpl;
import com.nd.android.im.tmalarm.ui.business.groupNotice.NoticeRemindBusiness;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建群公告提醒
 */

public class CreateGroupNoticeRemindAction implements IExtendAction {

    /**
     * Optional callback; it is only invoked after a remind is actually returned, so a null
     * listener is allowed.
     */
    private GroupNoticeEditLifeCycleImpl.OnGroupNoticeRemindListener mListener;

    /**
     * Receives the filtered receiver list when do-not-disturb is on, so the caller's bean is
     * changed by doAction.
     */
    private final RemindSettingBean mSettingBean;
    /**
     * Sent as the "gid" entry of the event parameter that looks up no-disturb members.
     */
    private String mGid;

    public CreateGroupNoticeRemindAction(@NonNull RemindSettingBean pBean,
                                         GroupNoticeEditLifeCycleImpl.OnGroupNoticeRemindListener pListener, String gid) {
        mSettingBean = pBean;
        mListener = pListener;
        mGid = gid;
    }

    /**
     * Runs on the calling thread and blocks until creation finishes, so it must not be called
     * where blocking is unacceptable.
     */
    @Override
    public void doAction() throws ExtentActionException {
        NoticeRemindBusiness business = NoticeRemindBusiness.getInstance();
        MapScriptable param = new MapScriptable();
        param.put("gid", mGid);
        if (NoticeRemindBusiness.getInstance().isNoDisturb()) {

            List<String> receivers = mSettingBean.getReceivers();
            // Members are removed from this copy while the original list is iterated, which avoids
            // modifying the list being looped over.
            List<String> validReceivers = new ArrayList<>(receivers);
            MapScriptable[] mapScriptables = AppFactory.instance().getIApfEvent().triggerEventSync(
                    BusinessConfig.getInstance().getContext(), "getNoDisturbMembers", param);
            // Only the first event result's "nd" value is used; if there is no result or the value
            // is not a List, no receiver is filtered out.
            if(null!=mapScriptables &&mapScriptables.length>0) {
                Object o = mapScriptables[0].get("nd");
                if (o instanceof List) {
                    // Example: receivers [a, b, c] with an "nd" list of [b] leave [a, c] as valid
                    // receivers.
                    for (String receiver : receivers) {
                        if (((List) o).contains(receiver)) {
                            validReceivers.remove(receiver);
                        }
                    }
                }
            }
            // If every receiver is on the no-disturb list, the action fails here and no remind is
            // created.
            if (validReceivers.isEmpty()) {
                throw new ExtentActionException("create remind failed by all members' rejecting");
            } else {
                mSettingBean.setReceivers(validReceivers);
            }
        }

        ICreatedRemindList alarmList = business.getCreatedRemindList();
        CreateRemindParam remindParam = mSettingBean.translateToRemindParam();
        try {
            // toBlocking().first() waits for the first emitted remind; errors surface as
            // RuntimeException and are handled below.
            ICreatedRemind remind = alarmList.createRemind(remindParam).toBlocking().first();
            if(null!=remind&&null!=mListener){
                mListener.onSuccess();
            }
        } catch (RuntimeException pE) {
            // The cause's message is preferred because the blocking wrapper usually holds the real
            // error as its cause.
            if(null!=pE.getCause()){
                throw new ExtentActionException(pE.getCause().getMessage());
            }
            throw new ExtentActionException(pE.getMessage());
        }

    }
}
