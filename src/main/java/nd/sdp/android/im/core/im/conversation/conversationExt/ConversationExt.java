/*
 * Maps one database row per conversation and extension key, holding the extension's JSON text in
 * the value column. Rows are identified by a composite string id built in setConversationIdAndKey,
 * which must be called before a row can be saved or compared. Equality and hashing use only that
 * composite id, so two rows with the same conversation and key count as the same record whatever
 * their value.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

/**
 * 会话的扩展表
 *
 */
@Table(name = ConversationExt.TABLE_NAME, execAfterTableCreated = ConversationExt.TABLE_INDEX)
public class ConversationExt{

    /**
     * The index statement is on conversation_id. It contains two %s placeholders, so it has to be
     * formatted before it can run.
     */
    public static final String
            TABLE_NAME = "conversationExt",
            TABLE_INDEX = "create index index_%s on %s (" + ConversationExt.COLUMN_CONVERSATION_ID + ")";

    public static final String
            COLUMN_ID            = "id",
            COLUMN_CONVERSATION_ID   = "conversation_id",
            COLUMN_KEY  = "key",
            COLUMN_VALUE = "value"
    ;

    @Column(column = COLUMN_CONVERSATION_ID) @NotNull
    protected String conversationId;

    @Column(column = COLUMN_KEY)
    protected String mKey;

    @Column(column = COLUMN_VALUE)
    protected String mValue;

    /**
     * Primary key with no auto-increment. It stays null until setConversationIdAndKey runs, so
     * rows need that call before they are saved.
     */
    @Column(column = COLUMN_ID) @Id @NotNull @NoAutoIncrement
    private String uniqueId = null;

    public String getValue() {
        return mValue;
    }

    @NonNull
    public String getKey() {
        return mKey;
    }

    public void setValue(String pValue) {
        mValue = pValue;

    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationIdAndKey(@NonNull String pConversationId, @NonNull String pKey)
    {
        // Rejects nulls at runtime as well, because @NonNull is only advisory.
        if (pConversationId == null || pKey == null) {
            throw new IllegalArgumentException("id or key can't be null");
        }
        conversationId = pConversationId;
        mKey = pKey;
        // For example, conversation "c1" with key "DRAFT" gives the id "c1_DRAFT", so each
        // conversation has at most one row per key.
        uniqueId = conversationId + "_" + pKey;
    }

    @Override
    public boolean equals(Object o)
    {
        // A row whose id is still null equals nothing, including itself.
        return o != null && o instanceof ConversationExt && uniqueId != null
                && uniqueId.equals(((ConversationExt)o).uniqueId);
    }

    @Override
    public int hashCode()
    {
        // Falls back to identity hashing until the composite id is set, which keeps it consistent
        // with equals.
        return uniqueId == null ? super.hashCode() : uniqueId.hashCode();
    }

    public String getUniqueId()
    {
        return uniqueId;
    }

    @Override
    public String toString()
    {
        return "[" + this.getClass().getName() + "conversation_id=" + conversationId
                + ",id=" + uniqueId
                + ",key=" + mKey
                + ",value=" + mValue + "]";
    }
}
