package com.nd.android.im.orgtree_adapter;

import java.util.List;
import java.util.Map;

/**
 * A user of the organisation tree, as the org adapter hands it out.
 */
public interface IUser {

    long getUid();

    String getRealName();

    /** @return the real name in full pinyin (for search) */
    String getRealNameFull();

    /** @return the initials of the real name's pinyin (for search) */
    String getRealNameShort();

    /** @return the nick name in full pinyin */
    String getNickNameFull();

    /** @return the user's code in the organisation */
    String getOrgCode();

    /** @return the user's gender as the user center keeps it (0 unknown, 1 male, 2 female) */
    int getGender();

    /**
     * @return the extra information of the user (e.g. "org_user_code"); never null
     */
    Map<String, Object> getExInfo();

    /** @return the nodes (departments) the user belongs to, the main one first; never null */
    List<? extends INodeItem> getNodeItems();
}
