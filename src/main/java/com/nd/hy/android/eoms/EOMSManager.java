package com.nd.hy.android.eoms;

import com.nd.hy.android.eoms.exption.EmosException;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;

import java.util.Map;

/**
 * The signed-in user's place in the organisation (the node of the org tree the user belongs to).
 */
public class EOMSManager {

    private static final String KEY_NODE_ID = "node_id";

    private static final EOMSManager INSTANCE = new EOMSManager();

    public static EOMSManager getInstance() {
        return INSTANCE;
    }

    /**
     * The org node id of the signed-in user, read from the user's organisation information.
     *
     * @throws EmosException when no user is signed in or the user has no node
     */
    public long getUserOrgNodeIdSyc() throws EmosException {
        CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
        if (currentUser == null || currentUser.getUser() == null) {
            throw new EmosException("no signed-in user");
        }
        Map<String, Object> orgExInfo = currentUser.getUser().getOrgExInfo();
        Object nodeId = orgExInfo == null ? null : orgExInfo.get(KEY_NODE_ID);
        if (nodeId == null) {
            throw new EmosException("user has no org node");
        }
        try {
            return Long.parseLong(String.valueOf(nodeId));
        } catch (NumberFormatException e) {
            throw new EmosException("bad org node id: " + nodeId);
        }
    }
}
