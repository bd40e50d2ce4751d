/*
 * Provides the single remind business for message reminders under the code IM_MESSAGE_NOTIFY; the
 * private constructor means it is only reached through Instance.get. It supplies a fresh view
 * provider on each call. It also adds a push category and a reminder-detail link prefix to the
 * JSON extension of every remind it handles.
 */
package com.nd.android.im.tmalarm.ui.business.message;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.im.remind.sdk.domainModel.IRemindBusinessWithExtension;
import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.RemindBusiness;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageRemindBusiness extends RemindBusiness implements SingleInstantiatable, IRemindBusinessWithExtension {

    /**
     * Shared with the long-click menu, which stamps it on new reminder beans and item builders.
     */
    public static final String BIZ_CODE = "IM_MESSAGE_NOTIFY";

    private MessageRemindBusiness() {
        super(BIZ_CODE, BIZ_CODE, 0);
    }

    public static MessageRemindBusiness getInstance() {
        return Instance.get(MessageRemindBusiness.class);
    }

    @Override
    public IViewProvider getViewProvider() {
        // A new provider is built on every call; it holds no state, so callers see no difference.
        return new MessageRemindViewProvider();
    }

    @Override
    public void addExtension(@NonNull JSONObject pObject) throws JSONException {
        pObject.put("category", "com.nd.social.remindcomponent.pushcategory");
        // The link ends right after "reminderID=", so it has no reminder id of its own.
        pObject.put("DETAIL_CMP", "cmp://com.nd.social.remindcomponent/reminderDetail?reminderID=");
    }
}
