/*
 * Maps one inbox row: a caller-assigned inbox id as primary key, the message time and a free-text
 * tag. Identity for equals and hashCode is the inbox id alone, so two items with the same id
 * compare equal whatever their time or tag.
 */
package com.nd.android.coresdk.message.messageComplete;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * The index on inbox_id is created right after the table, backing the range queries and orderings
 * on that column.
 */
@Table(name = InboxItem.TABLE_NAME, execAfterTableCreated = "CREATE INDEX " + "index_inbox_item" + " ON "
        + InboxItem.TABLE_NAME + " (" + InboxItem.COLUMN_INBOX_ID + ")")
public class InboxItem
{
	public static final String TABLE_NAME = "InboxItem";
	public static final String COLUMN_INBOX_ID = "inbox_id";
	public static final String COLUMN_MSG_TIME = "msg_time";
	public static final String COLUMN_TAG = "tag";

	/**
	 * NoAutoIncrement means the database never assigns this id; an item saved with the default 0
	 * is refused by the save helpers, which demand a positive id.
	 */
	@Id
	@NoAutoIncrement
	@NotNull
	@Column(column = COLUMN_INBOX_ID)
	private long inboxId;

	@Column(column = COLUMN_MSG_TIME)
	private long msgTime;
	@Column(column = COLUMN_TAG)
	private String tag;

	public InboxItem() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public long getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}

	public long getInboxId() {
		return inboxId;
	}

	public void setInboxId(long inboxId) {
		this.inboxId = inboxId;
	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o != null) {
			if (this == o) {
				result = true;
			} else if (o instanceof InboxItem) {
				InboxItem item = (InboxItem) o;
				if (inboxId == item.inboxId) {
					result = true;
				}
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Folds the high 32 bits into the low ones, as Long.hashCode does; for inboxId 2^32 + 5
		// the xor gives 2^32 + 4 and the int cast keeps 4.
		return (int) (inboxId ^ (inboxId >>> 32));
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[").append(getClass().getName()).append(":").append(COLUMN_INBOX_ID).append("=").append(inboxId)
				.append(",").append(COLUMN_TAG).append("=").append(tag).append(",").append(COLUMN_MSG_TIME).append("=")
				.append(msgTime).append("]");

		return sb.toString();
	}

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public String getTag()
    {
        return tag;
    }
}
