package com.nd.android.im.orgtree_adapter;

import java.util.Map;

/**
 * A user of the organisation tree, as the org adapter hands it out.
 */
public interface IUser {

    long getUid();

    String getRealName();

    /**
     * @return the extra information of the user (e.g. "org_user_code"); never null
     */
    Map<String, Object> getExInfo();
}
