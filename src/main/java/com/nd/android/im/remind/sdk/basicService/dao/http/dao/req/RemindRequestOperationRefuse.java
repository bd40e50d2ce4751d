package com.nd.android.im.remind.sdk.basicService.dao.http.dao.req;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Reminder-request answer whose auth_status is fixed to REFUSE, so it serializes as
 * {"auth_status":"REFUSE"}.
 */
public class RemindRequestOperationRefuse extends RemindRequestOperation
{

    public static final String Operation = "REFUSE";

    public RemindRequestOperationRefuse(){

        super(Operation);

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }

    }

}
