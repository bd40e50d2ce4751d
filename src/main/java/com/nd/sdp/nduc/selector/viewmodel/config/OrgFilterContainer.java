/*
 * Wraps a FilterContainer of orgs, taking each org's parent id from the first entry of its
 * relation list.
 */
package com.nd.sdp.nduc.selector.viewmodel.config;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.OrgRelation;

import java.util.List;
import java.util.Map;

public class OrgFilterContainer {
    private FilterContainer<Org> orgFilterContainer;

    public OrgFilterContainer() {
        orgFilterContainer = new FilterContainer<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A parent id below 0 means no usable relation, so the org is rejected; 0 marks a top-level
     * org, filed under the empty path ""; a positive id succeeds only if that parent's path was
     * recorded earlier.
     */
    public boolean add(Org org) {
        long parentId = getParentId(org);
        if (parentId < 0) {
            return false;
        } else if (parentId == 0) {
            orgFilterContainer.add(parentId, "", org);
            return true;
        } else {
            return orgFilterContainer.add(parentId, org);
        }
    }

    /**
     * A positive parent id also records parentPath for that id, so later path-less adds under it
     * succeed; -1 and 0 record nothing.
     */
    public void add(String parentPath, Org org) {
        long parentId = getParentId(org);
        orgFilterContainer.add(parentId, parentPath, org);
    }

    /**
     * Stays -1 when the relation list is empty or its first entry is null; entries after the first
     * are never read.
     */
    private long getParentId(Org org) {
        long parentId = -1;
        List<? extends OrgRelation> orgRelations = org.getOrgRelation();
        if (!CollectionUtils.isEmpty(orgRelations)) {
            OrgRelation orgRelation = orgRelations.get(0);
            if (orgRelation != null) {
                parentId = orgRelation.getParentId();
            }
        }

        return parentId;
    }

    public Map<String, List<Org>> getOrgListMap() {
        return orgFilterContainer.getListMap();
    }
}
