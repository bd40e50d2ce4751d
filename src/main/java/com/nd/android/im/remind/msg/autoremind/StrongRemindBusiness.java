/*
 * Registers the automatic strong-remind business as one shared RemindBusiness instance. Its view
 * provider supplies the dialog classes for its alarms, and StrongRemindRetriver hands this
 * instance out.
 */
package com.nd.android.im.remind.msg.autoremind;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.RemindBusiness;

public class StrongRemindBusiness extends RemindBusiness implements IAlarmBusiness {
    public static final String BIZ_CODE = "AUTO_REMIND";

    private StrongRemindBusiness() {
        // The same string is passed as both leading constructor arguments, with 0 as the third.
        super(BIZ_CODE, "AUTO_REMIND", 0);
    }

    private static StrongRemindBusiness _instance = new StrongRemindBusiness();

    public static StrongRemindBusiness getInstance(){
        return _instance;
    }

    @Override
    public IViewProvider getViewProvider() {
        // A new provider is built on every call; it holds no fields, so any instance serves
        // equally.
        return new StrongRemindViewProvider();
    }

}
