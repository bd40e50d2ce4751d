/*
 * Queries online status for a list of user IDs by passing the whole list to the core layer in a
 * single remote call.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * <p/>
 * Query User OnLine Info
 */
public class QueryUserOnlineInfo extends BaseCoreAction {

    /**
     * The caller's list reference is kept as given and read only when doAction runs.
     */
    private List<String> uids;

    public QueryUserOnlineInfo(Context context, List<String> uids) {
        super(context);
        // Null or empty lists are rejected at construction, so doAction never sends an empty
        // query.
        if (uids == null || uids.size() <= 0) {
            throw new IllegalArgumentException("Can not Query Online Info with Empty UID");
        }
        this.uids = uids;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void doAction() {
        try {
            mCoreLayerOperator.queryUserOnlineInfo(uids);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
