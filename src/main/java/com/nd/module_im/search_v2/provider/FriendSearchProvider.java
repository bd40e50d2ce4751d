package com.nd.module_im.search_v2.provider;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.im.friend.ui.contract.ContactMatch;
import com.nd.im.friend.ui.contract.impl.ContactSearcherImpl;
import com.nd.module_im.search_v2.pojo.ContactResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's friends whose remark, name or organisation code matches the keyword (all at once),
 * as the friend module's searcher orders them: remark matches first, then by match weight.
 */
public class FriendSearchProvider implements SearchProvider<ContactResult>, Serializable {

    @Override
    public boolean supportPage() {
        return false;
    }

    @Override
    public List<ContactResult> search(String key, int offset, int size, boolean includeSubOrgs) throws Exception {
        List<ContactResult> results = new ArrayList<>();
        if (key == null) {
            return results;
        }
        for (ContactMatch match : new ContactSearcherImpl().search(key)) {
            ContactResult result = ContactResult.fromUser(match.user, OrgTreeAdapterManager.getInstances()
                    .getUcOrgAdapter().getDisplayName(match.user), match.matchType);
            // the organisation's full name, where the friend list shows it
            result.appendOrgName(match.orgName);
            results.add(result);
        }
        return results;
    }
}
