/*
 * Database access for ConversationExt rows in the conversationExt table, built on
 * CommonIMDbOperator. Reads drop records whose key is empty. Writes ignore null records, records
 * without a unique id and records with an empty key, so none of these reaches the base save.
 * updateConversationId rewrites both conversation_id and the composite id in one SQL statement
 * when a conversation receives a new id.
 */
package nd.sdp.android.im.core.im.conversation;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.CommonIMDbOperator;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.singleInstanceInterface.Removable;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt;

public class ConversationExtDBOperator extends CommonIMDbOperator<ConversationExt> implements Removable {

    public ConversationExtDBOperator() {
        mTableName = "conversationExt";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @return 系统所有的会话扩展信息
     */
    @NonNull
    public List<ConversationExt> getAllConversationExtInfo() {
        List<ConversationExt> all = findAll(null);
        // Iterates a copy so that removing from all inside the loop does not throw
        // ConcurrentModificationException.
        for (ConversationExt i : new ArrayList<>(all)) {
            if (TextUtils.isEmpty(i.getKey())) {//这种情况不该有，有的话也没法使用
                Logger.e("ConversationExtDBOperator", "on get info.key is empty " + i.toString());
                all.remove(i);
            }
        }
        return all;
    }

    @Override
    public void saveOrUpdate(ConversationExt conversationExt) {
        if (conversationExt == null || conversationExt.getUniqueId() == null) {
            return;
        }
        // An empty key is logged and the save is dropped, the same rule the read side applies when
        // it filters records.
        if (TextUtils.isEmpty(conversationExt.getKey())){
            Logger.e("ConversationExtDBOperator", "on save info.key is empty " + conversationExt.toString());
            return;
        }
        super.saveOrUpdate(conversationExt);
    }

    @Override
    public void delete(ConversationExt conversationExt) {
        if (conversationExt == null || conversationExt.getUniqueId() == null) {
            return;
        }
        super.delete(conversationExt);
    }

    public void deleteList(List<ConversationExt> ext) {
        super.deleteAll(ext);
    }

    public List<ConversationExt> getExtraInfo(String conversationId) {
        // Returns null, not an empty list, when the default IM database is unavailable or the id
        // is empty.
        if (IMDbUtils.createDefaultIM() == null || TextUtils.isEmpty(conversationId)) {
            return null;
        }

        Selector selector = Selector.from(ConversationExt.class).where("conversation_id", "=", conversationId);
        return findAll(selector);
    }

    /**
     * 根据conversationId修改ext数据库中的conversationId  把新拿到的cid应用到database
     */
    void updateConversationId(String beforeconversationId, String afterConversationId) {
        // The id column becomes the new conversation id, then an underscore, then the row's key,
        // joined with SQL ||; for example, new id c2 with key k gives c2_k.
        String sql = "update conversationExt set conversation_id = '" + escapeSql(afterConversationId) + "',"
                + "id = '" + escapeSql(afterConversationId) + "_'" + " || key where conversation_id = '" + escapeSql(beforeconversationId) + "'";
        execNonQuery(sql);
    }

    // 转义单引号，防止拼接进SQL字符串时被截断
    private static String escapeSql(String value) {
        // Doubling each quote keeps the value inside its SQL literal, so a'b becomes a''b; null is
        // returned as null.
        return value == null ? null : value.replace("'", "''");
    }
}
