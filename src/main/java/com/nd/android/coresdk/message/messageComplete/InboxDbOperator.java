/*
 * Stores and queries inbox rows, one per inbox id with its message time, in the default IM
 * database. Every method opens the database through IMDbUtils.createDefaultIM and does nothing
 * more when that returns null. All but saveInboxItemWithoutTransaction catch DbException, print it
 * and fall back to an empty list, null or false, so a caller cannot tell a failed query from an
 * empty one. The completion logic reads which inbox ids are already stored for a time window, and
 * old rows are pruned by message time.
 */
package com.nd.android.coresdk.message.messageComplete;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class InboxDbOperator
{
    public InboxDbOperator()
    {
        if (Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Never returns null: the initial empty list survives both a null database and a thrown
     * DbException, and a null from findAll is replaced.
     */
    public static List<InboxItem> getAllLocalInbox()
    {
        List<InboxItem> igList = new ArrayList<InboxItem>();

        DbUtils db = IMDbUtils.createDefaultIM();
        if (db != null)
        {
            try
            {
                Selector selector = Selector.from(InboxItem.class).orderBy(InboxItem.COLUMN_INBOX_ID, true);
                igList = db.findAll(selector);
                if (igList == null)
                {
                    igList = new ArrayList<InboxItem>();
                }
            }
            catch (DbException e)
            {
                e.printStackTrace();
            }
        }

        return igList;
    }

    public static boolean saveOperation(InboxItem item)
    {
        boolean result = false;
        // Ids of zero or below are refused because inbox_id is the primary key and is not
        // auto-incremented, so the caller must supply a real id.
        if (item != null && item.getInboxId() > 0)
        {
            DbUtils db = IMDbUtils.createDefaultIM();
            if (db != null)
            {
                try
                {
                    db.saveOrUpdate(item);
                    result = true;
                }
                catch (DbException e)
                {
                    e.printStackTrace();
                }

            }
        }
        return result;
    }

    /**
     * Unlike saveOperation, a DbException is thrown to the caller rather than swallowed; false
     * means only a null item, a non-positive id or no database.
     */
    public static boolean saveInboxItemWithoutTransaction(InboxItem item) throws DbException
    {
        boolean result = false;
        DbUtils db = IMDbUtils.createDefaultIM();
        if (item != null && item.getInboxId() > 0 && db != null)
        {
            db.saveOrUpdateWithNoTransaction(item, InboxItem.TABLE_NAME);

            result = true;
        }

        return result;
    }

    public static boolean deleteInboxBefore(long time)
    {
        boolean result = false;

        DbUtils db = IMDbUtils.createDefaultIM();
        if (db != null)
        {
            try
            {
                // The comparison is strict: a row whose msg_time equals time is kept.
                WhereBuilder where = WhereBuilder.b(InboxItem.COLUMN_MSG_TIME, "<", time);
                db.delete(InboxItem.class, where);
                result = true;
            }
            catch (DbException e)
            {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Returns the first row of the inbox_id ordering, or null when no database is available or the
     * query throws.
     */
    public static InboxItem getMaxInboxIdItem()
    {
        InboxItem item = null;
        DbUtils db = IMDbUtils.createDefaultIM();
        if (db != null)
        {
            try
            {
                Selector selector = Selector.from(InboxItem.class).orderBy(InboxItem.COLUMN_INBOX_ID, true);

                item = db.findFirst(selector);
            }
            catch (DbException e)
            {
                e.printStackTrace();
            }
        }
        return item;
    }

    public static List<InboxItem> getItemsAfter(long startTime, long maxInboxId)
    {
        List<InboxItem> igList = new ArrayList<InboxItem>();

        DbUtils db = IMDbUtils.createDefaultIM();
        if (db != null)
        {
            try
            {
                // Both bounds are inclusive: rows with msg_time at or after startTime and inbox_id
                // at or below maxInboxId; buildRequests walks the result expecting inbox ids to
                // fall as it goes.
                WhereBuilder where = WhereBuilder.b(InboxItem.COLUMN_MSG_TIME, ">=", startTime);
                where.and(InboxItem.COLUMN_INBOX_ID, "<=", maxInboxId);
                Selector selector = Selector.from(InboxItem.class).where(where).orderBy(InboxItem.COLUMN_INBOX_ID, true);
                igList = db.findAll(selector);
                if (igList == null)
                {
                    igList = new ArrayList<InboxItem>();
                }
            }
            catch (DbException e)
            {
                e.printStackTrace();
            }
        }

        return igList;
    }

    public static InboxItem getItemBefore(long endTime)
    {
        InboxItem item = null;
        DbUtils db = IMDbUtils.createDefaultIM();
        if (db != null)
        {
            try
            {
                // Only rows strictly older than endTime qualify, and limit(1) reduces them to a
                // single row.
                WhereBuilder where = WhereBuilder.b(InboxItem.COLUMN_MSG_TIME, "<", endTime);
                Selector selector = Selector.from(InboxItem.class).where(where).orderBy(InboxItem.COLUMN_INBOX_ID, true)
                        .limit(1);

                item = db.findFirst(selector);
            }
            catch (DbException e)
            {
                e.printStackTrace();
            }
        }
        return item;
    }

    public static boolean exist(long inboxId)
    {
        boolean result = false;
        DbUtils db = IMDbUtils.createDefaultIM();
        if (db != null)
        {
            try
            {
                // The lookup is by primary key, so this is true only when that exact inbox id is
                // stored; false also covers a missing database or a query failure.
                InboxItem item = db.findById(InboxItem.class, inboxId);
                result = (item != null);
            }
            catch (DbException e)
            {
                e.printStackTrace();
            }
        }

        return result;
    }
}
