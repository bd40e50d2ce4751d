package com.nd.module_im.search_v2.provider;

import com.nd.module_im.search_v2.pojo.GroupResult;
import com.nd.module_im.search_v2.utils.MatchTypes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

/**
 * The user's groups whose name or number matches the keyword (all at once), the better matches
 * first.
 */
public class GroupSearchProvider implements SearchProvider<GroupResult>, Serializable {

    @Override
    public boolean supportPage() {
        return false;
    }

    @Override
    public List<GroupResult> search(String key, int offset, int size, boolean includeSubOrgs) {
        List<GroupResult> results = new ArrayList<>();
        List<Group> groups = MyGroups.INSTANCE.getGroupList();
        if (groups == null || key == null) {
            return results;
        }
        for (Group group : groups) {
            String gid = String.valueOf(group.getGid());
            MatchTypes byName = MatchTypes.getMatchTypes(key, group.getGroupName());
            MatchTypes byId = MatchTypes.getMatchTypes(key, gid);
            MatchTypes match = byName.getWeight() >= byId.getWeight() ? byName : byId;
            if (match != MatchTypes.NO_MATCH) {
                results.add(GroupResult.newInstance(gid, group.getConvid(), group.getGroupName(), match));
            }
        }
        Collections.sort(results, new Comparator<GroupResult>() {
            @Override
            public int compare(GroupResult o1, GroupResult o2) {
                return o2.getMatchTypes().getWeight() - o1.getMatchTypes().getWeight();
            }
        });
        return results;
    }
}
