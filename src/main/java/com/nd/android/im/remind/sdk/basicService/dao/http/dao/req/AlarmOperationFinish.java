/*
 * Alarm operation body whose status is fixed to FINISHED at construction, so it serializes as
 * {"status":"FINISHED"}.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.req;

import com.nd.sdp.imapp.fix.ImAppFix;

public class AlarmOperationFinish extends AlarmOperation
{

    public static final String Operation = "FINISHED";

    public AlarmOperationFinish(){

        super(Operation);

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }

    }

}
