/*
 * Forwards the list of LoginDetailItem given at construction, unchanged, to onQuerySelfLoginDetail
 * of the inherited operator. A null or empty list passes through as given, since nothing here
 * inspects it.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class QuerySelfLoginDetailNotify extends BaseNotificationAction
{
    private List<LoginDetailItem> loginDetails;

    public QuerySelfLoginDetailNotify(List<LoginDetailItem> loginDetails) {
        this.loginDetails = loginDetails;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // A RemoteException is printed and not rethrown.
        try {
            mNotificationOperator.onQuerySelfLoginDetail(loginDetails);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
