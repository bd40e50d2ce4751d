package com.nd.android.im.tmalarm.ui.domainModel;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.im.remind.sdk.domainModel.AuthenticAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IViewProvider;

/**
 * The alarm component's own business: reminds that users send each other, which the receiver
 * accepts or refuses (request list) and whose senders he may always accept (white list) or always
 * refuse (black list). The alarm component registers it with the remind manager.
 */
public class TMAlarmBusiness extends AuthenticAlarmBusiness implements SingleInstantiatable {
    public static final String BIZ_CODE = "TM_ALARM";

    private TMAlarmBusiness() {
        super(BIZ_CODE, BIZ_CODE, 0);
    }

    public static TMAlarmBusiness getInstance() {
        return Instance.get(TMAlarmBusiness.class);
    }

    @Override
    public IViewProvider getViewProvider() {
        return new TMAlarmViewProvider();
    }
}
