/*
 * Looks up, stores and fetches the entity groups that belong to conversations. Id lookups are
 * dispatched by EntityGroupType to IEntityGroupIdGetter implementations, which are loaded once
 * from the service loader into a static list. Entity groups themselves are saved to and read from
 * the "entity_group" table of the common database. getGroupEntityGroup combines the two stores: it
 * checks the local table first and then asks the server through EntityGroupCom, saving any group
 * it fetches.
 */
package nd.sdp.android.im.core.entityGroup;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.entityGroup.EntityGroup;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * EntityGroup 管理类
 */
public class EntityGroupManager {

    /**
     * Filled once in the static initializer and not modified afterwards in this class; both id
     * lookups walk it in load order.
     */
    private static final List<IEntityGroupIdGetter> idGetters = new ArrayList<>();

    static {
        idGetters.addAll(ServiceLoaderUtils.getFromServiceLoader(IEntityGroupIdGetter.class));
    }

    public EntityGroupManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String getEntityGroupIdFromServer(EntityGroupType groupType, String conversationId) {
        if (groupType == null || conversationId == null) {
            return "";
        }
        // The first getter whose type matches decides the result, so further getters of the same
        // type are never consulted. If no getter matches, the method returns "".
        for (IEntityGroupIdGetter getter : idGetters) {
            if (getter.getType() == groupType) {
                return getter.getEntityGroupIdFromServer(conversationId);
            }
        }
        return "";
    }

    /**
     * Uses the same null checks and first-match rule as the server variant but calls the getter's
     * local lookup.
     */
    public static String getEntityGroupIdFromLocal(EntityGroupType groupType, String conversationId) {
        if (groupType == null || conversationId == null) {
            return "";
        }
        for (IEntityGroupIdGetter getter : idGetters) {
            if (getter.getType() == groupType) {
                return getter.getEntityGroupIdFromLocal(conversationId);
            }
        }
        return "";
    }

    /**
     * 保存实体组对象
     *
     * @param entityGroup 实体组对象
     */
    public static void saveEntityGroup(EntityGroup entityGroup) {
        if (entityGroup != null) {
            // A failed save is only printed, so callers cannot tell whether the row was written.
            DbUtils dbUtils = IMDbUtils.createDefaultCommon();
            try {
                String tableName = "entity_group";
                // The table name must match the one hardcoded in getEntityGroupFromLocal, or saved
                // groups will not be found.
                dbUtils.saveOrUpdate(entityGroup, tableName);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从本地根据会话Id获取实体组
     *
     * @param conversationId 会话Id
     * @return 实体组信息
     */
    public static EntityGroup getEntityGroupFromLocal(String conversationId) {

        // A null or empty id returns null before the database is opened.
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        DbUtils dbUtils = IMDbUtils.createDefaultCommon();
        EntityGroup entityGroup;
        try {
            String tableName = "entity_group";
            // Matches on the conversationId column and returns one row even if several share the
            // id.
            entityGroup = dbUtils.findFirst(
                    Selector.from(EntityGroup.class)
                            .where("conversationId", "=", conversationId), tableName);
            if (entityGroup != null) {
                return entityGroup;
            }

        } catch (DbException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取单群聊的实体组
     *
     * @param conversationId 会话Id
     * @return 实体组（失败返回null）
     */
    public static EntityGroup getGroupEntityGroup(String conversationId) {
        //获取实体组信息
        EntityGroup entityGroup = EntityGroupManager.getEntityGroupFromLocal(conversationId);
        // The server is contacted only when the local table has no row for this conversation.
        if (entityGroup == null) {
            try {
                entityGroup = EntityGroupCom.getEntityGroup(conversationId);
                if (entityGroup == null) {
                    entityGroup = null;
                    // A null server result is reported through ErrorUtils with code 0, and the
                    // method returns null.
                    ErrorUtils.uploadError("get entity group,", 0, "get entity group failed:null",
                            new Exception("get entity group failed:null"));
                } else {
                    EntityGroupManager.saveEntityGroup(entityGroup);
                }

            } catch (ResourceException e) {
                e.printStackTrace();
                // On a request failure the error is reported and entityGroup stays null, so any
                // failure ends in a null return.
                ErrorUtils.uploadError("get entity group", 0, e.getMessage(), e);
            }


        }
        // Example: the first call for a new id misses locally, then fetches and saves the group; a
        // second call for the same id is answered from the database.
        return entityGroup;
    }
}
