/*
 * Registers the default reminder business with the reminder SDK, using one business code for both
 * of its first two constructor arguments and zero for the third, and supplies its view provider.
 */
package com.nd.sdp.im.default_remind;

import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.RemindBusiness;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 默认提醒业务
 *
 */
public class DefaultRemindBusiness extends RemindBusiness {

    public static final String BIZ_CODE = "DEFAULT_REMIND"; // 默认提醒系统 的 业务code

    public DefaultRemindBusiness() {
        super(BIZ_CODE ,BIZ_CODE , 0);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IViewProvider getViewProvider() {
        // Each call builds a new provider, so no provider state is shared between callers.
        return new DefaultRemindViewProvider();
    }
}
