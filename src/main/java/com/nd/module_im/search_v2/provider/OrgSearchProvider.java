package com.nd.module_im.search_v2.provider;

import com.nd.android.im.orgtree_adapter.IOrgTreeAdapter;
import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.module_im.search_v2.pojo.ContactResult;
import com.nd.module_im.search_v2.utils.MatchTypes;
import com.nd.module_im.search_v2.utils.SearchUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The people of the organisation whose names or codes match the keyword, page by page from the
 * organisation tree's search.
 */
public class OrgSearchProvider implements SearchProvider<ContactResult>, Serializable {

    @Override
    public boolean supportPage() {
        return true;
    }

    @Override
    public List<ContactResult> search(String key, int offset, int size, boolean includeSubOrgs) throws Exception {
        List<ContactResult> results = new ArrayList<>();
        IOrgTreeAdapter adapter = OrgTreeAdapterManager.getInstances().getUcOrgAdapter();
        if (key == null || adapter == null) {
            return results;
        }
        List<IUser> users = adapter.search(key, offset, size);
        if (users == null) {
            return results;
        }
        for (IUser user : users) {
            // the organisation's search found the person, so a field that does not hold the
            // keyword as it is written (a pinyin form the server knows) still counts as a match inside
            MatchTypes match = SearchUtils.matchUser(key, user);
            results.add(ContactResult.fromUser(user, adapter.getDisplayName(user),
                    match == MatchTypes.NO_MATCH ? MatchTypes.CENTER : match));
        }
        return results;
    }
}
