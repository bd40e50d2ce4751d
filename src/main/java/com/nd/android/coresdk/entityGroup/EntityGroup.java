/*
 * ORM entity and JSON model for one entity group, stored in table entity_group with conversationId
 * as the non-null primary key. An index on conversationId is created once the table exists.
 * Jackson reads the fields from the keys gid, convid and grouptype and ignores unknown keys. The
 * constructor does no setup, so all fields start null or zero until set by the setters, Jackson or
 * the ORM.
 */
package com.nd.android.coresdk.entityGroup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 实体会话组信息
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Table(name="entity_group", execAfterTableCreated = "CREATE INDEX index_entity_group ON entity_group (conversationId)")
public class EntityGroup{
    /**
     * Group id from JSON key "gid". It is not the key and has no null constraint.
     */
    @JsonProperty("gid")
    @Column(column = "groupId")
    private String groupId;
    /**
     * Primary key read from JSON key "convid"; lookups by conversation go through the index
     * created with the table.
     */
    @JsonProperty("convid")
    @Column(column = "conversationId")
    @Id @NotNull
    private String conversationId;
    @JsonProperty("grouptype")
    @Column(column = "entityGroupType")//与IMConversationType, 使用EntityGroupTypeConst
    private int entityGroupType;

    public EntityGroup() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public int getEntityGroupType() {
        return entityGroupType;
    }

    public void setEntityGroupType(int entityGroupType) {
        this.entityGroupType = entityGroupType;
    }

	/**
	 * Prints conversation id, group id and type, for logging only.
	 */
	@Override
	public String toString() {
		return getClass().getName() + "[ conversationId = " + conversationId + "]"
				+ "[groupId=" + groupId + "]"
				+ "[entityGroupType=" + entityGroupType + "]" ;
	}
}
