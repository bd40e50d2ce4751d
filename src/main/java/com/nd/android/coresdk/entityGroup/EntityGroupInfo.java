/*
 * JSON envelope for an entity-group query result. Jackson fills the "items" array as EntityGroup
 * objects and ignores unknown keys. Callers read the single result through getEntityGroup.
 */
package com.nd.android.coresdk.entityGroup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 实体会话组信息
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EntityGroupInfo {

    @JsonProperty("items")
    @JsonDeserialize(contentAs = EntityGroup.class)
    private List<EntityGroup> entityGroups;

    public EntityGroupInfo(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns null when items is absent or empty. Otherwise it returns the first item and ignores
     * any further ones.
     */
    public EntityGroup getEntityGroup(){
        if (entityGroups == null || entityGroups.size() == 0){
            return null;
        }
        return entityGroups.get(0);
    }
}
