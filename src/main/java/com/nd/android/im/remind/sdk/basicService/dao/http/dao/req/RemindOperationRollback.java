/*
 * Reminder operation body whose status is fixed to ROLLBACK by the constructor, giving
 * {"status":"ROLLBACK"}.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.req;

import com.nd.sdp.imapp.fix.ImAppFix;

public class RemindOperationRollback extends RemindOperation
{

    public static final String Operation = "ROLLBACK";

    public RemindOperationRollback(){

        super(Operation);

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }

    }

}
